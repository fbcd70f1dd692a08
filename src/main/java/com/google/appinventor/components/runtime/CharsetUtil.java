/*
 * Resolves a charset by name, using the platform default for null; Charset.forName throws for
 * unknown or unsupported names.
 */
package com.google.appinventor.components.runtime;

import java.nio.charset.Charset;

public class CharsetUtil {
    public static Charset charsetFor(String charsetName) {
        if (charsetName == null) {
            return Charset.defaultCharset();
        }
        return Charset.forName(charsetName);
    }
}
