/*
 * Turns a flat list of alternating member bytes and score values into an insertion-ordered set of
 * ByteDoubleKey pairs.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SetConverter extends ValueConverter {
    @Override
    public Object convert(Object o) {
        return toSet(o);
    }

    @SuppressWarnings("rawtypes")
    public Set toSet(Object obj) {
        if (obj == null)
            return null;
        List list = (List) obj;
        // The capacity is half the list length with load factor 1.0, giving one slot per pair;
        // [m1, s1, m2, s2] is sized for 2.
        LinkedHashSet set = new LinkedHashSet(list.size() / 2, 1.0f);
        // The list alternates member bytes and score values
        for (Iterator it = list.iterator(); it.hasNext();) {
            // Each pass consumes two elements, so an odd-length list throws NoSuchElementException
            // on its last member.
            set.add(new ByteDoubleKey((byte[]) it.next(), (Double) ValueConverters.doubleConverter.convert(it.next())));
        }
        return set;
    }

    @Override
    public String toString() {
        return "ZSet<Tuple>";
    }
}
