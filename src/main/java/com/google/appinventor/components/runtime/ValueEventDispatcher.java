/*
 * Fans each progress event out to every ValueEventListener added through addListener, in the
 * list's iteration order, passing totalBytes, chunkBytes and streamSize unchanged; with no
 * listeners, onEvent does nothing.
 */
package com.google.appinventor.components.runtime;

import java.util.EventListener;

public class ValueEventDispatcher implements ValueEventListener {
   private final EventListenerList listeners = new EventListenerList();

   @Override
   public void onEvent(long totalBytes, int chunkBytes, long streamSize) {
      // Every entry is a ValueEventListener because addListener accepts only that type, so the
      // cast holds.
      for (EventListener listener : (Iterable<EventListener>) this.listeners) {
         ((ValueEventListener)listener).onEvent(totalBytes, chunkBytes, streamSize);
      }
   }

   public void addListener(ValueEventListener listener) {
      this.listeners.addListener(listener);
   }
}
