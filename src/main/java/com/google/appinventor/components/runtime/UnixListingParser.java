/*
 * Parses one UNIX listing line per parseLine call: the constructor gives RegexListingParser its
 * pattern, and each match is read group by group into a new StoredEntry.
 */
package com.google.appinventor.components.runtime;

import java.text.ParseException;

/**
 * Reads the UNIX "ls -l" listing most FTP servers send, such as
 * "drwx------ 3 user group 0 Dec 15 05:00 docs": directories get type 1, files type 0, and the
 * size goes into the size field as OS2ListingParser does.
 */
public class UnixListingParser extends RegexListingParser {
  public UnixListingParser() {
    super("([bcdlps-])\\S{9}\\S?\\s+\\d+\\s+\\S+\\s+\\S+\\s+(\\d+)\\s+(\\S+\\s+\\d{1,2}\\s+[\\d:]+)\\s(.+)");
    configure(null);
  }

  @Override
  protected DateFormatSpec createFormat() {
    return new DateFormatSpec("UNIX", "MMM d yyyy", "MMM d HH:mm");
  }

  @Override
  public StoredEntry parseLine(String line) {
    if (!matches(line)) {
      return null;
    }
    StoredEntry entry = new StoredEntry();
    entry.setType("d".equals(group(1)) ? 1 : 0);
    entry.setSize(Long.parseLong(group(2)));
    try {
      // Runs of padding collapse to one space, so "Dec  5 05:00" fits the "MMM d HH:mm" pattern; a
      // date that still fails to parse leaves the entry undated.
      entry.setDate(parseDate(group(3).replaceAll("\\s+", " ")));
    } catch (ParseException ignore) {
    }
    entry.setName(group(4));
    return entry;
  }
}
