/*
 * Fires the LayoutDialog's OnHidden event whenever the dialog is dismissed.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class LayoutDialogDismissListener implements DialogInterface.OnDismissListener {
    final LayoutDialog dialog;

    LayoutDialogDismissListener(LayoutDialog dialog) {
      this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
      // Runs for every dismissal, whatever caused it.
      dialog.OnHidden();
    }
  }
