/*
 * An unchecked exception that carries another throwable as its cause.
 */
package com.google.appinventor.components.runtime;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
