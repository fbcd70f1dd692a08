/*
 * Keeps one TCP connection to a Redis server, optionally wrapped in TLS, and exchanges commands
 * and replies through RedisWriter, RedisReader and RedisProtocol. sendCommand opens the connection
 * on demand and writes a command into the buffered writer. Each read method flushes that buffer
 * before parsing one reply, so commands must be sent before their replies are read, and several
 * can be pipelined and collected with readReplies. I/O and protocol failures set a sticky failed
 * flag, reported by hasFailed, and surface as RedisException.
 */
package com.google.appinventor.components.runtime;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
  * A client to Redis.
  */
public class RedisConnection implements Closeable {

  /**
   * Shared zero-length argument array, so the no-argument sendCommand allocates nothing.
   */
  private static final byte[][] EMPTY_ARGS = new byte[0][];

  private String host = "localhost";
  private int port = 6379;
  /**
   * Both timeouts are in milliseconds, as the Socket API takes them.
   */
  private int connectTimeout = 2000;
  private int readTimeout = 2000;

  /**
   * Only ever set to true in this class; nothing here clears it once a connection has failed.
   */
  private boolean failed = false;

  private Socket socket;
  private RedisWriter requestWriter;
  private RedisReader responseReader;

  private boolean useSsl;
  private SSLSocketFactory sslSocketFactory;
  private SSLParameters sslParameters;
  private HostnameVerifier hostnameVerifier;

  public RedisConnection() {
  }

