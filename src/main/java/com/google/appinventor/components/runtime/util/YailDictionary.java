/*
 * A LinkedHashMap used as the blocks' dictionary, so iteration follows insertion order;
 * fromJSONString parses through JsonUtil with dictionaries on and requires the top-level value to
 * be an object.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import java.util.LinkedHashMap;

/**
 * A dictionary value of the blocks: keys keep their insertion order.
 */
public class YailDictionary extends LinkedHashMap<Object, Object> {

  public YailDictionary() {
  }

  /** A JSON object as a dictionary, nested values converted as JsonUtil does. */
  public static YailDictionary fromJSONString(String json) throws org.json.JSONException {
    Object value = JsonUtil.getObjectFromJson(json, true);
    if (value instanceof YailDictionary) {
      return (YailDictionary) value;
    }
    // Arrays and scalars, e.g. "[1,2]", are refused with a YailRuntimeError; malformed text throws
    // JSONException instead.
    throw new YailRuntimeError("JSON text is not a dictionary: " + json, "JSON Error");
  }
}
