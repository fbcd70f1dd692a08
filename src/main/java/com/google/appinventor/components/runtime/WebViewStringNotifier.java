/*
 * Runnable that delivers the carried string to the owning viewer's WebViewStringChange event, so
 * the change can be posted for later handling.
 */
package com.google.appinventor.components.runtime;

class WebViewStringNotifier implements Runnable {
  final WebViewer.WebViewInterface webViewInterface;
  final String text;

  WebViewStringNotifier(WebViewer.WebViewInterface webViewInterface, String text) {
    this.webViewInterface = webViewInterface;
    this.text = text;
  }

  @Override
  public void run() {
    webViewInterface.owner.WebViewStringChange(text);
  }
}
