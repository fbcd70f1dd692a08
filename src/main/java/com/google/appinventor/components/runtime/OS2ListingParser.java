/*
 * Parses one line of an OS/2 directory listing into a StoredEntry with size, date, type and name,
 * using the regex and date format set up by the constructors. parseLine must call matches before
 * it reads any group, because the groups come from that match.
 */
package com.google.appinventor.components.runtime;

import java.text.ParseException;

public class OS2ListingParser extends RegexListingParser {
  public OS2ListingParser() {
    this(null);
  }

  public OS2ListingParser(DateFormatSpec spec) {
    // Group 1 is the size digits, 2 is spaces or capitals, 3 is DIR or spaces, 4 is the date, 5 is
    // the time and 6 is the rest of the line as the name. The greedy \s* after group 1 can leave
    // group 2 no space to match, so for "0   DIR  12-31-99 23:59 x" group 2 becomes "DIR" and
    // group 3 a single space.
    super("\\s*([0-9]+)\\s*(\\s+|[A-Z]+)\\s*(DIR|\\s+)\\s*(\\S+)\\s+(\\S+)\\s+(\\S.*)");
    configure(spec);
  }

  /**
   * Default date format used by this parser.
   */
  @Override
  protected DateFormatSpec createFormat() {
    return new DateFormatSpec("OS/2", "MM-dd-yy HH:mm", null);
  }

  @Override
  public StoredEntry parseLine(String line) {
    StoredEntry storedEntry = new StoredEntry();

    if(matches(line)) {
      String group1 = group(1);
      String group2 = group(2);
      String group3 = group(3);
      String group4 = group(4);
      String group5 = group(5);
      String group6 = group(6);

      try {
        // Groups 4 and 5 are joined by one space, e.g. "12-31-99 23:59"; a date that fails to
        // parse leaves the date unset.
        storedEntry.setDate(super.parseDate(group4 + " " + group5));
      } catch (ParseException ignore) {}

      // Type 1 marks a directory when DIR appears in either group 3 or group 2.
      storedEntry.setType(group3.trim().equals("DIR") || group2.trim().equals("DIR") ? 1 : 0);

      storedEntry.setName(group6.trim());
      // Group 1 holds only digits, so this throws NumberFormatException only when the size is
      // beyond the long range.
      storedEntry.setSize(Long.parseLong(group1.trim()));

      return storedEntry;
    } else {
      // Lines that do not match give null, not an empty entry.
      return null;
    }
  }
}
