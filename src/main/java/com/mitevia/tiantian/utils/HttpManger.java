/*
 * Singleton that runs each request on a new thread with HttpURLConnection and posts the outcome to
 * the main thread, so callbacks may touch views. post sends the entity as the body and getUrl
 * sends none. A 2xx status passes the body as UTF-8 text to onSuccess; any other status or any
 * exception passes a reason string to onFailure.
 */
package com.mitevia.tiantian.utils;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpManger {
    private static final HttpManger instance = new HttpManger();
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread created
     * the manager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpManger getInstance() {
        return instance;
    }

    public void post(String url, HttpCallBackInterface callBack, HttpEntity entity) {
        request(url, callBack, entity);
    }

    public void getUrl(String url, HttpCallBackInterface callBack) {
        request(url, callBack, null);
    }

    private void request(final String url, final HttpCallBackInterface callBack, final HttpEntity entity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null, reason = null;
                try {
                    URL u = new URL(url);
                    String server = System.getProperty("tiantian.server");
                    if (server != null) {
                        // When the tiantian.server system property is set, its value replaces the
                        // scheme, host and port, while getFile keeps the path and query, for
                        // example /list?page=2.
                        u = new URL(server + u.getFile());
                    }
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // A non-null entity alone makes this a POST, and the entity's content type,
                    // when present, becomes the Content-Type header.
                    if (entity != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        if (entity.getContentType() != null) {
                            conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                        }
                        OutputStream out = conn.getOutputStream();
                        entity.writeTo(out);
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // Error statuses are read from the error stream, which can be null, hence the
                    // null checks below. For example, 404 / 100 is 4, so the request fails with
                    // "HTTP 404".
                    InputStream in = code / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while (in != null && (read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                    if (in != null) {
                        in.close();
                    }
                    conn.disconnect();
                    if (code / 100 == 2) {
                        body = bytes.toString("UTF-8");
                    } else {
                        reason = "HTTP " + code;
                    }
                } catch (Exception e) {
                    // Timeouts after 15 seconds, bad URLs and I/O errors all land here, so each
                    // request still ends in one callback.
                    reason = e.toString();
                }
                final String result = body, error = reason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(error);
                        }
                    }
                });
            }
        }).start();
    }
}
