/*
 * Finishes a SwipeRefreshContainer's show animation. While it is still refreshing, the indicator
 * is made fully opaque, started and its top offset recorded, and the owner's tag is passed to the
 * refresh listener if notification is on. Otherwise the layout is reset.
 */
package com.google.appinventor.components.runtime;

import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
  final SwipeRefreshContainer layout;

  ShowAnimationListener(SwipeRefreshContainer refreshLayout) {
    this.layout = refreshLayout;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    if (this.layout.refreshing) {
      this.layout.progressDrawable.setAlpha(255);
      this.layout.progressDrawable.start();
      // The listener is called only when notifyListener is set and a listener exists.
      if (this.layout.notifyListener && this.layout.listener != null) {
        this.layout.listener.onRefresh(this.layout.owner.tag);
      }
      this.layout.currentOffsetTop = this.layout.indicatorView.getTop();
      return;
    }
    this.layout.reset();
  }

  public void onAnimationRepeat(Animation animation) {
  }
}
