/*
 * Rejects files whose name starts with the given prefix; with the prefix ".", ".cache" is skipped
 * and "data.txt" is kept, and only the last path segment is compared.
 */
package com.google.appinventor.components.runtime;

import java.io.File;
import java.io.FileFilter;

final class ExcludePrefixFileFilter implements FileFilter {
  final String prefix;

  ExcludePrefixFileFilter(String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(File pathname) {
    return !pathname.getName().startsWith(prefix);
  }
}
