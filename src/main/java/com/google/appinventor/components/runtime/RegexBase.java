/*
 * Adapts a resolve method to the listing-parser interfaces. parseEntry forwards each line to
 * resolve, readEntry reads one line and gives null at end of input, and filter returns the same
 * list.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

/**
 * Base of the listing parsers: one line is one entry, and the list of lines is taken as it is.
 */
public abstract class RegexBase implements FtpEntryParser, EntryResolver {
  @Override
  public abstract StoredEntry resolve(String line);

  @Override
  public StoredEntry parseEntry(String line) {
    return resolve(line);
  }

  @Override
  public String readEntry(BufferedReader reader) throws IOException {
    return reader.readLine();
  }

  @Override
  public List filter(List lines) {
    return lines;
  }
}
