/*
 * Task that delivers the owner's payload for its position to the owner's target. It then posts an
 * empty message stamped at time 0 to wake the parent's handler.
 */
package com.google.appinventor.components.runtime;

class ScheduledMessageTask extends ScheduledTask {

  final TaskScheduler owner;

  final int position;

  ScheduledMessageTask(TaskScheduler owner, TaskScheduler parent, int position) {
    super(parent);
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void execute() {
    owner.target.deliver(position, owner.payload);
    // post an empty message to wake the handler
    parent.handler.sendEmptyMessageAtTime(-1, 0L);
  }
}
