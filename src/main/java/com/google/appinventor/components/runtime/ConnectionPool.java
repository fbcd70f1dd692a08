/*
 * Gives a RedisCommandClient back to the pool for reuse with release, or has the pool drop it with
 * releaseBroken.
 */
package com.google.appinventor.components.runtime;

/**
 * The pool a RedisCommandClient returns to when closed.
 */
public class ConnectionPool extends CommandClientPool {
  public void release(RedisCommandClient client) {
    returnClient(client);
  }

  public void releaseBroken(RedisCommandClient client) {
    dropClient(client);
  }
}
