/*
 * Submits runnables to one shared cached thread pool, which reuses idle threads and creates new
 * ones when all are busy, so each call returns at once.
 */
package com.google.appinventor.components.runtime.util;

import com.google.appinventor.components.runtime.AsyncThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread, on threads named "AsynchUtil #n".
 */
public final class AsynchUtil {
  private static final ExecutorService EXECUTOR =
      Executors.newCachedThreadPool(new AsyncThreadFactory());

  private AsynchUtil() {
  }

  public static void runAsynchronously(Runnable runnable) {
    EXECUTOR.execute(runnable);
  }
}
