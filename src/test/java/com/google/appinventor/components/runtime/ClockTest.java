package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
  @Test
  public void timerFiresEveryIntervalWhileEnabled() {
    BluetoothLETest.EventForm form = Robolectric.buildActivity(BluetoothLETest.EventForm.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    form.events.clear();
    Clock clock = new Clock(form);
    clock.TimerInterval(300);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
    assertEquals(3, form.named("Timer").size());
    clock.TimerEnabled(false);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(3, form.named("Timer").size());
  }
}
