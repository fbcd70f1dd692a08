/*
 * Receives the result of the file picker dialog and opens that dialog for a FilePicker. It reads
 * the chosen labels and paths from the result bundle and posts them to the UI thread as an
 * AfterChooseRunnable.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;

import com.github.isabsent.filepicker.SimpleFilePickerDialog;

import java.util.ArrayList;

class FilePickerInteractionListener implements SimpleFilePickerDialog.InteractionListener {

    final FilePicker picker;

    FilePickerInteractionListener(FilePicker picker) {
      this.picker = picker;
    }

    /**
     * Always returns true, including for a cancelled dialog.
     */
    public boolean onResult(String requestTag, int resultCode, Bundle data) {
      // A non-OK result posts nothing, so no choice event follows a cancel.
      if (resultCode != Activity.RESULT_OK) return true;

      // list holds display labels and pathList the matching paths, in the same order.
      ArrayList<String> list = new ArrayList<>();
      ArrayList<String> pathList = new ArrayList<>();
      // Single selection is checked first; if the bundle has neither key, both lists stay empty
      // and are still posted.
      if (data.containsKey("simpleListDialogselectedSinglePath")) {
        list.add(data.getString("simpleListDialogselectedSingleLabel"));
        pathList.add(data.getString("simpleListDialogselectedSinglePath"));
      } else if (data.containsKey("simpleListDialogselectedPaths")) {
        list.addAll(data.getStringArrayList("simpleListDialogselectedLabels"));
        pathList.addAll(data.getStringArrayList("simpleListDialogselectedPaths"));
      }

      picker.form.runOnUiThread(new AfterChooseRunnable(this, list, pathList));

      return true;
    }

    /**
     * 弹出文件选择对话框
     */
    public void showListItemDialog(String title, String rootPath, SimpleFilePickerDialog.CompositeMode selectMode, String filterRegex) {
        // The empty text reads "this is an empty directory"; filterability comes from the picker's
        // filterable field.
        SimpleFilePickerDialog dialog = SimpleFilePickerDialog.build(rootPath, selectMode)
                .title(title).emptyText("这是一个空目录").filterable(picker.filterable, true)
                .setInteractionListener(this);
        // The dialog is registered with Form before it is shown.
        Form.addPopup(dialog);
        // Shown on the picker's form under the tag "PICK_DIALOG".
        dialog.show(picker.form, "PICK_DIALOG");
    }
  }
