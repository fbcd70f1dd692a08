/*
 * Blocking HTTP POST helper that reports results through an AsyncCallbackPair. postForm
 * URL-encodes name/value pairs into a form body and hands it to postRaw, which opens the
 * connection, applies default and then caller headers, writes the body and reads the response.
 * Only a 200 response reaches onSuccess, with the whole body decoded as UTF-8; other outcomes
 * become failure messages.
 */
package com.google.appinventor.components.runtime;

import android.os.Build;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class WebRequestHelper {
    private static final String USER_AGENT =
            "Mozilla/5.0 (Linux; W; Android 10) HttpClient/" + Build.VERSION.SDK_INT;

    public static void postForm(String url, List headers, List bodyForm, AsyncCallbackPair callback) {
        try {
            byte[] body = null;
            if (bodyForm != null && bodyForm.size() > 0) {
                StringBuilder result = new StringBuilder();
                // Each entry is a String array with the name at index 0 and the value at index 1.
                // Pairs {a,1} and {b,x y} build a=1&b=x+y& before the trailing ampersand is cut.
                for (String[] pair : (List<String[]>) bodyForm) {
                    result.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair[1], "UTF-8")).append('&');
                }
                // This cut is safe because the list is non-empty, so at least one ampersand was
                // appended. A null or empty form leaves body null, and the POST goes out without a
                // body.
                result.setLength(result.length() - 1);
                body = result.toString().getBytes("UTF-8");
            }
            postRaw(url, headers, body, callback);
        } catch (UnsupportedEncodingException e) {
            callback.onFailure("UTF8编码失败");
        }
    }

    /**
     * Reports every outcome through callback instead of throwing. A null or empty url fails before any
     * connection is opened.
     */
    public static void postRaw(String url, List headers, byte[] body, AsyncCallbackPair callback) {
        if (url == null || url.equals("")) {
            callback.onFailure("WEB服务地址不能为空");
            return;
        }
        // 尝试连接WEB服务
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            // Sets a connect timeout of 15 seconds; no read timeout is set here.
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
        } catch (MalformedURLException e) {
            callback.onFailure("地址格式错误：" + url);
            return;
        } catch (IOException e) {
            callback.onFailure("与服务器通信失败：" + e.getMessage());
            return;
        }
        // Defaults go first so that a caller header with the same name replaces them, since
        // setRequestProperty overwrites an existing value.
        conn.setRequestProperty("User-Agent", USER_AGENT);
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (headers != null && headers.size() > 0) {
            for (String[] header : (List<String[]>) headers) {
                // A two-element entry sets the name to the value; an entry of any other length is
                // passed with a null value.
                if (header.length == 2) {
                    conn.setRequestProperty(header[0], header[1]);
                } else {
                    conn.setRequestProperty(header[0], null);
                }
            }
        }
        String line = null;
        OutputStream os = null;
        try {
            if (body != null) {
                conn.setDoOutput(true);
                os = conn.getOutputStream();
                os.write(body);
            }
            // Sends the request and waits for the status; a 201 or 204 response also lands in the
            // failure branch.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                try {
                    line = new String(readStream(is), "UTF-8");
                } finally {
                    try {
                        is.close();
                    } catch (Exception e2) {
                    }
                }
                callback.onSuccess(line);
            } else {
                callback.onFailure("服务器返回错误：" + conn.getResponseCode());
            }
        } catch (UnsupportedEncodingException e) {
            callback.onFailure("UTF8编码失败");
        } catch (IOException e) {
            callback.onFailure("与服务器通信失败：" + e.getMessage());
        } catch (Throwable e) {
            callback.onFailure("未知错误：" + e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    private static byte[] readStream(InputStream is) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Reads until the end of the stream, when read returns -1, collecting every chunk.
        while ((count = is.read(buffer)) > 0) {
            os.write(buffer, 0, count);
        }
        return os.toByteArray();
    }
}
