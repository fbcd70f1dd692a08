package com.google.appinventor.components.runtime;

class ValueStoredRunnable implements Runnable {
    final StoreValueCallback holder;

    ValueStoredRunnable(StoreValueCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no callback the ValueStored event fires with the tag and value; with one, only
        // the callback runs.
        if (holder.owner.callback == null) {
            holder.owner.db.ValueStored(holder.owner.tag, holder.owner.value);
            return;
        }
        holder.owner.callback.call();
    }
}
