/*
 * Holds a date, starting at today, and shows a dialog for changing it. DateSetHandler writes the
 * chosen date back into the fields, and AfterDateSet is raised afterwards.
 */
package com.google.appinventor.components.runtime;

import android.app.DatePickerDialog;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

import java.util.Calendar;

/**
 * Lets the user set a date in a dialog; AfterDateSet follows.
 */
public class DatePicker extends AndroidNonvisibleComponent implements Component {
  int year;
  int month;
  int day;

  public DatePicker(ComponentContainer container) {
    super(container.$form());
    Calendar now = Calendar.getInstance();
    year = now.get(Calendar.YEAR);
    // Calendar months run 0 to 11 while month here runs 1 to 12, so March is stored as 3.
    // LaunchPicker subtracts one again for the dialog.
    month = now.get(Calendar.MONTH) + 1;
    day = now.get(Calendar.DAY_OF_MONTH);
  }

  @SimpleFunction
  public void LaunchPicker() {
    new DatePickerDialog(form, new DateSetHandler(this), year, month - 1, day).show();
  }

  /** The year set. */
  @SimpleProperty
  public int Year() {
    return year;
  }

  /** The month set, 1 to 12. */
  @SimpleProperty
  public int Month() {
    return month;
  }

  @SimpleProperty
  public int Day() {
    return day;
  }

  @SimpleEvent
  public void AfterDateSet() {
    EventDispatcher.dispatchEvent(this, "AfterDateSet");
  }
}
