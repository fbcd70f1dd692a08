/*
 * Runs once the form's frame layout has been measured: it sets the sizing mode, marks the screen
 * initialized, raises Initialize and notifies the queued initialize listeners. It then either
 * hands off to the REPL form or delivers a broadcast payload from the launching intent. Until the
 * layout has non-zero width and height, it keeps re-posting itself to the form's UI handler.
 */
package com.google.appinventor.components.runtime;

import android.content.Intent;

import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.YailDictionary;

import java.util.Iterator;

class FormInitializer implements Runnable {
    final Form form;

    FormInitializer(Form form) {
        this.form = form;
    }

    @Override
    public void run() {
        // Wait until the layout has been measured before raising Initialize.
        if (form.frameLayout != null
                && form.frameLayout.getWidth() != 0
                && form.frameLayout.getHeight() != 0) {
            if (Form.compatibilityMode) {
                form.Sizing("Fixed");
            } else {
                form.Sizing("Responsive");
            }
            form.screenInitialized = true;
            EventDispatcher.dispatchEvent(form, "Initialize");
            Iterator<OnInitializeListener> it = form.onInitializeListeners.iterator();
            while (it.hasNext()) {
                it.next().onInitialize();
            }
            // Clearing after notification means each queued listener is notified by this runnable
            // at most once.
            form.onInitializeListeners.clear();
            if (AppInventorApplication.repl) {
                ((ReplForm) Form.activeForm).afterInitialize();
                return;
            }
            Intent intent = form.getIntent();
            if (intent.hasExtra("BROADCAST")) {
                YailDictionary dict = null;
                try {
                    // A payload that fails to parse is swallowed and leaves dict null, so
                    // BroadcastReceived is not raised, and the extra is removed only when parsing
                    // succeeds.
                    dict = YailDictionary.fromJSONString(intent.getStringExtra("BROADCAST"));
                    intent.removeExtra("BROADCAST");
                } catch (Exception e) {
                }
                if (dict != null) {
                    form.BroadcastReceived(dict);
                    return;
                }
                return;
            }
            return;
        }
        // Not measured yet, so it retries on a later pass of the UI handler's queue.
        form.uiHandler.post(this);
    }
}
