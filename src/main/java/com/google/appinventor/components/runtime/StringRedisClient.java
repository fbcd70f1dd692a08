/*
 * Lets callers issue Redis commands with Java strings. Each method encodes its strings to bytes
 * with ValueWrapper and hands them to the matching byte-array method of RedisClient, so the wire
 * format is set in one place.
 */
package com.google.appinventor.components.runtime;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

/**
 * String-argument wrappers around the byte-level commands of {@link RedisClient}.
 */
public class StringRedisClient extends RedisClient {
  public StringRedisClient() {
    super();
  }

  public StringRedisClient(String host, int port, boolean ssl, SSLSocketFactory sslSocketFactory,
      SSLParameters sslParameters, HostnameVerifier hostnameVerifier) {
    // The TLS settings pass unchanged to RedisClient, which uses them when ssl is true.
    super(host, port, ssl, sslSocketFactory, sslParameters, hostnameVerifier);
  }

  /**
   * Strings are encoded with ValueWrapper and numKeys is sent as bytes. Per Redis, the first
   * numKeys entries of keysAndArgs are keys and the rest are arguments.
   */
  public void evalsha(final String sha1, final int numKeys, final String... keysAndArgs) {
    // evalsha expects the script's SHA1 digest, not its source.
    super.evalsha(ValueWrapper.encode(sha1), RedisProtocol.toBytes(numKeys),
        ValueWrapper.encodeAll(keysAndArgs));
  }

  public void get(final String key) {
    // The key is encoded the same way as every other string argument, so what is sent matches what
    // other commands send.
    super.get(ValueWrapper.encode(key));
  }

  /**
   * Same layout as evalsha, but eval sends the script source itself.
   */
  public void eval(final String script, final int numKeys, final String... keysAndArgs) {
    super.eval(ValueWrapper.encode(script), RedisProtocol.toBytes(numKeys),
        ValueWrapper.encodeAll(keysAndArgs));
  }

  /**
   * All channels go in a single subscribe call.
   */
  public void subscribe(final String... channels) {
    // encodeAll turns the whole varargs array into byte arrays in one step; an empty call passes
    // an empty array.
    super.subscribe(ValueWrapper.encodeAll(channels));
  }

  /**
   * The pattern is a Redis glob, not a Java regex.
   */
  public void keys(final String pattern) {
    super.keys(ValueWrapper.encode(pattern));
  }
}
