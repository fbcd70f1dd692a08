/*
 * Callback for the result of an activity, identified by the request code it was started with.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;

/**
 * Receives the result of an activity started with a request code registered on the Form.
 */
public interface ActivityResultListener {
  void resultReturned(int requestCode, int resultCode, Intent data);
}
