/*
 * Sends form-encoded POST requests with HttpURLConnection. Each asynchronous call gets its own
 * thread and reports back on that same background thread.
 */
package com.brinevik.enjoybreath_doctor.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 不经过 Volley 的 POST 请求：在新线程里发送表单，结果在该线程里回调
 */
public class HttpUtils {
    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_IN_MILLIONS = 5000;

    public interface CallBack {
        void onRequestComplete(String result);

        void onRequestFaild(Exception e);
    }

    /**
     * The callback runs on the worker thread, not the main thread. Any view update inside it has
     * to be posted to the UI thread. A null callback still sends the request and ignores the
     * result.
     */
    public static void doPostAsyn(final String urlStr, final String params, final CallBack callBack) throws Exception {
        new Thread() {
            public void run() {
                try {
                    String result = doPost(urlStr, params);
                    if (callBack != null) {
                        callBack.onRequestComplete(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onRequestFaild(e);
                    }
                }
            }
        }.start();
    }

    private static String doPost(String url, String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            conn.setDoOutput(true);
            // The body is written only when params is not blank; otherwise the POST goes out with
            // no body.
            if (param != null && !param.trim().equals("")) {
                OutputStream out = conn.getOutputStream();
                out.write(param.getBytes("UTF-8"));
                out.close();
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            // Reads the response in 1 KB chunks until end of stream, then decodes the whole body
            // as UTF-8.
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            is.close();
            return baos.toString("UTF-8");
        } finally {
            // Runs on both success and failure, so the connection is always released.
            conn.disconnect();
        }
    }
}
