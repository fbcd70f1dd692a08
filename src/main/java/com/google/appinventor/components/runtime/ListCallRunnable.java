/*
 * Delivers a navigation result list to the task's callback procedure when run.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ListCallRunnable implements Runnable
{
    final NavigationTask task;
    final YailList list;
    
    ListCallRunnable(final NavigationTask task, final YailList list) {
        this.task = task;
        this.list = list;
    }
    
    @Override
    public void run() {
        // The task's callback must be set; this runnable has no event fallback.
        this.task.callback.call(this.list);
    }
}
