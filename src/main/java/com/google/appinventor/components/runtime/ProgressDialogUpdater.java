/*
 * Updates the notifier's progress dialog. A positive max shows a horizontal bar with the number
 * format, max and progress, while a max of zero or less shows an indeterminate spinner. When the
 * mode needed differs from the current dialog's, the old dialog is dismissed and a new one is
 * built with the old title rather than restyled. The code reads and replaces
 * notifier.progressDialog, which must be non-null when run starts, and always ends by setting the
 * message.
 */
package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;

class ProgressDialogUpdater implements Runnable {
  final Notifier notifier;
  final int max;
  final String format;
  final int progress;
  final String msg;

  ProgressDialogUpdater(Notifier notifier, int max, String format, int progress, String msg) {
    this.notifier = notifier;
    this.max = max;
    this.format = format;
    this.progress = progress;
    this.msg = msg;
  }

  @Override
  public void run() {
    if (max > 0) {
      if (notifier.progressDialog.isIndeterminate()) {
        // The title is read from the window attributes before dismissal so the replacement keeps
        // it. Each replacement is non-cancelable and registered through Form.addPopup.
        CharSequence title = notifier.progressDialog.getWindow().getAttributes().getTitle();
        notifier.DismissProgressDialog();
        notifier.progressDialog = new ProgressDialog(notifier.form);
        notifier.progressDialog.setTitle(title);
        notifier.progressDialog.setCancelable(false);
        notifier.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        notifier.progressDialog.show();
        Form.addPopup(notifier.progressDialog);
      }
      notifier.progressDialog.setProgressNumberFormat(format);
      notifier.progressDialog.setMax(max);
      notifier.progressDialog.setProgress(progress);
    } else {
      if (!notifier.progressDialog.isIndeterminate()) {
        CharSequence title = notifier.progressDialog.getWindow().getAttributes().getTitle();
        notifier.DismissProgressDialog();
        notifier.progressDialog = new ProgressDialog(notifier.form);
        notifier.progressDialog.setTitle(title);
        notifier.progressDialog.setIndeterminate(true);
        notifier.progressDialog.setCancelable(false);
        notifier.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        notifier.progressDialog.show();
        Form.addPopup(notifier.progressDialog);
      }
    }
    notifier.progressDialog.setMessage(msg);
  }
}
