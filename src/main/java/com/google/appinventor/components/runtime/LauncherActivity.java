package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;

/**
 * Both lifecycle methods are native, implemented through JNI.
 */
public final class LauncherActivity extends Activity {
  @Override
  protected native void onCreate(Bundle savedInstanceState);

  @Override
  public native void onBackPressed();
}
