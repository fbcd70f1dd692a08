/*
 * Lets the user pick an image from the system picker and keeps a private copy of it. Open goes to
 * click, which first checks for storage read permission: without it, it asks for it and returns
 * without opening anything. With permission, click registers this component for activity results
 * (only once) and starts an ACTION_PICK for images. resultReturned takes a matching, successful
 * reply, copies the content through saveCopy, stores the copy's path in selection and raises
 * AfterPicking. A failed copy raises ErrorOccurred instead and leaves the previous selection in
 * place.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Lets the user pick an image from the gallery. The picked image is copied into the app's cache
 * (the oldest copies beyond the last ten are deleted) and Selection holds the copy's path.
 */
public class ImagePicker extends AndroidNonvisibleComponent
    implements Component, ActivityResultListener {
  /**
   * The cap saveCopy trims the picked_images directory to after each new copy.
   */
  private static final int MAX_SAVED_IMAGES = 10;

  /**
   * Static, so it is shared by every ImagePicker; click asks for permission while it is false.
   */
  static boolean havePermission;

  /**
   * 0 means not yet registered; click registers lazily and the same code is reused for every later
   * pick.
   */
  private int requestCode;
  private String selection = "";

  public ImagePicker(ComponentContainer container) {
    super(container.$form());
  }

  /** Opens the gallery. */
  @SimpleFunction
  public void Open() {
    click();
  }

  void click() {
    if (!havePermission) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
          new ImagePickerPermissionHandler(this));
      return;
    }
    if (requestCode == 0) {
      requestCode = form.registerForActivityResult(this);
    }
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    form.startActivityForResult(intent, requestCode);
  }

  @Override
  public void resultReturned(int requestCode, int resultCode, Intent data) {
    // Replies for another registration, cancelled picks and replies with no URI are ignored:
    // Selection keeps its old value and no event fires.
    if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null
        || data.getData() == null) {
      return;
    }
    try {
      selection = saveCopy(data.getData());
    } catch (IOException e) {
      form.dispatchErrorOccurredEvent(this, "Open", -1, "不能读取图片：" + e.getMessage());
      return;
    }
    AfterPicking();
  }

  private String saveCopy(Uri uri) throws IOException {
    java.io.File dir = new java.io.File(form.getCacheDir(), "picked_images");
    dir.mkdirs();
    // Each copy is named from the current time in milliseconds, so later copies get larger
    // suffixes.
    java.io.File copy = new java.io.File(dir, "picked_image" + System.currentTimeMillis());
    InputStream in = form.getContentResolver().openInputStream(uri);
    if (in == null) {
      throw new IOException(uri.toString());
    }
    OutputStream out = new FileOutputStream(copy);
    try {
      StreamUtil.copyStream(in, out, 8192, -1, null, false);
    } finally {
      in.close();
      out.close();
    }
    // The listing includes the copy just written. For example, with 13 files they are sorted by
    // FileModifiedComparator, the first 3 in that order are deleted and 10 remain. If listFiles
    // returns null, nothing is trimmed.
    java.io.File[] saved = dir.listFiles();
    if (saved != null && saved.length > MAX_SAVED_IMAGES) {
      Arrays.sort(saved, new FileModifiedComparator(this));
      for (int i = 0; i < saved.length - MAX_SAVED_IMAGES; i++) {
        saved[i].delete();
      }
    }
    return copy.getAbsolutePath();
  }

  @SimpleProperty
  public String Selection() {
    return selection;
  }

  @SimpleEvent
  public void AfterPicking() {
    EventDispatcher.dispatchEvent(this, "AfterPicking");
  }
}
