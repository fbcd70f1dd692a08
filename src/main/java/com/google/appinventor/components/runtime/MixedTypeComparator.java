package com.google.appinventor.components.runtime;

import java.util.Comparator;

/**
 * If unable to compare mixed-type list using paired num or string, we will use paired object's
 * String value to obtain ordered result
 */
public final class MixedTypeComparator implements Comparator {
    final boolean descending;

    public MixedTypeComparator(boolean descending) {
        this.descending = descending;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public int compare(Object o1, Object o2) {
        // Natural ordering is tried first. If the pair is not mutually comparable, their toString
        // values are compared instead, so a number and a string are ordered as text.
        try {
            return descending ? ((Comparable<Object>) o2).compareTo(o1) : ((Comparable<Object>) o1).compareTo(o2);
        }catch (ClassCastException exception) {
            return descending ? o2.toString().compareTo(o1.toString()) : o1.toString().compareTo(o2.toString());
        }
    }
}
