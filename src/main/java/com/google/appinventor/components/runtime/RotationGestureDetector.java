/*
 * Detects a two-finger rotation on top of BaseGestureDetector. onStartEvent decides whether
 * tracking begins by asking the listener. onTrackingEvent handles moves, pointer-up and cancel
 * while tracking. gestureActive holds whether the start was judged sloppy: such a start is
 * rechecked on moves, and it suppresses the end callback.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector extends BaseGestureDetector
{
    private boolean gestureActive;
    private final RotationGestureListener listener;
    
    public RotationGestureDetector(final Context context, final RotationGestureListener listener) {
        super(context);
        this.listener = listener;
    }
    
    /**
     * Angle change in degrees between the previous and current pointer difference vectors.
     * Example: prev (1,0) gives 0 and curr (0,1) gives π/2, so the result is 90. It is not
     * wrapped, so crossing ±180 can give values near ±360.
     */
    public float getRotationAngle() {
        return (float)((Math.atan2(this.currDiffY, this.currDiffX) - Math.atan2(this.prevDiffY, this.prevDiffX)) * 180.0 / Math.PI);
    }
    
    @Override
    protected void onTrackingEvent(final int action, final MotionEvent motionEvent) {
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // State is updated first so the listener sees current values. Example: pressures
                // 0.5 then 0.3 give 0.6, below 0.67, so the reference event is kept and, by
                // short-circuit, the listener is not asked.
                this.updateState(motionEvent);
                // only take the new event as reference when the pressure ratio is stable enough
                if (this.currentPressure / this.previousPressure > 0.67f && this.listener.onRotationUpdate(this)) {
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                }
                // Returns rather than breaks, so a move never reaches reset.
                return;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                this.updateState(motionEvent);
                // The end is reported only when the start was not flagged sloppy; pointer-up and
                // cancel then both reach reset.
                if (!this.gestureActive) {
                    this.listener.onRotationEnd(this);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (!this.gestureActive) {
                    this.listener.onRotationEnd(this);
                }
                break;
            }
            default: {
                return;
            }
        }
        this.reset();
    }
    
    public float getRotationLength() {
        return this.spanLength;
    }
    
    @Override
    protected void reset() {
        super.reset();
        this.gestureActive = false;
    }
    
    @Override
    protected void onStartEvent(final int action, final MotionEvent motionEvent) {
        // Pointer-down (5) begins tracking, and move (2) rechecks a start held back as sloppy.
        // Once isSloppy is false, the listener's answer decides tracking.
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (!this.gestureActive) {
                    return;
                }
                this.gestureActive = this.isSloppy(motionEvent);
                if (this.gestureActive) {
                    return;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                this.reset();
                this.previousEvent = MotionEvent.obtain(motionEvent);
                // Zeroed because previousEvent and the current event are the same event.
                this.eventDelta = 0L;
                this.updateState(motionEvent);
                this.gestureActive = this.isSloppy(motionEvent);
                if (this.gestureActive) {
                    return;
                }
                break;
            }
            default: {
                return;
            }
        }
        this.tracking = this.listener.onRotationStart(this);
    }
    
    public float getRotationFocus() {
        return this.focusValue;
    }
    
    /**
     * Start and update answers decide whether tracking begins and whether the current event
     * becomes the new reference; end returns nothing.
     */
    public interface RotationGestureListener
    {
        boolean onRotationStart(final RotationGestureDetector detector);
        
        void onRotationEnd(final RotationGestureDetector detector);
        
        boolean onRotationUpdate(final RotationGestureDetector detector);
    }
}
