/*
 * Filters output one byte at a time, remembering whether the previous byte was a carriage return.
 * A line feed that already follows one passes through, and any other line feed gets one inserted
 * before it. Both array writes funnel into the single-byte write, so that state carries across
 * calls.
 */
package com.google.appinventor.components.runtime;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes every bare line feed as a carriage return followed by a line feed.
 */
public final class CrlfOutputStream extends FilterOutputStream {
    /**
     * Kept between calls, so a CR ending one buffer and an LF starting the next still give one
     * CRLF; e.g. "a\n" becomes "a\r\n" while "\r\n" is left as is.
     */
    private boolean lastWasCr = false;

    public CrlfOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public synchronized void write(int b) throws IOException {
        if (b == '\r') {
            lastWasCr = true;
            out.write('\r');
        } else if (b == '\n') {
            if (!lastWasCr) {
                out.write('\r');
            }
            lastWasCr = false;
            out.write('\n');
        } else {
            lastWasCr = false;
            out.write(b);
        }
    }

    @Override
    public synchronized void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public synchronized void write(byte[] bytes, int start, int count) throws IOException {
        for (int t = 0; t < count; t++) {
            write(bytes[start + t]);
        }
    }

}
