/*
 * Converts a numeric reply value into a Boolean.
 */
package com.google.appinventor.components.runtime;

final class BooleanConverter extends ValueConverter {

    @Override
    public Object convert(Object o) {
        return toBoolean(o);
    }

    public Boolean toBoolean(Object obj) {
        // Only 1 maps to true, so 0 or 2 give false, and a non-Long input throws
        // ClassCastException.
        return ((Long) obj).longValue() == 1;
    }

    @Override
    public String toString() {
        return "boolean";
    }
}
