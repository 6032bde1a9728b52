/*
 * Base class for the app's HTTP service clients: it builds a base URL by passing a fixed prefix
 * plus the subclass's getServiceName() through ServerSetting.apply, and offers postJson and
 * httpGet for sending requests. Each call creates its own Apache HttpClient with 60-second connect
 * and read timeouts. Both helpers read the shared MISACache and send the value stored under
 * "COOKIE_AUTHEN" as a Cookie header when that key exists, so a login step that writes this key
 * must run first for authenticated calls. Responses come back as raw text, whatever the HTTP
 * status, and subclasses parse them.
 */
package vn.com.cyretro.qlth.api;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.ServerSetting;

/**
 * Base client service
 *
 */
public abstract class BaseServiceClient {

    /**
     * Path segment appended to the base URL. A null return leaves baseUrl null, so every request
     * URL built from getBaseUrl() starts with "null".
     */
    public abstract String getServiceName();

    private String baseUrl;
    protected final String commonServicePath = "CommonService.svc";
    protected final String journalServicePath = "JournalService.svc";
    protected final String studentServicePath = "StudentService.svc";
    protected final String teacherServicePath = "TeacherService.svc";
    protected final String parentAuthServicePath = "ParentAuthentication.svc";
    /**
     * Process-wide cache that is read on every request for the stored auth cookie.
     */
    private MISACache cache = MISACache.getInstance();

    public BaseServiceClient() {
        // Runs inside the base constructor, before subclass field initializers have run, so
        // implementations must return a value that does not rely on subclass instance state.
        if (getServiceName() != null)
            this.baseUrl = ServerSetting.apply("http://mobileapi.example/api/"
                    + getServiceName());
    }

    /**
     * @return the baseUrl
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Posts json as a UTF-8 application/json body to uri and returns the whole response body as
     * text. No status check is made, so error pages are returned like normal replies.
     */
    public String postJson(String uri, String json) throws ClientProtocolException, IOException {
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

        // Attaches the cookie that a login request stored earlier, so the server sees this call as
        // authenticated.
        if (cache.contains("COOKIE_AUTHEN")) {
            postRequest.setHeader("Cookie", cache.getString("COOKIE_AUTHEN"));
        }
        StringEntity input = new StringEntity(json, "UTF-8");
        input.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,
                "application/json"));

        postRequest.setEntity(input);
        HttpResponse response = httpClient.execute(postRequest);
        HttpEntity entity = response.getEntity();
        responseResult = EntityUtils.toString(entity);
        return responseResult;
    }

    /**
     * Sends a GET request with the stored auth cookie and returns the body as text.
     */
    public String httpGet(String url) throws ClientProtocolException,
            IOException {
        String result = "";
        HttpParams httpParameters = new BasicHttpParams();
        // Only sets the request content charset; the response is decoded explicitly as UTF-8
        // below.
        HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {
            HttpGet httpGet = new HttpGet(url);

            if (cache.contains("COOKIE_AUTHEN")) {
                httpGet.setHeader("Cookie", cache.getString("COOKIE_AUTHEN"));
            }

            HttpResponse httpResponse = httpClient.execute(httpGet);
            // The body is decoded as UTF-8 whatever charset the response header declares.
            InputStreamReader inputStreamReader = new InputStreamReader(
                    httpResponse.getEntity().getContent(), "UTF-8");
            char charArray[] = new char[1024];
            int byteReaded = -1;
            StringBuilder sBuilderResult = new StringBuilder();
            // Copies chunks of up to 1024 chars until read signals the end of the stream.
            while ((byteReaded = inputStreamReader.read(charArray)) > 0) {
                sBuilderResult.append(charArray, 0, byteReaded);
            }
            inputStreamReader.close();
            return sBuilderResult.toString();
        } catch (ClientProtocolException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            // Releases the connections of this per-call client whether the request succeeded or
            // threw.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