  public RedisConnection(final String host, final int port, boolean useSsl,
      SSLSocketFactory sslSocketFactory, SSLParameters sslParameters,
      HostnameVerifier hostnameVerifier) {
    this.host = host;
    this.port = port;
    this.useSsl = useSsl;
    this.sslSocketFactory = sslSocketFactory;
    this.sslParameters = sslParameters;
    this.hostnameVerifier = hostnameVerifier;
  }

  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public void setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
  }

  /**
   * A socket that was closed or half shut down counts as disconnected, so connect will open a new
   * one.
   */
  public boolean isConnected() {
    return socket != null && socket.isBound() && !socket.isClosed() && socket.isConnected()
        && !socket.isInputShutdown() && !socket.isOutputShutdown();
  }

  public String readStringValue() {
    byte[] data = readBytes();
    if (data != null) {
      // A null reply from readBytes comes back as null rather than a decoded string.
      return ValueWrapper.decode(data);
    } else {
      return null;
    }
  }

  public byte[] readBytes() {
    flushOutput();
    // The cast throws ClassCastException when the reply is not a bulk value, for example a list.
    return (byte[]) readReply();
  }

  public String readStringReply() {
    flushOutput();
    byte[] data = (byte[]) readReply();
    if (data == null) {
      return null;
    }
    return ValueWrapper.decode(data);
  }

  public List readListReply() {
    flushOutput();
    return (List) readReply();
  }

  public List readList() {
    flushOutput();
    return (List) readReply();
  }

  public Object readRaw() {
    flushOutput();
    return readReply();
  }

  public void connect() {
    // A no-op while the current socket is still usable.
    if (!isConnected()) {
      try {
        socket = new Socket();
        socket.setReuseAddress(true);
        socket.setKeepAlive(true); // Will monitor the TCP connection is
        // valid
        socket.setTcpNoDelay(true); // Socket buffer Whetherclosed, to
        // ensure timely delivery of data
        socket.setSoLinger(true, 0); // Control calls close () method,
        // the underlying socket is closed
        // immediately

        socket.connect(new InetSocketAddress(host, port), connectTimeout);
        // Set on the plain socket before any TLS layer is added, so reads through the layered
        // socket are bounded by it too.
        socket.setSoTimeout(readTimeout);

        if (useSsl) {
          if (sslSocketFactory == null) {
            sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
          }
          // Wraps the already connected socket; autoClose true makes closing the TLS socket close
          // the underlying one as well.
          socket = sslSocketFactory.createSocket(socket, host, port, true);
          if (sslParameters != null) {
            ((SSLSocket) socket).setSSLParameters(sslParameters);
          }
          // getSession completes the handshake if needed, so verification sees the server's
          // certificate; without a verifier no hostname check is made.
          if (hostnameVerifier != null &&
              !hostnameVerifier.verify(host, ((SSLSocket) socket).getSession())) {
            String message = String.format(
                "The connection to '%s' failed ssl/tls hostname verification.", host);
            throw new RedisException(message);
          }
        }

        requestWriter = new RedisWriter(socket.getOutputStream());
        responseReader = new RedisReader(socket.getInputStream());
      } catch (IOException ex) {
        failed = true;
        throw new RedisException("Failed connecting to host " + host + ":" + port, ex);
      }
    }
  }

  public void disconnect() {
    if (isConnected()) {
      try {
        // Pending buffered commands are written before closing, since SO_LINGER 0 drops the
        // connection without waiting.
        requestWriter.flush();
        socket.close();
      } catch (IOException ex) {
        failed = true;
        throw new RedisException(ex);
      } finally {
        // Runs even when the flush fails, so the socket is always closed.
        StreamUtil.closeQuietly(socket);
      }
    }
  }

  /**
   * Checks if the connection to Redis has been broken due to an error.
   *
   * @return true if there was a connectivity issue and the connection cannot be used anymore.
   */
  public boolean hasFailed() {
    return this.failed;
  }

  protected void flushOutput() {
    try {
      requestWriter.flush();
    } catch (IOException e) {
      failed = true;
      throw new RedisException(e);
    }

  }

  public void applyReadTimeout() {
    try {
      socket.setSoTimeout(readTimeout);
    } catch (SocketException ex) {
      failed = true;
      throw new RedisException(ex);
    }
  }

  /**
   * A timeout of 0 lets reads wait indefinitely; applyReadTimeout restores the configured value.
   */
  public void disableReadTimeout() {
    try {
      if (!isConnected()) {
        this.connect();
      }
      socket.setSoTimeout(0);
    } catch (SocketException ex) {
      failed = true;
      throw new RedisException(ex);
    }
  }

  /**
   * Helper method gets the response from the Redis server for the command just sent.
   *
   * @return Response from the server.
   */
  protected Object readReply() {
    try {
      // Does not flush; the public read methods flush before calling this.
      return RedisProtocol.readReply(responseReader);
    } catch (RedisException ex) {
      failed = true;
      throw ex;
    }
  }

  public void sendCommand(final RedisCommand cmd, final byte[]... args) {
    try {
      this.connect();
      RedisProtocol.writeCommand(requestWriter, cmd, args);
    } catch (final RedisException ex) {
      RedisException newException = ex;
      // The server may have written an error line explaining the failure; if one can be read it
      // replaces the message, keeping the original cause.
      try {
        String errorMsg = RedisProtocol.readErrorLine(responseReader);
        if (errorMsg != null && errorMsg.length() > 0) {
          final Throwable cause = newException.getCause();
          newException = new RedisException(errorMsg, cause);
        }
      } catch (Exception e) {
        // Ignore this
      }
      failed = true;
      throw newException;
    }
  }

  public void sendCommand(final RedisCommand cmd, final String... args) {
    final byte[][] bargs = new byte[args.length][];
    for (int i = 0; i < args.length; i++) {
      // Each string argument is encoded with ValueWrapper before the byte-array overload writes
      // it.
      bargs[i] = ValueWrapper.encode(args[i]);
    }
    sendCommand(cmd, bargs);
  }

  public void sendCommand(final RedisCommand cmd) {
    sendCommand(cmd, EMPTY_ARGS);
  }

  /**
   * Reads one reply per pipelined command in order; replies raising ClientStateException are
   * stored in the list in place, so the other replies keep their positions.
   */
  public List readReplies(int times) {
    flushOutput();
    List responses = new ArrayList(times);
    for (int i = 0; i < times; i++) {
      try {
        responses.add(this.readReply());
      } catch (ClientStateException e) {
        responses.add(e);
      }
    }
    return responses;
  }

  @Override
  public void close() {
    // Closeable support, so the connection can be used in try-with-resources.
    this.disconnect();
  }
}
