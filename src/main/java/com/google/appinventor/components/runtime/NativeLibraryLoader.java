/*
 * Maps a library name to its platform file name, looks for that file in the application's
 * nativeLibraryDir and loads it with System.load. Every failure path logs a warning and returns
 * without throwing.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.io.File;

/**
 * Loads a native library from the app's own library directory when System.loadLibrary cannot
 * find it. A missing library is logged, never thrown: the app runs without it.
 */
class NativeLibraryLoader {
  private static final String LOG_TAG = "NativeLibraryLoader";

  private NativeLibraryLoader() {
  }

  static void load(Context context, String libName) {
    // For example, on Android "foo" maps to libfoo.so.
    String fileName = System.mapLibraryName(libName);
    // Before its base context is attached (in the Application's constructor) a context has no
    // application info, and so no library directory.
    String dir = null;
    // A context that is not a wrapper is asked directly; a wrapper is asked only once it has a
    // base context.
    if (!(context instanceof ContextWrapper) || ((ContextWrapper) context).getBaseContext() != null) {
      dir = context.getApplicationInfo().nativeLibraryDir;
    }
    File library = dir == null ? null : new File(dir, fileName);
    // Covers a missing directory, a missing file, and a directory that has the file's name.
    if (library == null || !library.isFile()) {
      Log.w(LOG_TAG, "Native library " + fileName + " is not present");
      return;
    }
    try {
      System.load(library.getAbsolutePath());
    } catch (UnsatisfiedLinkError e) {
      Log.w(LOG_TAG, "Cannot load " + library + ": " + e.getMessage());
    }
  }
}
