package com.google.appinventor.components.runtime;

class SaveFileErrorRunnable implements Runnable {
  final String message;
  
  final SaveQrCodeRunnable owner;
  
  SaveFileErrorRunnable(SaveQrCodeRunnable owner, String message) {
    this.owner = owner;
    this.message = message;
  }
  
  @Override
  public void run() {
    // Reported as a SaveFile error with code -1 and this message.
    this.owner.generator.OnError("SaveFile", -1, this.message);
  }
}
