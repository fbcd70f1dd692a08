/*
 * getRaw gives the bytes of the command name, written as the first bulk string.
 */
package com.google.appinventor.components.runtime;

/**
 * A command that can be sent to a Redis server: its name as sent on the wire.
 */
public interface RedisCommand {
  byte[] getRaw();
}
