/*
 * Loads images for components from assets, files, content and contact URIs, and web URLs. sourceOf
 * classifies a path by its prefix, openMedia opens the matching stream, and readMediaBytes reads
 * that stream whole. The getDrawable overloads then decode bytes into a BitmapDrawable, one of
 * them sampled down to the view's size. The path-based overload does not decode itself: it gives a
 * MediaLoadTask an ImageDownloadCallback and an AsyncCallbackPair that reports to the caller's
 * DrawableReadyCallback, running the task on a background thread or on the calling one.
 */
package com.google.appinventor.components.runtime.util;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ImageDownloadCallback;
import com.google.appinventor.components.runtime.MediaLoadTask;
import com.google.appinventor.components.runtime.errors.PermissionException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loading media (images) from assets, files, content and contact URIs and URLs.
 */
public final class MediaUtil {
  private static final String LOG_TAG = "MediaUtil";

  private MediaUtil() {
  }

  /** Where a media path points. */
  public enum MediaSource { ASSET, FILE, CONTENT_URI, CONTACT_URI, URL }

  /** Receives a drawable once it is loaded (null when it could not be). */
  public interface DrawableReadyCallback {
    void onDrawableReady(Drawable drawable);
  }

  /** Receives loaded media bytes, an error, or a transformed result. */
  public interface MediaLoadCallback {
    void onLoaded(byte[] bytes);

    void onError(String message);

    void onResult(Object result);
  }

  public static boolean isExternalFile(String path) {
    // form is passed as null because isExternalPath reads only the path.
    return FileUtil.isExternalPath(null, path);
  }

  /**
   * "//name" and plain names are assets; "/..." and "file://" are files.
   */
  static MediaSource sourceOf(String path) {
    if (path.startsWith("content://com.android.contacts")) {
      return MediaSource.CONTACT_URI;
    }
    if (path.startsWith("content://")) {
      return MediaSource.CONTENT_URI;
    }
    if (path.startsWith("http://") || path.startsWith("https://")) {
      return MediaSource.URL;
    }
    // A plain name such as "kitty.png" counts as an asset here, whereas FileUtil.toAbsolutePath
    // would place it in the app's files directory.
    if (path.startsWith("//") || !(path.startsWith("/") || path.startsWith("file://"))) {
      return MediaSource.ASSET;
    }
    return MediaSource.FILE;
  }

  public static InputStream openMedia(Form form, String path, MediaSource source)
      throws IOException {
    switch (source) {
      case ASSET:
        return form.getAssets().open(path.startsWith("//") ? path.substring(2) : path);
      case FILE:
        // Only external paths need READ_EXTERNAL_STORAGE; a denied permission is thrown as a
        // PermissionException naming it, not as an IOException.
        if (isExternalFile(path)
            && form.isDeniedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
          throw new PermissionException(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
      case CONTACT_URI:
        InputStream photo = ContactsContract.Contacts.openContactPhotoInputStream(
            form.getContentResolver(), Uri.parse(path));
        // A contact with no photo gives a null stream, which is turned into an IOException so that
        // this source fails the same way as the others.
        if (photo == null) {
          throw new IOException("No photo for " + path);
        }
        return photo;
      case CONTENT_URI:
        return form.getContentResolver().openInputStream(Uri.parse(path));
      default:
        // URL is the only source left at this point.
        return new URL(path).openStream();
    }
  }

  public static byte[] readMediaBytes(Form form, String path) throws IOException {
    // readStreamClosed closes the stream whether the read succeeds or fails.
    return IOUtils.readStreamClosed(openMedia(form, path, sourceOf(path)));
  }

  public static Drawable getDrawable(Form form, byte[] bytes) {
    // Both null bytes and bytes that do not decode give a null drawable.
    Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    return bitmap == null ? null : new BitmapDrawable(form.getResources(), bitmap);
  }

  /**
   * Decodes the bytes, sampled down to about the view's size (in pixels when scaled by the
   * screen density).
   */
  public static Drawable getDrawable(Form form, byte[] bytes, int viewWidth, int viewHeight,
      boolean scaled, String imagePath) {
    // With scaled set, sizes are density-independent: at density 2, a 100×50 view becomes 200×100
    // pixels.
    float density = scaled ? form.getResources().getDisplayMetrics().density : 1f;
    int width = (int) (viewWidth * density);
    int height = (int) (viewHeight * density);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This first pass only reads the image size into outWidth and outHeight, without allocating
    // pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    int sample = 1;
    // The sample doubles while halving once more still leaves the image at least the target size
    // in both directions. For example, a 1600×1200 image with a 200×100 target reaches sample 8
    // (200×150). A zero or negative target keeps sample 1.
    while (width > 0 && height > 0
        && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
      sample *= 2;
    }
    // New options are created so that inJustDecodeBounds is off for the real decode.
    options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    if (bitmap == null) {
      Log.w(LOG_TAG, "Cannot decode image " + imagePath);
      return null;
    }
    return new BitmapDrawable(form.getResources(), bitmap);
  }

  /**
   * Loads the image at path and hands the drawable to the callback on the UI thread; async loads
   * off the calling thread.
   */
  public static void getDrawable(Form form, String path, int width, int height, boolean scaled,
      final DrawableReadyCallback callback, boolean async) {
    AsyncCallbackPair<Object> pair = new AsyncCallbackPair<Object>() {
      @Override
      public void onSuccess(Object drawable) {
        callback.onDrawableReady((Drawable) drawable);
      }

      @Override
      public void onFailure(String message) {
        Log.w(LOG_TAG, "Cannot load image: " + message);
        // A failure is reported through the same callback as a success, with null as the drawable.
        callback.onDrawableReady(null);
      }
    };
    MediaLoadTask task = new MediaLoadTask(form, path, sourceOf(path),
        new ImageDownloadCallback(form, width, height, scaled, path, pair), null);
    // With async false, the whole load, including any network read, runs on the calling thread.
    if (async) {
      AsynchUtil.runAsynchronously(task);
    } else {
      task.run();
    }
  }
}
