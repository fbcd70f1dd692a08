package com.google.appinventor.components.runtime;

public class ScriptRuntimeException extends RuntimeException{
    /**
     * Creates the exception with no message; getMessage then returns null.
     */
    public ScriptRuntimeException(){}

    /**
     * Creates a new RuntimeException with a message.
     *
     * @param message message of the exception thrown
     */
    public ScriptRuntimeException(String message) {
        super(message);
    }
}
