/*
 * Centralises network setup for the service layer. createGson adds a Date deserializer, the two
 * create methods lazily build and cache Retrofit instances sharing one base URL and 60 second
 * timeouts, and enqueue runs a call asynchronously and reports to a ResultCallback. The cached
 * fields are plain statics, so the first call to each create method decides the client that
 * instance keeps.
 */
package vn.com.cyretro.qlth.servicev2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.ServerSetting;

/**
 * Builds the shared Retrofit instances (one adding the auth headers, one without) and wraps calls
 * so results arrive through ResultCallback.
 */
public class ApiClientFactory {


    /**
     * Dates in responses are parsed with GsonHelper.WcfCalendarDeserializer; no serializer is
     * registered, so outgoing dates use Gson's default format.
     */
    public static Gson createGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new GsonHelper.WcfCalendarDeserializer());
        return gsonBuilder.create();
    }

    /**
     * Both stay null until the first matching create call; after that each call returns the stored
     * instance.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofitWithoutAuth = null;

    public static Retrofit createRetrofit()
    {
        // A new OkHttpClient is built on every call, but it is only used while retrofit is still
        // null; later calls drop it.
        AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logging records only the request and response lines, with no headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(authHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        if(retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerSetting.apply("https://api.school.example"))
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;

    }

    /**
     * Same setup as createRetrofit except that no Cookie or CompanyCode headers are added.
     */
    public static Retrofit createRetrofitWithoutAuth(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        if(retrofitWithoutAuth == null){
            retrofitWithoutAuth = new Retrofit.Builder()
                    .baseUrl(ServerSetting.apply("https://api.school.example"))
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .client(okHttpClient)
                    .build();
        }
        return retrofitWithoutAuth;
    }

    /**
     * Retrofit calls onResponse for any HTTP response, error statuses included, and leaves the
     * body null when the status is not 2xx. Those responses reach onSuccess with that null body.
     * Only transport or conversion failures reach onFailure, which carries no error detail. On
     * Android these callbacks run on the main thread. Exceptions thrown by the callback are caught
     * and passed to handleException.
     */
    public static <T> void enqueue(Call<T> call, final ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                try {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                try {
                    if (callback != null) {
                        callback.onFailure();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }

            }
        });
    }
}
