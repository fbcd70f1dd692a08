/*
 * Captures a copy request so it can run later on whatever thread runs it. run hands source,
 * destination and callback to the File component's copyFile, with true and the name CopyFileAsync.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class CopyFileRunnable implements Runnable {
   final File file;
   final String source;
   final String destination;
   final YailProcedure callback;

   CopyFileRunnable(File file, String source, String destination, YailProcedure callback) {
      this.file = file;
      this.source = source;
      this.destination = destination;
      this.callback = callback;
   }

   @Override
   public void run() {
      file.copyFile(this.source, this.destination, true, this.callback, "CopyFileAsync");
   }
}
