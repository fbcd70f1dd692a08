/*
 * Turns date text into a Calendar with the current DateFormatSpec, which onValue replaces.
 * parseDate tries the spec's pattern first, then its long form, each with the spec's locale and
 * leniency.
 */
package com.google.appinventor.components.runtime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Reads a date in the spec's pattern, else in its long form. A form without a year means a recent
 * date: this year's, or last year's when that would lie more than a day ahead.
 */
class DefaultDateStringParser implements DateStringParser, DateFormatSpecCallback {
  private DateFormatSpec spec = new DateFormatSpec();

  @Override
  public void onValue(DateFormatSpec spec) {
    this.spec = spec;
  }

  @Override
  public Calendar parseDate(String text) {
    Calendar date = parse(text, spec.getPattern());
    return date != null ? date : parse(text, spec.getLongForm());
  }

  private Calendar parse(String text, String pattern) {
    if (pattern == null) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(pattern, DateFormatSpec.forLocale(spec.getLocaleKey()));
    format.setLenient(spec.isLenient());
    ParsePosition position = new ParsePosition(0);
    Date parsed = format.parse(text, position);
    // Text that fails to parse, or that has anything left after the date, is rejected, so
    // parseDate falls back to the long form.
    if (parsed == null || position.getIndex() != text.length()) {
      return null;
    }
    Calendar date = Calendar.getInstance();
    date.setTime(parsed);
    // A pattern with no 'y' gives the date tomorrow's year. If the date then lies after this
    // moment tomorrow, it moves back a year. So text for the day after tomorrow means that day
    // last year, while tomorrow at midnight stays in this year.
    if (pattern.indexOf('y') < 0) {
      Calendar tomorrow = Calendar.getInstance();
      tomorrow.add(Calendar.DAY_OF_MONTH, 1);
      date.set(Calendar.YEAR, tomorrow.get(Calendar.YEAR));
      if (date.after(tomorrow)) {
        date.add(Calendar.YEAR, -1);
      }
    }
    return date;
  }
}
