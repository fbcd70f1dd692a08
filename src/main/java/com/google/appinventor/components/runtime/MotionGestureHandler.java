/*
 * Base for touch gesture detectors: handleMotionEvent sends each event to onStartEvent until a
 * subclass sets tracking, then to onTrackingEvent. recordEvent compares the stored previous event
 * with a new one for time and pressure, and reset recycles both stored copies.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.view.MotionEvent;

public abstract class MotionGestureHandler {
    protected boolean tracking;
    protected final Context context;
    protected long eventDelta;
    protected MotionEvent previousEvent;
    protected MotionEvent currentEvent;
    protected float previousPressure;
    protected float currentPressure;

    public MotionGestureHandler(Context context) {
        this.context = context;
    }

    protected abstract void onStartEvent(int action, MotionEvent event);

    protected abstract void onTrackingEvent(int action, MotionEvent event);

    public boolean handleMotionEvent(MotionEvent event) {
        // The mask keeps the action code and drops the pointer index bits.
        int masked = event.getAction() & MotionEvent.ACTION_MASK;
        if (!this.tracking) {
            onStartEvent(masked, event);
        } else {
            onTrackingEvent(masked, event);
        }
        return true;
    }

    /**
     * Nulling each field after recycling keeps a later reset or recordEvent from recycling the
     * same object twice; clearing tracking sends the next event to onStartEvent.
     */
    protected void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        this.tracking = false;
    }

    protected void recordEvent(MotionEvent event) {
        // previousEvent is read but never assigned here, so it must be non-null beforehand or
        // getEventTime throws NullPointerException.
        MotionEvent prev = this.previousEvent;
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        // obtain makes a copy, since the framework may recycle the event it passed once dispatch
        // ends.
        this.currentEvent = MotionEvent.obtain(event);
        this.eventDelta = event.getEventTime() - prev.getEventTime();
        // getActionIndex picks the pointer that caused the action, so pressure comes from that
        // finger.
        this.currentPressure = event.getPressure(event.getActionIndex());
        this.previousPressure = prev.getPressure(prev.getActionIndex());
    }
}
