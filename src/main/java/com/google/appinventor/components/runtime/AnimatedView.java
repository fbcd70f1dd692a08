/*
 * Stacks a translucent black fader under a panel. setProgress fades the backdrop out as progress
 * rises, and setSize scales the panel relative to its stored size.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that slides in from an edge over a fading backdrop (SlideAnimation) and shrinks away
 * (ShrinkAnimation).
 */
class AnimatedView extends FrameLayout {
  enum Edge { TOP, BOTTOM }

  final View panel;
  final View fader;
  Edge edge = Edge.BOTTOM;
  boolean fullSize;
  int startOffset;
  int endOffset;
  int currentOffset;
  float size;

  AnimatedView(Context context, View panel) {
    super(context);
    this.panel = panel;
    fader = new View(context);
    fader.setBackgroundColor(0x99000000);
    addView(fader);
    addView(panel);
  }

  void setSize(float size) {
    // Scale is the new size over the stored size, e.g. 50 against 200 gives 0.25; a stored size of
    // 0 or less keeps scale 1.
    panel.setScaleX(this.size > 0 ? size / this.size : 1);
    panel.setScaleY(this.size > 0 ? size / this.size : 1);
  }

  void setProgress(float progress) {
    fader.setAlpha(1 - progress);
  }

  static void setTopOffset(AnimatedView view, int offset) {
    view.panel.offsetTopAndBottom(offset);
    view.currentOffset = view.panel.getTop();
  }
}
