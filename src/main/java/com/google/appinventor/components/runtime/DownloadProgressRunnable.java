/*
 * Builds and shows a download progress dialog and publishes it in slot 0 of the shared dialogs
 * array, so whoever holds that array can update or dismiss it later. The dialog is a KB progress
 * bar when totalBytes is positive and an indeterminate spinner otherwise. cancelFlag travels with
 * this object to DownloadCancelListener.
 */
package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DownloadProgressRunnable implements Runnable {
   
	final ProgressDialog[] dialogs;
	final Form form;
	final int totalBytes;
	final boolean silent;
	final boolean[] cancelFlag;

   DownloadProgressRunnable(ProgressDialog[] dialogs, Form form, int totalBytes,
    		final boolean silent, final boolean[] cancelFlag) {
      this.dialogs = dialogs;
      this.form = form;
      this.totalBytes = totalBytes;
      this.silent = silent;
      this.cancelFlag = cancelFlag;
   }

   @Override
   public void run() {
      this.dialogs[0] = new ProgressDialog(this.form);
      this.dialogs[0].setMessage("正在下载安装包，请稍候");
      // The back key cannot dismiss the dialog; a download that is not silent gets a cancel button
      // below.
      this.dialogs[0].setCancelable(false);
      if(this.totalBytes > 0) {
         // A horizontal bar counted in KB: 2,560,000 bytes gives a max of 2500.
         // Leftover bytes below 1024 are dropped.
         this.dialogs[0].setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
         this.dialogs[0].setIndeterminate(false);
         this.dialogs[0].setMax(this.totalBytes / 1024);
         this.dialogs[0].setProgressNumberFormat("%1d KB / %2d KB");
      } else {
         // A totalBytes of zero or less gives no maximum to count against.
         this.dialogs[0].setProgressStyle(ProgressDialog.STYLE_SPINNER);
         this.dialogs[0].setIndeterminate(true);
      }

      if(!this.silent) {
         // A download that is not silent can be cancelled with the negative button.
         this.dialogs[0].setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DownloadCancelListener(this));
      }

      this.dialogs[0].show();
   }
}
