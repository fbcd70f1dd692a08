package com.google.appinventor.components.runtime;

/**
 * The filters hold no fields, so one instance of each serves all callers.
 */
public class FilterConstants {
  /**
   * Filter that accepts every entry.
   */
  public static final ViewFilter always = new AcceptAllFilter();

  public static final ViewFilter parsed = new NonNullFilter2();

  /**
   * Filter that accepts entries that are not {@code null} and are enabled.
   */
  public static final ViewFilter directories = new NonNullFilter();

  public static final ViewFilter files = new PlainFileFilter();
}
