/*
 * Delivers a finished file download to the user's procedure if one was given, otherwise to the Web
 * component's GotFile event.
 */
package com.google.appinventor.components.runtime;

class GotFileRunnable implements Runnable {
    final Web web;
    final Web.TimedCallback callback;
    final int responseCode;
    final String responseContent;
    final String responseType;

    GotFileRunnable(Web web, Web.TimedCallback callback, int responseCode, String responseType, String responseContent) {
      this.web = web;
      this.callback = callback;
      this.responseCode = responseCode;
      this.responseType = responseType;
      this.responseContent = responseContent;
    }

    @Override
    public void run() {
      // The procedure gets code, type and content; the event also gets the callback's url first.
      if (callback.procedure != null) {
        callback.procedure.call(responseCode, responseType, responseContent);
      } else {
        web.GotFile(callback.url, responseCode, responseType, responseContent);
      }
    }
  }
