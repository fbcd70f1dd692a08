package com.google.appinventor.components.runtime;

class FileOpenErrorTask implements Runnable {
  final FileReaderCallback owner;
  
  FileOpenErrorTask(FileReaderCallback owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    // The failure message includes the file name as given and goes to the callback.
    owner.callback.call("不能打开文件：" + owner.fileName);
  }
}
