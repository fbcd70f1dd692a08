/*
 * Bridges subclasses to AbstractDateParser. Subclasses supply the regex and createFormat, then
 * implement parseLine with matches, group and parseDate; resolve forwards to parseLine.
 */
package com.google.appinventor.components.runtime;

import java.text.ParseException;
import java.util.Calendar;

/**
 * A listing parser that matches each line against a regular expression and reads its date in the
 * parser's format.
 */
public abstract class RegexListingParser extends AbstractDateParser {
  public RegexListingParser(String regex) {
    super(regex);
  }

  /**
   * Sets the date format; null or missing parts take the parser's own format.
   */
  public void configure(DateFormatSpec spec) {
    onValue(spec);
  }

  protected abstract DateFormatSpec createFormat();

  @Override
  protected DateFormatSpec defaultFormat() {
    return createFormat();
  }

  public abstract StoredEntry parseLine(String line);

  @Override
  public StoredEntry resolve(String line) {
    return parseLine(line);
  }

  public boolean matches(String line) {
    return matchAndCapture(line);
  }

  /**
   * Reads a capture from the most recent matches call.
   */
  public String group(int index) {
    return getGroup(index);
  }

  public Calendar parseDate(String text) throws ParseException {
    // A null from parse becomes a ParseException at offset 0, so callers handle only one kind of
    // failure.
    Calendar date = parse(text);
    if (date == null) {
      throw new ParseException("Unparseable date: " + text, 0);
    }
    return date;
  }
}
