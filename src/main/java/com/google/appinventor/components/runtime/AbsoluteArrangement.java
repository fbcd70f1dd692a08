/*
 * Lays children out in an AbsoluteLayout, using the base class's children list as its own. It
 * watches its view and posts an ArrangementRefresher after any change in width or height. Child
 * sizes go through the base class's ready-waiting setters, which apply the vertical and horizontal
 * layout size helpers.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.util.ViewUtil;

import java.util.ArrayList;

/**
 * An arrangement that places each child at its own x and y. Children whose origin is at the centre
 * are placed again whenever the arrangement's layout changes.
 */
public class AbsoluteArrangement extends ArrangementBase {
  final ArrayList<AndroidViewComponent> childComponents;

  public AbsoluteArrangement(ComponentContainer container) {
    super(container, new AbsoluteLayout(container.$context()));
    childComponents = children;
    getView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a real size change triggers a refresh; a pure move, e.g. left 0→10 and right
        // 100→110, keeps width 100 and is ignored.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
          v.post(new ArrangementRefresher(AbsoluteArrangement.this));
        }
      }
    });
    container.$add(this);
  }

  @Override
  public void setChildWidth(AndroidViewComponent component, int width) {
    setWidthWhenReady(component, width, 10,
        size -> ViewUtil.setChildWidthForVerticalLayout(component.getView(), size));
  }

  @Override
  public void setChildHeight(AndroidViewComponent component, int height) {
    setHeightWhenReady(component, height, 10,
        size -> ViewUtil.setChildHeightForHorizontalLayout(component.getView(), size));
  }
}
