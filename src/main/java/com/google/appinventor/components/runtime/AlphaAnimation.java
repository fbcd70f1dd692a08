/*
 * Animation that fades the container's fadeTarget, setting its alpha on each frame on a straight
 * line from from to to.
 */
package com.google.appinventor.components.runtime;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class AlphaAnimation extends Animation {
   
	final SwipeRefreshContainer host;
	final int from;
	final int to;

   AlphaAnimation(SwipeRefreshContainer host, int from, int to) {
      this.host = host;
      this.from = from;
      this.to = to;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      // The int cast truncates: from 76 to 255 at time 0.5 gives 76 + 89.5 = 165.5, set as 165.
      this.host.fadeTarget.setAlpha((int)(this.from + (this.to - this.from) * interpolatedTime));
   }
}
