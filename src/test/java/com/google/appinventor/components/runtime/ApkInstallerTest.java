package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
  private FileTestForm form;
  private java.io.File apk;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(FileTestForm.class).setup().get();
    form.events.clear();
    apk = new java.io.File(form.getCacheDir(), "package.apk");
  }

  @After
  public void closeDialogs() {
    shadowOf(Looper.getMainLooper()).idle();
    Form.closePopups();
  }

  @Test
  public void undeclaredInstallPermissionIsAnError() {
    ApkInstaller.installApk(form, apk);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(form.events.toString(), form.events.get(0).startsWith("ErrorOccurred:")
        && form.events.get(0).contains(",installApk,-1,"));
  }

  @Test
  public void installGoesThroughTheUnknownSourcesSettings() {
    ShadowPackageManager packages = shadowOf(form.getPackageManager());
    packages.setCanRequestPackageInstalls(false);
    PackageInfo info = packages.getInternalMutablePackageInfo(form.getPackageName());
    info.requestedPermissions = new String[] {"android.permission.REQUEST_INSTALL_PACKAGES"};
    ApkInstaller.installApk(form, apk);
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("准备安装", shadowOf(dialog).getTitle().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 前往设置
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
    packages.setCanRequestPackageInstalls(true);
    shadowOf(form).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    Intent install = shadowOf(form).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals(Uri.fromFile(apk), install.getData());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }
}
