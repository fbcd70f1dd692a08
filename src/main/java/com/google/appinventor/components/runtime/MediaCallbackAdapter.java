/*
 * Adapts an async success and failure pair to a media load callback: a successful result is cast
 * to a byte array and passed to onLoaded, and a failure message goes to onError.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.MediaUtil;

public final class MediaCallbackAdapter implements AsyncCallbackPair {
    final MediaUtil.MediaLoadCallback callback;

    public MediaCallbackAdapter(final MediaUtil.MediaLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object result) {
        onBytes((byte[])result);
    }

    public void onBytes(final byte[] bytes) {
        callback.onLoaded(bytes);
    }

    @Override
    public void onFailure(final String message) {
        callback.onError(message);
    }
}
