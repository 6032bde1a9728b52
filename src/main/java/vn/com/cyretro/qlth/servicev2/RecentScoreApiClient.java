/*
 * Wraps a Retrofit implementation of ParentServiceApi in a lazily created singleton built like
 * ParentStudentApiClient. An interceptor attaches the cached auth cookie and, if missing, a
 * CompanyCode header, and the shared CookieAuthenticator re-logs in on an authentication
 * challenge. Its single public method forwards the call unchanged to the generated proxy.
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
import vn.com.cyretro.qlth.entities.RequestGetRecentScore_SecondAndHighSchool;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.login.QLTHCache;

public class RecentScoreApiClient implements ParentServiceApi
{
    private ParentServiceApi api;
    private static RecentScoreApiClient instance;

    /**
     * Creates the client on first call and returns that same object afterwards.
     */
    public static RecentScoreApiClient getInstance() {
        if (instance == null) {
            instance = new RecentScoreApiClient();
        }
        return instance;
    }

    private RecentScoreApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // The Cookie header is added beside any existing one, with an empty value when no
                // cookie is cached.
                Headers.Builder requestBuilder = original.headers().newBuilder()
                        .add("Cookie", !MISACommon.isNullOrEmpty(MISACache.getInstance().getString("COOKIE_AUTHEN")) ? MISACache.getInstance().getString("COOKIE_AUTHEN") : "");
                // Unlike the set call in ParentStudentApiClient, CompanyCode is added only when
                // the request lacks it, so a header passed by the caller is kept and not
                // duplicated.
                if (original.header("CompanyCode") == null) {
                    requestBuilder.add("CompanyCode", !MISACommon.isNullOrEmpty(QLTHCache.getInstance().getString("CompanyCode")) ? QLTHCache.getInstance().getString("CompanyCode") : "");
                }
                Headers headerBuild = requestBuilder.build();
                Request request = original.newBuilder().headers(headerBuild).build();
                return chain.proceed(request);

            }
        });
        // Shares the authenticator singleton, so a cookie refreshed here is stored in the same
        // cache entry the other client reads.
        builder.authenticator(CookieAuthenticator.getInstance());
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        // The base URL passes through ServerSetting.apply, and responses are parsed with the
        // Date-aware Gson below.
        api = new Retrofit.Builder()
                .baseUrl(ServerSetting.apply("http://service.example"))
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .client(client)
                .build()
                .create(ParentServiceApi.class);
    }

    /**
     * Builds the same Gson setup as ParentStudentApiClient.createGson; each call returns a new
     * instance.
     */
    public static Gson createGson()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new GsonHelper.WcfCalendarDeserializer());
        return builder.create();
    }

    /**
     * Passes the request and companyCode straight to the proxy and returns an unexecuted Call.
     */
    @Override
    public Call<ResponseResult> getRecentScoreSecondAndHighSchool(RequestGetRecentScore_SecondAndHighSchool getRecentScoreSecondAndHighSchoolRequest,String companyCode) {
        return api.getRecentScoreSecondAndHighSchool(getRecentScoreSecondAndHighSchoolRequest, companyCode);
    }
}
