/*
 * Builds a Retrofit implementation of StudentParentApi on an OkHttp client and exposes it through
 * a lazily created singleton whose methods forward each call unchanged. Before a request leaves,
 * an interceptor attaches the auth cookie from MISACache and sets the CompanyCode header.
 * CookieAuthenticator re-logs in on an authentication challenge and retries with the new cookie.
 * The interceptor reads the cache on every request, so a cookie refreshed by the authenticator
 * reaches later calls without rebuilding the client. Date fields in responses go through the
 * deserializer registered in createGson.
 */
package vn.com.cyretro.qlth.servicev2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.ServerSetting;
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
import vn.com.cyretro.qlth.login.QLTHCache;

public class ParentStudentApiClient implements StudentParentApi
{
    /**
     * Retrofit-generated proxy built once in the constructor; every public method delegates to it.
     */
    private StudentParentApi api;
    private static ParentStudentApiClient instance;
    private String authCookieName = ".ASPXAUTH";

    /**
     * Creates the client on first call and returns that same object afterwards, so all callers
     * share one OkHttp client and its connection setup.
     */
    public static ParentStudentApiClient getInstance() {
        if (instance == null) {
            instance = new ParentStudentApiClient();
        }
        return instance;
    }

    private ParentStudentApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // add appends a Cookie header next to any the request already has, with an empty
                // value when no cookie is cached. set then replaces CompanyCode: a value the
                // caller passed as a header is kept, otherwise the company code cached at login is
                // used, or an empty string if none is cached.
                Headers.Builder requestBuilder = original.headers().newBuilder()
                        .add("Cookie", !MISACommon.isNullOrEmpty(MISACache.getInstance().getString("COOKIE_AUTHEN")) ? MISACache.getInstance().getString("COOKIE_AUTHEN") : "")
                        .set("CompanyCode", original.header("CompanyCode") != null ? original.header("CompanyCode") : (!MISACommon.isNullOrEmpty(QLTHCache.getInstance().getString("CompanyCode")) ? QLTHCache.getInstance().getString("CompanyCode") : ""));
                Headers headerBuild = requestBuilder.build();
                // headers swaps the whole header set, which is why the new set starts from the
                // original headers rather than from an empty builder.
                Request request = original.newBuilder().headers(headerBuild).build();
                return chain.proceed(request);

            }
        });
        // Uses the shared authenticator singleton, so a refresh triggered by this client updates
        // the cookie that RecentScoreApiClient also reads from the common cache.
        builder.authenticator(CookieAuthenticator.getInstance());
        // Connection-level retries are separate from the authenticator's re-login; both timeouts
        // below are 60 seconds.
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        // The base URL first passes through ServerSetting.apply, and the converter uses the
        // Date-aware Gson from createGson.
        api = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply("http://service.example"))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .client(client)
                .build()
                .create(StudentParentApi.class);

    }
    /**
     * Public and static so other code can parse with the same Date handling; each call builds a
     * new Gson.
     */
    public static Gson createGson()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new GsonHelper.WcfCalendarDeserializer());
        return builder.create();
    }

    /**
     * Each method returns an unexecuted Call; nothing is sent until the caller runs execute or
     * enqueue on it.
     */
    @Override
    public Call<ResponGetTeacherInfo_ForParent> getTeacherInfoForParent(RequestSchoolYearAndStudentID getTeacherInfoForParentRequest) {
        return api.getTeacherInfoForParent(getTeacherInfoForParentRequest);
    }
    /**
     * Same request as getTeacherInfoForParent under another name; it is not part of the interface.
     */
    public Call<ResponGetTeacherInfo_ForParent> getTeacherInfo(RequestSchoolYearAndStudentID getTeacherInfoForParentRequest) {
        return api.getTeacherInfoForParent(getTeacherInfoForParentRequest);
    }
    /**
     * The companyCode argument becomes the CompanyCode header, which the interceptor keeps instead
     * of the cached code; a null argument is omitted by Retrofit, so the cached code is used.
     */
    @Override
    public Call<ResponGetTimeTableInfo_ForParent> getTimeTableInfoForParent(RequestSchoolYearAndStudentID getTeacherInfoForParentRequest, String companyCode) {
        return api.getTimeTableInfoForParent(getTeacherInfoForParentRequest,companyCode);
    }

    @Override
    public Call<ResponGetStudentFeeInfo_ForParent> getStudentFeeInfoForParent(RequestSchoolYearAndStudentID getTeacherInfoForParentRequest, String companyCode) {
        return api.getStudentFeeInfoForParent(getTeacherInfoForParentRequest,companyCode);
    }

    @Override
    public Call<ResponGetStudentStudyAndDailyInfo> getStudentStudyAndDailyInfo(RequestGetStudentStudyAndDailyInfo requestGetStudentStudyAndDailyInfo, String companyCode) {
        return api.getStudentStudyAndDailyInfo(requestGetStudentStudyAndDailyInfo,companyCode);
    }

    @Override
    public Call<ResponGetStudentHealthInfo_ForParent> getStudentHealthInfoForParent(RequestSchoolYearAndStudentID getTeacherInfoForParentRequest, String companyCode) {
        return api.getStudentHealthInfoForParent(getTeacherInfoForParentRequest,companyCode);
    }

    @Override
    public Call<ResponseResult> getTHSummaryForDashboard(RequestTHSummary requestTHSummary, String companyCode) {
        return api.getTHSummaryForDashboard(requestTHSummary,companyCode);
    }


    /**
     * Methods without a companyCode argument get the CompanyCode header only from the
     * interceptor's cached value.
     */
    @Override
    public Call<ResponseResult> registerStudentAttendence(RequestRegisterAttendence requestRegisterAttendence) {
        return api.registerStudentAttendence(requestRegisterAttendence);
    }

    @Override
    public Call<ResponseResult> deleteStudentAttendence(RequestDeleteAttendenceInfor requestDeleteAttendenceInfor) {
        return api.deleteStudentAttendence(requestDeleteAttendenceInfor);
    }

    @Override
    public Call<ResponseResult> getTHSummaryResultByStudent(ReqGetTHSummaryResultByStudent summaryResultByStudent) {
        return api.getTHSummaryResultByStudent(summaryResultByStudent);
    }

    @Override
    public Call<ResponseResult> getParentNotify(RequestNotification notificationRequest) {
        return api.getParentNotify(notificationRequest);
    }

    @Override
    public Call<ResponseResult> getWeekPlanByDate(RequestPlanWeekByDate requestPlanWeekByDate) {
        return api.getWeekPlanByDate(requestPlanWeekByDate);
    }

    @Override
    public Call<ResponseResult> getWeekPlanByStudentId(RequestPlanWeekByDate requestPlanWeekByDate) {
        return api.getWeekPlanByStudentId(requestPlanWeekByDate);
    }


    @Override
    public Call<ResponseResult> setParentNotifyRead(NotificationRequest parent) {
        return api.setParentNotifyRead(parent);
    }

    @Override
    public Call<ResponseResult> getCountParentNotifyNotRead(UserId object) {
        return api.getCountParentNotifyNotRead(object);
    }
}
