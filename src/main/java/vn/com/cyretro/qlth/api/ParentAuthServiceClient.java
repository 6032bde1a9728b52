/*
 * Client for parent login against ParentAuthentication.svc. validateParentUser posts the
 * credentials with a CompanyCode header, and postJsonWithCompanyCode saves any Set-Cookie header
 * containing ".ASPXAUTH" into MISACache as "COOKIE_AUTHEN", which is the key the base postJson and
 * httpGet later attach. fetchAuthCookie sends a GET and stores a matching cookie under the
 * separate key "COOKIE_QLTH_AUTHEN". getQLTHLoginToken posts through postJson2, which sends no
 * cookie, and returns the raw body. Failures go to MISACommon.handleException and become false or
 * null.
 */
package vn.com.cyretro.qlth.api;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.RequestGetQLTHLoginToken;
import vn.com.cyretro.qlth.entities.RequestValidateParentUser;

/**
 * API Phục vụ đăng nhập phía cha
 *
 */
public class ParentAuthServiceClient extends BaseServiceClient {
    private static ParentAuthServiceClient instance;

    /**
     * The constructor is public, so getInstance is not the only way to obtain a client.
     */
    public ParentAuthServiceClient() {
        super();
    }

    public static ParentAuthServiceClient getInstance() {
        if (instance == null) {
            instance = new ParentAuthServiceClient();
        }
        return instance;
    }

    private final String validateUserPath = "/ValidateParentUser";
    private final String loginTokenPath = "/GetQLTHLoginToken";
    /**
     * Matched as a substring, ignoring case, against Set-Cookie header values and cookie names.
     */
    private String authCookieName = ".ASPXAUTH";

    @Override
    public String getServiceName() {
        // Returns the base class's ParentAuthentication.svc path constant, which is read during
        // base construction.
        return parentAuthServicePath;
    }

    /**
     * Posts json with a CompanyCode header and captures the auth cookie from the response. Unlike
     * the base postJson, it sends no stored cookie.
     */
    public String postJsonWithCompanyCode(String uri, String json, String companyCode)
            throws ClientProtocolException, IOException {
        String responseResult = "";
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost postRequest = new HttpPost(uri);
        postRequest.addHeader("CompanyCode", companyCode);
        StringEntity input = new StringEntity(json, "UTF-8");
        input.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

        postRequest.setEntity(input);
        try {
            HttpResponse response = httpClient.execute(postRequest);
            {
                // The whole Set-Cookie value, attributes included, is stored. If several headers
                // match, the last one overwrites the earlier ones.
                Header[] headers = response.getAllHeaders();
                for (int i = 0; i < headers.length; i++) {
                    Log.d("Cookie", headers[i].getName());
                    if (headers[i].getName().equalsIgnoreCase("Set-Cookie")) {
                        if (headers[i].getValue().toUpperCase().contains(
                                authCookieName.toUpperCase())) {
                            MISACache.getInstance().putString("COOKIE_AUTHEN", headers[i].getValue());
                        }
                    }
                }
            }

            HttpEntity entity = response.getEntity();
            responseResult = EntityUtils.toString(entity);

            return responseResult;
        } finally {
            // Releases this per-call client's connections even when execute or reading the body
            // throws.
            httpClient.getConnectionManager().shutdown();
        }
    }


    /**
     * Hàm check quyền đăng nhập
     */
    public boolean validateParentUser(RequestValidateParentUser request) {
        try {
            Gson gsonParser = GsonHelper.createWcfGson();
            String json = gsonParser.toJson(request);
            String result = postJsonWithCompanyCode(getBaseUrl() + validateUserPath, json, request.getCompanyCode());
            // Returns true only when the body is "true" ignoring case: "True" gives true, but
            // "\"true\"" (a JSON string in quotes) or "1" gives false.
            return Boolean.parseBoolean(result);
        } catch (ClientProtocolException e) {
            MISACommon.handleException(e);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return false;
    }

    /**
     * Posts json without any cookie or company header. It returns null when the response has no
     * entity; otherwise it returns the body read by readStream.
     */
    public String postJson2(String uri, String json) throws ClientProtocolException, IOException {
        String responseResult = null;
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost postRequest = new HttpPost(uri);

        StringEntity input = new StringEntity(json, "UTF-8");
        input.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                "application/json"));

        postRequest.setEntity(input);
        HttpResponse response = httpClient.execute(postRequest);

        HttpEntity entity = response.getEntity();
        if (entity != null) {
            InputStream content = response.getEntity().getContent();
            responseResult = readStream(content);
        }
        return responseResult;
    }

    @NonNull
    private String readStream(InputStream content) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(content));

        try {
            for (String line; (line = reader.readLine()) != null; ) {
                builder.append(line);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        } finally {
            try {
                content.close();
            } catch (IOException e) {
                MISACommon.handleException(e);
            }
        }
        return builder.toString();
    }

    /**
     * Gọi API validate user để lấy cookie
     *
     * @return authen cookie not empty -> true, else -> false
     */
    public boolean fetchAuthCookie(String uri) throws ClientProtocolException, IOException {
        // Sends a GET to uri and inspects this client's cookie store. The result depends only on
        // the cookies, not on the response body.
        String responseResult = "";
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpGet getRequest = new HttpGet(uri);

        HttpResponse response = httpClient.execute(getRequest);

        boolean isValid = false;
        CookieStore cookieStore = httpClient.getCookieStore();
        if (cookieStore != null && cookieStore.getCookies().size() > 0) {
            for (Cookie cookie : cookieStore.getCookies()) {
                // checking whether the cookie has authen name.
                if (cookie.getName().toUpperCase().contains(authCookieName.toUpperCase())) {
                    // Writes under the name ".ASPXAUTH" in upper case, so a cookie ".aspxauth"
                    // with value "ABC" is stored as ".ASPXAUTH=ABC". An empty value still
                    // overwrites the cache entry but does not make the result true.
                    MISACache.getInstance().putString("COOKIE_QLTH_AUTHEN",
                            String.format("%s=%s", authCookieName.toUpperCase(), cookie.getValue()));
                    if (!MISACommon.isNullOrEmpty(cookie.getValue())) {
                        isValid = true;
                    }
                }
            }
        }
        Log.d("COOKIE_QLTH_AUTHEN", "isValid = " + isValid);

        // The body is read only so it can be logged, and this also consumes the response stream.
        HttpEntity entity = response.getEntity();

        if (entity != null) {
            InputStream content = response.getEntity().getContent();
            responseResult = readStream(content);
            Log.d("ResponseResult", responseResult);
        }

        return isValid;
    }


    /**
     * Lấy token đăng nhập
     */
    public String getQLTHLoginToken(RequestGetQLTHLoginToken request) {
        try {
            Gson gsonParser = GsonHelper.createWcfGson();
            String json = gsonParser.toJson(request);
            // Returns the raw body, which is null if the response had no entity.
            String result = postJson2(getBaseUrl() + loginTokenPath, json);
            return result;

        } catch (ClientProtocolException e) {
            MISACommon.handleException(e);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return null;
    }
}
