/*
 * Base for web-service clients. The constructor builds a service URL from the cached host setting
 * plus the subclass's getServicePath(). postJson sends a JSON body by HTTP POST with the cached
 * authentication cookie and returns the raw response text. getServicePath() runs inside this
 * constructor, before subclass field initializers, so it must not depend on subclass fields.
 */
package vn.com.cyretro.qlth.api;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.ServerSetting;

public abstract class BaseWebService
{
	private MISACache cache;
	private String url;
	protected final String path = "/EInvoice";
	
	public abstract String getServicePath();
	
	public BaseWebService()
	{
		cache = MISACache.getInstance();
		
		// When getServicePath() returns null, url stays null and getUrl() returns null.
		if (this.getServicePath() != null)
		{
			url = ServerSetting.apply(MISACache.getInstance().getString("URLHostQLTHApp")
					.concat(this.getServicePath()));
		}
	}
	
	public String getUrl()
	{
		return url;
	}
	
	/**
	 * Posts to the url argument, not the url field. Each call builds a fresh client with 60-second
	 * connect and read timeouts. The HTTP status is not checked, so an error page body is returned
	 * like any other.
	 */
	public String postJson(String url, String json) throws IOException
	{
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
		HttpConnectionParams.setSoTimeout(httpParameters, 60000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpPost httpPost = new HttpPost(url);
		
		if (cache.contains("COOKIE_QLTH_AUTHEN"))
		{
			httpPost.setHeader("Cookie", cache.getString("COOKIE_QLTH_AUTHEN"));
		}
		
		StringEntity stringEntity = new StringEntity(json, "UTF-8");
		stringEntity.setContentType(new BasicHeader("Content-Type",
				"application/json"));
		httpPost.setEntity(stringEntity);
		
		HttpResponse httpResponse = httpClient.execute(httpPost);
		String responseBody = EntityUtils.toString(httpResponse.getEntity());
		
		return responseBody;
	}
}
