/*
 * Runs Looper.loop() on the calling thread inside an endless loop, so the message loop starts
 * again after any throwable escapes it.
 */
package com.google.appinventor.components.runtime;

import android.os.Looper;

// 捕获Looper中的异常，关闭弹窗并上报后继续循环
final class LooperRunnable implements Runnable {
    LooperRunnable() {
    }

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable t) {
                // Failures while closing popups or reporting are swallowed, so they cannot end the
                // loop either.
                try {
                    Form.closePopups();
                    CrashReporter.reportError(t);
                } catch (Throwable th) {
                }
            }
        }
    }
}
