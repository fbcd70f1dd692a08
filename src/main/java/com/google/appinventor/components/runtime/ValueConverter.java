/*
 * Base for converters that turn a raw reply value into a typed result.
 */
package com.google.appinventor.components.runtime;

public abstract class ValueConverter {
    public abstract Object convert(Object o);
}
