/*
 * Stand-in for the file picker dialog library com.github.isabsent.filepicker (served only from
 * JitPack as an AAR, not from Maven Central). A plain android.app.AlertDialog lists a folder; a
 * tap on a folder opens it, and the choice goes to the InteractionListener. Only the members the
 * app calls.
 */
package com.github.isabsent.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class SimpleFilePickerDialog implements DialogInterface {

  /** What may be picked, and how many. */
  public enum CompositeMode {
    FILE_ONLY_SINGLE_CHOICE
  }

  /** Receives the result (resultCode is Activity.RESULT_OK or RESULT_CANCELED). */
  public interface InteractionListener {
    boolean onResult(String dialogTag, int resultCode, Bundle extras);
  }

  public static final String SELECTED_SINGLE_PATH = "simpleListDialogselectedSinglePath";
  public static final String SELECTED_SINGLE_LABEL = "simpleListDialogselectedSingleLabel";

  private final String folderPath;
  private String title = "";
  private String emptyText = "";
  private InteractionListener listener;
  private Activity activity;
  private String tag;
  private AlertDialog dialog;

  /**
   * The mode is dropped: every dialog lets exactly one file be picked, whatever mode was asked
   * for.
   */
  private SimpleFilePickerDialog(String folderPath, CompositeMode mode) {
    this.folderPath = folderPath;
  }

  public static SimpleFilePickerDialog build(String folderPath, CompositeMode mode) {
    return new SimpleFilePickerDialog(folderPath, mode);
  }

  public SimpleFilePickerDialog title(String title) {
    this.title = title;
    return this;
  }

  public SimpleFilePickerDialog emptyText(String emptyText) {
    this.emptyText = emptyText;
    return this;
  }

  /** The list is short and unfiltered here; the flags are accepted. */
  public SimpleFilePickerDialog filterable(boolean enabled, boolean highlight) {
    return this;
  }

  public SimpleFilePickerDialog setInteractionListener(InteractionListener listener) {
    this.listener = listener;
    return this;
  }

  public void show(Activity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
    showFolder(new File(folderPath));
  }

  private void showFolder(final File folder) {
    File[] listed = folder.listFiles();
    final File[] entries = listed == null ? new File[0] : listed;
    Arrays.sort(entries, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
          return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
      }
    });
    String[] labels = new String[entries.length];
    for (int i = 0; i < entries.length; i++) {
      labels[i] = entries[i].getName() + (entries[i].isDirectory() ? "/" : "");
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
        .setTitle(title + "\n" + folder.getPath())
        .setNegativeButton("取消", new OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            listener.onResult(tag, Activity.RESULT_CANCELED, new Bundle());
          }
        });
    if (entries.length == 0) {
      builder.setMessage(emptyText);
    }
    builder.setItems(labels, new OnClickListener() {
      @Override
      public void onClick(DialogInterface d, int which) {
        File picked = entries[which];
        if (picked.isDirectory()) {
          showFolder(picked);
        } else {
          choose(picked);
        }
      }
    });
    dialog = builder.create();
    dialog.show();
  }

  private void choose(File picked) {
    Bundle extras = new Bundle();
    extras.putString(SELECTED_SINGLE_PATH, picked.getAbsolutePath());
    extras.putString(SELECTED_SINGLE_LABEL, picked.getName());
    dialog.dismiss();
    listener.onResult(tag, Activity.RESULT_OK, extras);
  }

  @Override
  public void cancel() {
    if (dialog != null) {
      dialog.cancel();
    }
  }

  @Override
  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
