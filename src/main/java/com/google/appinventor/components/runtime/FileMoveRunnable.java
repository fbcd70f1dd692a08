/*
 * Runnable that moves a file from oldPath to moveTo through File.moveFile, tagging the call
 * MoveFileAsync, passing true and handing on the procedure.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FileMoveRunnable implements Runnable {
  final String moveTo;
  final File file;
  final String oldPath;
  final YailProcedure proc;
  FileMoveRunnable(File file, String oldPath, String moveTo, YailProcedure proc) {
    this.file = file;
    this.oldPath = oldPath;
    this.moveTo = moveTo;
    this.proc = proc;
  }

  public void run() {
    this.file.moveFile(this.oldPath, this.moveTo, "MoveFileAsync", true, this.proc);
  }
}
