/*
 * Background job that builds and sends one web request, then hands the result back to the form. It
 * picks the body and verb and calls Web.send. It then posts a FileReceivedTask when the callback
 * has a save path, or a TextReceivedTask otherwise, each carrying the three values of the answer.
 * Failures become permission-denied events or Web.reportError calls, whose error code depends on
 * the exception type and the verb.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;
import java.net.URLEncoder;

import com.google.appinventor.components.runtime.util.YailList;

class WebRequestTask implements Runnable {
    final Web web;
    final Web.TimedCallback callback;
    final String url;
    final String body;
    final YailList headers;
    final String contentType;
    final YailList values;

    WebRequestTask(Web web, Web.TimedCallback callback, String url, String body, YailList headers, String contentType, YailList values) {
        this.web = web;
        this.callback = callback;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.contentType = contentType;
        this.values = values;
    }

    /**
     * POSTs the form values when there are any (form-encoded), else the body when it is not empty,
     * else GETs. The answer goes to TextReceivedTask, or to FileReceivedTask when saved.
     */
    @Override
    public void run() {
        String verb = "GET";
        try {
            byte[] data = null;
            String type = contentType;
            if (values != null && values.size() > 0) {
                StringBuilder form = new StringBuilder();
                for (Object pair : values.toArray()) {
                    YailList item = (YailList) pair;
                    // Pairs are joined with "&" as key=value, with each part URL-encoded in UTF-8;
                    // e.g. (("q","a b"),("n","1")) gives "q=a+b&n=1". Each item must be a list
                    // with at least two elements.
                    form.append(form.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(item.getString(0), "UTF-8")).append('=')
                        .append(URLEncoder.encode(item.getString(1), "UTF-8"));
                }
                data = form.toString().getBytes("UTF-8");
                // Form values override both the body and the given content type.
                type = "application/x-www-form-urlencoded";
            } else if (body != null && body.length() > 0) {
                data = body.getBytes("UTF-8");
            }
            // verb is kept outside the try so the catch-all can report a GET or POST failure. If
            // building the data fails before this line, verb is still "GET".
            verb = data == null ? "GET" : "POST";
            Object[] answer = web.send(callback, this, verb, type, data, null);
            if (callback.savePath != null) {
                web.form.handlerPost(new FileReceivedTask(this, (Integer) answer[0], (String) answer[1], (String) answer[2]));
            } else {
                web.form.handlerPost(new TextReceivedTask(this, (Integer) answer[0], (String) answer[1], (String) answer[2]));
            }
        } catch (PermissionException e) {
            web.form.dispatchPermissionDeniedEvent(web, "Request", e);
        } catch (FileUtil.FileException e) {
            web.reportError(callback, "Request", e.getErrorCode(), new Object[0]);
        } catch (RequestTimeoutException e) {
            web.reportError(callback, "Request", ErrorMessages.ERROR_WEB_REQUEST_TIMED_OUT, new Object[] { url });
        } catch (Exception e) {
            // A GET failure reports the URL together with the exception text. A POST failure also
            // reports the raw body field.
            web.reportError(callback, "Request", verb.equals("GET") ? ErrorMessages.ERROR_WEB_UNABLE_TO_GET
                : ErrorMessages.ERROR_WEB_UNABLE_TO_POST_OR_PUT,
                verb.equals("GET") ? new Object[] { url + " : " + e } : new Object[] { body, url + " : " + e });
        }
    }
}
