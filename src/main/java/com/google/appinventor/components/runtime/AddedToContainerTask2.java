package com.google.appinventor.components.runtime;

class AddedToContainerTask2 implements Runnable {
    final AttachToContainerTask owner;

    AddedToContainerTask2(AttachToContainerTask i) {
        this.owner = i;
    }

    @Override
    public void run() {
        // AddedToContainer runs only when this runnable executes, not at construction.
        this.owner.component.AddedToContainer();
    }
}
