package com.google.appinventor.components.runtime;

import android.webkit.ValueCallback;

import com.google.appinventor.components.runtime.util.YailProcedure;

import org.json.JSONArray;

class WebViewerValueCallback implements ValueCallback {
  final WebViewer.SystemEngine webViewer;
  final YailProcedure callback;

  WebViewerValueCallback(
      final WebViewer.SystemEngine webViewer,
      final YailProcedure callback) {
    this.webViewer = webViewer;
    this.callback = callback;
  }

  public void deliver(String result) {
    if( callback != null ) {
      if ( result == null ) {
        // deliver an empty string
        result = "";
      } else {
        // Parse the value as JSON and deliver its string form.
        try {
          // Wrapping the value in brackets lets any JSON scalar parse, so "\"abc\"" becomes abc
          // and 42 stays "42".
          result = new JSONArray("["+result+"]").get(0).toString();
        } catch(Exception e) {
          // Not valid JSON; the value is delivered unchanged.
        }
      }
      // The procedure runs on the UI thread, and nothing is posted when there is no callback.
      webViewer.form.runOnUiThread( new ScriptResultRunnable(this, result) );
    }
  }

  @Override
  public void onReceiveValue(Object value) {
    // The value must be a String or null.
    deliver((String) value);
  }
}
