/*
 * Runnable posted by AttachToContainerTask that raises AddedToContainer on that task's
 * arrangement.
 */
package com.google.appinventor.components.runtime;

class AddedToContainerTask implements Runnable {
    final AttachToContainerTask owner;

    AddedToContainerTask(AttachToContainerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // AddedToContainer runs only when this runnable executes, not at construction.
        this.owner.component.AddedToContainer();
    }
}
