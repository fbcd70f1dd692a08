/*
 * Sorts java.io.File objects by last-modified time, oldest first. A file that does not exist
 * reports 0 and so sorts first.
 */
package com.google.appinventor.components.runtime;

import java.util.Comparator;

class FileModifiedComparator implements Comparator<java.io.File> {
  final ImagePicker picker;

  FileModifiedComparator(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public int compare(java.io.File file1, java.io.File file2) {
    return Long.valueOf(file1.lastModified()).compareTo(Long.valueOf(file2.lastModified()));
  }
}
