package com.google.appinventor.components.runtime;

import android.content.Intent;

class ActivityResultHandler implements ActivityResultListener
{
    final UnknownSourcesSettingsLauncher launcher;
    
    ActivityResultHandler(final UnknownSourcesSettingsLauncher launcher) {
        this.launcher = launcher;
    }
    
    @Override
    public void resultReturned(final int n, final int n2, final Intent intent) {
        // Unregisters first so this fires once. -1 is Activity.RESULT_OK, so only a successful
        // return starts the activity.
        this.launcher.starter.form.unregisterForActivityResult(this);
        if (n2 == -1) {
            this.launcher.starter.StartActivity();
        }
    }
}
