/*
 * Sends one value to the web database on a background thread. The value is encoded as JSON text,
 * posted with the tag as form fields to the "storeavalue" operation, and the reply goes to a
 * StoreValueCallback that holds this whole request.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JsonUtil;
import org.json.JSONException;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Holds the database, callback, tag, value and showErrors flag that run sends to the service.
 */
class StoreValueRequest implements Runnable {
    final TinyWebDB db;
    final YailProcedure callback;
    final String tag;
    final Object value;
    final boolean showErrors;

    StoreValueRequest(TinyWebDB db, YailProcedure callback, String tag, Object value, boolean showErrors) {
        this.db = db;
        this.callback = callback;
        this.tag = tag;
        this.value = value;
        this.showErrors = showErrors;
    }

    @Override
    public void run() {
        try {
            // The callback gets the request object itself rather than single fields, so it can
            // read the tag, value, callback and showErrors when the reply arrives.
            WebRequestHelper.postForm(db.url("storeavalue"), db.headers(),
                    TinyWebDB.fields("tag", tag, "value", JsonUtil.getJsonRepresentation(value)),
                    new StoreValueCallback(this));
        } catch (JSONException e) {
            // When the value cannot be encoded, nothing is posted and the failure goes out through
            // OnError instead.
            db.OnError("StoreValue", -83, e.getMessage());
        }
    }
}
