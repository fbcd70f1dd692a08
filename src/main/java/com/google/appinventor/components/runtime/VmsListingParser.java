/*
 * Parses VMS listing lines into StoredEntry objects. filter hands the list to removeOlderVersions
 * only when isDedupeEnabled says so.
 */
package com.google.appinventor.components.runtime;

import java.text.ParseException;
import java.util.List;

/**
 * Reads an OpenVMS listing line such as
 * "DATA.DIR;1  1/3  2-JUN-1998 07:32:04  [GROUP,OWNER]  (RWED,RWED,RWED,RE)": ".DIR" files are
 * directories (type 1), the size is the used blocks times 512, and the name drops the version.
 * Subclasses that enable dedupe keep only the newest version of each file.
 */
public class VmsListingParser extends RegexListingParser {
  public VmsListingParser() {
    super("(\\S+?);\\d+\\s+(\\d+)(?:/\\d+)?\\s+(\\S+\\s+\\S+)\\s+\\[.*\\]\\s+\\(.*\\)");
    configure(null);
  }

  @Override
  protected DateFormatSpec createFormat() {
    return new DateFormatSpec("VMS", "d-MMM-yyyy HH:mm:ss", "d-MMM-yyyy HH:mm");
  }

  @Override
  public StoredEntry parseLine(String line) {
    if (!matches(line.trim())) {
      return null;
    }
    StoredEntry entry = new StoredEntry();
    String name = group(1);
    boolean directory = name.endsWith(".DIR");
    entry.setType(directory ? 1 : 0);
    // Dropping the last four characters turns "DATA.DIR" into "DATA"; the ";1" version already
    // lies outside group 1.
    entry.setName(directory ? name.substring(0, name.length() - 4) : name);
    // For "1/3" only the used count 1 is captured, giving 512 bytes.
    entry.setSize(Long.parseLong(group(2)) * 512);
    try {
      entry.setDate(parseDate(group(3)));
    } catch (ParseException ignore) {
    }
    return entry;
  }

  /**
   * Off here, so filter returns its argument untouched unless a subclass overrides this.
   */
  protected boolean isDedupeEnabled() {
    return false;
  }

  public List removeOlderVersions(List lines) {
    return lines;
  }

  @Override
  public List filter(List lines) {
    return isDedupeEnabled() ? removeOlderVersions(lines) : lines;
  }
}
