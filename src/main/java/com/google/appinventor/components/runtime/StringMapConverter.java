/*
 * Converts a flat list of byte-array entries into a HashMap of strings, reading each key followed
 * by its value.
 */
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class StringMapConverter extends ValueConverter
{
    public java.util.Map convertMap(final Object o) {
        final List list = (List)o;
        // Capacity is half the list length with load factor 1.0, so 6 entries give room for 3
        // pairs without resizing.
        final java.util.Map map = new HashMap<Object, Object>(list.size() / 2, 1.0f);
        final Iterator iterator = list.iterator();
        // the list holds alternating key and value entries
        while (iterator.hasNext()) {
            map.put(ValueWrapper.toStr((byte[])iterator.next()), ValueWrapper.toStr((byte[])iterator.next()));
        }
        return map;
    }
    
    @Override
    public Object convert(final Object o) {
        return this.convertMap(o);
    }
    
    @Override
    public String toString() {
        return "Map<String, String>";
    }
}
