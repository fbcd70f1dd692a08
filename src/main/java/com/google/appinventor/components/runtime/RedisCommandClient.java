/*
 * Adds typed Redis calls on top of CommandClient. Each call writes a request on connection and
 * reads the reply at once, and readResult with convertValue turns bulk bytes into strings at every
 * list level. The blocking calls (eval, sendCommand and execute) drop the read timeout while they
 * run. close either hands the client back to pool or closes it.
 */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Client that sends requests over the connection and turns raw replies into strings and lists.
 */
public class RedisCommandClient extends CommandClient
{
    /**
     * When set, close() returns this client to that pool instead of closing it. Null means close()
     * really closes.
     */
    protected ConnectionPool pool;
    
    /**
     * Both constructors leave pool null, so close really closes until a pool is assigned.
     */
    public RedisCommandClient() {
        super();
        this.pool = null;
    }
    
    public RedisCommandClient(final SocketConnectionConfig config) {
        super(config);
        this.pool = null;
    }
    
    /**
     * Reads one whole reply, which may be nested, and converts it.
     */
    private Object readResult() {
        return this.convertValue(this.connection.readRaw());
    }
    
    /**
     * Recursively turns byte[] into strings and Lists into new ArrayLists of converted items.
     * Other values, including null, pass through. E.g. [bytes "a", [bytes "b", 3]] becomes ["a",
     * ["b", 3]].
     */
    private Object convertValue(final Object o) {
        if (o instanceof byte[]) {
            return ValueWrapper.toStr((byte[])o);
        }
        if (o instanceof List) {
            final List list = (List)o;
            // Sized to the source list; a new list is always built instead of changing the reply
            // in place.
            final ArrayList list2 = new ArrayList<Object>(list.size());
            for (final Object item : list) {
                list2.add(this.convertValue(item));
            }
            return list2;
        }
        return o;
    }
    
    public Object evalsha(final String sha1, final int numKeys, final String... keysAndArgs) {
        // The check runs before anything is sent, so a refused call writes nothing.
        this.checkNotInMultiOrPipeline();
        this.connection.evalsha(sha1, numKeys, keysAndArgs);
        return this.readResult();
    }
    
    public Set keys(final String pattern) {
        this.checkNotInMultiOrPipeline();
        this.connection.keys(pattern);
        // keys reads the reply as a raw list and leaves conversion to stringSetConverter instead
        // of using readResult.
        return (Set)ValueConverters.stringSetConverter.convert(this.connection.readList());
    }
    
    @Override
    public void close() {
        // The field is cleared before releasing, so the pool is told only once. A later close()
        // falls through to super.close().
        final ConnectionPool pool = this.pool;
        if (pool != null) {
            this.pool = null;
            // a failed connection is handed back as broken so it is not reused
            if (this.connection.hasFailed()) {
                pool.releaseBroken(this);
            }
            else {
                pool.release(this);
            }
        }
        else {
            super.close();
        }
    }
    
    public Object eval(final String script, final int numKeys, final String... keysAndArgs) {
        // Blocking calls disable the read timeout. The finally always restores it, even if the
        // send or the read throws.
        this.connection.disableReadTimeout();
        try {
            this.connection.eval(script, numKeys, keysAndArgs);
            return this.readResult();
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
    
    /**
     * command must exactly match a RedisProtocol.RedisCommand constant such as "SET", or valueOf
     * throws IllegalArgumentException before anything is sent. For example, ("SET", "k", "v")
     * sends SET with k ahead of v.
     */
    public Object sendCommand(final String command, final String firstArg, final String... args) {
        this.connection.disableReadTimeout();
        try {
            this.connection.sendCommand(RedisProtocol.RedisCommand.valueOf(command), RedisClient.prependArg(ValueWrapper.toBytes(firstArg), ValueWrapper.toByteArrays(args)));
            return this.readResult();
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
    
    public String get(final String key) {
        this.checkNotInMultiOrPipeline();
        this.connection.get(key);
        // get waits for its reply before it returns, so each call on one client is a request
        // followed by its response.
        return this.connection.readStringValue();
    }
    
    public void execute(final ClientCommand command, final String... array) {
        this.connection.disableReadTimeout();
        try {
            // command drives connection directly, so any reading of the reply is up to command;
            // only the timeout handling is done here.
            command.apply(this.connection, array);
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
}
