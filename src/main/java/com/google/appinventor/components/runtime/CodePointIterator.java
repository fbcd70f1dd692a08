/*
 * Iterates the source's text by Unicode code point rather than by char, moving the index forward
 * by one or two chars per step and returning each code point boxed as an Integer.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;

class CodePointIterator implements Iterator {
  private int length;
  
  final StringIterable source;
  
  private int index;
  
  CodePointIterator(StringIterable source) {
    this.source = source;
    this.index = 0;
    // Length is read once here, so hasNext compares against the text's length at construction.
    this.length = source.text.length();
  }
  
  @Override
  public boolean hasNext() {
    return this.index < this.length;
  }
  
  public Integer nextCodePoint() {
    int codePoint = this.source.text.codePointAt(this.index);
    this.index += Character.charCount(codePoint);
    return Integer.valueOf(codePoint);
  }
  
  @Override
  public Object next() {
    return nextCodePoint();
  }
  
  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
