package com.google.appinventor.components.runtime;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

final class DiscardingScheduledExecutor extends ScheduledThreadPoolExecutor {

  private DiscardingScheduledExecutor() {
    // There is one core thread, and rejected tasks, for example after shutdown, are dropped
    // without an exception.
    super(1, new ThreadPoolExecutor.DiscardPolicy());
  }

  /**
   * Gets the shared single-thread executor, which discards rejected tasks.
   *
   * @return the single-thread instance
   */
  static DiscardingScheduledExecutor getInstance() {
    return InstanceHolder.instance;
  }

  // Holder class for lazy initialization.
  static final class InstanceHolder {
    /**
     * Created on the first getInstance call; class initialization makes sure only one instance is
     * ever built.
     */
    private static final DiscardingScheduledExecutor instance = new DiscardingScheduledExecutor();
  }
}
