/*
 * Drives the picker components and ActivityStarter on a Robolectric-built FileTestForm, then
 * checks the events the form records and the values the pickers keep. Each test creates a
 * component and triggers it. It then answers the activity-for-result or dialog that follows
 * through Robolectric shadows, and idles the main looper so posted callbacks run before the
 * assertions. setUp grants storage and contacts permissions and clears the event list, so each
 * expected string is the test's whole event history. closeDialogs runs after every test so a
 * dialog one test leaves open does not reach the next.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.AutoCompleteTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
  private FileTestForm form;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    // READ_CONTACTS is granted for every test; the email test revokes it itself so that its picker
    // has to ask for it.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_CONTACTS);
    form = Robolectric.buildActivity(FileTestForm.class).setup().get();
    // Building the activity may record events of its own, so clearing here lets an assertion such
    // as "[AfterPicking:]" match the whole list.
    form.events.clear();
  }

  @After
  public void closeDialogs() {
    // Pending posted tasks run first, so any dialog they would open exists before closePopups
    // closes it.
    idle();
    Form.closePopups();
  }

  /**
   * Dialog display and picker callbacks are posted to the main looper, so a test must idle after
   * each click before the next dialog or event can be seen.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Takes the oldest activity the form started for a result and hands RESULT_OK with the given
   * data back to the form, which routes it to the component that started it. Call it only after
   * Open has started such an activity.
   */
  private void answer(Intent data) {
    ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
    shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
  }

  @Test
  public void imagePickerCopiesThePickedImage() throws Exception {
    java.io.File picked = new java.io.File(form.getCacheDir(), "photo.png");
    // Three known bytes let the copy be compared byte for byte below.
    Files.write(picked.toPath(), new byte[] {1, 2, 3});
    ImagePicker picker = new ImagePicker(form);
    picker.Open();
    answer(new Intent().setData(Uri.fromFile(picked)));
    assertEquals("[AfterPicking:]", form.events.toString());
    assertArrayEquals(new byte[] {1, 2, 3},
        Files.readAllBytes(new java.io.File(picker.Selection()).toPath()));
  }

  @Test
  public void contactPickerKeepsThePickedContact() {
    ContactPicker picker = new ContactPicker(form);
    picker.Open();
    // peek leaves the started activity queued, so answer can still consume it.
    assertEquals(Intent.ACTION_PICK, shadowOf(form).peekNextStartedActivityForResult().intent
        .getAction());
    answer(new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
    assertEquals("[AfterPicking:]", form.events.toString());
    assertEquals("content://com.android.contacts/contacts/7", picker.ContactUri());
  }

  @Test
  public void filePickerReturnsNameAndPathOfTheFilePicked() throws Exception {
    java.io.File root = android.os.Environment.getExternalStorageDirectory();
    new java.io.File(root, "sub").mkdirs();
    Files.write(new java.io.File(root, "sub/b.txt").toPath(), new byte[] {1});
    Files.write(new java.io.File(root, "a.txt").toPath(), new byte[] {1});
    FilePicker picker = new FilePicker(form);
    picker.ShowFilePickingDialog();
    // The first dialog lists the directory "sub/" ahead of "a.txt", so index 0 opens sub; the
    // second dialog then lists sub, where b.txt is index 0.
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // "sub/" first
    idle();
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // b.txt
    idle();
    // AfterChose carries the file name first and then its full path under external storage.
    assertEquals("[AfterChose:(b.txt),(" + root.getPath() + "/sub/b.txt)]",
        form.events.toString());
  }

  @Test
  public void timeAndDatePickersRaiseTheirEvents() {
    TimePicker time = new TimePicker(form);
    time.LaunchPicker();
    // Idling shows the time dialog; pressing its positive button accepts the preset time
    // unchanged, which must raise AfterTimeSet.
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    idle();
    DatePicker date = new DatePicker(form);
    date.LaunchPicker();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    idle();
    assertEquals("[AfterTimeSet:, AfterDateSet:]", form.events.toString());
  }

  @Test
  public void emailPickerRefusedTheContactsSuggestsNothing() {
    // Revoking the permission granted in setUp makes the new EmailPicker request it during
    // construction.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
    EmailPicker refused = new EmailPicker(form);
    idle();
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // The request is answered as refused, so the picker must attach no suggestion adapter.
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    assertNull(((AutoCompleteTextView) refused.getView()).getAdapter());
    // The first recorded event must end with Initialize and the permission name; on failure the
    // whole event list is printed.
    assertTrue(form.events.toString(), form.events.get(0).endsWith(",Initialize,"
        + Manifest.permission.READ_CONTACTS));
  }

  @Test
  public void activityStarterOpensTheInstallSettingsForAnApk() {
    // With installs not allowed, starting an APK data type must open the unknown-sources settings
    // screen for a result instead of the APK itself.
    shadowOf(form.getPackageManager()).setCanRequestPackageInstalls(false);
    ActivityStarter starter = new ActivityStarter(form);
    starter.DataUri("file:///data/local/tmp/app.apk");
    starter.DataType("application/vnd.android.package-archive");
    starter.StartActivity();
    idle();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
        shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    // Clearing the type makes the next start an ordinary one, read with getNextStartedActivity
    // rather than the for-result queue.
    starter.DataType("");
    starter.DataUri("https://example.org/manual");
    starter.StartActivity();
    Intent view = shadowOf(form).getNextStartedActivity();
    assertEquals(Uri.parse("https://example.org/manual"), view.getData());
  }
}
