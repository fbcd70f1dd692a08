/*
 * Receives the result of a script run in the X5 web view, turns its JSON text into a plain string
 * and posts a StringCallbackRunnable carrying this callback and that string to the form's UI
 * thread. onReceiveValue only casts and forwards to handleValue, which can also be called directly
 * with a string.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONArray;

// Helper class to get the return value of a JavaScript call.
class WebViewerX5ValueCallback implements ValueCallback {
  final WebViewer.X5Engine viewer;
  /**
   * May be null, and then no value is ever delivered.
   */
  final YailProcedure procedure;

  WebViewerX5ValueCallback(WebViewer.X5Engine viewer, YailProcedure procedure) {
    this.viewer = viewer;
    this.procedure = procedure;
  }

  /**
   * The WebView is expected to pass a String here; any other type fails the cast.
   */
  @Override
  public void onReceiveValue(Object value) {
    handleValue((String) value);
  }

  /**
   * When procedure is null the value is dropped and nothing is posted, so the JSON is not even
   * parsed.
   */
  public void handleValue(String returnValue) {
    if (procedure != null) {
      if (returnValue == null) {
        // A missing return value becomes an empty string.
        returnValue = "";
      } else {
        // The return value is a JSON string. Wrap it in a JSON array so any
        // single JSON value can be parsed, then take the first element.
        try {
          // Example: the JSON string "hi" (sent with quotes) becomes ["hi"] and yields hi, and 3
          // yields "3". If parsing fails, the raw text is passed on unchanged.
          returnValue = new JSONArray("[" + returnValue + "]").get(0).toString();
        } catch (Exception e) {
          // Value ignored.
        }
      }
      // The procedure always runs on the UI thread, not on the thread that delivered the value.
      viewer.form.runOnUiThread(new StringCallbackRunnable(this, returnValue));
    }
  }
}
