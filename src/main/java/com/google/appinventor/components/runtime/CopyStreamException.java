/*
 * An IOException for a failed stream copy that keeps the underlying IOException as its cause,
 * along with the count of bytes moved before the failure.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;

public class CopyStreamException extends IOException
{
    private static final long serialVersionUID = -2602899129433221532L;

    private final long bytesTransferred;

    /**
     * Keeps the cause of the failed operation along with the bytes transferred before it.
     */
    public CopyStreamException(final String message, final long bytesTransferred, final IOException cause) {
        super(message);
        initCause(cause);
        this.bytesTransferred = bytesTransferred;
    }
}
