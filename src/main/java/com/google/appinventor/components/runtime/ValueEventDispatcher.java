package com.google.appinventor.components.runtime;

import java.util.EventListener;

public class ValueEventDispatcher implements ValueEventListener {
   private final EventListenerList listeners = new EventListenerList();

   @Override
   public void onEvent(long time, int code, long value) {
      // Every entry is a ValueEventListener because addListener accepts only that type, so the
      // cast holds.
      for (EventListener listener : (Iterable<EventListener>) this.listeners) {
         ((ValueEventListener)listener).onEvent(time, code, value);
      }
   }

   public void addListener(ValueEventListener listener) {
      this.listeners.addListener(listener);
   }
}
