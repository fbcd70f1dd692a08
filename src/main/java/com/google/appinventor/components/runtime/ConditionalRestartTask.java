package com.google.appinventor.components.runtime;

class ConditionalRestartTask extends WorkerCallback {
  final RestartableWorker owner;

  ConditionalRestartTask(RestartableWorker owner, RestartableWorker worker) {
    // The worker given to super need not be the owner that gets restarted here.
    super(worker);
    this.owner = owner;
  }

  // Restarts the owner only while its condition holds
  @Override
  public void onFinished() {
    if(owner.condition.isMet()) {
      owner.start();
    }
  }
}
