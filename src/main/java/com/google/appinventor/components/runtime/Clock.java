/*
 * A main-looper Handler reposts one Runnable, tick, every interval milliseconds while enabled is
 * true; each run schedules the next tick before raising Timer. TimerEnabled and TimerInterval both
 * remove pending ticks before posting, so at most one tick is queued at a time.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A timer: while enabled it raises Timer every TimerInterval milliseconds on the main thread.
 */
public class Clock extends AndroidNonvisibleComponent implements Component {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (enabled) {
        // Reposting before Timer means a TimerEnabled(false) call inside the event removes the
        // tick just queued, which stops the clock.
        handler.postDelayed(this, interval);
        Timer();
      }
    }
  };
  private int interval = 1000;
  private boolean enabled;

  public Clock(ComponentContainer container) {
    super(container.$form());
    // A new clock starts running with the 1000 ms default.
    TimerEnabled(true);
  }

  @SimpleEvent
  public void Timer() {
    EventDispatcher.dispatchEvent(this, "Timer");
  }

  /** Restarts the count when the timer runs. */
  @SimpleProperty
  public void TimerInterval(int interval) {
    this.interval = interval;
    if (enabled) {
      handler.removeCallbacks(tick);
      handler.postDelayed(tick, interval);
    }
  }

  @SimpleProperty
  public boolean TimerEnabled() {
    return enabled;
  }

  @SimpleProperty
  public void TimerEnabled(boolean enabled) {
    // Removing first means enabling twice does not queue a second tick.
    handler.removeCallbacks(tick);
    this.enabled = enabled;
    if (enabled) {
      handler.postDelayed(tick, interval);
    }
  }
}
