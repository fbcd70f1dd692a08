/*
 * Builds each dialog with alertDialogBuilder, whose PopupDialogBuilder keeps the form's popup
 * registry up to date. The progress dialog is registered by hand with Form.addPopup and removed in
 * DismissProgressDialog. Button presses go through DialogOkListener wrapping a Runnable, and the
 * task classes those runnables come from raise AfterChoosing, ChoosingCanceled or AfterTextInput.
 * Only one progress dialog exists at a time: showing a new one first dismisses the old one, and
 * UpdateProgressDialog opens one if none is open. ShowAlert and progress updates are posted to the
 * UI thread.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Non-visible component for dialogs: alerts (toasts), message dialogs, two-button choices, text
 * input and a progress dialog. Every dialog joins the form's popup registry.
 */
public class Notifier extends AndroidNonvisibleComponent implements Component {

  /**
   * null when no progress dialog is open; because there is only this one field, a second
   * ShowProgressDialog replaces the first.
   */
  ProgressDialog progressDialog;

  public Notifier(ComponentContainer container) {
    super(container.$form());
  }

  /** A dialog builder whose dialogs join the form's popup registry and leave it on dismiss. */
  public static AlertDialog.Builder alertDialogBuilder(Context context) {
    return new PopupDialogBuilder(context).setOnDismissListener(null);
  }

  /**
   * Shows a dialog with two buttons; each runs its action (which may be null) and closes the
   * dialog. A cancelable dialog runs cancelAction when it is cancelled.
   */
  public static void twoButtonDialog(Activity activity, String message, String title,
      String button1Text, String button2Text, boolean cancelable, Runnable positiveAction,
      Runnable negativeAction, final Runnable cancelAction) {
    AlertDialog.Builder builder = alertDialogBuilder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(button1Text, new DialogOkListener(positiveAction))
        .setNegativeButton(button2Text, new DialogOkListener(negativeAction));
    // A cancel listener is set only when the dialog can be cancelled and an action exists;
    // otherwise pressing back on a cancelable dialog just closes it.
    if (cancelable && cancelAction != null) {
      builder.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(android.content.DialogInterface dialog) {
          // Runs only on cancel (back press or an outside tap), not after a button press, since
          // buttons dismiss the dialog rather than cancel it.
          cancelAction.run();
        }
      });
    }
    builder.show();
  }

  /** Shows the notice briefly (a toast). */
  @SimpleFunction
  public void ShowAlert(String notice) {
    // Posted to the UI thread rather than shown directly, so ShowAlert can be called from any
    // thread.
    form.runOnUiThread(new NotifierMessageTask(this, notice));
  }

  /** Shows a message with one button; the callback, when given, runs when it is pressed. */
  @SimpleFunction
  public void ShowMessageDialog(String message, String title, String buttonText,
      YailProcedure callback) {
    // Not cancelable, so only the button closes the dialog; with no callback, the button only
    // closes it.
    alertDialogBuilder(form)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNeutralButton(buttonText,
            new DialogOkListener(callback == null ? null : new ProcedureCall(this, callback)))
        .show();
  }

  /**
   * Shows a choice of two buttons; AfterChoosing gets the text of the one pressed. A cancelable
   * dialog adds a cancel button, which raises ChoosingCanceled.
   */
  @SimpleFunction
  public void ShowChooseDialog(String message, String title, String button1Text,
      String button2Text, boolean cancelable) {
    // The dialog stays non-cancelable even when cancelable is true, so ChoosingCanceled can only
    // come from the extra button. Button 1 goes through AfterChoosingRunnable and button 2 through
    // ChoosingCallbackTask, each given its button's text.
    AlertDialog.Builder builder = alertDialogBuilder(form)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(button1Text,
            new DialogOkListener(new AfterChoosingRunnable(this, button1Text)))
        .setNegativeButton(button2Text,
            new DialogOkListener(new ChoosingCallbackTask(this, button2Text)));
    if (cancelable) {
      // The neutral slot is used, so the dialog shows the cancel button alongside the two choices.
      builder.setNeutralButton("取消", new DialogOkListener(new ChoosingCanceledTask(this)));
    }
    builder.show();
  }

  /**
   * Asks for a line of text; AfterTextInput gets it. A cancelable dialog adds a cancel button,
   * which raises ChoosingCanceled.
   */
  @SimpleFunction
  public void ShowTextDialog(String message, String title, boolean cancelable) {
    EditText input = new EditText(form);
    input.setSingleLine(true);
    // The EditText is handed to TextInputClickListener, which reads its text when the positive
    // button is pressed.
    AlertDialog.Builder builder = alertDialogBuilder(form)
        .setTitle(title)
        .setMessage(message)
        .setView(input)
        .setCancelable(false)
        .setPositiveButton("确定", new TextInputClickListener(this, input));
    if (cancelable) {
      builder.setNegativeButton("取消", new DialogOkListener(new ChoosingCanceledTask(this)));
    }
    builder.show();
  }

  /** Shows a progress dialog that only the app closes (a spinner until a maximum is given). */
  @SimpleFunction
  public void ShowProgressDialog(String message, String title) {
    // Closes any earlier dialog first, so at most one progress dialog is open and registered at a
    // time.
    DismissProgressDialog();
    progressDialog = new ProgressDialog(form);
    progressDialog.setTitle(title);
    progressDialog.setMessage(message);
    // Stays indeterminate until UpdateProgressDialog gives a maximum above 0.
    progressDialog.setIndeterminate(true);
    progressDialog.setCancelable(false);
    progressDialog.show();
    // Registered by hand because a ProgressDialog is not built through alertDialogBuilder;
    // DismissProgressDialog removes it again.
    Form.addPopup(progressDialog);
  }

  /**
   * Updates the progress dialog: with a maximum above 0 it shows a bar at progress (format as in
   * ProgressDialog.setProgressNumberFormat), otherwise a spinner.
   */
  @SimpleFunction
  public void UpdateProgressDialog(int max, String format, int progress, String message) {
    if (progressDialog == null) {
      // With no dialog open, one is opened with the given message and an empty title before the
      // update is applied.
      ShowProgressDialog(message, "");
    }
    // The update is posted, so it runs after the dialog above has been shown; for example, max 100
    // and progress 40 show a bar at 40 of 100.
    form.runOnUiThread(new ProgressDialogUpdater(this, max, format, progress, message));
  }

  @SimpleFunction
  public void DismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      Form.removePopup(progressDialog);
      // Cleared, so a later Dismiss does nothing and Update opens a fresh dialog.
      progressDialog = null;
    }
  }

  void displayMessage(String message) {
    Toast.makeText(form, message, Toast.LENGTH_LONG).show();
  }

  void HideKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Uses the view's window token; a view that is not attached to a window has none, and the call
    // then hides nothing.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  @SimpleEvent
  public void AfterChoosing(String choice) {
    EventDispatcher.dispatchEvent(this, "AfterChoosing", choice);
  }

  @SimpleEvent
  public void ChoosingCanceled() {
    EventDispatcher.dispatchEvent(this, "ChoosingCanceled");
  }

  @SimpleEvent
  public void AfterTextInput(String response) {
    EventDispatcher.dispatchEvent(this, "AfterTextInput", response);
  }
}
