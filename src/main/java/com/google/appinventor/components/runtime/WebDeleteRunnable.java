/*
 * Runs an HTTP DELETE for a Web component and turns each failure into a report. A permission
 * failure raises a permission-denied event, and a file error reports its own error code. A timeout
 * reports the URL, and any other exception reports the URL with the exception text.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;

class WebDeleteRunnable implements Runnable
{
    final Web webComponent;
    final Web.TimedCallback callback;
    
    WebDeleteRunnable(final Web webComponent, final Web.TimedCallback callback) {
        this.webComponent = webComponent;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        try {
            // Only the callback and the method name are passed; the two null arguments mean no
            // extra request data is sent.
            this.webComponent.performRequest(this.callback, null, null, "DELETE");
        }
        catch (PermissionException e) {
            this.webComponent.form.dispatchPermissionDeniedEvent(this.webComponent, "Delete", e);
        }
        catch (FileUtil.FileException fileException) {
            this.webComponent.reportError(this.callback, "Delete", fileException.getErrorCode(), new Object[0]);
        }
        catch (RequestTimeoutException e) {
            this.webComponent.reportError(this.callback, "Delete", ErrorMessages.ERROR_WEB_REQUEST_TIMED_OUT, new Object[] { this.callback.url });
        }
        catch (Exception ex) {
            this.webComponent.reportError(this.callback, "Delete", ErrorMessages.ERROR_WEB_UNABLE_TO_DELETE, new Object[] { this.callback.url + " : " + ex.toString() });
        }
    }
}
