/*
 * Converts org.json values into an XML string by recursing through toXmlInternal. Object keys
 * become element names, and array items repeat their parent's tag. A "content" key becomes bare
 * text, and scalars are escaped with escapeXml. Both public entry points start with indentFactor
 * and indent at zero, so spaces yields empty strings and no newlines are written.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonXmlConverter {
    /**
     * Supplies the iterator that escapeXml reads; each item is cast to an Integer and handled as
     * one code point.
     */
    private static Iterable codePoints(final String s) {
        return new StringIterable(s);
    }

    /**
     * The loop never runs for zero or negative n, so those give an empty string.
     */
    private static final String spaces(int n) {
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < n; ++i) {
            sb.append(' ');
        }

        return sb.toString();
    }

    /**
     * With no tag, an object's keys become sibling elements without a root, array items are tagged
     * "array", and a bare scalar is wrapped in double quotes.
     */
    public static String toXml(Object obj) throws JSONException {
        return toXmlInternal(obj, null, 0, 0);
    }

    /**
     * Wraps an object's content in the tag: {"b":[2,3]} with tag "r" gives
     * <r><b>2</b><b>3</b></r>.
     */
    public static String toXmlNamed(Object obj, String tagName) throws JSONException {
        return toXmlInternal(obj, tagName, 0, 0);
    }

    /**
     * Dispatches on runtime type: JSONObject, then JSONArray or Java array, then everything else
     * including null. An opened object raises indent by indentFactor only when the factor is
     * positive, and its closing tag sits at indent minus the factor.
     */
    private static String toXmlInternal(Object obj, String tagName, int indentFactor, int indent) throws JSONException {
        StringBuilder sb = new StringBuilder();
        JSONArray arr;
        int i;
        int len;
        if (obj instanceof JSONObject) {
            if (tagName != null) {
                sb.append(spaces(indent));
                sb.append('<');
                sb.append(tagName);
                sb.append('>');
                if (indentFactor > 0) {
                    sb.append("\n");
                    indent += indentFactor;
                }
            }

            JSONObject jsonObj = (JSONObject)obj;
            Iterator keyIterator = jsonObj.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                Object val = jsonObj.opt(key);
                // A missing value becomes an empty string so that it later turns into a
                // self-closing element. A raw Java array is wrapped in a JSONArray so that the
                // array branches can handle it.
                if (val == null) {
                    val = "";
                } else if (val.getClass().isArray()) {
                    val = new JSONArray(val);
                }

                String childName = key;
                int index;
                Object o;
                // Text goes straight into the parent element, with array items joined by newlines,
                // so {"content":["a","b"]} under tag t gives <t>a, a newline, then b</t>.
                if (key.equals("content")) {
                    if (val instanceof JSONArray) {
                        arr = (JSONArray)val;
                        len = arr.length();

                        for(index = 0; index < len; ++index) {
                            if (index > 0) {
                                sb.append('\n');
                            }

                            o = arr.opt(index);
                            sb.append(escapeXml(o.toString()));
                        }
                    } else {
                        sb.append(escapeXml(val.toString()));
                    }
                } else if (val instanceof JSONArray) {
                    arr = (JSONArray)val;
                    len = arr.length();

                    for(index = 0; index < len; ++index) {
                        o = arr.opt(index);
                        if (o instanceof JSONArray) {
                            sb.append('<');
                            sb.append(childName);
                            sb.append('>');
                            sb.append(toXmlInternal(o, null, indentFactor, indent));
                            sb.append("</");
                            sb.append(childName);
                            sb.append('>');
                        } else {
                            sb.append(toXmlInternal(o, childName, indentFactor, indent));
                        }
                    }
                } else if ("".equals(val)) {
                    sb.append(spaces(indent));
                    sb.append('<');
                    sb.append(childName);
                    sb.append("/>");
                    if (indentFactor > 0) {
                        sb.append("\n");
                    }
                } else {
                    sb.append(toXmlInternal(val, childName, indentFactor, indent));
                }
            }

            if (tagName != null) {
                sb.append(spaces(indent - indentFactor));
                sb.append("</");
                sb.append(tagName);
                sb.append('>');
                if (indentFactor > 0) {
                    sb.append("\n");
                }
            }

            return sb.toString();
        } else if (obj != null && (obj instanceof JSONArray || obj.getClass().isArray())) {
            if (obj.getClass().isArray()) {
                arr = new JSONArray(obj);
            } else {
                arr = (JSONArray)obj;
            }

            len = arr.length();

            for(i = 0; i < len; ++i) {
                Object val = arr.opt(i);
                sb.append(toXmlInternal(val, tagName == null ? "array" : tagName, indentFactor, indent));
            }

            return sb.toString();
        } else {
            String value;
            // Java null is written as the unescaped text null; other scalars use toString and are
            // escaped.
            if (obj == null) {
                value = "null";
            } else {
                value = escapeXml(obj.toString());
            }

            if (tagName == null) {
                sb.append(spaces(indent)).append("\"").append(value).append("\"").append(indentFactor > 0 ? "\n" : "");
            } else if (value.length() == 0) {
                sb.append(spaces(indent)).append("<").append(tagName).append("/>").append(indentFactor > 0 ? "\n" : "");
            } else {
                sb.append(spaces(indent)).append("<").append(tagName).append(">").append(value).append("</").append(tagName).append(">").append(indentFactor > 0 ? "\n" : "");
            }

            return sb.toString();
        }
    }

    /**
     * Escapes the five XML special characters by name and writes other disallowed code points as
     * hex references. For example, "a<b" becomes "a&lt;b".
     */
    public static String escapeXml(String input) {
        StringBuilder sb = new StringBuilder(input.length());
        Iterator codePointIterator = codePoints(input).iterator();

        while(codePointIterator.hasNext()) {
            int codePoint = (Integer)codePointIterator.next();
            switch(codePoint) {
                case 34:
                    sb.append("&quot;");
                    break;
                case 38:
                    sb.append("&amp;");
                    break;
                case 39:
                    sb.append("&apos;");
                    break;
                case 60:
                    sb.append("&lt;");
                    break;
                case 62:
                    sb.append("&gt;");
                    break;
                default:
                    if (isInvalidXmlChar(codePoint)) {
                        // A code point of 1, for example, is written as "&#x1;".
                        sb.append("&#x").append(Integer.toHexString(codePoint)).append(';');
                    } else {
                        sb.appendCodePoint(codePoint);
                    }
            }
        }

        return sb.toString();
    }

    // Control characters and code points outside the XML character ranges are written as numeric references
    private static boolean isInvalidXmlChar(int codePoint) {
        return Character.isISOControl(codePoint) && codePoint != 9 && codePoint != 10 && codePoint != 13 || (codePoint < 32 || codePoint > 55295) && (codePoint < 57344 || codePoint > 65533) && (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT || codePoint > Character.MAX_CODE_POINT);
    }
}
