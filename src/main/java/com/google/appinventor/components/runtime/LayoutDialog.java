/*
 * Builds an HVArrangement whose view becomes a dialog's content instead of being placed on the
 * screen. Show opens the dialog at most once at a time and raises OnShown. Hide only dismisses the
 * dialog; the dismiss listener set in the constructor is the single place that reacts to the
 * dialog closing, whatever closed it.
 */
package com.google.appinventor.components.runtime;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * A vertical arrangement shown in a dialog above the screen instead of in its container. Show
 * raises OnShown; every way the dialog closes raises OnHidden.
 */
public class LayoutDialog extends HVArrangement {
  private final Dialog dialog;

  public LayoutDialog(ComponentContainer container) {
    super(container, 1, false, false);
    dialog = new Dialog(container.$context());
    // Must come before setContentView, because Android rejects window features requested after the
    // content is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Wrap-content, so the dialog sizes itself to the arrangement's children.
    dialog.setContentView(getView(), new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    dialog.setOnDismissListener(new LayoutDialogDismissListener(this));
  }

  @SimpleFunction
  public void Show() {
    // Guards against a second Show while the dialog is open, so OnShown fires only once for each
    // opening.
    if (!dialog.isShowing()) {
      dialog.show();
      OnShown();
    }
  }

  @SimpleFunction
  public void Hide() {
    dialog.dismiss();
  }

  @SimpleEvent
  public void OnShown() {
    EventDispatcher.dispatchEvent(this, "OnShown");
  }

  @SimpleEvent
  public void OnHidden() {
    EventDispatcher.dispatchEvent(this, "OnHidden");
  }
}
