/*
 * Ties a pending transaction to Closeable, so closing discards the transaction only while one is
 * open. discard reads one reply per queued request, sends discard, clears the flag, empties the
 * queue and returns the connection's string reply.
 */
package com.google.appinventor.components.runtime;

import java.io.Closeable;

public class ClosableResource extends ConnectionHolderBase implements Closeable
{
    protected boolean inTransaction;
    
    public String discard() {
        this.connection.readReplies(this.size());
        this.connection.discard();
        this.inTransaction = false;
        this.clear();
        return this.connection.readStringReply();
    }
    
    @Override
    public void close() {
        this.discardIfInTransaction();
    }
    
    public void discardIfInTransaction() {
        if (this.inTransaction) {
            this.discard();
        }
    }
}
