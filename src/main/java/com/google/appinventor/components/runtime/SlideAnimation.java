package com.google.appinventor.components.runtime;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SlideAnimation extends Animation {
  final AnimatedView owner;
  
  SlideAnimation(AnimatedView view) {
    this.owner = view;
  }
  
  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation) {
    // b is the target offset. Full size goes to endOffset; the BOTTOM edge uses measured height
    // minus endOffset; other edges use endOffset minus startOffset.
    int b;
    if (!this.owner.fullSize) {
      switch (this.owner.edge) {
        default:
          b = this.owner.endOffset - this.owner.startOffset;
          break;
        case BOTTOM:
          b = this.owner.getMeasuredHeight() - this.owner.endOffset;
          break;
      } 
    } else {
      b = this.owner.endOffset;
    } 
    // Linear step toward b, made relative to the panel top. Example: current 100, b 300, time 0.5
    // gives 200 minus top.
    AnimatedView.setTopOffset(this.owner, this.owner.currentOffset + (int)((b - this.owner.currentOffset) * interpolatedTime) - this.owner.panel.getTop());
    // The fader fades out as the slide completes.
    this.owner.fader.setAlpha(1.0F - interpolatedTime);
  }
}
