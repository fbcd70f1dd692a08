// Stand-in for the Tencent X5 SDK (not served by Maven Central). There is no X5 core: the engine is
// Android's WebView, and the file reader shows the file in Android's viewer for its type.
package com.tencent.smtt.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.HashMap;

public class QbSdk {
  private QbSdk() {
  }

  public static boolean isTbsCoreInited() {
    return false;
  }

  public static boolean isX5Core() {
    return false;
  }

  public static int getTbsSdkVersion() {
    // Fixed at 0, whereas X5 reports its SDK version here.
    return 0;
  }

  public static int getTbsVersion(Context context) {
    // Fixed at 0, the value X5 gives when no core is installed.
    return 0;
  }

  /** Answers whether the file can be opened: here, whether it exists. */
  public static void canOpenFile(Context context, String path, ValueCallback<Boolean> callback) {
    callback.onReceiveValue(new File(path).isFile());
  }

  /**
   * Opens the file in the viewer Android offers for its type. The callback receives "opened", or
   * "no viewer" when no application handles the type. Returns 0 when a viewer was started.
   */
  public static int openFileReader(Context context, String path, HashMap<String, String> params,
      ValueCallback<String> callback) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      callback.onReceiveValue("no viewer");
      return -1;
    }
    callback.onReceiveValue("opened");
    return 0;
  }

  /** The viewer runs in its own activity, which the user closes; nothing is held here. */
  public static void closeFileReader(Context context) {
  }
}
