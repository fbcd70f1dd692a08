/*
 * Wraps a LinearLayout in a scroll view that matches the orientation when scrollable. getView
 * returns that outer view, so the parent places the scroll view, not the bare layout. Child sizes
 * go through setWidthWhenReady and setHeightWhenReady, which retry while the form has no size yet.
 * The Create functions build new arrangements inside this one.
 */
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * An arrangement that lays its children out in a row (orientation 0) or a column (any other
 * orientation), optionally inside a scroll view.
 */
public class HVArrangement extends ArrangementBase {
  // Percent sizes wait this many 30 ms turns for the form to get its size.
  private static final int SIZE_ATTEMPTS = 10;
  /**
   * Given to the LinearLayout as both of its size arguments.
   */
  private static final int EMPTY_SIZE = 100;

  /**
   * 0 means a row. Every other value means a column, both for the layout and for the choice of
   * scroll view.
   */
  final int orientation;
  /**
   * The scroll view when scrollable, otherwise the layout's own ViewGroup.
   */
  private final ViewGroup frameContainer;

  public HVArrangement(ComponentContainer container, int orientation, boolean scrollable) {
    this(container, orientation, scrollable, true);
  }

  /**
   * @param addToContainer false keeps the arrangement out of its container, as a parent for
   *     arrangements created by the Create functions (RecyclerListView uses one).
   */
  HVArrangement(ComponentContainer container, int orientation, boolean scrollable,
      boolean addToContainer) {
    super(container, new LinearLayout(container.$context(), orientation, EMPTY_SIZE, EMPTY_SIZE));
    this.orientation = orientation;
    // layout is inherited and can be used only after super has run.
    ViewGroup layoutManager = layout.getLayoutManager();
    if (scrollable) {
      // The scroll view holds exactly one child, the layout. A row scrolls sideways and a column
      // up and down.
      frameContainer = orientation == 0 ? new HorizontalScrollView(container.$context())
          : new ScrollView(container.$context());
      frameContainer.addView(layoutManager, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      frameContainer = layoutManager;
    }
    // Skipping $add leaves this arrangement out of the container's children.
    if (addToContainer) {
      container.$add(this);
    }
  }

  @Override
  public ViewGroup getView() {
    return frameContainer;
  }

  @Override
  public void setChildWidth(AndroidViewComponent component, int width) {
    // With 10 attempts of 30 ms each, a percent width waits at most about 300 ms for the form's
    // size.
    setWidthWhenReady(component, width, SIZE_ATTEMPTS, new ChildWidthListener(this, component));
  }

  @Override
  public void setChildHeight(AndroidViewComponent component, int height) {
    setHeightWhenReady(component, height, SIZE_ATTEMPTS, new ChildHeightCallback(this, component));
  }

  /**
   * Horizontal alignment of the children: 1 left, 2 right, 3 center.
   */
  @DesignerProperty
  @SimpleProperty
  public void AlignHorizontal(int alignment) {
    // The constructor created layout as a LinearLayout, and this cast relies on that.
    AlignmentHelper.setHorizontalAlignment((LinearLayout) layout, alignment);
  }

  /**
   * Vertical alignment of the children: 1 top, 2 center, 3 bottom.
   */
  @DesignerProperty
  @SimpleProperty
  public void AlignVertical(int alignment) {
    AlignmentHelper.setVerticalAlignment((LinearLayout) layout, alignment);
  }

  @SimpleFunction
  public HorizontalArrangement CreateHorizontalArrangement() {
    // Each Create function passes this arrangement as the container. Because the arrangement's
    // constructor calls $add, the new one is placed inside this one.
    return new HorizontalArrangement(this);
  }

  @SimpleFunction
  public VerticalArrangement CreateVerticalArrangement() {
    return new VerticalArrangement(this);
  }

  @SimpleFunction
  public HorizontalScrollArrangement CreateHorizontalScrollArrangement() {
    return new HorizontalScrollArrangement(this);
  }

  @SimpleFunction
  public VerticalScrollArrangement CreateVerticalScrollArrangement() {
    return new VerticalScrollArrangement(this);
  }

  @SimpleFunction
  public AbsoluteArrangement CreateAbsoluteArrangement() {
    return new AbsoluteArrangement(this);
  }
}
