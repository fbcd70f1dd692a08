/*
 * Keeps idle objects in a deque locked on itself. returnObject pushes onto the front, while
 * dropObject removes the first occurrence and then closes the object if it is Closeable.
 */
package com.google.appinventor.components.runtime;

import java.io.Closeable;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A pool of reusable objects: returnObject takes back one that still works, dropObject drops a
 * broken one by closing it.
 */
public class ObjectPool {
  protected final Deque<Object> idle = new ArrayDeque<Object>();

  protected void returnObject(Object object) {
    synchronized (idle) {
      idle.push(object);
    }
  }

  protected void dropObject(Object object) {
    synchronized (idle) {
      idle.remove(object);
    }
    // Closing happens after the lock is released, so other threads are not held on idle while it
    // runs.
    if (object instanceof Closeable) {
      try {
        ((Closeable) object).close();
      } catch (Exception e) {
        // A broken object may fail to close; it is dropped either way.
      }
    }
  }
}
