/*
 * Listener for form initialization. Posting through the layout manager delays AddedToContainer
 * until a later turn of that view's message queue.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

/**
 * Raises an arrangement's AddedToContainer once the form has initialized, posted to the
 * arrangement's view so that it runs after the current work.
 */
class AttachToContainerTask implements OnInitializeListener {
  final ArrangementBase component;

  AttachToContainerTask(ArrangementBase component) {
    this.component = component;
  }

  @Override
  public void onInitialize() {
    component.layout.getLayoutManager().post(new AddedToContainerTask(this));
  }
}
