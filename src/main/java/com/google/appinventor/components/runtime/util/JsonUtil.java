/*
 * Converts in both directions between JSON text and block values. getObjectFromJson parses with
 * JSONTokener, and convert recurses through arrays and objects, turning them into YailList or
 * YailDictionary. getJsonRepresentation runs toJson, which walks YailLists and Maps back into
 * JSONArray and JSONObject. The useDicts flag is passed down every level, so nested objects take
 * the same form as the outer one.
 */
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
    // Only the first JSON value in the text is read.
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
      // Both forms are built for every object, and the flag picks one at the end: {"a":1} gives
      // the dictionary {a: 1} or the list ((a 1)).
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object item = convert(object.get(key), useDicts);
        dict.put(key, item);
        pairs.add(YailList.makeList(new Object[] {key, item}));
      }
      return useDicts ? dict : YailList.makeList(pairs);
    }
    // JSON null becomes Java null, so a dictionary can hold null values and a list can hold null
    // elements.
    if (value == JSONObject.NULL) {
      return null;
    }
    return value;
  }

  /** The JSON text of a value: lists become arrays, dictionaries objects, other values text. */
  public static String getJsonRepresentation(Object value) throws JSONException {
    Object json = toJson(value);
    // Only strings need quoting, because toJson returns a String for any value that is not a list,
    // map, number, boolean or null; quote adds the quotes and escapes, while arrays and objects
    // print themselves.
    return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
  }

  private static Object toJson(Object value) throws JSONException {
    if (value == null) {
      return JSONObject.NULL;
    }
    if (value instanceof YailList) {
      JSONArray array = new JSONArray();
      for (Object item : ((YailList) value).toArray()) {
        array.put(toJson(item));
      }
      return array;
    }
    if (value instanceof java.util.Map) {
      JSONObject object = new JSONObject();
      for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) value).entrySet()) {
        // Keys are turned into strings, so a numeric key 1 becomes "1".
        object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
      }
      return object;
    }
    if (value instanceof Number || value instanceof Boolean) {
      return value;
    }
    // Any other value is sent as its toString text.
    return String.valueOf(value);
  }
}
