package com.google.appinventor.components.runtime;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A pool of reusable objects: dispatch takes back one that still works, handle drops a broken one
 * by closing it.
 */
public class EventDispatcherBase {
  protected final Deque<Object> idle = new ArrayDeque<Object>();

  protected void dispatch(Object object) {
    synchronized (idle) {
      idle.push(object);
    }
  }

  protected void handle(Object object) {
    synchronized (idle) {
      idle.remove(object);
    }
    if (object instanceof Closeable) {
      try {
        ((Closeable) object).close();
      } catch (Exception e) {
        // A broken object may fail to close; it is dropped either way.
      }
    }
  }
}
