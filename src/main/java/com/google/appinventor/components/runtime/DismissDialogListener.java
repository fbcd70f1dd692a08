/*
 * Handles a dialog button click by dismissing that dialog, whichever button was pressed.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  DismissDialogListener() {
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
