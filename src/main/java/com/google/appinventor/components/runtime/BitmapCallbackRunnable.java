/*
 * Defers passing a Bitmap to a YailProcedure: the procedure is called with the bitmap only when
 * run executes, not when the runnable is built.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import com.google.appinventor.components.runtime.util.YailProcedure;

class BitmapCallbackRunnable implements Runnable
{
    final File file;
    final YailProcedure procedure;
    final Bitmap bitmap;
    
    BitmapCallbackRunnable(final File file, final YailProcedure procedure, final Bitmap bitmap) {
        this.file = file;
        this.procedure = procedure;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        this.procedure.call(this.bitmap);
    }
}
