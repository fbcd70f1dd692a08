package com.google.appinventor.components.runtime;

class SaveFileErrorRunnable implements Runnable {
  final String tag;
  
  final SaveQrCodeRunnable owner;
  
  SaveFileErrorRunnable(SaveQrCodeRunnable owner, String tag) {
    this.owner = owner;
    this.tag = tag;
  }
  
  @Override
  public void run() {
    // Reported as a SaveFile error with code -1 and the tag as the message.
    this.owner.generator.OnError("SaveFile", -1, this.tag);
  }
}
