/*
 * Sends a URL-encoded form POST on a new thread and passes the outcome to a ResponseCallback on
 * the main thread. post writes the params' text as UTF-8, reads the status and the body, then
 * posts exactly one Runnable to mainHandler on every path: success, HTTP error or exception.
 */
package com.pay.sdk.app.common.http;

import android.os.Handler;
import android.os.Looper;

import com.pay.sdk.app.common.net.transfer.StringDownloader;

import org.apache.http.entity.BasicHttpEntity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form off the main thread and answers on the main thread.
 */
public class HttpClient {
	private static final int TIMEOUT_MILLIS = 15000;
	/**
	 * Bound to the main looper, so both callback methods run on the UI thread.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void post(final String url, final RequestParams2 params, final ResponseCallback<Object> callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays 0 if the request fails before a status is read, and that 0 is what
				// onFailure receives.
				int status = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT_MILLIS);
					conn.setReadTimeout(TIMEOUT_MILLIS);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toString().getBytes("UTF-8"));
					out.close();
					status = conn.getResponseCode();
					// A status of 400 or above is read from the error stream, which can be null.
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					BasicHttpEntity entity = new BasicHttpEntity();
					entity.setContentLength(conn.getContentLength());
					entity.setContent(in);
					// A null stream gives an empty body instead of a read.
					final String body = in == null ? "" : (String) new StringDownloader().readString(entity, null, "UTF-8");
					conn.disconnect();
					final int code = status;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Only 200 counts as success, so a 201 or 204 goes to onFailure with
							// that code and its body.
							if (code == HttpURLConnection.HTTP_OK) {
								callback.onSuccess(body);
							} else {
								callback.onFailure(null, code, body);
							}
						}
					});
				} catch (final Exception e) {
					final int code = status;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// For a timeout after 15000 ms, code is 0 if no status had been read
							// yet.
							callback.onFailure(e, code, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
