/*
 * Dialog result listener bound to one ColorPicker; it reads the colour int from the result extras.
 */
package com.google.appinventor.components.runtime;

import android.os.Bundle;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorWheelDialog;

/**
 * Hands the colour chosen in the colour-wheel dialog to the picker's AfterColorChose on the UI
 * thread.
 */
class ColorPickedListener implements SimpleDialog.OnDialogResultListener {
  final ColorPicker colorPicker;

  ColorPickedListener(ColorPicker colorPicker) {
    this.colorPicker = colorPicker;
  }

  @Override
  public boolean onResult(String dialogTag, int which, Bundle extras) {
    // Other buttons are ignored; true is returned either way, reporting the result as handled.
    if (which == BUTTON_POSITIVE) {
      colorPicker.form.runOnUiThread(
          new ColorChooseRunnable(this, extras.getInt(SimpleColorWheelDialog.COLOR)));
    }
    return true;
  }
}
