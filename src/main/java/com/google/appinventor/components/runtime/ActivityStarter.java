/*
 * Builds an ACTION_VIEW intent from the DataUri and DataType properties and starts it from the
 * form. When a read permission or the right to install packages is needed, it branches to that
 * request instead and starts nothing on this call. Both properties start as empty strings, and
 * empty means unset. A missing target activity is reported as an ErrorOccurred event.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.FileUtil;

/**
 * Starts another activity to view something (a web page, a file, an APK to install, ...) from a
 * data URI and a data type.
 */
public class ActivityStarter extends AndroidNonvisibleComponent implements Component {
  private static final String APK_TYPE = "application/vnd.android.package-archive";

  /**
   * Static, so all ActivityStarter instances share it; the storage check is skipped once it is
   * true.
   */
  static boolean havePermission;

  private String dataUri = "";
  private String dataType = "";

  public ActivityStarter(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void DataUri(String dataUri) {
    this.dataUri = dataUri;
  }

  @SimpleProperty
  public void DataType(String dataType) {
    this.dataType = dataType;
  }

  /**
   * A file on shared storage needs the read permission first; an APK needs the right to install
   * packages, which the user gives on a settings page.
   */
  @SimpleFunction
  public void StartActivity() {
    // An empty DataUri gives a null uri, which skips the file check and leaves only the type, or
    // nothing, on the intent.
    Uri uri = dataUri.length() == 0 ? null : Uri.parse(dataUri);
    if (!havePermission && uri != null && "file".equals(uri.getScheme())
        && FileUtil.isExternalPath(form, uri.getPath())) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new ActivityStarterPermissionHandler(this));
      return;
    }
    if (APK_TYPE.equals(dataType) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && !form.getPackageManager().canRequestPackageInstalls()) {
      form.runOnUiThread(new UnknownSourcesSettingsLauncher(this));
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Intent.setData and setType each clear the other, so setDataAndType is needed when both are
    // present.
    if (uri != null && dataType.length() > 0) {
      intent.setDataAndType(uri, dataType);
    } else if (uri != null) {
      intent.setData(uri);
    } else if (dataType.length() > 0) {
      intent.setType(dataType);
    }
    try {
      form.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Uses -1 as the error number, and the message includes the data URI that failed.
      form.dispatchErrorOccurredEvent(this, "StartActivity", -1, "找不到能打开它的应用：" + dataUri);
    }
  }
}
