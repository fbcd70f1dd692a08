package com.google.appinventor.components.runtime;

/**
 * The filters hold no fields, so one instance of each serves all callers.
 */
public class FilterConstants {
  /**
   * Filter that accepts every entry.
   */
  public static final ViewFilter always = new AcceptAllFilter();

  public static final ViewFilter parsed = new NonNullEntryFilter();

  /**
   * Filter that accepts entries that are not {@code null} and are directories.
   */
  public static final ViewFilter directories = new DirectoryFilter();

  public static final ViewFilter files = new PlainFileFilter();
}
