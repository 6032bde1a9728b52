/*
 * Provides a Retrofit instance without auth headers and a way to run calls that records the
 * server's auth cookie. enqueueWithCookie stores any Set-Cookie value naming the .ASPXAUTH cookie
 * in MISACache under COOKIE_AUTHEN before reporting to the ResultCallback. AuthHeaderInterceptor
 * and CommonServiceClient read that entry and send it back as the Cookie header. Its Gson parses
 * dates with MISACommon.getDateFromUnixTimestamp and writes them with MISACommon.dateToISO8601.
 */
package vn.com.cyretro.qlth.servicev2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.ServerSetting;

public class CookieApiClient {
    /**
     * Matched case-insensitively anywhere inside a Set-Cookie value.
     */
    private static String cookieName = ".ASPXAUTH";
    private static Retrofit retrofit = null;

    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        // Incoming dates are read as the string form of the JSON primitive, so a number and a
        // quoted string both reach getDateFromUnixTimestamp as text; a JSON object or array makes
        // getAsJsonPrimitive throw.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                Date date = MISACommon.getDateFromUnixTimestamp(json.getAsJsonPrimitive().getAsString());
                return date;
            }
        }).registerTypeAdapter(Date.class, new JsonSerializer<Date>() {

            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                return src == null ? null : new JsonPrimitive(MISACommon.dateToISO8601(src));
            }
        });

        return builder.create();
    }

    /**
     * As in ApiClientFactory, the client built here is used only by the call that first creates
     * the cached instance, and it adds no Cookie header of its own.
     */
    public static Retrofit createRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();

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
     * The cookie is saved before the callback runs, so onSuccess can already read the cache entry.
     * It is saved for error statuses too, because onResponse also receives those, and their body
     * passed on is null.
     */
    public static <T> void enqueueWithCookie(Call<T> call, int loginCount, final ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                try {
                    saveAuthCookie(response);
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

    /**
     * Walks every Set-Cookie value and overwrites the cache on each match, so when several values
     * name the cookie the last one stays. The whole header value is stored with its attributes:
     * '.ASPXAUTH=abc; path=/; HttpOnly' is cached as is and later sent in that form as the Cookie
     * header.
     */
    private static void saveAuthCookie(Response response) {
        try {
            Headers headers = response.headers();
            // The early returns clear nothing, so a response without the cookie leaves any earlier
            // stored value in place.
            if (headers == null || headers.size() <= 0) return;
            List<String> cookies = headers.toMultimap().get("Set-Cookie");
            if (cookies == null || cookies.size() <= 0) return;
            for (int i = 0; i < cookies.size(); i++) {
                    if (cookies.get(i).toUpperCase().contains(cookieName.toUpperCase())) {
                        MISACache.getInstance().putString("COOKIE_AUTHEN", cookies.get(i));
                    }
            }

        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
