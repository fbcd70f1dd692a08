/*
 * Drives ApkInstaller on a Robolectric FileTestForm. Each test sets the shadow package manager's
 * declared permissions or install capability, calls installApk or startDownload, then idles the
 * main looper so posted work runs before checking the form's recorded events, dialogs and started
 * intents. The settings path is followed by clicking the dialog's positive button and feeding back
 * an activity result. The download path uses a local HTTP server and waits for
 * ApkInstaller.installing to clear before starting a second download.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
  private static final String INSTALL_PACKAGES = "android.permission.REQUEST_INSTALL_PACKAGES";
  private FileTestForm form;
  private java.io.File apk;

  @Before
  public void setUp() {
    // setup() takes the activity through its lifecycle; clearing events afterwards leaves only
    // what each test triggers.
    form = Robolectric.buildActivity(FileTestForm.class).setup().get();
    form.events.clear();
    // The test never creates this file; the install tests only check that its Uri reaches the
    // install intent.
    apk = new java.io.File(form.getCacheDir(), "package.apk");
  }

  @After
  public void closeDialogs() {
    // Queued main-thread work runs first, so a dialog posted late already exists when
    // Form.closePopups runs.
    shadowOf(Looper.getMainLooper()).idle();
    Form.closePopups();
  }

  /**
   * Replaces requestedPermissions on the form's own package info. Called with no arguments it
   * leaves an empty array, so nothing is declared. It returns the shadow so callers can also set
   * install capability.
   */
  private ShadowPackageManager declareInstallPermission(String... permissions) {
    ShadowPackageManager packages = shadowOf(form.getPackageManager());
    packages.getInternalMutablePackageInfo(form.getPackageName()).requestedPermissions =
        permissions;
    return packages;
  }

  @Test
  public void undeclaredInstallPermissionIsAnError() {
    declareInstallPermission();
    ApkInstaller.installApk(form, apk);
    shadowOf(Looper.getMainLooper()).idle();
    // The first event must be the error, naming installApk with code -1 between commas; the whole
    // event list serves as the failure message.
    assertTrue(form.events.toString(), form.events.get(0).startsWith("ErrorOccurred:")
        && form.events.get(0).contains(",installApk,-1,"));
  }

  @Test
  public void installGoesThroughTheUnknownSourcesSettings() {
    ShadowPackageManager packages = declareInstallPermission(INSTALL_PACKAGES);
    // Installs are not yet allowed, so installApk must ask through a dialog instead of starting
    // the installer.
    packages.setCanRequestPackageInstalls(false);
    ApkInstaller.installApk(form, apk);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("准备安装", shadowOf(dialog).getTitle().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 前往设置
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
    // Installs are allowed before the result arrives, and the result is RESULT_CANCELED. The
    // install intent still follows, so the outcome rests on the capability, not on the result
    // code.
    packages.setCanRequestPackageInstalls(true);
    shadowOf(form).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    Intent install = shadowOf(form).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals(Uri.fromFile(apk), install.getData());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  @Test
  public void downloadInstallsAndAFailureOffersARetry() throws Exception {
    // The app's manifest declares the install permission.
    shadowOf(form.getPackageManager()).setCanRequestPackageInstalls(true);
    // 3000 zero bytes; the saved length is checked below to confirm the whole body was written.
    byte[] body = new byte[3000];
    // Port 0 lets the system pick a free port, which is read back to build the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/app.apk", exchange -> {
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    try {
      ApkInstaller.startDownload(form, base + "/app.apk");
      // The download runs off the test thread, so the test polls until the install activity is
      // started.
      FileTestForm.await(() -> shadowOf(form).peekNextStartedActivity() != null);
      // The file sits beside the REPL asset path, under the same name used in setUp.
      java.io.File saved = new java.io.File(new java.io.File(form.getReplAssetPath()).getParentFile(),
          "package.apk");
      assertEquals(3000, saved.length());
      assertEquals(Uri.fromFile(saved), shadowOf(form).getNextStartedActivity().getData());
      FileTestForm.await(() -> !ApkInstaller.installing);
      // No context serves this path, so the server answers 404. The wait succeeds only once
      // installing is cleared and the latest dialog is an AlertDialog with the failure title.
      ApkInstaller.startDownload(form, base + "/missing.apk");
      FileTestForm.await(() -> !ApkInstaller.installing
          && ShadowDialog.getLatestDialog() instanceof AlertDialog
          && "下载失败".equals(String.valueOf(
              shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
    } finally {
      // In finally, so the port is released even when an assertion fails.
      server.stop(0);
    }
  }
}
