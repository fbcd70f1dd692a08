/*
 * Translates the component size convention into LayoutParams for children of arrangements and
 * tables. Every setter goes through length, which maps -1 to MATCH_PARENT, -2 or any other
 * negative value to WRAP_CONTENT, and positive values to pixels; setLength then writes the width
 * or height and reapplies the params. Along the main axis of a row or column, setWeighted instead
 * gives a fill-parent child weight 1 and length 0, so that it shares the free space. Table cells
 * always get TableRow params.
 */
package com.google.appinventor.components.runtime.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

/**
 * Sizes of child views inside arrangements. A size of -1 means fill parent, -2 automatic, and any
 * other value is in density-independent pixels.
 */
public final class ViewUtil {
  private static final int FILL_PARENT = -1;
  private static final int AUTOMATIC = -2;

  private ViewUtil() {
  }

  private static int pixels(View view, int size) {
    // The cast rounds toward zero: 10 dp at density 1.5 gives 15 px, and 3 dp at density 1.5 gives
    // 4 (from 4.5).
    return (int) (size * view.getContext().getResources().getDisplayMetrics().density);
  }

  // A view not yet in a layout gets automatic params.
  private static ViewGroup.LayoutParams params(View view) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      // The LinearLayout type lets setWeighted set a weight even on a view that has no params yet.
      params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    return params;
  }

  private static int length(View view, int size) {
    if (size == FILL_PARENT) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    } else if (size == AUTOMATIC || size < 0) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    return pixels(view, size);
  }

  private static void setWeighted(View view, int size, boolean width) {
    ViewGroup.LayoutParams params = params(view);
    // Weight only applies to LinearLayout params; under any other params, a fill-parent size falls
    // through to MATCH_PARENT.
    boolean fill = size == FILL_PARENT && params instanceof LinearLayout.LayoutParams;
    if (params instanceof LinearLayout.LayoutParams) {
      ((LinearLayout.LayoutParams) params).weight = fill ? 1 : 0;
    }
    // With weight 1 the length is 0, so the child's size comes only from its share of the free
    // space; any other size also resets the weight to 0, which undoes an earlier fill.
    setLength(view, params, fill ? 0 : length(view, size), width);
  }

  private static void setLength(View view, int size, boolean width) {
    setLength(view, params(view), length(view, size), width);
  }

  private static void setLength(View view, ViewGroup.LayoutParams params, int value,
      boolean width) {
    if (width) {
      params.width = value;
    } else {
      params.height = value;
    }
    // Params are reapplied even when they are the view's own object, because freshly made params
    // take effect only once they are set.
    view.setLayoutParams(params);
    view.requestLayout();
  }

  /** In a row, a fill parent width shares the free width (weight 1). */
  public static void setChildWidthForHorizontalLayout(View view, int width) {
    setWeighted(view, width, true);
  }

  public static void setChildHeightForHorizontalLayout(View view, int height) {
    setLength(view, height, false);
  }

  public static void setChildWidthForVerticalLayout(View view, int width) {
    setLength(view, width, true);
  }

  /** In a column, a fill parent height shares the free height (weight 1). */
  public static void setChildHeightForVerticalLayout(View view, int height) {
    setWeighted(view, height, false);
  }

  public static void setChildWidthForTableLayout(View view, int width) {
    setTableLength(view, width, true);
  }

  public static void setChildHeightForTableLayout(View view, int height) {
    setTableLength(view, height, false);
  }

  private static void setTableLength(View view, int size, boolean width) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (!(params instanceof TableRow.LayoutParams)) {
      // Params of any other type are replaced, so their old fields, such as margins or weight, are
      // not carried over.
      params = new TableRow.LayoutParams();
    }
    setLength(view, params, length(view, size), width);
  }

  public static void setBackgroundDrawable(View view, Drawable drawable) {
    view.setBackground(drawable);
    // invalidate redraws the view with the new background.
    view.invalidate();
  }
}
