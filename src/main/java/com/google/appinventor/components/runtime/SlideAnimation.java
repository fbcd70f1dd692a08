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
    // The offset to reach: full size goes to endOffset; the BOTTOM edge uses measured height
    // minus endOffset; other edges use endOffset minus startOffset.
    int target;
    if (!this.owner.fullSize) {
      switch (this.owner.edge) {
        default:
          target = this.owner.endOffset - this.owner.startOffset;
          break;
        case BOTTOM:
          target = this.owner.getMeasuredHeight() - this.owner.endOffset;
          break;
      } 
    } else {
      target = this.owner.endOffset;
    } 
    // Linear step toward target, relative to the panel top. Example: current 100, target 300,
    // time 0.5 gives 200 minus top.
    AnimatedView.setTopOffset(this.owner, this.owner.currentOffset + (int)((target - this.owner.currentOffset) * interpolatedTime) - this.owner.panel.getTop());
    // The fader fades out as the slide completes.
    this.owner.fader.setAlpha(1.0F - interpolatedTime);
  }
}
