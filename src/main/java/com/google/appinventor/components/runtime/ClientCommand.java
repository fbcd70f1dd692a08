/*
 * Callback interface; implementations receive the connection and the caller's string arguments and
 * return nothing.
 */
package com.google.appinventor.components.runtime;

/**
 * A blocking exchange run on a client's connection with the read timeout off, such as subscribing
 * to channels and reading their messages. The library's caller supplies it.
 */
public interface ClientCommand {
  void apply(StringRedisClient connection, String... args);
}
