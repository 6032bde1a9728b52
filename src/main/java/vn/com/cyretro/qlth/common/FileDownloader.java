/*
 * Downloads a URL with an HTTP GET that carries the stored login cookie, and either copies the
 * body into a local file or returns it as an InputStream. Both public methods build a new client
 * with 60-second connect and read timeouts, read the cookie from MISACache, and accept only status
 * 200. Any other status, or any exception passed to MISACommon.handleException, gives false or
 * null. The private helper turns a stream into a string.
 */
package vn.com.cyretro.qlth.common;

import android.support.annotation.NonNull;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Hỗ trợ download file
 */
public class FileDownloader {
	/**
	 * Copy buffer size: 1024 × 1024 = 1,048,576 bytes per read.
	 */
	private static final int MEGABYTE = 1024 * 1024;

	/**
	 * Returns true only when the server answers 200 and the whole body is written. The File
	 * argument is opened as the output file itself and overwritten.
	 */
	public static boolean downloadFile(String fileUrl, File directory) {
		try {

			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			HttpGet getRequest = new HttpGet(fileUrl);
			// The cookie value is the preference saved under COOKIE_QLTH_AUTHEN.
			// MISACache.getString returns null when nothing was saved.
			getRequest.setHeader("Cookie",
					MISACache.getInstance().getString(MISAConstant.COOKIE_QLTH_AUTHEN));

			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				// BufferedHttpEntity reads a non-repeatable body fully into memory before the copy
				// starts, so the whole download is held in RAM at once.
				BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(
						entity);

				InputStream is = bufferedEntity.getContent();

				OutputStream fOut = new FileOutputStream(directory);

				byte[] buffer = new byte[MEGABYTE];
				int bufferLength = 0;

				// The finally block closes both streams whether the copy succeeds or throws. A
				// write failure then reaches the outer catch and the method returns false,
				// possibly leaving a partly written file.
				try {
					while ((bufferLength = is.read(buffer)) != -1) {
						fOut.write(buffer, 0, bufferLength);
					}
				} finally {
					IoUtils.closeSilently(is);
					IoUtils.closeSilently(fOut);
				}
				return true;

			}

		} catch (Exception e) {
			MISACommon.handleException(e);
		}
		return false;
	}

	@NonNull
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				MISACommon.handleException(e);
			}
		}
		return sb.toString();
	}

	/**
	 * Sends the same request as downloadFile but returns the buffered body stream, which the
	 * caller must close. Returns null for a non-200 status or on any exception.
	 */
	public static InputStream downloadInputStream(String fileUrl) {
		InputStream instream = null;
		try {

			HttpParams httpParameters = new BasicHttpParams();

			HttpProtocolParams.setContentCharset(httpParameters, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);

			HttpGet getRequest = new HttpGet(fileUrl);
			getRequest.setHeader("Cookie",
					MISACache.getInstance().getString(MISAConstant.COOKIE_QLTH_AUTHEN));

			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(
						entity);

				instream = bufferedEntity.getContent();

				return instream;
			}

		} catch (Exception e) {
			MISACommon.handleException(e);
		}
		return instream;
	}

}
