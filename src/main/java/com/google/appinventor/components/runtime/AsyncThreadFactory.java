/*
 * Creates threads named with a counter that starts at 1 and rises atomically, so threads made
 * concurrently get distinct names such as "AsynchUtil #1".
 */
package com.google.appinventor.components.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount;

    public AsyncThreadFactory() {
        this.mCount = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsynchUtil #" + this.mCount.getAndIncrement());
    }
}
