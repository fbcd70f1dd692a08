/*
 * Routes block return values and errors to the Android log, at info level for return values and
 * error level for errors; nothing is queued or sent anywhere else.
 */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/**
 * The channel of block return values and errors to the live-development companion. This app has
 * no companion connection, so both are written to the log.
 */
public final class RetValManager {
  private static final String LOG_TAG = "RetValManager";

  private RetValManager() {
  }

  public static void appendReturnValue(String blockId, String status, String message) {
    Log.i(LOG_TAG, "block " + blockId + " " + status + ": " + message);
  }

  public static void sendError(String error) {
    Log.e(LOG_TAG, error);
  }
}
