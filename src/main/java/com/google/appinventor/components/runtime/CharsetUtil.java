package com.google.appinventor.components.runtime;

import java.nio.charset.Charset;

public class CharsetUtil {
    public static Charset charsetFor(String str) {
        // Null means the platform default; an unknown name makes Charset.forName throw.
        if (str == null) {
            return Charset.defaultCharset();
        }
        return Charset.forName(str);
    }
}
