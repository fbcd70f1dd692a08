/*
 * Maps each error number to a format string, filled once in a static block. formatMessage looks
 * the number up and applies String.format to the caller's arguments. ERROR_NO_ERROR_CODE maps to
 * "%s", so its first argument becomes the whole message. Numbers with no entry fall back to a
 * generic text and do not fail.
 */
package com.google.appinventor.components.runtime.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The message of each runtime error number, formatted with the error's arguments.
 */
public final class ErrorMessages {
  public static final int ERROR_NO_ERROR_CODE = -1;
  public static final int ERROR_BLUETOOTH_UNABLE_TO_ACCEPT = 509;
  public static final int ERROR_CANNOT_WRITE_TO_ASSETS = 706;
  public static final int ERROR_UNABLE_TO_PLAY_MEDIA = 710;
  public static final int ERROR_PERMISSION_DENIED = 908;
  public static final int ERROR_WEB_UNABLE_TO_GET = 1101;
  public static final int ERROR_WEB_UNSUPPORTED_ENCODING = 1102;
  public static final int ERROR_WEB_UNABLE_TO_POST_OR_PUT = 1103;
  public static final int ERROR_WEB_UNABLE_TO_DELETE = 1114;
  public static final int ERROR_WEB_REQUEST_TIMED_OUT = 1117;
  public static final int ERROR_IMAGE_CANNOT_FIND_FILE = 2106;
  public static final int ERROR_WEBVIEW_SSL_ERROR = 2501;

  /**
   * Written only by the static block below.
   */
  private static final Map<Integer, String> FORMATS = new HashMap<>();

  static {
    FORMATS.put(ERROR_NO_ERROR_CODE, "%s");
    FORMATS.put(ERROR_BLUETOOTH_UNABLE_TO_ACCEPT, "Unable to accept a Bluetooth connection.");
    FORMATS.put(ERROR_CANNOT_WRITE_TO_ASSETS, "Cannot write to the app's assets.");
    FORMATS.put(ERROR_UNABLE_TO_PLAY_MEDIA, "Unable to play %s.");
    FORMATS.put(ERROR_PERMISSION_DENIED, "Permission %s has been denied.");
    FORMATS.put(ERROR_WEB_UNABLE_TO_GET, "Unable to get a response with the specified URL: %s");
    FORMATS.put(ERROR_WEB_UNSUPPORTED_ENCODING, "Unsupported character set: %s");
    // The arguments go in order: the text first, then the URL.
    FORMATS.put(ERROR_WEB_UNABLE_TO_POST_OR_PUT,
        "Unable to post or put the text \"%s\" with the specified URL: %s");
    FORMATS.put(ERROR_WEB_UNABLE_TO_DELETE, "Unable to delete a resource with the specified URL: %s");
    FORMATS.put(ERROR_WEB_REQUEST_TIMED_OUT, "Request timed out for the URL: %s");
    FORMATS.put(ERROR_IMAGE_CANNOT_FIND_FILE, "Unable to find the image file: %s");
    FORMATS.put(ERROR_WEBVIEW_SSL_ERROR, "The page's SSL certificate is not valid.");
  }

  private ErrorMessages() {
  }

  /** The message of errorNumber; an unknown number gives its arguments joined by spaces. */
  public static String formatMessage(int errorNumber, Object... messageArgs) {
    String format = FORMATS.get(errorNumber);
    if (format == null) {
      // Example: formatMessage(42, "a", 3) returns "Error 42: a 3", and a null argument appears as
      // null.
      StringBuilder sb = new StringBuilder("Error " + errorNumber + ":");
      for (Object arg : messageArgs) {
        sb.append(' ').append(arg);
      }
      return sb.toString();
    }
    // Extra arguments are ignored, so a message without %s, such as the SSL one, drops them. Too
    // few arguments for the placeholders makes String.format throw.
    return String.format(format, messageArgs);
  }
}
