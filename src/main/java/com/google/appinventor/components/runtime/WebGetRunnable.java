/*
 * Runs a GET request for a Web component and turns each kind of failure into an error report
 * tagged Get.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;

class WebGetRunnable implements Runnable {
  final Web web;
  final Web.TimedCallback callback;

  WebGetRunnable(Web web, Web.TimedCallback timedCallback) {
    this.web = web;
    this.callback = timedCallback;
  }

  public void run() {
    // The specific exceptions must be caught before the general Exception, because Java rejects
    // unreachable catch clauses.
    try {
      this.web.performRequest(this.callback, null, null, "GET");
    } catch (PermissionException e) {
      // Permission failures go through the form's denied event instead of reportError, carrying
      // the exception message.
      this.web.form.dispatchPermissionDeniedEvent(this.web, "Get", e.getMessage());
    } catch (FileUtil.FileException e) {
      this.web.reportError(this.callback, "Get", e.getErrorCode(), new Object[0]);
    } catch (RequestTimeoutException e) {
      // Timeouts report only the request URL. Any other exception reports the URL followed by " :
      // " and the exception's text.
      this.web.reportError(this.callback, "Get", ErrorMessages.ERROR_WEB_REQUEST_TIMED_OUT, new Object[]{this.callback.url});
    } catch (Exception e) {
      this.web.reportError(this.callback, "Get", ErrorMessages.ERROR_WEB_UNABLE_TO_GET, new Object[]{this.callback.url + " : " + e.toString()});
    }
  }
}
