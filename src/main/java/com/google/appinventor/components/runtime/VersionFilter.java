/*
 * Removes, in place, each "name;number" entry whose number is lower than another entry with the
 * same name, then returns the same list. A forward pass keeps the highest number seen so far for
 * each name and drops entries below it. A backward pass then drops earlier entries that a later,
 * higher number outranked. Entries that don't match, and entries with equal numbers, are kept.
 */
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Keeps only the most recent version of each "name;version" entry in a list.
 */
public class VersionFilter extends VmsListingParser {
  private final Pattern versionPattern;
  public VersionFilter(){
    this(null);
  }
  public VersionFilter(DateFormatSpec formatSpec) {
    configure(formatSpec);
    // Group 1 is the text before the first ';' that is followed by digits, and group 2 is those
    // digits. Anything after them is ignored, so "lib;12 extra" gives "lib" and 12.
    String regex = "(.*?);([0-9]+)\\s*.*";
    try {
      versionPattern = Pattern.compile(regex);
    } catch (PatternSyntaxException e) {
      throw new IllegalArgumentException("Unparseable regex supplied:  " + regex);
    }
  }

  @Override
  protected boolean isDedupeEnabled() {
    return true;
  }

  @Override
  public List removeOlderVersions(List strings) {
    Map<String, Integer> uniqueStrings = new HashMap<String, Integer>();
    String candidate;
    // The list must support ListIterator.remove, or the removal throws
    // UnsupportedOperationException.
    ListIterator listIterator = strings.listIterator();
    while (listIterator.hasNext()) {
      // Trimming applies only to matching, and the list keeps the original strings.
      candidate = ((String) listIterator.next()).trim();
      Matcher matcher = versionPattern.matcher(candidate);
      if (!matcher.matches())
        continue;
      MatchResult match = matcher.toMatchResult();
      String baseName = match.group(1);
      // A digit run too large for an int makes valueOf throw NumberFormatException.
      Integer version = Integer.valueOf(match.group(2));

      Integer existing = uniqueStrings.get(baseName);
      if (existing != null && version < existing) { // Newer exists, so delete me
        listIterator.remove();
      } else { // I'm newer than or the first version we have
        uniqueStrings.put(baseName, version);
      }
    }
    // The iterator now sits at the end, so this walks backward. Example: ["a;1","a;3","a;2"] loses
    // "a;2" going forward, then "a;1" here, which leaves ["a;3"].
    while (listIterator.hasPrevious()) {
      candidate = ((String) listIterator.previous()).trim();
      Matcher matcher = versionPattern.matcher(candidate);
      if (!matcher.matches())
        continue;
      MatchResult match = matcher.toMatchResult();
      String baseName = match.group(1);
      Integer version = Integer.valueOf(match.group(2));

      Integer existing = uniqueStrings.get(baseName);
      if (existing != null && version < existing) { // Newer exists, so delete me
        listIterator.remove();
      }
    }
    return strings;
  }
}
