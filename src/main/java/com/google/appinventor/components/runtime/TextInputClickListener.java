/*
 * Handles a button click on a Notifier text-input dialog. It hides the soft keyboard from the
 * field first and then raises AfterTextInput with the field's text. Every button gives the same
 * result.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputClickListener implements DialogInterface.OnClickListener {
    final Notifier notifier;
    final EditText inputField;

    TextInputClickListener(Notifier notifier, EditText editText) {
        this.notifier = notifier;
        inputField = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        notifier.HideKeyboard(inputField);
        notifier.AfterTextInput(inputField.getText().toString());
    }
}
