/*
 * Runnable that reports a chosen color, held as an int, to the listener's color picker through
 * AfterColorChose.
 */
package com.google.appinventor.components.runtime;

class ColorChooseRunnable implements Runnable {
  final int color;
  final ColorPickedListener listener;
  ColorChooseRunnable(ColorPickedListener colorPickedListener, int color) {
    this.listener = colorPickedListener;
    this.color = color;
  }

  public void run() {
    this.listener.colorPicker.AfterColorChose(this.color);
  }
}
