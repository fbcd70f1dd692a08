/*
 * Non-visible component that attaches itself as the touch listener of one arrangement and feeds
 * each touch event to a fling, a rotation and a scale detector. Each detector runs only while the
 * user has a handler for one of its events. The listener objects built in the constructor receive
 * this component so they can raise the matching events below.
 */
package com.google.appinventor.components.runtime;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;

import java.lang.ref.WeakReference;

/**
 * Multi gesture detection component. Triggers the events for fling,
 * rotation, and scale (pinch) gestures.
 *
 */

public class MultiGestureDetector extends AndroidNonvisibleComponent implements View.OnTouchListener {
  private GestureDetector gestureDetector;
  private RotationGestureDetector rotateDetector;
  private ScaleGestureDetector scaleDetector;
  /**
   * Only ever set to an ArrangementBase, which is why the cast when detaching holds.
   */
  private WeakReference<Component> targetRef;

  public MultiGestureDetector(ComponentContainer container) {
    super(container.$form());
    gestureDetector = new GestureDetector(form, new FlingGestureListener(this));
    rotateDetector = new RotationGestureDetector(form, new RotateGestureListener(this));
    scaleDetector = new ScaleGestureDetector(form, new ScaleGestureListener(this));
  }

  /**
   * @param target the target to set
   */
  @SimpleProperty
  public void SetTargetComponent(Component target) {
    // The old target's listener is removed before the new one is attached, so at most one
    // arrangement feeds this detector. A target that is not an arrangement is not attached.
    if (targetRef!=null && targetRef.get()!=null) {
      ((ArrangementBase)targetRef.get()).setTouchListener(null);
    }
    if (target instanceof ArrangementBase) {
      this.targetRef = new WeakReference<>(target);
      ((ArrangementBase)target).setTouchListener(this);
    }
  }

  // OnTouchListener implementation
  @Override
  public boolean onTouch(View view, MotionEvent me) {
    // Handlers are checked on every touch event, so adding or removing a handler takes effect from
    // the next event.
    boolean doFlung = form.hasEventHandler(this, "Flung");
    boolean doRotate = form.hasEventHandler(this, "Rotate");
    // Any of Rotate, RotateBegin or RotateEnd enables the rotation detector, and the scale
    // detector is enabled the same way below.
    doRotate = doRotate || form.hasEventHandler(this, "RotateBegin");
    doRotate = doRotate || form.hasEventHandler(this, "RotateEnd");
    boolean doScale = form.hasEventHandler(this, "Scale");
    doScale = doScale || form.hasEventHandler(this, "ScaleBegin");
    doScale = doScale || form.hasEventHandler(this, "ScaleEnd");

    if (doFlung) {
      gestureDetector.onTouchEvent(me);
    }
    if (doRotate) {
      rotateDetector.handleMotionEvent(me);
    }
    if (doScale) {
      scaleDetector.onTouchEvent(me);
    }

    // Returning false leaves the event unconsumed, so the arrangement's own touch handling still
    // sees it.
    return false;
  }

  @SimpleEvent
  public void Flung(int pointerCount, float speed, float heading, float xvel, float yvel, float xend, float yend) {
    EventDispatcher.dispatchEvent(this, "Flung", pointerCount+1, speed, heading, xvel, yvel, xend, yend);
  }

  @SimpleEvent
  public void Rotate(float rotationAngle, float centerX, float centerY) {
    EventDispatcher.dispatchEvent(this, "Rotate", rotationAngle, centerX, centerY);
  }

  @SimpleEvent
  public void RotateBegin(float centerX, float centerY) {
    EventDispatcher.dispatchEvent(this, "RotateBegin", centerX, centerY);
  }

  @SimpleEvent
  public void RotateEnd(float centerX, float centerY) {
    EventDispatcher.dispatchEvent(this, "RotateEnd", centerX, centerY);
  }

  @SimpleEvent
  public void Scale(float percentComplete, float centerX, float centerY) {
    EventDispatcher.dispatchEvent(this, "Scale", percentComplete, centerX, centerY);
  }

  @SimpleEvent
  public void ScaleBegin(float focusX, float focusY) {
    EventDispatcher.dispatchEvent(this, "ScaleBegin", focusX, focusY);
  }

  @SimpleEvent
  public void ScaleEnd(float focusX, float focusY) {
    EventDispatcher.dispatchEvent(this, "ScaleEnd", focusX, focusY);
  }
}
