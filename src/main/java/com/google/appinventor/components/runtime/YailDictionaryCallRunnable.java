/*
 * Hands a parsed dictionary to the callback procedure of the GetValuesRequest behind a
 * JsonDictionaryCallback. It runs after JsonDictionaryCallback posts it through the form.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailDictionary;

class YailDictionaryCallRunnable implements Runnable {
    final JsonDictionaryCallback callbackHolder;
    final YailDictionary dictionary;

    YailDictionaryCallRunnable(JsonDictionaryCallback callback, YailDictionary dict) {
        callbackHolder = callback;
        dictionary = dict;
    }

    @Override
    public void run() {
        callbackHolder.holder.callback.call(dictionary);
    }
}
