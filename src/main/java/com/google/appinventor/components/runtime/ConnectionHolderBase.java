/*
 * Gives request queues a string client connection for subclasses to use.
 */
package com.google.appinventor.components.runtime;

public abstract class ConnectionHolderBase extends RequestQueue
{
    protected StringRedisClient connection;
}
