/*
 * Animation that shrinks the owning AnimatedView's size toward zero over its run while reporting
 * the same fraction as progress.
 */
package com.google.appinventor.components.runtime;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ShrinkAnimation extends Animation {
  final AnimatedView owner;  // 所属AnimatedView实例

  /**
   * 收缩动画
   * 将尺寸从原值逐渐缩小到零
   */
  ShrinkAnimation(AnimatedView outer) {
    owner = outer;
  }

  /**
   * 按插值时间更新尺寸和进度
   */
  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // With size 40 and interpolated time 0.25 this gives 40 - 10 = 30; at time 1 it reaches 0.
    float newSize = owner.size + -(owner.size) * interpolatedTime;  // 根据插值时间缩小尺寸
    owner.setSize(newSize);  // 设置新尺寸
    owner.setProgress(interpolatedTime);  // 设置进度
  }
}
