package com.google.appinventor.components.runtime;

import java.util.LinkedHashMap;

/**
 * The map MapAdapter fills from a reply; it keeps the reply's order.
 */
public class MapBacking extends LinkedHashMap<Object, Object> {
}
