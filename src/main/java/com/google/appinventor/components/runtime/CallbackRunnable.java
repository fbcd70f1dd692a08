/*
 * Carries a count to the callback held by the owner's own owner, so the call can be queued as a
 * Runnable and made later.
 */
package com.google.appinventor.components.runtime;

class CallbackRunnable implements Runnable {
    final GetCountCallback owner;
    final int value;

    CallbackRunnable(GetCountCallback owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        owner.owner.callback.call(value);
    }
}
