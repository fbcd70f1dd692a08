package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Works only on ARGB_8888 bitmaps. Any other config leaves no buffer, so resize does nothing and
 * toBitmap returns null.
 */
public final class ImageScaler {
    public enum ResizeMode {
        NearestNeighbour,
        BilinearInterpolation
    }

    private ByteBuffer buffer = null;

    // Native helpers; their names are bound by the native library.
    // I(Bitmap) copies the bitmap into a native buffer, I(ByteBuffer) frees it,
    // I(ByteBuffer, int, int) resizes bilinearly, l(ByteBuffer) builds a bitmap
    // from the buffer and l(ByteBuffer, int, int) resizes by nearest neighbour.
    private static native ByteBuffer I(Bitmap bitmap);
    private static native void I(ByteBuffer buffer);
    private static native void I(ByteBuffer buffer, int width, int height);
    private static native Bitmap l(ByteBuffer buffer);
    private static native void l(ByteBuffer buffer, int width, int height);

    public ImageScaler(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Can be called more than once. Nulling the field after freeing it means the native buffer is
     * never freed twice.
     */
    public void release() {
        if (buffer != null) {
            I(buffer);
            buffer = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * Single use: the buffer is freed after the bitmap is built, so a second call returns null
     * until setBitmap runs again.
     */
    public Bitmap toBitmap() {
        Bitmap toReturn = null;

        if (buffer != null) {
            toReturn = l(buffer);

            release();
        }

        return toReturn;
    }

    public ImageScaler resize(int width, int height, ResizeMode resizeMode) {
        if (buffer != null) {
            switch (resizeMode) {
                case BilinearInterpolation:
                    I(buffer, width, height);
                    break;
                case NearestNeighbour:
                    l(buffer, width, height);
                    break;
                default:
                    break;
            }
        }

        return this;
    }

    /**
     * The old buffer is freed first, even when the new bitmap's config is not accepted. The bitmap
     * must not be null.
     */
    public ImageScaler setBitmap(Bitmap bitmap) {
        release();

        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            buffer = I(bitmap);
        }

        return this;
    }
}
