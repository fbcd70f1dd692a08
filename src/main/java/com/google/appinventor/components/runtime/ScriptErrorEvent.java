package com.google.appinventor.components.runtime;

import java.util.EventObject;

/**
 * Represents an error event that carries either an error code or an error name,
 * together with a message.
 */
public class ScriptErrorEvent extends EventObject{
    private static final long serialVersionUID = 403743538418947240L;

    /**
     * True only for events built with an error name; code is then always 0. Events built with a
     * code keep name null.
     */
    private final boolean hasName;
    private final int code;
    private final String name;
    private final String message;

    /**
     * Creates a new `ScriptErrorEvent`.
     *
     * @param source the creator of the event object
     * @param code the error code associated with the error
     * @param message the error message
     */
    public ScriptErrorEvent(Object source, int code, String message) {
        super(source);
        this.code = code;
        this.message = message;
        hasName = false;
        name = null;
    }

    /**
     * Creates a new `ScriptErrorEvent`.
     *
     * @param source the creator of the event object
     * @param name error name
     * @param message the error message
     */
    public ScriptErrorEvent(Object source, String name, String message) {
        super(source);
        // Code is fixed at 0 here, so hasName, not code, tells the two kinds of event apart.
        this.code = 0;
        this.message = message;
        hasName = true;
        this.name = name;
    }
}
