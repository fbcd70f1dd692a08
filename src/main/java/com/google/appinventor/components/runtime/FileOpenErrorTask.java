package com.google.appinventor.components.runtime;

class FileOpenErrorTask implements Runnable {
  final FileReaderCallback owner;
  
  FileOpenErrorTask(FileReaderCallback owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    // The failure message includes the file path and goes to the onFailure callback.
    owner.onFailure.call("不能打开文件：" + owner.filePath);
  }
}
