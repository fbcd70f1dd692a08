/*
 * Stream helpers: a copy loop that reports progress, and close methods that ignore failures.
 */
package com.google.appinventor.components.runtime;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamUtil {

    /**
     * Copies until read returns -1 and returns the number of bytes copied. Neither stream is
     * closed here.
     */
    public static long copyStream(InputStream in, OutputStream out, int bufferSize, long streamSize, ValueEventListener listener, boolean flush) throws IOException {
        long count = 0;
        // A bufferSize of zero or below falls back to 1024 bytes.
        byte[] buffer = new byte[(bufferSize > 0 ? bufferSize : 1024)];
        while (true) {
            try {
                int read = in.read(buffer);
                if (read != -1) {
                    if (read != 0) {
                        out.write(buffer, 0, read);
                        if (flush) {
                            out.flush();
                        }
                        count += read;
                        if (listener != null) {
                            // Reports the running total, this chunk's size and the expected size.
                            // With chunks of 1024 and 500 bytes, the totals are 1024 and then
                            // 1524.
                            listener.onEvent(count, read, streamSize);
                        }
                    } else {
                        // A zero-length read: fall back to reading a single byte
                        int singleByte = in.read();
                        // The single-byte read waits for either data or the end of the stream, and
                        // the end of the stream finishes the copy.
                        if (singleByte < 0) {
                            break;
                        }
                        out.write(singleByte);
                        if (flush) {
                            out.flush();
                        }
                        count++;
                        if (listener != null) {
                            listener.onEvent(count, 1, streamSize);
                        }
                    }
                } else {
                    break;
                }
            } catch (IOException e) {
                // The wrapper carries the count copied before the failure, so callers can tell how
                // far the copy got.
                throw new CopyStreamException("IOException caught while copying.", count, e);
            }
        }
        return count;
    }

    /**
     * Null is ignored, and any IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }

    }

    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
