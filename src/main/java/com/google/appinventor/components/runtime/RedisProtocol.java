/*
 * Static RESP helpers. writeCommand frames a command and its byte arguments as one array of bulk
 * strings, and readReply reads exactly one reply, recursing into arrays. IOExceptions become
 * RedisException. A server error becomes a thrown ClientStateException, except inside an array,
 * where it is stored as an element.
 */
package com.google.appinventor.components.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Redis serialization protocol (RESP): commands go out as arrays of bulk strings; replies come
 * back as status (byte[]), error (ClientStateException), integer (Long), bulk (byte[] or null) or
 * array (List or null).
 */
public final class RedisProtocol {
  private static final byte[] CRLF = {'\r', '\n'};

  /**
   * The commands this client sends.
   */
  public enum RedisCommand implements com.google.appinventor.components.runtime.RedisCommand {
    AUTH, SELECT, GET, SET, DEL, KEYS, EVAL, EVALSHA, MULTI, DISCARD, PUBLISH, SUBSCRIBE;

    /**
     * Encoded once per constant when the enum is initialised, and getRaw returns that same array
     * every time.
     */
    private final byte[] raw = ValueWrapper.encode(name());

    @Override
    public byte[] getRaw() {
      return raw;
    }
  }

  private RedisProtocol() {
  }

  /**
   * The decimal text of the number, as Redis takes numeric arguments.
   */
  public static byte[] toByteArray(int value) {
    // For example, 42 becomes the bytes of "42".
    return ValueWrapper.encode(Integer.toString(value));
  }

  public static byte[] toBytes(int value) {
    return toByteArray(value);
  }

  public static void writeCommand(RedisWriter out,
      com.google.appinventor.components.runtime.RedisCommand command, byte[]... args) {
    try {
      // The header counts the command itself plus its arguments. For example, GET with one
      // argument k writes *2, then $3 and GET, then $1 and k, each line ending in CRLF. Nothing is
      // flushed here.
      writeHeader(out, '*', args.length + 1);
      writeBulk(out, command.getRaw());
      for (byte[] arg : args) {
        writeBulk(out, arg);
      }
    } catch (IOException e) {
      throw new RedisException(e);
    }
  }

  private static void writeHeader(RedisWriter out, char type, int length) throws IOException {
    out.write(type);
    out.write(toByteArray(length));
    out.write(CRLF);
  }

  private static void writeBulk(RedisWriter out, byte[] data) throws IOException {
    // The length comes from the byte count, so any bytes, including CR and LF, can appear in data.
    writeHeader(out, '$', data.length);
    out.write(data);
    out.write(CRLF);
  }

  public static Object readReply(RedisReader in) {
    try {
      return read(in);
    } catch (IOException e) {
      throw new RedisException(e);
    }
  }

  /**
   * Returns the error line the server has already sent, or null when nothing is waiting or the
   * waiting reply is not an error.
   */
  public static String readErrorLine(RedisReader in) {
    try {
      // When nothing is ready, available returns 0 and this returns null at once instead of
      // waiting.
      if (in.available() <= 0 || in.read() != '-') {
        return null;
      }
      return readLine(in);
    } catch (IOException e) {
      throw new RedisException(e);
    }
  }

  private static Object read(RedisReader in) throws IOException {
    int type = in.read();
    if (type < 0) {
      throw new RedisException("Unexpected end of stream.");
    }
    // The rest of the header line is read for every type; for $ and * it holds the length or the
    // count.
    String line = readLine(in);
    switch (type) {
      case '+':
        return ValueWrapper.encode(line);
      case '-':
        throw new ClientStateException(line);
      case ':':
        return Long.valueOf(line);
      case '$': {
        // $-1 is a null bulk reply. For example, $3 followed by foo gives three bytes, and the
        // CRLF after them is then consumed.
        int length = Integer.parseInt(line);
        if (length < 0) {
          return null;
        }
        byte[] data = new byte[length];
        // read can return fewer bytes than asked for, so it loops until all length bytes are in.
        for (int read = 0; read < length; ) {
          int n = in.read(data, read, length - read);
          if (n < 0) {
            throw new RedisException("Unexpected end of stream.");
          }
          read += n;
        }
        readLine(in);
        return data;
      }
      case '*': {
        int count = Integer.parseInt(line);
        if (count < 0) {
          return null;
        }
        List<Object> items = new ArrayList<Object>(count);
        for (int i = 0; i < count; i++) {
          // Errors inside an array are kept as elements, so the remaining items are still read and
          // the stream stays in step.
          try {
            items.add(read(in));
          } catch (ClientStateException e) {
            items.add(e);
          }
        }
        return items;
      }
      default:
        throw new RedisException("Unknown reply: " + (char) type + line);
    }
  }

  private static String readLine(RedisReader in) throws IOException {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int b;
    while ((b = in.read()) != '\r') {
      if (b < 0) {
        throw new RedisException("Unexpected end of stream.");
      }
      line.write(b);
    }
    // Skips the byte after CR, which the protocol makes LF.
    in.read();
    return ValueWrapper.decode(line.toByteArray());
  }
}
