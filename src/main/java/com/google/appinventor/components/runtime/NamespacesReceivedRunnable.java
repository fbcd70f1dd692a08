/*
 * Carries a namespace list and the callback that asked for it, so the list can be delivered from a
 * posted Runnable.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/** Hands TinyWebDB.GetNamespaces's list to its procedure. */
class NamespacesReceivedRunnable implements Runnable {
  final NamespacesCallback owner;
  final YailList names;

  NamespacesReceivedRunnable(NamespacesCallback owner, YailList names) {
    this.owner = owner;
    this.names = names;
  }

  @Override
  public void run() {
    // Reaches the procedure through the callback's owner field and passes the list on unchanged.
    owner.owner.procedure.call(names);
  }
}
