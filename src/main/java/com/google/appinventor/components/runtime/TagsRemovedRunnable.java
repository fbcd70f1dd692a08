/*
 * Passes the number of removed tags from a RemoveTags reply to that call's procedure.
 */
package com.google.appinventor.components.runtime;

/** Hands TinyWebDB.RemoveTags's count of removed tags to its procedure. */
class TagsRemovedRunnable implements Runnable {
  final RemoveTagsCallback owner;
  final int count;

  TagsRemovedRunnable(RemoveTagsCallback owner, int count) {
    this.owner = owner;
    this.count = count;
  }

  @Override
  public void run() {
    // Reached through the callback's task, whose procedure is the one given to RemoveTags.
    owner.task.procedure.call(count);
  }
}
