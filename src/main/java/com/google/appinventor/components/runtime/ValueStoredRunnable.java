package com.google.appinventor.components.runtime;

class ValueStoredRunnable implements Runnable {
    final StoreValueCallback holder;

    ValueStoredRunnable(StoreValueCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // With no callback the ValueStored event fires with the token and value; with one, only
        // the callback runs.
        if (holder.owner3Taste.callback == null) {
            holder.owner3Taste.db.ValueStored(holder.owner3Taste.token, holder.owner3Taste.value);
            return;
        }
        holder.owner3Taste.callback.call();
    }
}
