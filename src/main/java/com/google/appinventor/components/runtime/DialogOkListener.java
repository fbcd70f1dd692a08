/*
 * Dialog button handler that runs an optional Runnable and ignores which button index was pressed.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
  final Runnable onOk;

  DialogOkListener(Runnable runnable) {
    this.onOk = runnable;
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    // A null runnable makes the click do nothing.
    if (this.onOk != null) {
      this.onOk.run();
    }
  }
}
