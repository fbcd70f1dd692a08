/*
 * Lets the text be used in a for-each loop; each iterator() call returns a fresh CodePointIterator
 * bound to this object.
 */
package com.google.appinventor.components.runtime;

import java.util.Iterator;

final class StringIterable implements Iterable {
   
	final String text;

   StringIterable(String text) {
      this.text = text;
   }

   @Override
   public Iterator iterator() {
      return new CodePointIterator(this);
   }
}
