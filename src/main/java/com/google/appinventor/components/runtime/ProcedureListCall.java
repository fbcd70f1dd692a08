/*
 * Runnable that passes the stored list to the callback of the owner's request, reading that
 * callback only when it runs.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ProcedureListCall implements Runnable {
    final ListDelivery owner;
    final YailList list;

    ProcedureListCall(ListDelivery owner, YailList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        owner.request.callback.call(list);
    }
}
