/*
 * Contract that formats a list using a pattern string and may throw IOException.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.util.List;

public interface ListFormatter {
  String format(String pattern, List original) throws IOException;
}
