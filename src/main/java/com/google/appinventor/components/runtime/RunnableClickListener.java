/*
 * Adapts a Runnable to a dialog click listener.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

final class RunnableClickListener implements DialogInterface.OnClickListener {

    final Runnable action;

    RunnableClickListener(Runnable action) {
      this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
      // A null action makes the click do nothing here; which button was pressed is ignored.
      if (action != null) {
        action.run();
      }
    }
  }
