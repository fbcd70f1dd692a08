/*
 * Application that installs multidex support from attachBaseContext, right after the base context
 * is attached.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;

public class MultiDexApplication extends AppInventorApplication {

    public static boolean installed;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDexInstaller.install(this, true);
    }
}
