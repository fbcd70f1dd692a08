/*
 * Accepts directory entries whose names begin with the given prefix; the containing directory is
 * not consulted.
 */
package com.google.appinventor.components.runtime;

import java.io.FilenameFilter;

final class PrefixFilenameFilter implements FilenameFilter {
    final String prefix;

    PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(java.io.File file, String name) {
        return name.startsWith(prefix);
    }
}
