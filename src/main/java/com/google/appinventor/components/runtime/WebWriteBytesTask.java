package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.FileUtil;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the text body and sends it, turning each failure into a Web error for the function
 * named.
 */
class WebWriteBytesTask implements Runnable {
    final Web webComponent;

    WebWriteBytesTask(Web webComponent, String str, String str2, Web.TimedCallback timedCallback, String str3, String str4) {
        this.webComponent = webComponent;
        this.charsetName = str;
        this.textBody = str2;
        this.callbackHolder = timedCallback;
        this.functionName = str3;
        this.filePath = str4;
    }

    final Web.TimedCallback callbackHolder;

    final String charsetName;

    final String filePath;

    final String functionName;

    final String textBody;

    @Override
    public void run() {
        byte[] bodyBytes;
        try {
            // A null or empty charset falls back to UTF-8.
            bodyBytes = this.charsetName == null || this.charsetName.length() == 0 ? this.textBody.getBytes("UTF-8") : this.textBody.getBytes(this.charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset reports error 1102 with its name, and nothing is sent.
            this.webComponent.reportError(this.callbackHolder, this.functionName, 1102, new Object[]{this.charsetName});
            return;
        }
        try {
            this.webComponent.performRequest(this.callbackHolder, bodyBytes, null, this.filePath);
        } catch (PermissionException e2) {
            // Missing permission raises the permission-denied event instead of an error code.
            this.webComponent.form.dispatchPermissionDeniedEvent(this.webComponent, this.functionName, e2);
        } catch (FileUtil.FileException e3) {
            this.webComponent.reportError(this.callbackHolder, this.functionName, e3.getErrorCode(), new Object[0]);
        } catch (RequestTimeoutException e4) {
            Web web = this.webComponent;
            Web.TimedCallback timedCallback = this.callbackHolder;
            // Timeouts report 1117 with the callback's URL.
            web.reportError(timedCallback, this.functionName, 1117, new Object[]{timedCallback.url});
        } catch (Exception e5) {
            Web web2 = this.webComponent;
            Web.TimedCallback timedCallback2 = this.callbackHolder;
            // Any other failure reports 1103 with the body text, plus the URL and exception text.
            // This catch must stay last, since Exception covers the ones above.
            web2.reportError(timedCallback2, this.functionName, 1103, new Object[]{this.textBody, timedCallback2.url + " : " + e5.toString()});
        }
    }
}
