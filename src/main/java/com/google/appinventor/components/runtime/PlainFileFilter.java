/*
 * accept returns false for null entries and otherwise whatever isFile reports for the entry.
 */
package com.google.appinventor.components.runtime;

/**
 * Accepts the plain files of a listing (type 0); directories and unreadable lines are dropped.
 */
final class PlainFileFilter implements ViewFilter {
  @Override
  public boolean accept(StoredEntry entry) {
    return entry != null && entry.isFile();
  }
}
