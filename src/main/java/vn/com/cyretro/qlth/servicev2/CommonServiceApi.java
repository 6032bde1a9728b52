/*
 * Declares the Retrofit endpoints of the common and student services: device registration, the
 * parent registration steps, class lists, activation codes and logout. Every endpoint is a POST
 * whose request object is serialized as the JSON body. Methods taking a companyCode send it as a
 * CompanyCode header on that call. CommonServiceClient implements this interface by delegating to
 * a Retrofit proxy of it.
 */
package vn.com.cyretro.qlth.servicev2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import vn.com.cyretro.qlth.entities.LogoutResult;
import vn.com.cyretro.qlth.entities.RegisterDevices;
import vn.com.cyretro.qlth.entities.ReqCheckExistsStudent;
import vn.com.cyretro.qlth.entities.ReqGetAllClassByYear;
import vn.com.cyretro.qlth.entities.ReqGetCompanyForRegisterParent;
import vn.com.cyretro.qlth.entities.ReqRegisterParentStudent;
import vn.com.cyretro.qlth.entities.ReqRegisterParentStudentWithActiveCode;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;

public interface CommonServiceApi {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL has.
     */
    @POST("/api/CommonService.svc/RegisterDevice")
    Call<ResponseObjectResult> registerDevice(@Body RegisterDevices registerDevices);

    @POST("/api/CommonService.svc/UnRegisterDevice")
    Call<ResponseObjectResult> unregisterDevice(@Body RegisterDevices registerDevices);

    @POST("/api/CommonService.svc/GetCompanyForRegisterParent")
    Call<ResponseResult> getCompanyForRegisterParent(@Body ReqGetCompanyForRegisterParent reqGetCompanyForRegisterParent);

    /**
     * The companyCode argument becomes the CompanyCode header for this call only; Retrofit leaves
     * the header out when the value is null.
     */
    @POST("/api/CommonService.svc/CheckExistsStudent")
    Call<ResponseResult> checkExistsStudent(@Body ReqCheckExistsStudent reqCheckExistsStudent, @Header("CompanyCode") String companyCode);

    @POST("/api/CommonService.svc/RegisterParentStudentWithActiveCode")
    Call<ResponseResult> registerParentStudentWithActiveCode(@Body ReqRegisterParentStudentWithActiveCode reqRegisterParentStudentWithActiveCode, @Header("CompanyCode") String companyCode);

    @POST("/api/CommonService.svc/RegisterParentStudentAfterConfirm")
    Call<ResponseResult> registerParentStudentAfterConfirm(@Body ReqRegisterParentStudent reqRegisterParentStudent, @Header("CompanyCode") String companyCode);

    @POST("/api/StudentService.svc/GetAllClassByYear")
    Call<ResponseResult> getAllClassByYear(@Body ReqGetAllClassByYear reqGetAllClassByYear,@Header("CompanyCode") String CompanyCode);

    /**
     * Logout sends an empty POST and expects a LogoutResult body.
     */
    @POST("/api/CommonService.svc/Logout")
    Call<LogoutResult> logout();

    @POST("/api/CommonService.svc/SendActiveCodeToPhone")
    Call<ResponseResult> sendActiveCodeToPhone(@Body ReqSendActiveCode reqSendActiveCode);

}
