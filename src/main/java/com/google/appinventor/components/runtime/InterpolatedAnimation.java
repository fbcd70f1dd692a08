/*
 * Animation that does nothing itself except pass each frame's interpolated time, normally 0 to 1,
 * to the container's updateProgress.
 */
package com.google.appinventor.components.runtime;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class InterpolatedAnimation extends Animation {
   
	final SwipeRefreshContainer host;

   InterpolatedAnimation(SwipeRefreshContainer host) {
      this.host = host;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      this.host.updateProgress(interpolatedTime);
   }
}
