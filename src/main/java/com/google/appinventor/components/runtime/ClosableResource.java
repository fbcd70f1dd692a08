package com.google.appinventor.components.runtime;

import java.io.Closeable;

public class ClosableResource extends ConnectionHolderBase implements Closeable
{
    protected boolean dirty;
    
    /**
     * Order matters: read the pending replies, end the batch, clear state, then read the final
     * string reply.
     */
    public String flush() {
        this.connection.readReplies(this.size());
        this.connection.discard();
        this.dirty = false;
        this.clear();
        return this.connection.readStringReply();
    }
    
    @Override
    public void close() {
        // Closing sends nothing when no batch is pending.
        this.flushIfDirty();
    }
    
    public void flushIfDirty() {
        if (this.dirty) {
            this.flush();
        }
    }
}
