/*
 * Copies the dialog's date into the DatePicker and turns the dialog's 0-based month into 1 to 12.
 * Only after that does it post DateSetNotifier, so the event sees the new values.
 */
package com.google.appinventor.components.runtime;

import android.app.DatePickerDialog;

/**
 * Stores the date set in the dialog on the picker, then posts AfterDateSet.
 */
class DateSetHandler implements DatePickerDialog.OnDateSetListener {
  final DatePicker datePicker;

  DateSetHandler(DatePicker datePicker) {
    this.datePicker = datePicker;
  }

  @Override
  public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
    datePicker.year = year;
    datePicker.month = month + 1;
    datePicker.day = dayOfMonth;
    datePicker.form.handlerPost(new DateSetNotifier(this));
  }
}
