package com.google.appinventor.components.runtime;

import java.io.Closeable;

/**
 * A client that sends commands over a single connection.
 * 
 */

public class CommandClient implements Closeable {
  protected StringRedisClient connection = null;
  protected ClosableResource transaction = null;
  protected PipelineState pipeline = null;

  /**
   * Creates a new client with a default connection.
   */
  public CommandClient() {
    this.connection = new StringRedisClient();
  }

  /**
   * Creates a new client.
   * 
   * @param config
   *          Connection configuration
   */
  public CommandClient(SocketConnectionConfig config) {
    // Settings are copied one by one; the timeouts, password and database are applied after the
    // connection object is built.
    this.connection = new StringRedisClient(config.getHost(), config.getPort(),
        config.isSecure(), config.getSslSocketFactory(),
        config.getSslParameters(), config.getHostnameVerifier());
    this.connection.setReadTimeout(config.getReadTimeout());
    this.connection.setConnectTimeout(config.getConnectTimeout());
    this.connection.setPassword(config.getPassword());
    this.connection.setDatabase(config.getDatabase());
  }

  public void connect() {
    this.connection.connect();
  }

  @Override
  public void close() {
    this.connection.close();
  }

  /**
   * Selects the database with the given index.
   * 
   * @param index
   *          Index of the database to select.
   * @return the status reply
   */
  public String select(final int index) {
    // A select sent while a multi block or pipeline is open is refused here, before anything goes
    // out on the connection.
    checkNotInMultiOrPipeline();
    connection.selectDatabase(index);
    // The reply is read before the index is stored, so an exception from the read leaves the
    // stored index unchanged.
    String status = connection.readStringReply();
    connection.setDatabase(index);
    return status;
  }

  /**
   * Throws an exception when the connection is in a multi block or a pipeline is active.
   */
  protected void checkNotInMultiOrPipeline() {
    // The multi check comes first, and the pipeline check is skipped when no pipeline exists.
    if (connection.getInTransaction()) {
      throw new ClientStateException(
          "Cannot use Jedis when in Multi. Please use Transaction or reset jedis state.");
    }
    if (pipeline != null && pipeline.isInPipeline()) {
      throw new ClientStateException(
          "Cannot use Jedis when in Pipeline. Please use Pipeline or reset jedis state .");
    }
  }

}
