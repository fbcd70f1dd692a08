/*
 * Builds Calendar instants in the default time zone.
 */
package com.google.appinventor.components.runtime.util;

import java.util.Calendar;

/**
 * Date and time helpers.
 */
public final class Dates {
  private Dates() {
  }

  /**
   * Today at the given hour and minute, seconds and milliseconds zero.
   */
  public static Calendar TimeInstant(int hour, int minute) {
    Calendar instant = Calendar.getInstance();
    // Out-of-range values such as hour 25 roll over into the next day, because a Calendar is
    // lenient by default.
    instant.set(Calendar.HOUR_OF_DAY, hour);
    instant.set(Calendar.MINUTE, minute);
    instant.set(Calendar.SECOND, 0);
    instant.set(Calendar.MILLISECOND, 0);
    return instant;
  }
}
