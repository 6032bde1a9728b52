/*
 * Gets a fresh auth cookie when an OkHttp call meets an authentication challenge, by posting the
 * cached company code, user name and password through a separate Retrofit client. A matching
 * Set-Cookie value is stored in MISACache under COOKIE_AUTHEN. OkHttp passes the failed response
 * to authenticate, which returns either the original request carrying the new cookie or null to
 * stop. Some failures also set the LogOut flag in QLTHCache. The static isRefreshing flag marks a
 * re-login in progress, and the singleton is shared by both API clients that register it.
 */
package vn.com.cyretro.qlth.servicev2;

import android.support.annotation.NonNull;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;
import retrofit2.Retrofit;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.RequestValidateParentUser;
import vn.com.cyretro.qlth.login.QLTHCache;

public class CookieAuthenticator implements Authenticator {
    private static CookieAuthenticator instance;
    private String cookieName = ".ASPXAUTH";
    public static boolean isRefreshing=false;

    public static synchronized CookieAuthenticator getInstance() {
        if (instance != null) {
            return instance;
        }
        return instance = new CookieAuthenticator();
    }

    /**
     * Counts the given response plus each earlier one in its retry chain: a first rejection gives
     * 1, and a rejection of a request already retried once gives 2.
     */
    private static int countPriorResponses(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    @Override
    public synchronized Request authenticate(@NonNull Route route, @NonNull Response response) {
        try {
            // While a refresh is marked in progress, re-login is skipped and the method falls
            // through to return null, so the request is not retried.
            if (isRefreshing==false) {
                // A request that was already retried got rejected again: force a logout
                if (countPriorResponses(response) >= 2) {
                    QLTHCache.getInstance().putInt("LogOut", 1);
                    return null;
                }
                // Every path below clears this flag again before leaving, including the exception
                // path.
                isRefreshing = true;
                // Log in again with the cached credentials to obtain a fresh auth cookie
                RequestValidateParentUser loginCookieReq = new RequestValidateParentUser();
                loginCookieReq.setCompanyCode(QLTHCache.getInstance().getString("CompanyCode"));
                loginCookieReq.setUserName(QLTHCache.getInstance().getString("UserName"));
                loginCookieReq.setPassWord(QLTHCache.getInstance().getString("Password"));
                Retrofit retrofit = CookieApiClient.createRetrofit();
                ParentAuthenticationApi api = retrofit.create(ParentAuthenticationApi.class);
                Call<Boolean> call = api.validateParentUser(loginCookieReq, loginCookieReq.getCompanyCode());
                // Runs the login synchronously on the calling thread; a network or conversion
                // failure throws and lands in the catch block, which forces a logout.
                retrofit2.Response<Boolean> responseLogin = call.execute();
                // Success is judged by the string form of the body, so a false or missing body
                // falls through to return null without a retry.
                if (responseLogin.body() != null && responseLogin.body().toString().equalsIgnoreCase("true")) {
                    Headers headers = responseLogin.headers();
                    if (headers != null && headers.size() > 0) {
                        // Each Set-Cookie value containing the cookie name, ignoring case, is
                        // written to the cache in turn, so when several match the last one wins.
                        List<String> lsStr = headers.toMultimap().get("Set-Cookie");
                        if (lsStr != null && lsStr.size() > 0) {
                            for (int i = 0; i < lsStr.size(); i++) {
                                if (lsStr.get(i).toUpperCase().contains(cookieName.toUpperCase())) {
                                    MISACache.getInstance().putString("COOKIE_AUTHEN", lsStr.get(i));
                                }
                            }
                            isRefreshing = false;
                            // header replaces any Cookie header on the original request; if no
                            // value matched in this pass, the cookie cached earlier is sent.
                            return response.request().newBuilder()
                                    .header("Cookie",MISACache.getInstance().getString("COOKIE_AUTHEN", null)).build();
                        }
                    }
                }
                isRefreshing = false;
            }
        } catch (Exception ex) {
            // Any failure clears the refresh flag so later challenges can try again, flags a
            // logout and returns null, so OkHttp hands the failed response to the caller.
            isRefreshing = false;
            QLTHCache.getInstance().putInt("LogOut", 1);
            MISACommon.handleException(ex);
            return null;
        }
        return null;
    }

}
