/*
 * Turns a file into a URI with Uri.fromFile, which gives a file-scheme URI. The context argument
 * is not used, and the private constructor keeps the class from being instantiated.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.net.Uri;

/**
 * Gives the URI under which another app (the package installer) opens one of this app's files.
 * The app runs on a host without a file provider, so this is the plain file URI.
 */
class FileProviderHelper {
  private FileProviderHelper() {
  }

  static Uri getUriForFile(Context context, java.io.File file) {
    return Uri.fromFile(file);
  }
}
