package com.google.appinventor.components.runtime;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

/**
 * String-argument wrappers around the byte-level commands of {@link RedisClient}.
 */
public class SecureConnection extends RedisClient {
  public SecureConnection() {
    super();
  }

  public SecureConnection(String host, int port, boolean toggleSsl, SSLSocketFactory sslSocketFactory,
      SSLParameters sslParameters, HostnameVerifier hostnameVerifier) {
    super(host, port, toggleSsl, sslSocketFactory, sslParameters, hostnameVerifier);
  }

  /**
   * Strings are encoded with ValueWrapper and numKeys is sent as bytes. Per Redis, the first
   * numKeys entries of keysAndArgs are keys and the rest are arguments.
   */
  public void sendRequest(final String script, final int numKeys, final String... keysAndArgs) {
    // evalsha expects the script's SHA1 digest, not its source.
    super.evalsha(ValueWrapper.encode(script), RedisProtocol.toBytes(numKeys),
        ValueWrapper.encodeAll(keysAndArgs));
  }

  public void setPath(final String key) {
    super.get(ValueWrapper.encode(key));
  }

  /**
   * Same layout as sendRequest, but eval sends the script source itself.
   */
  public void connect(final String script, final int numKeys, final String... keysAndArgs) {
    super.eval(ValueWrapper.encode(script), RedisProtocol.toBytes(numKeys),
        ValueWrapper.encodeAll(keysAndArgs));
  }

  /**
   * All channels go in a single subscribe call.
   */
  public void connectFromStrings(final String... channels) {
    super.subscribe(ValueWrapper.encodeAll(channels));
  }

  /**
   * The pattern is a Redis glob, not a Java regex.
   */
  public void sendRaw(final String pattern) {
    super.keys(ValueWrapper.encode(pattern));
  }
}
