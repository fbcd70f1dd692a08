/*
 * Shows the system time dialog and exposes the chosen hour and minute. The fields start at the
 * current time when the component is created, and AfterTimeSet raises the event.
 */
package com.google.appinventor.components.runtime;

import android.app.TimePickerDialog;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

import java.util.Calendar;

/**
 * Lets the user set a time of day in a dialog; AfterTimeSet follows.
 */
public class TimePicker extends AndroidNonvisibleComponent implements Component {
  int hour;
  int minute;
  Calendar instant;
  final Form uiHandler;

  public TimePicker(ComponentContainer container) {
    super(container.$form());
    uiHandler = form;
    instant = Calendar.getInstance();
    // HOUR_OF_DAY is 0 to 23, so at 3:45 PM hour is 15 and minute is 45.
    hour = instant.get(Calendar.HOUR_OF_DAY);
    minute = instant.get(Calendar.MINUTE);
  }

  @SimpleFunction
  public void LaunchPicker() {
    // The dialog opens at the stored hour and minute in 24-hour mode; its answer goes to a
    // TimeSetListener holding this component.
    new TimePickerDialog(form, new TimeSetListener(this), hour, minute, true).show();
  }

  @SimpleProperty
  public int Hour() {
    return hour;
  }

  @SimpleProperty
  public int Minute() {
    return minute;
  }

  @SimpleEvent
  public void AfterTimeSet() {
    EventDispatcher.dispatchEvent(this, "AfterTimeSet");
  }
}
