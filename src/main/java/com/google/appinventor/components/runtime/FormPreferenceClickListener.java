/*
 * Dialog click listener that holds a form and its SharedPreferences; the click handling itself is
 * declared native.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FormPreferenceClickListener implements DialogInterface.OnClickListener {
    final SharedPreferences preferences;
    final Form form;

    FormPreferenceClickListener(Form form, SharedPreferences preferences) {
      this.form = form;
      this.preferences = preferences;
    }

    /**
     * The body comes from a native library loaded at runtime, so no Java code here decides how
     * each button is handled.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
  }
