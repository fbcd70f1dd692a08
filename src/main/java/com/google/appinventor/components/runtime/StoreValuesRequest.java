/*
 * Builds a single POST that stores many tags at once. Each dictionary entry becomes a member of
 * one JSON object, which is then sent as the text of the "values" form field.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JsonUtil;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailProcedure;

 class StoreValuesRequest implements Runnable {
    final YailProcedure procedure;
    final YailDictionary dictionary;
    final TinyWebDB tinyWebDb;

    StoreValuesRequest(TinyWebDB tinyWebDb, YailProcedure procedure, YailDictionary dictionary) {
      this.tinyWebDb = tinyWebDb;
      this.procedure = procedure;
      this.dictionary = dictionary;
    }

    /**
     * Stores every key of the dictionary as a tag, its value as JSON text: one "storevalues" POST
     * whose answer goes to StoreValuesCallback.
     */
    @Override
    public void run() {
      try {
        JSONObject values = new JSONObject();
        // Keys go through String.valueOf, so keys with the same text merge: with keys 1 and "1",
        // both write member "1", and the later entry replaces the earlier one.
        for (Map.Entry<Object, Object> entry : dictionary.entrySet()) {
          // Each value is already JSON text, so the server receives it nested as a string inside
          // the outer object, not as a nested object.
          values.put(String.valueOf(entry.getKey()), JsonUtil.getJsonRepresentation(entry.getValue()));
        }
        WebRequestHelper.postForm(tinyWebDb.url("storevalues"), tinyWebDb.headers(),
            TinyWebDB.fields("values", values.toString()), new StoreValuesCallback(this));
      } catch (JSONException e) {
        // If any value cannot be encoded, the loop stops and no request is sent at all.
        tinyWebDb.OnError("StoreValues", -115, e.getMessage());
      }
    }
  }
