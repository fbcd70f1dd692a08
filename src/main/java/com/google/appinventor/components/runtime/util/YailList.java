/*
 * Represents a block list as a Kawa Pair whose car is LIST_MARKER and whose cdr is the element
 * chain ending in LList.Empty. The makeList factories build that chain from back to front, and the
 * accessors walk it again on every call, either through elements or directly in size. The JSON
 * factory goes through JsonUtil with dictionaries off, so JSON objects arrive as lists of [key,
 * value] pairs.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * A list value of the blocks: a Pair whose car is the list marker and whose cdr is the chain of
 * elements (a Pair chain ending in LList.Empty).
 */
public class YailList extends Pair {

  /** The car of every YailList. */
  public static final Symbol LIST_MARKER = Symbol.valueOf("*list*");

  public YailList() {
    // An empty list is the marker with an empty chain: size 0, printed as "()".
    super(LIST_MARKER, LList.Empty);
  }

  public YailList(Object cdrChain) {
    super(LIST_MARKER, cdrChain);
  }

  public static YailList makeEmptyList() {
    return new YailList();
  }

  public static YailList makeList(Object[] objects) {
    Object chain = LList.Empty;
    // Building from the last element forward keeps the order without a reversal: [a, b] gives
    // Pair(a, Pair(b, Empty)).
    for (int i = objects.length - 1; i >= 0; i--) {
      chain = new Pair(objects[i], chain);
    }
    return new YailList(chain);
  }

  public static YailList makeList(List list) {
    return makeList(list.toArray());
  }

  /** One element per byte, each the byte's signed value. */
  public static YailList makeList(byte[] bytes) {
    Object[] numbers = new Object[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      // Java bytes are signed, so 0xFF is stored as -1; toByteArray turns it back into the same
      // byte.
      numbers[i] = (int) bytes[i];
    }
    return makeList(numbers);
  }

  /** A JSON array as a list; an object becomes a list of [key, value] pairs. */
  public static YailList fromJSONString(String json) {
    try {
      Object value = JsonUtil.getObjectFromJson(json, false);
      if (value instanceof YailList) {
        return (YailList) value;
      }
    } catch (JSONException e) {
      // Malformed text is wrapped here, whereas YailDictionary.fromJSONString lets the
      // JSONException through.
      throw new YailRuntimeError("List JSON parse error: " + e.getMessage(), "JSON Error", e);
    }
    // Valid JSON whose top-level value is neither an array nor an object, such as a number or a
    // string, ends up here.
    throw new YailRuntimeError("JSON text is not a list: " + json, "JSON Error");
  }

  private List<Object> elements() {
    List<Object> out = new ArrayList<>();
    Object chain = getCdr();
    // The walk stops at the first cdr that is not a Pair, so a tail that is not a Pair is never
    // returned as an element.
    while (chain instanceof Pair) {
      out.add(((Pair) chain).getCar());
      chain = ((Pair) chain).getCdr();
    }
    return out;
  }

  /** The number of elements (the marker not counted). */
  public int size() {
    int n = 0;
    // Counts the elements without copying them, in time linear in the length.
    for (Object chain = getCdr(); chain instanceof Pair; chain = ((Pair) chain).getCdr()) {
      n++;
    }
    return n;
  }

  /** The element at a 0-based index. */
  public Object getObject(int index0) {
    // Each call copies the whole chain first; an index outside 0..size()-1 throws
    // IndexOutOfBoundsException from the copy.
    return elements().get(index0);
  }

  public String getString(int index0) {
    return String.valueOf(getObject(index0));
  }

  public Object[] toArray() {
    return elements().toArray();
  }

  public String[] toStringArray() {
    List<Object> items = elements();
    String[] out = new String[items.size()];
    for (int i = 0; i < out.length; i++) {
      out[i] = String.valueOf(items.get(i));
    }
    return out;
  }

  /** Each element's Number.byteValue(), so 0..255 and -128..127 both give the same byte. */
  public byte[] toByteArray() {
    List<Object> items = elements();
    byte[] out = new byte[items.size()];
    for (int i = 0; i < out.length; i++) {
      // An element that is not a Number throws ClassCastException; byteValue keeps the low eight
      // bits, so 256 becomes 0 and 200 becomes -56.
      out[i] = ((Number) items.get(i)).byteValue();
    }
    return out;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("(");
    for (Object item : elements()) {
      // A length above 1 means an element has already been written, so spaces go only between
      // elements, as in (1 2 3).
      if (sb.length() > 1) {
        sb.append(' ');
      }
      sb.append(item);
    }
    return sb.append(')').toString();
  }
}
