/*
 * Lists path on the FTP client on whatever thread runs this, then posts the outcome to the form's
 * UI thread: FileListDispatch with the entries, or FailureReport with the exception.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

class FtpListRunnable implements Runnable {
   
	final FtpClient client;
	final String path;
	final YailProcedure procedure;

   FtpListRunnable(FtpClient client, String path, YailProcedure procedure) {
      this.client = client;
      this.path = path;
      this.procedure = procedure;
   }

   @Override
   public void run() {
      try {
         YailList entries = this.client.listEntries(this.path, false);
         this.client.form.runOnUiThread(new FileListDispatch(this, entries));
      } catch (Exception e) {
         this.client.form.runOnUiThread(new FailureReport(this, e));
      }

   }
}
