package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.FileUtil;

class WebDeleteRunnable implements Runnable
{
    final Web webComponent;
    final Web.TimedCallback callback;
    
    WebDeleteRunnable(final Web webComponent, final Web.TimedCallback callback) {
        this.webComponent = webComponent;
        this.callback = callback;
    }
    
    /**
     * Runs a DELETE with no body. Each failure becomes one report: a permission event, the file
     * error number, 1117 with the URL on timeout, or 1114 with the URL and the exception text.
     */
    @Override
    public void run() {
        try {
            if (false) {
                throw (RequestTimeoutException) null;
            }
            this.webComponent.performRequest(this.callback, null, null, "DELETE");
        }
        catch (PermissionException ex3) {
            this.webComponent.form.dispatchPermissionDeniedEvent(this.webComponent, "Delete", ex3);
        }
        catch (FileUtil.FileException fileException) {
            this.webComponent.reportError(this.callback, "Delete", fileException.getErrorCode(), new Object[0]);
        }
        catch (RequestTimeoutException ex4) {
            final Web webComponent2 = this.webComponent;
            final Web.TimedCallback callback = this.callback;
            webComponent2.reportError(callback, "Delete", 1117, new Object[] { callback.url });
        }
        catch (Exception ex) {
            this.webComponent.reportError(this.callback, "Delete", 1114, new Object[] { this.callback.url + " : " + ex.toString() });
        }
    }
}
