package com.google.appinventor.components.runtime;

/**
 * The always and nonNull filters hold no fields, so one instance of each serves all callers.
 */
public class FilterConstants {
  /**
   * Filter that accepts every entry.
   */
  public static final ViewFilter always = new AcceptAllFilter();

  public static final ViewFilter secondary = new NonNullFilter2();

  /**
   * Filter that accepts entries that are not {@code null} and are enabled.
   */
  public static final ViewFilter nonNull = new NonNullFilter();

  public static final ViewFilter fallback = new FallbackFilter();
}
