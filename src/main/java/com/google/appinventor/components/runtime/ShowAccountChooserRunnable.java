/*
 * Shows a single-choice dialog that lists the listener's accounts under an HTML-rendered title.
 */
package com.google.appinventor.components.runtime;

import android.text.Html;
import android.util.Log;

class ShowAccountChooserRunnable implements Runnable {
    final AccountSelector.SelectionListener chooser;

    ShowAccountChooserRunnable(AccountSelector.SelectionListener chooser) {
        this.chooser = chooser;
    }

    @Override
    public void run() {
        // The listener handles both cancellation and item clicks, and -1 leaves no item
        // preselected.
        Notifier.alertDialogBuilder(chooser.owner.activity).setTitle(Html.fromHtml(chooser.owner.title)).setOnCancelListener(chooser).setSingleChoiceItems(chooser.accounts, -1, chooser).show();
        Log.i("AccountChooser", "Dialog showing!");
    }
}
