/*
 * A stateless ViewFilter whose only check is for null, so a single instance can serve any number
 * of views.
 */
package com.google.appinventor.components.runtime;

/**
 * Drops the null entries that filter produces for unparsable lines.
 */
final class NonNullEntryFilter implements ViewFilter {
    @Override
    public boolean accept(StoredEntry storedEntry) {
        return storedEntry != null;
    }
}
