/*
 * BufferedReader whose readLine splits text only on CR LF pairs, reading one character at a time
 * under the reader's lock.
 */
package com.google.appinventor.components.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class CrLfLineReader extends BufferedReader {
    public CrLfLineReader(Reader reader) {
        super(reader);
    }

    // Only a CR LF pair ends a line; a lone CR or LF stays in the line.
    @Override
    public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        synchronized (this.lock) {
            boolean previousWasCr = false;
            while (true) {
                int read = read();
                // At end of input whatever was read is returned as is, including a trailing lone
                // CR.
                if (read == -1) {
                    break;
                } else if (previousWasCr && read == 10) {
                    // The CR was already appended and the LF never is, so dropping one character
                    // turns ab CR LF into ab; a bare CR LF yields an empty string, not null.
                    return sb.substring(0, sb.length() - 1);
                } else {
                    previousWasCr = read == 13;
                    sb.append((char) read);
                }
            }
        }
        String line = sb.toString();
        // Null comes back only when end of input is reached with nothing read.
        if (line.isEmpty()) {
            return null;
        }
        return line;
    }
}
