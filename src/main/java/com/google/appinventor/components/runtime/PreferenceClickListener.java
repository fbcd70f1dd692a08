/*
 * Dialog click listener holding a Form, its SharedPreferences and a timestamp; onClick is native,
 * so its body is bound through JNI and throws UnsatisfiedLinkError if no loaded library supplies
 * it.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class PreferenceClickListener implements DialogInterface.OnClickListener {
    final Form form;
    final SharedPreferences preferences;
    final long timestamp;

    PreferenceClickListener(Form form, SharedPreferences sharedPreferences, long timestamp) {
        this.form = form;
        this.preferences = sharedPreferences;
        this.timestamp = timestamp;
    }

    @Override
    public native void onClick(DialogInterface dialogInterface, int i);
}
