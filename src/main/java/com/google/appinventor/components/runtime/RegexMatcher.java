/*
 * Abstract base that holds one compiled Pattern and the result of the latest whole-string match,
 * so getGroup reads capture groups from the last successful matchAndCapture.
 */
package com.google.appinventor.components.runtime;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class RegexMatcher extends RegexBase {
  protected Matcher matcher;
  private MatchResult lastMatch;
  private Pattern pattern;

  public RegexMatcher(String regex) {
    compile(regex, 0);
  }

  public RegexMatcher(String regex, int flags) {
    compile(regex, flags);
  }

  /**
   * A syntax error becomes an IllegalArgumentException quoting the regex, and the previous pattern
   * stays in place.
   */
  private void compile(String regex, int flags) {
    try {
      pattern = Pattern.compile(regex, flags);
    } catch (PatternSyntaxException e) {
      throw new IllegalArgumentException("Unparseable regex supplied: " + regex);
    }
  }

  public String getGroup(int i) {
    // Returns null before any match and after a failed one, because matchAndCapture clears
    // lastMatch first.
    if (lastMatch == null) {
      return null;
    }
    return lastMatch.group(i);
  }

  public boolean matchAndCapture(String input) {
    lastMatch = null;
    matcher = pattern.matcher(input);
    // The whole input must match, so pattern "b" fails on "abc".
    if (matcher.matches()) {
      lastMatch = matcher.toMatchResult();
    }
    return lastMatch != null;
  }

  /**
   * A bad regex throws from compile rather than returning false.
   */
  public boolean setPattern(String regex) {
    compile(regex, 0);
    return true;
  }
}
