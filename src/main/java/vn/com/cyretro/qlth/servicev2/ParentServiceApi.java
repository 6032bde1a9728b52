/*
 * Declares one Retrofit POST to the GetRecentScore_SecondAndHighSchool endpoint, sending the
 * arguments as JSON and companyCode as the CompanyCode header.
 */
package vn.com.cyretro.qlth.servicev2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import vn.com.cyretro.qlth.entities.RequestGetRecentScore_SecondAndHighSchool;
import vn.com.cyretro.qlth.entities.ResponseResult;

public interface ParentServiceApi {
    @POST("/Api/ParentService.svc/GetRecentScore_SecondAndHighSchool")
    Call<ResponseResult> getRecentScoreSecondAndHighSchool(@Body RequestGetRecentScore_SecondAndHighSchool args, @Header("CompanyCode") String companyCode);


}
