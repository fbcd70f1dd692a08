/*
 * Adds size, visibility, colour, grid cell and absolute position to a component's view. Size
 * setters store the requested value and leave the sizing to the container. Size getters convert
 * the view's pixels by the device density. initialized is set at once, or later by a listener the
 * form calls on screen initialization. Placement reposts itself until the view is laid out.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

/**
 * Base of the components that show a view. Sizes: -1 fills the parent, -2 is automatic, values at
 * or below -1000 are a percentage (-1000 - value) of the form's size, others are pixels.
 */
public abstract class AndroidViewComponent implements Component {
  protected final Form form;
  protected final ComponentContainer container;

  /** True once the form has initialized. */
  protected boolean initialized;

  /**
   * Requested sizes start as WRAP_CONTENT (-2), i.e. automatic, until Width or Height sets them.
   */
  private int lastSetWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
  private int lastSetHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
  private int lastWidth;
  private int lastHeight;
  /**
   * -1 means no grid cell has been set.
   */
  private int row = -1;
  private int column = -1;
  private int backgroundColor = COLOR_DEFAULT;

  /** The absolute position set by setPosition. */
  float x;
  float y;
  private boolean originAtCenter;

  protected AndroidViewComponent(ComponentContainer container) {
    this.container = container;
    this.form = container.$form();
    // An already initialized screen will not call the listener, so the flag is set now.
    if (form.screenInitialized) {
      initialized = true;
    } else {
      form.registerForOnInitialize(new OnInitializeListener() {
        @Override
        public void onInitialize() {
          initialized = true;
        }
      });
    }
  }

  public abstract View getView();

  public Activity $context() {
    return container.$context();
  }

  public void onDelete() {
    form.deleteComponent(this);
  }

  public int Width() {
    // Size in device-independent units, e.g. 300 px at density 2.0 gives 150; the cast truncates.
    return (int) (getView().getWidth() / form.deviceDensity());
  }

  public void Width(int width) {
    lastSetWidth = width;
    // The request is stored before the container handles it, so getSetWidth reports it even when
    // the container applies it later.
    container.setChildWidth(this, width);
  }

  public int Height() {
    return (int) (getView().getHeight() / form.deviceDensity());
  }

  public void Height(int height) {
    lastSetHeight = height;
    container.setChildHeight(this, height);
  }

  /** Whether the component shows; a hidden one takes no room. */
  public boolean Visible() {
    // Any state other than VISIBLE, including INVISIBLE, reads as false.
    return getView().getVisibility() == View.VISIBLE;
  }

  public void Visible(boolean visible) {
    getView().setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public int BackgroundColor() {
    return backgroundColor;
  }

  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    // COLOR_DEFAULT is stored but not applied, so the view keeps the background it had.
    if (argb != COLOR_DEFAULT) {
      getView().setBackgroundColor(argb);
    }
  }

  int getSetWidth() {
    return lastSetWidth;
  }

  int getSetHeight() {
    return lastSetHeight;
  }

  void setLastWidth(int width) {
    lastWidth = width;
  }

  void setLastHeight(int height) {
    lastHeight = height;
  }

  /** The initial size; it does not go through the container. */
  void setDefaultSize(int width, int height) {
    lastSetWidth = width;
    lastSetHeight = height;
  }

  public int Row() {
    return row;
  }

  public void Row(int row) {
    this.row = row;
  }

  public int Column() {
    return column;
  }

  public void Column(int column) {
    this.column = column;
  }

  public boolean OriginAtCenter() {
    return originAtCenter;
  }

  public void OriginAtCenter(boolean originAtCenter) {
    this.originAtCenter = originAtCenter;
  }

  /** Places the view at (x, y) in its parent, or with its centre there if OriginAtCenter. */
  public void setPosition(float x, float y) {
    this.x = x;
    this.y = y;
    int parents = 0;
    // Counts the ancestors that are Views; this count limits how many times placement is retried.
    for (View v = getView(); v.getParent() instanceof View; v = (View) v.getParent()) {
      parents++;
    }
    placeWhenLaidOut(x, y, parents, null);
  }

  /**
   * Places the view once it and its parents are laid out, retrying on the form's handler at most
   * remainingParents times; persister (if any) runs after placing.
   */
  void placeWhenLaidOut(float x, float y, int remainingParents, Runnable persister) {
    View view = getView();
    // Once remainingParents reaches 0, the view is placed right away, whether or not it is laid
    // out.
    if (remainingParents > 0 && (view.getWidth() == 0 || view.getParent() == null
        || ((View) view.getParent()).getWidth() == 0)) {
      form.handlerPost(new AndroidViewRunnable(this, x, y, remainingParents, persister));
      return;
    }
    float density = form.deviceDensity();
    if (originAtCenter && container instanceof ArrangementBase) {
      // In an arrangement the origin is the arrangement's centre (ArrangementRefresher places the
      // view again when the arrangement's size changes).
      new ViewCenteringRunnable(this, view, x, density, y, persister).run();
      return;
    }
    // Positions are in dp, e.g. x 20 at density 3 gives left 60 px.
    float left = x * density;
    float top = y * density;
    if (originAtCenter) {
      // Centring shifts by half the view size: a 100 px wide view with left 60 ends at 10.
      left -= view.getWidth() / 2f;
      top -= view.getHeight() / 2f;
    }
    view.setX(left);
    view.setY(top);
    if (persister != null) {
      persister.run();
    }
  }
}
