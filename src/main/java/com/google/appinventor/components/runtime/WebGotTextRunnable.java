/*
 * Delivers a finished text response from Web, on whichever thread runs it, either to the procedure
 * stored in the TimedCallback or, when there is none, as Web's GotText event.
 */
package com.google.appinventor.components.runtime;

class WebGotTextRunnable implements Runnable {
  final Web web;
  final Web.TimedCallback holder;
  final int code;
  final String responseType;
  final String responseContent;

  WebGotTextRunnable(Web web, Web.TimedCallback holder, int code, String responseType, String responseContent) {
    this.web = web;
    this.holder = holder;
    this.code = code;
    this.responseType = responseType;
    this.responseContent = responseContent;
  }

  public void run() {
    if (holder.procedure != null) {
      // The procedure gets the status code, response type and content, but not the request URL.
      holder.procedure.call(code, responseType, responseContent);
    } else {
      // GotText is raised with the request URL only when no procedure was given.
      web.GotText(holder.url, code, responseType, responseContent);
    }
  }
}
