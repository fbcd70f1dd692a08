package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;

class ActivityResultHandler implements ActivityResultListener
{
    final UnknownSourcesSettingsLauncher launcher;
    
    ActivityResultHandler(final UnknownSourcesSettingsLauncher launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public void resultReturned(final int requestCode, final int resultCode, final Intent intent) {
        // Unregisters first so this fires once; only a successful (RESULT_OK) return starts the
        // activity.
        this.launcher.starter.form.unregisterForActivityResult(this);
        if (resultCode == Activity.RESULT_OK) {
            this.launcher.starter.StartActivity();
        }
    }
}
