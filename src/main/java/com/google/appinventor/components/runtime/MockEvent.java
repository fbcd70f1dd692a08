/*
 * Non-visible component that simulates input on a chosen target. Each block builds a touch, key or
 * text runnable stamped with an uptime timestamp and posts it to the form's handler, either at
 * once or after a delay that lasts until that stamp. Press and click blocks pair a down that is
 * posted now with an up stamped after the tap or long-press timeout plus 50 ms. The target is held
 * only weakly and is read back through targetView.
 */
package com.google.appinventor.components.runtime;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

import java.lang.ref.WeakReference;

/**
 * This non-visible component allows you to simulate events.
 *
 */

public class MockEvent extends AndroidNonvisibleComponent {
  /**
   * Weak, so this component never keeps a removed target alive; it is null until a view component
   * is set.
   */
  WeakReference<AndroidViewComponent> targetRef;

  public MockEvent(ComponentContainer container) {
    super(container.$form());
  }

  /**
   * @param target the component that receives the simulated events; cleared
   *               if it is not a view component
   */
  @SimpleProperty
  public void SetTargetComponent(Component target) {
    if (target instanceof AndroidViewComponent) {
      targetRef = new WeakReference<>((AndroidViewComponent) target);
    } else {
      targetRef = null;
    }
  }

  // The target's view, or null when there is none (or it was collected).
  View targetView() {
    AndroidViewComponent target = targetRef == null ? null : targetRef.get();
    return target == null ? null : target.getView();
  }

  @SimpleFunction
  public void TouchDown(final int id, final float x, final float y) {
    // The caller's pointer id is passed through unchanged, while Click and LongClick always use id
    // 1.
    dispatchTouch(SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, id, x, y);
  }

  @SimpleFunction
  public void TouchMove(final int id, final float x, final float y) {
    dispatchTouch(SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, id, x, y);
  }

  @SimpleFunction
  public void TouchUp(final int id, final float x, final float y) {
    dispatchTouch(SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, id, x, y);
  }

  @SimpleFunction
  public void KeyDown(final int code) {
    dispatchKey(SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, code);
  }

  @SimpleFunction
  public void KeyInput(final String text) {
    dispatchText(SystemClock.uptimeMillis(), text);
  }

  @SimpleFunction
  public void KeyUp(final int code) {
    dispatchKey(SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code);
  }

  @SimpleFunction
  public void KeyLongPress(final int code) {
    final long startTime = SystemClock.uptimeMillis();
    dispatchKey(startTime, KeyEvent.ACTION_DOWN, code);
    // The up is stamped 50 ms past the long-press timeout so the hold lasts longer than that
    // threshold; dispatchKey turns the future stamp into a delay.
    dispatchKey(startTime + ViewConfiguration.getLongPressTimeout() + 50, KeyEvent.ACTION_UP, code);
  }

  @SimpleFunction
  public void KeyPress(final int code) {
    final long startTime = SystemClock.uptimeMillis();
    dispatchKey(startTime, KeyEvent.ACTION_DOWN, code);
    dispatchKey(startTime + ViewConfiguration.getTapTimeout() + 50, KeyEvent.ACTION_UP, code);
  }

  @SimpleFunction
  public void Click(final float x, final float y) {
    final long startTime = SystemClock.uptimeMillis();
    dispatchTouch(startTime, MotionEvent.ACTION_DOWN, 1, x, y);
    // If getTapTimeout() returned 100, the up would be stamped start+150 and posted with a delay
    // of about 150 ms, while the down goes out at once.
    dispatchTouch(startTime + ViewConfiguration.getTapTimeout() + 50, MotionEvent.ACTION_UP, 1, x, y);
  }

  @SimpleFunction
  public void LongClick(final float x, final float y) {
    final long startTime = SystemClock.uptimeMillis();
    dispatchTouch(startTime, MotionEvent.ACTION_DOWN, 1, x, y);
    dispatchTouch(startTime + ViewConfiguration.getLongPressTimeout() + 50, MotionEvent.ACTION_UP, 1, x, y);
  }

  /**
   * Turns the target stamp into a delay relative to now. A delta above 1 ms is posted delayed, and
   * anything else, including a stamp already in the past, is posted immediately. Down events
   * stamped with the current time therefore take the immediate path.
   */
  private void dispatchTouch(long time, int action, int id, final float x, final float y) {
    final TouchEventRunnable runnable = new TouchEventRunnable(this, id, time, action, x, y);
    final long delta = time - SystemClock.uptimeMillis();
    if (delta > 1) {
      form.handlerPostDelayed(runnable, delta);
    } else {
      form.handlerPost(runnable);
    }
  }

  private void dispatchKey(long time, int action, int code) {
    final KeyEventRunnable runnable = new KeyEventRunnable(this, time, action, code);
    final long delta = time - SystemClock.uptimeMillis();
    if (delta > 1) {
      form.handlerPostDelayed(runnable, delta);
    } else {
      form.handlerPost(runnable);
    }
  }

  /**
   * Uses the same scheduling as dispatchTouch. KeyInput stamps the text with the current time, so
   * the stamp is never in the future and the text is posted without delay.
   */
  private void dispatchText(long time, String text) {
    final TextInputRunnable runnable = new TextInputRunnable(this, time, text);
    final long delta = time - SystemClock.uptimeMillis();
    if (delta > 1) {
      form.handlerPostDelayed(runnable, delta);
    } else {
      form.handlerPost(runnable);
    }
  }
}
