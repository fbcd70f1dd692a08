/*
 * Encodes a text request body and sends it through the Web component, turning each failure into a
 * matching error report. It first converts textBody to bytes and stops early if the charset is
 * unknown. It then calls performRequest with the callback holder and HTTP verb. Permission
 * failures become a permission-denied event, file errors keep their own code, timeouts name the
 * URL, and anything else reports the body and URL with the exception text.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.UnsupportedEncodingException;

class WebWriteBytesTask implements Runnable {
    final Web webComponent;

    WebWriteBytesTask(Web webComponent, String charsetName, String textBody, Web.TimedCallback timedCallback, String functionName, String httpVerb) {
        this.webComponent = webComponent;
        this.charsetName = charsetName;
        this.textBody = textBody;
        this.callbackHolder = timedCallback;
        this.functionName = functionName;
        this.httpVerb = httpVerb;
    }

    final Web.TimedCallback callbackHolder;

    final String charsetName;

    final String httpVerb;

    final String functionName;

    final String textBody;

    @Override
    public void run() {
        byte[] bodyBytes;
        try {
            // A null or empty charset name falls back to UTF-8. An unknown name such as "foo"
            // throws, and the unsupported-encoding report includes that name.
            bodyBytes = this.charsetName == null || this.charsetName.length() == 0 ? this.textBody.getBytes("UTF-8") : this.textBody.getBytes(this.charsetName);
        } catch (UnsupportedEncodingException e) {
            this.webComponent.reportError(this.callbackHolder, this.functionName, ErrorMessages.ERROR_WEB_UNSUPPORTED_ENCODING, new Object[]{this.charsetName});
            return;
        }
        try {
            this.webComponent.performRequest(this.callbackHolder, bodyBytes, null, this.httpVerb);
        } catch (PermissionException e) {
            this.webComponent.form.dispatchPermissionDeniedEvent(this.webComponent, this.functionName, e);
        } catch (FileUtil.FileException e) {
            this.webComponent.reportError(this.callbackHolder, this.functionName, e.getErrorCode(), new Object[0]);
        } catch (RequestTimeoutException e) {
            this.webComponent.reportError(this.callbackHolder, this.functionName, ErrorMessages.ERROR_WEB_REQUEST_TIMED_OUT, new Object[]{this.callbackHolder.url});
        } catch (Exception e) {
            // This catch-all must stay after the specific handlers, which give more precise error
            // codes; Java rejects a subclass catch placed after it.
            this.webComponent.reportError(this.callbackHolder, this.functionName, ErrorMessages.ERROR_WEB_UNABLE_TO_POST_OR_PUT, new Object[]{this.textBody, this.callbackHolder.url + " : " + e.toString()});
        }
    }
}
