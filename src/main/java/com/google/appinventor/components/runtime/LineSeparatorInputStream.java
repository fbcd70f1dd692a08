/*
 * Wraps a stream and, when the platform line separator is not CRLF, rewrites each CR LF pair into
 * the separator bytes. The rewrite pushes the separator back into the pushback buffer and reads it
 * again, so that buffer is sized for the separator plus one byte. On CRLF platforms every read
 * passes straight through.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;

public final class LineSeparatorInputStream extends PushbackInputStream {
	static final String LINE_SEPARATOR = System.getProperty("line.separator");
    static final boolean IS_CRLF = LINE_SEPARATOR.equals("\r\n");
    static final byte[] LINE_SEPARATOR_BYTES = LINE_SEPARATOR.getBytes(StandardCharsets.US_ASCII);
    private int pendingCount;
    
    public LineSeparatorInputStream(InputStream is) {
        super(is, LINE_SEPARATOR_BYTES.length + 1);
    }
    
    // Replaces a CRLF pair with the platform line separator.
    private int readNormalized() throws IOException {
        int i = super.read();
        if (i == 13) {
            int j = super.read();
            switch (j) {
            case 10:
                unread(LINE_SEPARATOR_BYTES);
                i = super.read();
                // The CR LF pair consumed two source bytes, so the remaining count shrinks by one
                // extra, keeping a bulk read near the count that available() reported.
                --pendingCount;
                break;
            default:
                if (j != -1) {
                    // A lone CR is kept, and the byte after it is pushed back for the next read;
                    // end of stream is not pushed back.
                    unread(j);
                }
                break;
            }
        }
        return i;
    }

    public int available() throws IOException {
    	if (in == null) throw new IOException("Stream closed");
        return buf.length - pos + in.available();
    }

    public int read() throws IOException {
    	if (IS_CRLF) {
        	return super.read();
        }
        return readNormalized();
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }
    
    public int read(byte[] b, int off, int len) throws IOException {
       	if (IS_CRLF) {
           	return super.read(b, off, len);
       	}
       	int i;
       	if (len < 1) return 0;
    	int avail = available();
    	len = len > avail? avail : len;
        int index = off;
        pendingCount = len;
        if (len < 1) pendingCount = 1;
        i = readNormalized();
        if (i == -1) return -1;
        do {
            b[index++] = (byte)i;
        } while (--pendingCount > 0 && (i = readNormalized()) != -1);
        return index - off;
    }	
}
