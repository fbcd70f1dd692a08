/*
 * Passes the list of tags from a GetTags reply to that call's procedure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/** Hands TinyWebDB.GetTags's list to its procedure. */
class TagsResultRunnable implements Runnable {
  final TagsCallback owner;
  final YailList tags;

  TagsResultRunnable(TagsCallback owner, YailList tags) {
    this.owner = owner;
    this.tags = tags;
  }

  @Override
  public void run() {
    // The callback's owner is the request that holds the procedure.
    owner.owner.procedure.call(tags);
  }
}
