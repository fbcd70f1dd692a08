package com.google.appinventor.components.runtime;

import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 可画布渲染器。
 * 提供用于渲染图形的接口方法。
 */
public interface CanvasRenderer {
  /**
   * 在所给画布上渲染图形。
   *
   * @param cv 画布。
   *
   * @param region 待渲染的区域。
   */
  void draw(@NonNull android.graphics.Canvas cv, @Nullable RectF region);

  /**
   * 带返回值的渲染方法。
   *
   * @param region 待渲染的区域。
   * @param cv 画布。
   */
  Object renderWithResult(
      @Nullable String oldTag, @NonNull Object oldValue, @Nullable RectF region, @NonNull android.graphics.Canvas cv,
      @Nullable RectF racket, @Nullable Paint filter);

  /**
   * 绘制背景。
   *
   * @param cv 画布引用。
   */
  void drawBackground(@NonNull android.graphics.Canvas cv, @Nullable RectF paintRegion);

  /**
   * 绘制标记指定的对象。
   *
   * @param objectsTag 标记。
   * @param value 标记 [objectsTag] 对应的值。
   * @param cv 画布引用。
   */
  void drawTagged(
      @Nullable String objectsTag, @NonNull Object value, @NonNull android.graphics.Canvas cv, @Nullable Paint filter);
}
