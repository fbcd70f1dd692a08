/*
 * Stores the chosen hour, minute and derived instant on the TimePicker component, then posts a
 * TimeSetNotifier to its UI handler.
 */
package com.google.appinventor.components.runtime;

import android.app.TimePickerDialog;

import com.google.appinventor.components.runtime.util.Dates;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final TimePicker picker;

  TimeSetListener(TimePicker timePicker) {
    this.picker = timePicker;
  }

  public void onTimeSet(android.widget.TimePicker timePicker, int hourOfDay, int minute) {
    // A callback from a picker that is not shown leaves the stored time unchanged and posts
    // nothing.
    if (timePicker.isShown()) {
      this.picker.hour = hourOfDay;
      this.picker.minute = minute;
      this.picker.instant = Dates.TimeInstant(this.picker.hour, this.picker.minute);
      this.picker.uiHandler.handlerPost(new TimeSetNotifier(this));
    }
  }
}
