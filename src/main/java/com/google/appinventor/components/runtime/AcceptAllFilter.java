package com.google.appinventor.components.runtime;

/**
 * {@link ViewFilter} that accepts every entry.
 *
 */
final class AcceptAllFilter implements ViewFilter {

  @Override
  public boolean accept(StoredEntry entry) {
    return true;
  }
}
