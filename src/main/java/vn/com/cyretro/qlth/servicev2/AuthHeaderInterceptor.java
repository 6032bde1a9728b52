/*
 * An OkHttp interceptor that copies the cached auth cookie and company code onto every outgoing
 * request before passing it down the chain.
 */
package vn.com.cyretro.qlth.servicev2;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.login.QLTHCache;

public class AuthHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // The cookie comes from MISACache under COOKIE_AUTHEN, which
        // CookieApiClient.saveAuthCookie fills, and the code comes from QLTHCache. add appends
        // rather than replaces, and a null or empty cache value still produces the header with an
        // empty string.
        Headers headers = original.headers().newBuilder()
                .add("Cookie", !MISACommon.isNullOrEmpty(MISACache.getInstance().getString("COOKIE_AUTHEN")) ? MISACache.getInstance().getString("COOKIE_AUTHEN") : "")
                .add("CompanyCode", !MISACommon.isNullOrEmpty(QLTHCache.getInstance().getString("CompanyCode")) ? QLTHCache.getInstance().getString("CompanyCode") : "")
                .build();

        Request request = original.newBuilder()
                .headers(headers)
                .build();

        return chain.proceed(request);
    }
}
