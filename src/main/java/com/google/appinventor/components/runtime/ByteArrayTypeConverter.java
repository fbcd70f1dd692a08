/*
 * Value converter that treats its input as a byte array by a plain cast, reporting its target type
 * as byte[].
 */
package com.google.appinventor.components.runtime;

final class ByteArrayTypeConverter extends ValueConverter {
    ByteArrayTypeConverter() {
    }

    public byte[] toByteArray(Object value) {
        // A null passes through as null; any other non-byte[] value throws ClassCastException.
        return (byte[]) value;
    }

    @Override
    public Object convert(Object value) {
        return toByteArray(value);
    }

    @Override
    public String toString() {
        return "byte[]";
    }
}
