/*
 * Shows a single-choice, files-only picker dialog that starts at the external storage directory,
 * once read permission is known. While the static permissionGranted flag is false,
 * ShowFilePickingDialog asks for READ_EXTERNAL_STORAGE through a FilePickerPermissionHandler and
 * returns without a dialog. The dialog's FilePickerInteractionListener gets this picker, and
 * AfterChose raises the names and paths as an event.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.os.Environment;

import com.github.isabsent.filepicker.SimpleFilePickerDialog;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.util.YailList;

/**
 * Lets the user pick a file on shared storage; AfterChose gets its name and path.
 */
public class FilePicker extends AndroidNonvisibleComponent implements Component {
  /**
   * This flag is static, so it is shared by every FilePicker in the app.
   */
  static boolean permissionGranted;

  boolean filterable;

  public FilePicker(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void ShowFilePickingDialog() {
    if (!permissionGranted) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new FilePickerPermissionHandler(this));
      return;
    }
    new FilePickerInteractionListener(this).showListItemDialog("选择文件",
        Environment.getExternalStorageDirectory().getAbsolutePath(),
        SimpleFilePickerDialog.CompositeMode.FILE_ONLY_SINGLE_CHOICE, null);
  }

  @SimpleEvent
  public void AfterChose(YailList names, YailList paths) {
    EventDispatcher.dispatchEvent(this, "AfterChose", names, paths);
  }
}
