/*
 * Dismiss listener that passes each dismissed dialog to Form.removePopup, identifying the popup by
 * the dialog itself rather than by the owning builder.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {
  final PopupDialogBuilder owner;

  PopupDismissListener(PopupDialogBuilder outer) {
    owner = outer;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    Form.removePopup(dialog);
  }
}
