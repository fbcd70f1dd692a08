/*
 * Wraps a dialog dismiss listener. On dismiss it calls the wrapped listener first and then passes
 * the same dialog to Form.removePopup.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    final DialogInterface.OnDismissListener listener;
    final PopupDialogBuilder popupHost;

    DismissListenerWrapper(PopupDialogBuilder host, DialogInterface.OnDismissListener listener) {
        popupHost = host;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        listener.onDismiss(dialogInterface);
        Form.removePopup(dialogInterface);
    }
}
