package com.google.appinventor.components.runtime;

import android.Manifest;
import android.os.Environment;

import com.github.isabsent.filepicker.SimpleFilePickerDialog;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.YailList;

/**
 * Lets the user pick a file below a root folder; AfterChose gets the names and paths picked.
 */
public class FilePicker extends AndroidNonvisibleComponent implements Component {
  static boolean permissionGranted;

  boolean filterable;
  private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
  private boolean multiple;

  public FilePicker(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleProperty
  public void RootPath(String path) {
    rootPath = path;
  }

  @SimpleProperty
  public void Multiple(boolean multiple) {
    this.multiple = multiple;
  }

  @SimpleProperty
  public void Filterable(boolean filterable) {
    this.filterable = filterable;
  }

  @SimpleFunction
  public void ShowFilePickingDialog() {
    if (!permissionGranted) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new FilePickerPermissionHandler(this));
      return;
    }
    new FilePickerInteractionListener(this).showListItemDialog("选择文件", rootPath,
        multiple ? SimpleFilePickerDialog.CompositeMode.FILE_ONLY_MULTI_CHOICE
            : SimpleFilePickerDialog.CompositeMode.FILE_ONLY_SINGLE_CHOICE, null);
  }

  @SimpleEvent
  public void AfterChose(YailList names, YailList paths) {
    EventDispatcher.dispatchEvent(this, "AfterChose", names, paths);
  }
}
