package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts JSON text to block values: arrays become lists, objects dictionaries (or lists of
 * [key, value] pairs), and numbers, strings and booleans stay as they are.
 */
public final class JsonUtil {
  private JsonUtil() {
  }

  public static Object getObjectFromJson(String json, boolean useDicts) throws JSONException {
    return convert(new JSONTokener(json).nextValue(), useDicts);
  }

  private static Object convert(Object value, boolean useDicts) throws JSONException {
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> items = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        items.add(convert(array.get(i), useDicts));
      }
      return YailList.makeList(items);
    }
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      YailDictionary dict = new YailDictionary();
      List<Object> pairs = new ArrayList<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object item = convert(object.get(key), useDicts);
        dict.put(key, item);
        pairs.add(YailList.makeList(new Object[] {key, item}));
      }
      return useDicts ? dict : YailList.makeList(pairs);
    }
    if (value == JSONObject.NULL) {
      return null;
    }
    return value;
  }
}
