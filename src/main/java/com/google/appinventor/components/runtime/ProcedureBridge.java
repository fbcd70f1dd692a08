package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Client that sends requests over the connection and turns raw replies into strings and lists.
 */
public class ProcedureBridge extends CommandClient
{
    /**
     * When set, close() returns this client to that pool instead of closing it. Null means close()
     * really closes.
     */
    protected ConnectionPool pendingCallback;
    
    public ProcedureBridge() {
        super();
        this.pendingCallback = null;
    }
    
    public ProcedureBridge(final SocketConnectionConfig info) {
        super(info);
        this.pendingCallback = null;
    }
    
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
            final ArrayList list2 = new ArrayList<Object>(list.size());
            for (final Object item : list) {
                list2.add(this.convertValue(item));
            }
            return list2;
        }
        return o;
    }
    
    public Object sendRequest(final String s, final int n, final String... array) {
        this.getInTransaction();
        this.connection.sendRequest(s, n, array);
        return this.readResult();
    }
    
    public Set readSet(final String s) {
        this.getInTransaction();
        this.connection.sendRaw(s);
        return (Set)ValueConverters.stringSetConverter.convert(this.connection.readList());
    }
    
    @Override
    public void close() {
        // The field is cleared before releasing, so the pool is told only once. A later close()
        // falls through to super.close().
        final ConnectionPool pendingCallback = this.pendingCallback;
        if (pendingCallback != null) {
            this.pendingCallback = null;
            // a failed connection is handed back as broken so it is not reused
            if (this.connection.hasFailed()) {
                pendingCallback.releaseBroken(this);
            }
            else {
                pendingCallback.release(this);
            }
        }
        else {
            super.close();
        }
    }
    
    public Object send(final String s, final int n, final String... array) {
        // Blocking calls disable the read timeout. The finally always restores it, even if the
        // send or the read throws.
        this.connection.disableReadTimeout();
        try {
            this.connection.connect(s, n, array);
            return this.readResult();
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
    
    public Object sendCommand(final String str, final String s, final String... array) {
        this.connection.disableReadTimeout();
        try {
            this.connection.sendCommand(RedisProtocol.RedisCommand.valueOf(str), RedisClient.prependArg(ValueWrapper.toBytes(s), ValueWrapper.toByteArrays(array)));
            return this.readResult();
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
    
    public String sendPath(final String path) {
        this.getInTransaction();
        this.connection.setPath(path);
        return this.connection.readStringValue();
    }
    
    public void execute(final ClientCommand command, final String... array) {
        this.connection.disableReadTimeout();
        try {
            command.apply(this.connection, array);
        }
        finally {
            this.connection.applyReadTimeout();
        }
    }
}
