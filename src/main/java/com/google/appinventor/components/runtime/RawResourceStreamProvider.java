package com.google.appinventor.components.runtime;

import android.content.res.Resources;
import android.os.Looper;

import java.io.InputStream;

/**
 * Each openStream call opens a fresh stream over the one raw resource, and the caller is the one
 * who closes it.
 */
final class RawResourceStreamProvider extends InputStreamSource {
    final Resources resources;
    final int resourceId;

    RawResourceStreamProvider(Resources resources, int resourceId) {
        this.resources = resources;
        this.resourceId = resourceId;
    }

    @Override
    protected InputStream openStream() {
        InputStream stream = this.resources.openRawResource(this.resourceId);
        // Off the main thread the raw stream is wrapped before it is handed out
        return Looper.myLooper() != Looper.getMainLooper() ? wrapStream(stream) : stream;
    }
}
