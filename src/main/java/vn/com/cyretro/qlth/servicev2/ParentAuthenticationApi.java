/*
 * Declares the Retrofit endpoints for parent login, user validation, password change and reset,
 * and phone validation, each a POST with a JSON body. Calls taking a companyCode send it as a
 * CompanyCode header. loginParentWithoutCompanyCode, changePasswordByForgot and
 * validatePhoneNumber send no header of their own.
 */
package vn.com.cyretro.qlth.servicev2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import vn.com.cyretro.qlth.entities.RequestLoginParent;
import vn.com.cyretro.qlth.entities.RequestValidateParentUser;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.changepassword.ParamChangePassword;
import vn.com.cyretro.qlth.entities.register.ParamResetPassword;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;

public interface ParentAuthenticationApi {

    @POST("/api/ParentAuthentication.svc/LoginParentWithoutCompanyCodeV2")
    Call<ResponseResult> loginParentWithoutCompanyCode(@Body RequestLoginParent requestLoginParent);

    @POST("/api/ParentAuthentication.svc/LoginParent")
    Call<ResponseResult> loginParent(@Body RequestLoginParent requestLoginParent, @Header("CompanyCode") String companyCode);

    /**
     * The response body is converted straight to a Boolean, so a bare JSON true or false is
     * expected.
     */
    @POST("/api/ParentAuthentication.svc/ValidateParentUser")
    Call<Boolean> validateParentUser(@Body RequestValidateParentUser requestValidateParentUser, @Header("CompanyCode") String companyCode);

    @POST("/api/ParentAuthentication.svc/ChangePassword")
    Call<ResponseResult> changePassword(@Body ParamChangePassword paramChangePassword, @Header("CompanyCode") String companyCode);

    @POST("/api/ParentAuthentication.svc/ChangePasswordByForgot")
    Call<ResponseResult> changePasswordByForgot(@Body ParamResetPassword paramResetPassword);

    /**
     * Takes the same request type as sendActiveCodeToPhone in CommonServiceApi.
     */
    @POST("/api/ParentAuthentication.svc/ValidatePhoneNumber")
    Call<ResponseResult> validatePhoneNumber(@Body ReqSendActiveCode registerParamPhone);

    /**
     * Same endpoint, body and header as loginParent; the two differ only in name.
     */
    @POST("/api/ParentAuthentication.svc/LoginParent")
    Call<ResponseResult> loginParentCompanyCode(@Body RequestLoginParent requestLoginParent, @Header("CompanyCode") String CompanyCode);

}
