/*
 * A lazily created singleton that implements CommonServiceApi by forwarding every method to a
 * Retrofit proxy built once in the private constructor. Its OkHttp client adds the cached cookie
 * and a CompanyCode header to each request, hands authentication challenges to
 * CookieAuthenticator, and uses 60 second timeouts. Callers take a Call from getInstance() and run
 * it themselves, for example with ApiClientFactory.enqueue.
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
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.ServerSetting;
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
import vn.com.cyretro.qlth.login.QLTHCache;

public class CommonServiceClient implements CommonServiceApi {
    /**
     * Retrofit proxy for CommonServiceApi, assigned once in the constructor and used by every
     * forwarding method.
     */
    private CommonServiceApi service;
    private String authCookieName = ".ASPXAUTH";

    private CommonServiceClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it runs once per call, and a follow-up request
        // the authenticator builds after a 401 does not pass through it again.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Example: checkExistsStudent(req, "X") already carries CompanyCode X, so X is
                // kept. registerDevice carries none, so the cached code is used, or an empty
                // string. The Cookie header is appended from MISACache the same way and is empty
                // when nothing is stored.
                Request original = chain.request();
                // Methods with an @Header("CompanyCode") argument send that value in place of
                // the cached one, as a single CompanyCode header.
                Headers headers = original.headers().newBuilder()
                        .add("Cookie", !MISACommon.isNullOrEmpty(MISACache.getInstance().getString("COOKIE_AUTHEN")) ? MISACache.getInstance().getString("COOKIE_AUTHEN") : "")
                        .set("CompanyCode", original.header("CompanyCode") != null ? original.header("CompanyCode") : (!MISACommon.isNullOrEmpty(QLTHCache.getInstance().getString("CompanyCode")) ? QLTHCache.getInstance().getString("CompanyCode") : ""))
                        .build();
                // The header builder started from the original headers, so replacing the whole set
                // keeps them and adds only the Cookie and CompanyCode changes.
                Request request = original.newBuilder()
                        .headers(headers)
                        .build();
                return chain.proceed(request);
            }

        });
        // OkHttp asks this authenticator for a new request when a response comes back 401; what it
        // returns is decided in CookieAuthenticator.
        builder.authenticator(CookieAuthenticator.getInstance());
        // Lets OkHttp retry a request on another route or connection after a connection failure.
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        // The base URL comes from ServerSetting.apply on a fixed address, and response dates go
        // through the deserializer that createGson registers.
        service = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply("https://api.school.example"))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .client(okHttpClient)
                .build()
                .create(CommonServiceApi.class);
    }



    private static CommonServiceClient instance;
    /**
     * Creates the instance on first use and returns it afterwards, so the OkHttp client and its
     * settings are built only once; the header values are still read fresh for every request.
     */
    public static CommonServiceClient getInstance() {
        if(instance == null) {
            instance = new CommonServiceClient();
        }
        return instance;
    }
    /**
     * Same Gson setup as ApiClientFactory.createGson: a WCF date deserializer and default handling
     * for everything else.
     */
    public static Gson createGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new GsonHelper.WcfCalendarDeserializer());
        return gsonBuilder.create();
    }

    /**
     * Each override only forwards to the proxy, so the interceptor's header rules apply to every
     * method alike.
     */
    @Override
    public Call<ResponseObjectResult> registerDevice(RegisterDevices registerDevices) {
        return service.registerDevice(registerDevices);
    }

    @Override
    public Call<ResponseObjectResult> unregisterDevice(RegisterDevices registerDevices) {
        return service.unregisterDevice(registerDevices);
    }

    @Override
    public Call<ResponseResult> getCompanyForRegisterParent(ReqGetCompanyForRegisterParent reqGetCompanyForRegisterParent) {
        return service.getCompanyForRegisterParent(reqGetCompanyForRegisterParent);
    }

    @Override
    public Call<ResponseResult> checkExistsStudent(ReqCheckExistsStudent reqCheckExistsStudent, String companyCode) {
        return service.checkExistsStudent(reqCheckExistsStudent,companyCode);
    }

    @Override
    public Call<ResponseResult> registerParentStudentWithActiveCode(ReqRegisterParentStudentWithActiveCode reqRegisterParentStudentWithActiveCode, String companyCode) {
        return service.registerParentStudentWithActiveCode(reqRegisterParentStudentWithActiveCode,companyCode);
    }

    @Override
    public Call<ResponseResult> registerParentStudentAfterConfirm(ReqRegisterParentStudent reqRegisterParentStudent, String companyCode) {
        return service.registerParentStudentAfterConfirm(reqRegisterParentStudent,companyCode);
    }

    @Override
    public Call<ResponseResult> getAllClassByYear(ReqGetAllClassByYear reqGetAllClassByYear, String companyCode) {
        return service.getAllClassByYear(reqGetAllClassByYear,companyCode);
    }

    @Override
    public Call<LogoutResult> logout() {
        return service.logout();
    }

    @Override
    public Call<ResponseResult> sendActiveCodeToPhone(ReqSendActiveCode reqSendActiveCode) {
        return service.sendActiveCodeToPhone(reqSendActiveCode);
    }


}
