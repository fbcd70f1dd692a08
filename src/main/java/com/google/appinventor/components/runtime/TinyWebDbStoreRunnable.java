package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JsonUtil;
import org.json.JSONException;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Holds the database, callback, token, value and flag that run sends to the service.
 */
class TinyWebDbStoreRunnable implements Runnable {
    final TinyWebDB db;
    final YailProcedure callback;
    final String token;
    final Object value;
    final boolean flag;

    TinyWebDbStoreRunnable(TinyWebDB db, YailProcedure callback, String token, Object value, boolean flag) {
        this.db = db;
        this.callback = callback;
        this.token = token;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            WebRequestHelper.postForm(db.url("storeavalue"), db.headers(),
                    TinyWebDB.fields("tag", token, "value", JsonUtil.getJsonRepresentation(value)),
                    new StoreValueCallback(this));
        } catch (JSONException e) {
            db.OnError("StoreValue", -83, e.getMessage());
        }
    }
}
