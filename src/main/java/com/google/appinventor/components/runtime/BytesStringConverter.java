/*
 * Converts a byte array to a string through ValueWrapper.decode, passes null through unchanged,
 * and names its target type as "string".
 */
package com.google.appinventor.components.runtime;

final class BytesStringConverter extends ValueConverter {
    public String convertToString(Object value) {
        return value == null ? null : ValueWrapper.decode((byte[]) value);
    }

    @Override
    public Object convert(Object value) {
        return convertToString(value);
    }

    @Override
    public String toString() {
        return "string";
    }
}
