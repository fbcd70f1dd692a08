/*
 * Predicate deciding whether a StoredEntry is accepted.
 */
package com.google.appinventor.components.runtime;

public interface ViewFilter
{
    boolean accept(final StoredEntry entry);
}
