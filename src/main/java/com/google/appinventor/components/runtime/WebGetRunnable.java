package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.RequestTimeoutException;
import com.google.appinventor.components.runtime.util.FileUtil;

class WebGetRunnable implements Runnable {
  final Web web;
  final Web.TimedCallback callback;

  WebGetRunnable(Web web, Web.TimedCallback timedCallback) {
    this.web = web;
    this.callback = timedCallback;
  }

  /**
   * Runs the GET and maps each failure to an event: permission denial, the file error code,
   * timeout 1117 or generic 1101.
   */
  public void run() {
    try {
      // never runs; lets the RequestTimeoutException handler below compile
      if (false) {
        throw (RequestTimeoutException) null;
      }
      this.web.performRequest(this.callback, null, null, "GET");
        return;
    } catch (PermissionException e) {
      this.web.form.dispatchPermissionDeniedEvent(this.web, "Get", e.getMessage());
        return;
    } catch (FileUtil.FileException e) {
      Web web = this.web;
      Web.TimedCallback timedCallback = this.callback;
      web.reportError(timedCallback, "Get", e.getErrorCode(), new Object[0]);
        return;
    } catch (RequestTimeoutException e) {
      Web web = this.web;
      Web.TimedCallback timedCallback = this.callback;
      web.reportError(timedCallback, "Get", 1117, new Object[]{timedCallback.url});
        return;
    } catch (Exception e) {
      Web web = this.web;
      Web.TimedCallback timedCallback = this.callback;
      web.reportError(timedCallback, "Get", 1101, new Object[]{timedCallback.url + " : " + e.toString()});
        return;
    }
  }
}
