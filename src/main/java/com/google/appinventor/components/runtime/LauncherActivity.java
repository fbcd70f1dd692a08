package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's launcher: it opens the app's first screen, Screen1 of the app's package, and closes
 * itself.
 */
public final class LauncherActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent screen = new Intent(getIntent()).setClassName(this, getPackageName() + ".Screen1");
    startActivity(screen);
    finish();
  }

  @Override
  public void onBackPressed() {
    finish();
  }
}
