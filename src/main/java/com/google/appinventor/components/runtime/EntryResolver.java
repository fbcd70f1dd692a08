/*
 * Parses one directory-listing line into a StoredEntry, or returns null.
 */
package com.google.appinventor.components.runtime;

/**
 * Turns one listing line into an entry, or null when it cannot.
 */
public interface EntryResolver {
  StoredEntry resolve(String line);
}
