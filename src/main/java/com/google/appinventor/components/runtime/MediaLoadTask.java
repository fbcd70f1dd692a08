/*
 * Loads media bytes and delivers them through one of two channels. It opens the path with
 * MediaUtil and reads the stream fully. If the callback is an AsyncFunction, it converts the
 * bytes. The result then goes to resultCallback if one was given, otherwise to callback. Failures
 * use the same choice of channel, but resultCallback gets error text through the same onResult
 * used for data.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.IOUtils;
import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.InputStream;

public final class MediaLoadTask implements Runnable {
    final AsyncCallbackPair callback;
    final Form form;
    final MediaUtil.MediaLoadCallback resultCallback;
    final String path;
    final MediaUtil.MediaSource sourceType;

    public MediaLoadTask(Form form, String path, MediaUtil.MediaSource sourceType, AsyncCallbackPair callback, MediaUtil.MediaLoadCallback resultCallback) {
        this.form = form;
        this.path = path;
        this.sourceType = sourceType;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        Object data;
        try {
            InputStream inputStream = MediaUtil.openMedia(form, path, sourceType);
            data = IOUtils.readStreamClosed(inputStream);
            // An AsyncFunction callback doubles as a converter, and its apply result replaces the
            // raw bytes before delivery.
            if (callback instanceof AsyncFunction) {
                data = ((AsyncFunction) callback).apply(data);
            }
            // resultCallback takes priority; when it is set, callback.onSuccess is never called.
            if (resultCallback != null) {
                resultCallback.onResult(data);
                return;
            }
            callback.onSuccess(data);
        } catch (PermissionException pe) {
            if (resultCallback == null) {
                callback.onFailure("缺少权限：" + pe.getPermissionNeeded());
            } else {
                resultCallback.onResult("缺少权限：" + pe.getPermissionNeeded());
            }
            return;
        } catch (Throwable e) {
            // For contact URIs, any failure falls back to the platform picture_frame drawable, so
            // the caller still receives an image.
            if (sourceType == MediaUtil.MediaSource.CONTACT_URI) {
                try {
                    InputStream inputStream2 = form
                            .getResources()
                            .openRawResource(
                                    android.R.drawable.picture_frame);
                    Object data2 = IOUtils.readStreamClosed(inputStream2);
                    if (callback instanceof AsyncFunction) {
                        data2 = ((AsyncFunction) callback).apply(data2);
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(data2);
                        return;
                    } else {
                        callback.onSuccess(data2);
                        return;
                    }
                } catch (Throwable t) {
                    // If the fallback also fails, its own error message is reported and the first
                    // error is lost.
                    if (resultCallback == null) {
                        callback.onFailure(t.getMessage());
                    } else {
                        resultCallback.onResult(t.getMessage());
                    }
                    return;
                }
            }
            // getMessage() may be null, and that null is delivered as the failure text.
            if (resultCallback == null) {
                callback.onFailure(e.getMessage());
            } else {
                resultCallback.onResult(e.getMessage());
            }
            return;
        }
    }
}
