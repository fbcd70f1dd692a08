/*
 * Holds an Activity for a view click listener whose onClick is implemented in native code.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

  final Activity activity;

  ActivityClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public native void  onClick(View view);
}
