/*
 * Declares the POST endpoints under /api/StudentService.svc that Retrofit turns into the proxy
 * used by ParentStudentApiClient. Each method sends its request object as the body, converted by
 * the Gson the client configures, and returns a Call that runs only when executed or enqueued.
 * Five methods also take a CompanyCode header argument; the other nine get that header only from
 * the client's interceptor.
 */
package vn.com.cyretro.qlth.servicev2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import vn.com.cyretro.qlth.entities.NotificationRequest;
import vn.com.cyretro.qlth.entities.ReqGetTHSummaryResultByStudent;
import vn.com.cyretro.qlth.entities.RequestDeleteAttendenceInfor;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.RequestNotification;
import vn.com.cyretro.qlth.entities.RequestRegisterAttendence;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.RequestTHSummary;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetTimeTableInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.UserId;
import vn.com.cyretro.qlth.entities.predashboarh.RequestPlanWeekByDate;

public interface StudentParentApi
{
    /**
     * The leading slash makes each path resolve against the host of the base URL, so any path
     * segment in the base URL is dropped.
     */
    @POST("/api/StudentService.svc/SetParentNotifyIsRead")
    Call<ResponseResult> setParentNotifyRead(@Body NotificationRequest parent);

    @POST("/api/StudentService.svc/GetTHSummaryResultByStudent")
    Call<ResponseResult> getTHSummaryResultByStudent(@Body ReqGetTHSummaryResultByStudent summaryResultByStudent);

    @POST("/api/StudentService.svc/DeleteStudentAttendenceFromParent")
    Call<ResponseResult> deleteStudentAttendence(@Body RequestDeleteAttendenceInfor requestDeleteAttendenceInfor);

    /**
     * The CompanyCode value given here is sent as the header; a null value is omitted by Retrofit
     * and the interceptor then fills in the cached code.
     */
    @POST("/api/StudentService.svc/GetStudentStudyAndDailyInfo")
    Call<ResponGetStudentStudyAndDailyInfo> getStudentStudyAndDailyInfo(@Body RequestGetStudentStudyAndDailyInfo requestGetStudentStudyAndDailyInfo, @Header("CompanyCode") String companyCode);

    @POST("/api/StudentService.svc/GetParentNotify")
    Call<ResponseResult> getParentNotify(@Body RequestNotification notificationRequest);

    @POST("/api/StudentService.svc/ParrentRegisterStudentAttendence")
    Call<ResponseResult> registerStudentAttendence(@Body RequestRegisterAttendence requestRegisterAttendence);

    /**
     * Unlike the other calls taking RequestSchoolYearAndStudentID, this one has no CompanyCode
     * parameter, so the header always comes from the cached value.
     */
    @POST("/api/StudentService.svc/GetTeacherInfo_ForParent")
    Call<ResponGetTeacherInfo_ForParent> getTeacherInfoForParent(@Body RequestSchoolYearAndStudentID getTeacherInfoForParentRequest);

    @POST("/api/StudentService.svc/GetTimeTableInfo_ForParent")
    Call<ResponGetTimeTableInfo_ForParent> getTimeTableInfoForParent(@Body RequestSchoolYearAndStudentID getTeacherInfoForParentRequest, @Header("CompanyCode") String companyCode);

    @POST("/api/StudentService.svc/GetTHSummaryForDashboard")
    Call<ResponseResult> getTHSummaryForDashboard(@Body RequestTHSummary requestTHSummary,@Header("CompanyCode") String companyCode);

    @POST("/api/StudentService.svc/GetCountParentNotifyNotRead")
    Call<ResponseResult> getCountParentNotifyNotRead(@Body UserId object);

    /**
     * This method and getWeekPlanByStudentId take the same request type and differ only in the
     * endpoint they post to.
     */
    @POST("/api/StudentService.svc/GetWeekPlanByDate")
    Call<ResponseResult> getWeekPlanByDate(@Body RequestPlanWeekByDate requestPlanWeekByDate);

    @POST("/api/StudentService.svc/GetStudentFeeInfo_ForParent")
    Call<ResponGetStudentFeeInfo_ForParent> getStudentFeeInfoForParent(@Body RequestSchoolYearAndStudentID getTeacherInfoForParentRequest,@Header("CompanyCode") String companyCode);

    @POST("/api/StudentService.svc/GetWeekPlanByStudentID")
    Call<ResponseResult> getWeekPlanByStudentId(@Body RequestPlanWeekByDate requestPlanWeekByDate);


    /**
     * As with the other header-taking methods, passing an explicit companyCode overrides the
     * cached code for this call only.
     */
    @POST("/api/StudentService.svc/GetStudentHealthInfo_ForParent")
    Call<ResponGetStudentHealthInfo_ForParent> getStudentHealthInfoForParent(@Body RequestSchoolYearAndStudentID getTeacherInfoForParentRequest,@Header("CompanyCode") String companyCode);


}
