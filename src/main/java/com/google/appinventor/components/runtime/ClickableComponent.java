/*
 * Gives a view-backed component button-like touch behaviour. Clickable(true) registers this object
 * as the view's click, long-click, touch and focus listener, and Clickable(false) removes them.
 * Android callbacks then flow from onClick, onLongClick and onTouch into click, longClick and
 * handleTouch, which raise Click, LongClick and TouchDown/TouchMoving/TouchUp through
 * EventDispatcher. Start and last positions of each pointer live in four parallel arrays indexed
 * by pointer ID; they are written on down and move and read when TouchMoving fires. Apart from
 * untracked pointer IDs, every touch is also passed on to the parent arrangement.
 */
package com.google.appinventor.components.runtime;

import android.view.MotionEvent;
import android.view.View;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * Component that may receive touch events
 *
 */
abstract class ClickableComponent extends AndroidViewComponent
    implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
      View.OnFocusChangeListener {
  /**
   * Pointer IDs 0 to 7 are tracked. An action pointer with ID 8 or more makes handleTouch return
   * early, and such IDs are skipped in the move loop.
   */
  private static final int MAX_POINTERS = 8;

  // Start and last positions of each tracked pointer; -1 marks an unset entry.
  private final float[] downX = newPointerArray(MAX_POINTERS);
  private final float[] downY = newPointerArray(MAX_POINTERS);
  private final float[] lastX = newPointerArray(MAX_POINTERS);
  private final float[] lastY = newPointerArray(MAX_POINTERS);

  // Whether we are enabled to receive touch events
  private boolean clickable;

  ClickableComponent(ComponentContainer container) {
    super(container);
  }

  /**
   * The -1 fill lets the move loop tell a pointer ID that has never gone down from one with a
   * recorded position. Recorded positions are clamped to 0 or more, so they never equal -1.
   */
  static float[] newPointerArray(int size) {
    float[] array = new float[size];
    for (int i = 0; i < size; i++) {
      array[i] = -1;
    }
    return array;
  }

  @SimpleEvent
  public void Click() {
    EventDispatcher.dispatchEvent(this, "Click");
  }

  /**
   * Specifies whether the component should respond to touch events like a standard
   * button.
   *
   * @param clickable Whether to enable touch events
   */
  @DesignerProperty
  @SimpleProperty
  public void Clickable(boolean clickable) {
    this.clickable = clickable;
    View me = getView();
    // Register or unregister event handlers
    me.setOnFocusChangeListener(clickable ? this: null);
    me.setOnTouchListener(clickable ? this : null);
    me.setOnClickListener(clickable ? this : null);
    // setOnClickListener and setOnLongClickListener switch the view's clickable flags on as a side
    // effect, so these explicit setters are what make a false value stick.
    me.setClickable(clickable);
    if (supportsLongClick()) {
      me.setOnLongClickListener(clickable ? this : null);
      me.setLongClickable(clickable);
    }
    me.setFocusable(clickable);
  }

  /**
   * Indicates whether the component should respond to touch events,
   * like a standard button.
   *
   * @return  true if such events should be handled by the app, false otherwise
   */
  @SimpleProperty
  public boolean Clickable() {
    return clickable;
  }

  /**
   * An override returning false makes Clickable leave the view's long-click listener and
   * long-clickable flag untouched.
   */
  boolean supportsLongClick() {
    return true;
  }

  @SimpleEvent
  public boolean LongClick() {
    return EventDispatcher.dispatchEvent(this, "LongClick");
  }

  @SimpleEvent
  public boolean TouchDown(int touchID, float x, float y) {
    // Android pointer IDs start at 0 but are raised 1-based, so the first finger arrives as
    // touchID 1. The dispatcher's boolean result becomes touchEventHandled in handleTouch.
    return EventDispatcher.dispatchEvent(this, "TouchDown", touchID + 1, x, y);
  }

  /**
   * Event that is raised when a touch point moves inside the component.
   *
   * @param touchID index of the pointer
   * @param startX x where the touch started
   * @param startY y where the touch started
   * @param prevX previous x of the touch
   * @param prevY previous y of the touch
   * @param x current x of the touch
   * @param y current y of the touch
   */
  @SimpleEvent
  public final boolean TouchMoving(
          int touchID, float startX, float startY,
          float prevX, float prevY, float x, float y) {
    return EventDispatcher.dispatchEvent(
            this, "TouchMoving", touchID + 1, startX, startY, prevX, prevY, x, y);
  }

  @SimpleEvent
  public boolean TouchUp(int touchID, float x, float y) {
    return EventDispatcher.dispatchEvent(this, "TouchUp", touchID + 1, x, y);
  }

  public void click() {
    Click();
  }

  /**
   * Handles a touch event by raising TouchDown, TouchMoving and TouchUp
   * where handlers exist, and forwards the event to the parent.
   *
   * @param pureTouch Passed on to the parent when no touch events are handled.
   * @param event The Android touch event to handle.
   * @return always false, so the parent may handle the event as well.
   */
  boolean handleTouch(boolean pureTouch, MotionEvent event) {
    // pureTouch reaches the parent only on the two early exits; on the full path the parent gets
    // !touchEventHandled instead.
    if (!clickable) {
      // Not Clickable: pass the event back to the parent
      ArrangementBase .forwardTouchToParent(this, event, pureTouch);
      return false;
    }

    boolean touchDown = form.hasEventHandler(this, "TouchDown");
    boolean touchUp = form.hasEventHandler(this, "TouchUp");
    boolean touchMoving = form.hasEventHandler(this, "TouchMoving");
    if (!(touchDown || touchMoving || touchUp)) {
      // No touch events: forward to parent
      ArrangementBase.forwardTouchToParent(this, event, pureTouch);
      return false;
    }

    int action = event.getActionMasked();

    // For ACTION_MOVE the action index is 0, so every moving pointer is handled by the loop below
    // rather than through this index.
    int pointerIndex = event.getActionIndex();
    int touchID = event.getPointerId(pointerIndex);

    // Pointers beyond MAX_POINTERS are not tracked
    if (touchID >= MAX_POINTERS) {
      // Returns true without forwarding anything to the parent.
      return true;
    }


    // Convert to density-independent coordinates
    float divisor = form.deviceDensity();
    // At density 2.0, for example, a raw x of 300 px becomes 150. Negative raw values, seen when a
    // pointer leaves the left or top edge, are clamped to 0.
    float x = Math.max(0, event.getX(pointerIndex) / divisor);
    float y = Math.max(0, event.getY(pointerIndex) / divisor);

    boolean touchEventHandled = false; // True if an event handler consumed the touch event.
    View me = getView();
    // Bounds are tested on raw pixels against the view's pixel size, and a point exactly on the
    // right or bottom edge counts as inside.
    boolean isInside = isInside(me, event.getX(pointerIndex), event.getY(pointerIndex));

    // TouchDown/TouchUp/Click logic
    switch (action) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // All four entries are overwritten on every down, so a reused pointer ID starts a fresh
        // drag from its new position.
        downX[touchID] = x;
        downY[touchID] = y;
        lastX[touchID] = x;
        lastY[touchID] = y;
        if (touchDown && isInside) {
          touchEventHandled = TouchDown(touchID, x, y);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (touchMoving) {
          // Fire moving event for each pointer index in order.
          int pointerCount = event.getPointerCount();
          for (int i = 0; i < pointerCount; i++) {
            int moveID = event.getPointerId(i);
            if (moveID >= MAX_POINTERS || downX[moveID] == -1 || downY[moveID] == -1) {
              continue;
            }
            moveTouch(me, moveID, event.getX(i), event.getY(i));
          }

          // The move counts as handled whenever a TouchMoving handler exists, even if every
          // pointer was skipped or lay outside the view.
          touchEventHandled = true;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      // A cancel takes the same path as an up. The tracking arrays keep their values afterwards,
      // so only IDs that never went down still read -1.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        if (touchUp && isInside) {
          touchEventHandled = TouchUp(touchID, x, y);
        }
        break;
    }

    // Forward the touch event to the parent, telling it whether no handler consumed it.
    ArrangementBase.forwardTouchToParent(
      this, event, !(touchEventHandled));

    // Mark touch event as unhandled to allow the parent to handle it.
    return false;
  }

  private void moveTouch(View me, int touchID, float pixelX, float pixelY) {
    // A point outside the view raises nothing and leaves lastX/lastY unchanged, so the next inside
    // move reports the last inside position as its previous point.
    boolean isInside = isInside(me, pixelX, pixelY);
    if (isInside) {
      float divisor = form.deviceDensity();
      float x = Math.max(0, pixelX / divisor);
      float y = Math.max(0, pixelY / divisor);

      TouchMoving(touchID, this.downX[touchID], this.downY[touchID], this.lastX[touchID],
      this.lastY[touchID], x, y);

      this.lastX[touchID] = x;
      this.lastY[touchID] = y;
    }
  }

  private boolean isInside(View me, float x, float y) {
    return x >= 0 && y >= 0 && x <= me.getWidth() && y <= me.getHeight();
  }



  public boolean longClick() {
    return LongClick();
  }

  @Override
  public final void onClick(View view) {
    click();
  }

  @Override
  public void onDelete() {
    // Clickable(false) runs after the superclass and detaches every listener, so no view callback
    // reaches the deleted component.
    super.onDelete();
    // Unregister all of our event handlers
    Clickable(false);
  }

  @Override
  public void onFocusChange(View view, boolean activated) {

  }

  @Override
  public final boolean onLongClick(View view) {
    return longClick();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Direct touches on this view pass pureTouch true.
    return handleTouch(true, motionEvent);
  }
}
