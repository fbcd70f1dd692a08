/*
 * Marker object whose toString always returns the text ALL_ITEMS.
 */
package com.google.appinventor.components.runtime;

public final class AllItemsToken {
    @Override
    public String toString() {
        return "ALL_ITEMS";
    }
}
