/*
 * Keeps only directory entries when a listing is filtered through ViewFilter; null entries are
 * dropped.
 */
package com.google.appinventor.components.runtime;

/**
 * {@link ViewFilter} that accepts entries that are not {@code null} and are directories.
 *
 */
final class DirectoryFilter implements ViewFilter {

  @Override
  public boolean accept(StoredEntry entry) {
    // The null check comes first, so isDirectory is never called on null.
    return entry != null && entry.isDirectory();
  }
}
