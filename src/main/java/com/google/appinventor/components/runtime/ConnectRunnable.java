package com.google.appinventor.components.runtime;

/**
 * Starts the APK download with the form and update URL of the dialog task that posted it.
 */
class ConnectRunnable implements Runnable {
   
	final TwoButtonDialogTask task;

   ConnectRunnable(TwoButtonDialogTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      ApkInstaller.startDownload(this.task.form, this.task.updateUrl);
   }
}
