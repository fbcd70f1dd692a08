package com.google.appinventor.components.runtime;

import java.io.IOException;

public class TimedIOException extends IOException
{
    private static final long serialVersionUID = -2602899129433221532L;

    private final long timeout;

    /**
     * Keeps the cause of the failed operation along with the timeout.
     */
    public TimedIOException(final String message, final long timeout, final IOException cause) {
        super(message);
        initCause(cause);
        this.timeout = timeout;
    }
}
