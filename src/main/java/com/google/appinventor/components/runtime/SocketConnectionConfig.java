/*
 * Holds the host, port and secure flag fixed at construction, plus a settable password and
 * database number, for a Redis connection. The TLS getters return null, so no custom factory,
 * parameters or hostname verifier are supplied from here, and both timeouts are fixed at 2000 with
 * no setter.
 */
package com.google.appinventor.components.runtime;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;

/**
 * Settings of a connection to a Redis server. A secure connection uses the platform's default TLS
 * socket factory; timeouts are those of a plain RedisConnection.
 */
public class SocketConnectionConfig {
  private final String host;
  private final int port;
  private final boolean secure;
  private String password;
  /**
   * Stays 0 until setDatabase is called.
   */
  private int database;

  public SocketConnectionConfig(String host, int port, boolean secure) {
    this.host = host;
    this.port = port;
    this.secure = secure;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public boolean isSecure() {
    return secure;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return null;
  }

  public SSLParameters getSslParameters() {
    return null;
  }

  public HostnameVerifier getHostnameVerifier() {
    return null;
  }

  public int getConnectTimeout() {
    return 2000;
  }

  public int getReadTimeout() {
    return 2000;
  }

  /**
   * The password sent by AUTH on connect; null sends no AUTH.
   */
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public int getDatabase() {
    return database;
  }

  public void setDatabase(int database) {
    this.database = database;
  }
}
