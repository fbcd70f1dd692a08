/*
 * IOException whose message is the error type's description, followed by ": " and the detail text
 * when one is set.
 */
package com.google.appinventor.components.runtime;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ComponentIOException extends IOException {
    @NonNull
    public ComponentErrorType errorType;
    private String message;

    private static final long serialVersionUID = 13038402904505L;

    @Override
    public String getMessage() {
        return (message == null) ? errorType.description() : errorType.description() + ": " + message;
    }
}
