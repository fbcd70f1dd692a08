package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.StreamUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Path rules and file helpers shared by the components. A path starting with "//" names an asset;
 * one starting with "/" is absolute; "file://" is stripped; any other path lies in the app's
 * private files directory.
 */
public final class FileUtil {
  private FileUtil() {
  }

  /**
   * A file-side failure, carrying the error number that the caller reports.
   */
  public static class FileException extends RuntimeException {
    /**
     * The code given to the constructor; the message only embeds it, so callers read it here
     * rather than parse the text.
     */
    private final int errorCode;

    public FileException(int errorCode) {
      super("File error " + errorCode);
      this.errorCode = errorCode;
    }

    public int getErrorCode() {
      return errorCode;
    }
  }

  public static String toAbsolutePath(Form form, String path) {
    // Asset paths come back unchanged, still with their two slashes; openInputStream strips them
    // itself.
    if (path.startsWith("//")) {
      return path;
    }
    if (path.startsWith("file://")) {
      path = path.substring(7);
    }
    if (path.startsWith("/")) {
      return path;
    }
    // Any other path, e.g. "pics/a.png", is resolved against form.getFilesDir().
    return new java.io.File(form.getFilesDir(), path).getAbsolutePath();
  }

  public static boolean isAssetsPath(Form form, String path) {
    // Only the prefix decides; form is not read here.
    return path != null && path.startsWith("//");
  }

  /**
   * Whether the path lies on shared (external) storage, which needs the storage permissions.
   */
  public static boolean isExternalPath(Form form, String path) {
    if (path == null || path.startsWith("//")) {
      return false;
    }
    if (path.startsWith("file://")) {
      path = path.substring(7);
    }
    String external = Environment.getExternalStorageDirectory().getAbsolutePath();
    // The literal "/sdcard" test also catches paths written with that prefix when the storage
    // directory reports a different absolute path.
    return path.startsWith(external) || path.startsWith("/sdcard");
  }

  /**
   * Opens an asset, a content:// URI or a file.
   */
  public static InputStream openInputStream(Form form, String path) throws IOException {
    if (isAssetsPath(form, path)) {
      return form.getAssets().open(path.substring(2));
    }
    if (path.startsWith("content://")) {
      return form.getContentResolver().openInputStream(Uri.parse(path));
    }
    return new FileInputStream(toAbsolutePath(form, path));
  }

  /**
   * Writes the bitmap at full quality. Returns the absolute path written, or null on failure.
   */
  public static String writeCompressedImageFile(Form form, String path, Bitmap bitmap,
      Bitmap.CompressFormat format) {
    java.io.File file = new java.io.File(toAbsolutePath(form, path));
    // Missing folders are created first so that opening the stream does not fail on a new
    // directory; the result of mkdirs is ignored, and a failure surfaces as an IOException below.
    if (file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      // A false return from compress means no usable image was written, and it is reported as
      // null, the same as an IOException.
      if (!bitmap.compress(format, 100, out)) {
        return null;
      }
      return file.getAbsolutePath();
    } catch (IOException e) {
      return null;
    } finally {
      // The stream is closed on every path, including the early null returns.
      StreamUtil.closeQuietly(out);
    }
  }
}
