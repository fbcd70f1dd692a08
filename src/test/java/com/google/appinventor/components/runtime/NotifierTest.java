/*
 * Checks Notifier dialogs on a FileTestForm: each test opens a dialog, takes it as Robolectric's
 * latest dialog, presses a button and idles the main looper so callbacks run, then reads the
 * form's events recorded as "Event:argument". After every test closeDialogs idles and calls
 * Form.closePopups, so dialogs left open do not reach the next test.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {
  private FileTestForm form;
  private Notifier notifier;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(FileTestForm.class).setup().get();
    notifier = new Notifier(form);
    // Events from building the form and the notifier are cleared.
    form.events.clear();
  }

  @After
  public void closeDialogs() {
    idle();
    Form.closePopups();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private AlertDialog latest() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void textInputReachesAfterTextInput() {
    notifier.ShowTextDialog("Name of the program", "Save", true);
    AlertDialog dialog = latest();
    // The dialog's custom view is the EditText the user types into.
    EditText input = (EditText) shadowOf(dialog).getView();
    input.setText("robot1");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertTrue(form.events.contains("AfterTextInput:robot1"));
  }

  @Test
  public void chooseReachesAfterChoosingAndCancel() {
    // Each press closes its dialog, so every new dialog becomes the latest: positive reports Yes,
    // negative reports No, neutral cancels.
    notifier.ShowChooseDialog("Delete it?", "Delete", "Yes", "No", true);
    latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    notifier.ShowChooseDialog("Delete it?", "Delete", "Yes", "No", true);
    latest().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    notifier.ShowChooseDialog("Delete it?", "Delete", "Yes", "No", true);
    latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    // ChoosingCanceled carries an empty argument.
    assertEquals("[AfterChoosing:Yes, AfterChoosing:No, ChoosingCanceled:]",
        form.events.toString());
  }

  @Test
  public void dialogsLeaveThePopupRegistryAndCloseWithIt() {
    notifier.ShowChooseDialog("m", "t", "A", "B", false);
    AlertDialog first = latest();
    notifier.ShowMessageDialog("About", "About", "OK", null);
    AlertDialog second = latest();
    idle();
    // Closing the first dialog through its button must remove it without closing the second.
    first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(first.isShowing());
    Form.closePopups();
    // The second dialog, still open, must close when the registry is closed.
    assertFalse(second.isShowing());
  }

  @Test
  public void messageDialogRunsItsProcedure() {
    FileTestForm.Recorder closed = new FileTestForm.Recorder();
    notifier.ShowMessageDialog("Version 1.0", "About", "OK", closed);
    latest().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    // The procedure passed as the last argument runs exactly once when the dialog's button is
    // pressed.
    assertEquals(1, closed.calls.size());
  }

  @Test
  public void progressDialogTurnsFromSpinnerToBarAndBack() {
    notifier.ShowProgressDialog("Uploading", "BLE");
    // A maximum of 100 turns the spinner into a determinate bar at progress 40 of 100.
    notifier.UpdateProgressDialog(100, "%1d/%2d", 40, "40%");
    ProgressDialog bar = notifier.progressDialog;
    assertFalse(bar.isIndeterminate());
    assertEquals(100, bar.getMax());
    assertEquals(40, bar.getProgress());
    // A maximum of 0 switches back to a spinner by replacing the dialog: the old bar is no longer
    // showing and the field holds a new, indeterminate dialog.
    notifier.UpdateProgressDialog(0, null, 0, "waiting");
    assertTrue(notifier.progressDialog.isIndeterminate());
    assertFalse(bar.isShowing());
    notifier.DismissProgressDialog();
    // Dismissing also clears the field.
    assertEquals(null, notifier.progressDialog);
  }

  @Test
  public void crashReportShowsADialogOnTheActiveForm() {
    // The error is shown on the form that is currently active, with the exception message as the
    // dialog text.
    CrashReporter.reportError(new RuntimeException("boom"));
    ShadowAlertDialog shadow = shadowOf(latest());
    assertEquals("boom", shadow.getMessage().toString());
  }
}
