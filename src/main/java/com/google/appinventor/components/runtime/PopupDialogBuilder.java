/*
 * Builds alert dialogs that are registered with Form as popups when created, and wraps whatever
 * dismiss listener is set, so a builder-owned dismiss listener is installed even when the caller
 * passes null.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.DialogInterface;

import android.app.AlertDialog;

final class PopupDialogBuilder extends AlertDialog.Builder {
    PopupDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialog create() {
        AlertDialog dialog = super.create();
        Form.addPopup(dialog);
        return dialog;
    }

    public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        DialogInterface.OnDismissListener popupDismissListener;
        if (listener == null) {
            popupDismissListener = new PopupDismissListener(this);
        } else {
            popupDismissListener = new DismissListenerWrapper(this, listener);
        }
        return super.setOnDismissListener(popupDismissListener);
    }
}
