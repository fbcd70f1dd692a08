/*
 * Single-method contract that turns date text into a Calendar value.
 */
package com.google.appinventor.components.runtime;

import java.util.Calendar;

public interface DateStringParser {
    Calendar parseDate(String text);
}
