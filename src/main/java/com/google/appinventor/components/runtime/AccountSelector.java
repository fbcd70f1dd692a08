/*
 * Holds the state of an account-choice dialog: the activity and title used to show it, and the
 * chosen account, which the nested listener writes back.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Lets the user pick one of the given accounts in a dialog.
 */
class AccountSelector {
  final Activity activity;
  final String title;
  String selectedAccount;

  AccountSelector(Activity activity, String title) {
    this.activity = activity;
    this.title = title;
  }

  /** Records the account picked; cancelling leaves none picked. */
  static class SelectionListener implements DialogInterface.OnClickListener,
      DialogInterface.OnCancelListener {
    final AccountSelector owner;
    final String[] accounts;

    SelectionListener(AccountSelector owner, String[] accounts) {
      this.owner = owner;
      this.accounts = accounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // which is the index of the tapped row in accounts; the dialog is dismissed after the choice
      // is stored.
      owner.selectedAccount = accounts[which];
      dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      // Cancelling clears any earlier choice, so readers see null.
      owner.selectedAccount = null;
    }
  }
}
