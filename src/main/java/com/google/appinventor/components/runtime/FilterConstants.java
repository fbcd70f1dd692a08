package com.google.appinventor.components.runtime;

/**
 * The always and nonNull filters hold no fields, so one instance of each serves all callers.
 */
public class FilterConstants {
  /**
   * Filter that accepts every entry.
   */
  public static final ViewFilter always = new AcceptAllFilter();

  public static final ViewFilter secondary = new NonNullEntryFilter();

  /**
   * Filter that accepts entries that are not {@code null} and are directories.
   */
  public static final ViewFilter nonNull = new DirectoryFilter();

  public static final ViewFilter fallback = new FallbackFilter();
}
