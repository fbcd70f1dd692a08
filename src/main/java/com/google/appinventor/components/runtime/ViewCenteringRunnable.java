/*
 * Centers a view inside its arrangement's view, shifts it by the given offsets multiplied by
 * scale, then runs the optional follow-up runnable.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

class ViewCenteringRunnable implements Runnable {
  final AndroidViewComponent component;
  final View view;
  final float offsetX;
  final float scale;
  final float offsetY;
  final Runnable afterRunnable;

  ViewCenteringRunnable(AndroidViewComponent component, View view, float offsetX, float scale,
                        float offsetY, Runnable afterRunnable) {
    this.component = component;
    this.view = view;
    this.offsetX = offsetX;
    this.scale = scale;
    this.offsetY = offsetY;
    this.afterRunnable = afterRunnable;
  }

  @Override
  public void run() {
    // The component's container must be an ArrangementBase, or this cast throws.
    ArrangementBase arrangement = (ArrangementBase) this.component.container;
    View arrangementView = arrangement.getView();
    // Example: arrangement 400 wide, view 100 wide, offsetX 10 and scale 2 give 20 + 150 = 170.
    float xmin = this.offsetX * this.scale + (arrangementView.getWidth() - this.view.getWidth()) / 2.0f;
    this.view.setX(xmin);
    float ymin = this.offsetY * this.scale + (arrangementView.getHeight() - this.view.getHeight()) / 2.0f;
    this.view.setY(ymin);
    if(this.afterRunnable != null) this.afterRunnable.run();
  }
}
