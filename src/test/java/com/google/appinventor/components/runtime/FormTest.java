/*
 * Drives a Form subclass through Robolectric to check its start, handler lookup, permission
 * requests and error routing. TestForm creates one TextComponent, named Label1, in $define and
 * registers only the handlers a test adds. Its dispatchEvent logs a call into ran only when
 * hasEventHandler agrees, so ran shows exactly which events found a handler. setUp clears the
 * application's activity list, builds and resumes the screen, then idles the main looper until
 * screenInitialized is set. Some tests build a second screen, a launcher or a service of their
 * own.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The start, event dispatch, permissions and error dispatch of a Form, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {

  /** A screen whose handlers record "name.event[args]" for each event registered with addHandler. */
  public static class TestForm extends Form {
    /**
     * Entries look like "Label1.Click[3]": the component name, the event name and Arrays.toString
     * of the arguments.
     */
    final List<String> ran = new ArrayList<String>();
    TextComponent textComponent;

    @Override
    protected void $define() {
      textComponent = new TextComponent(this);
      registerComponentName(textComponent, "Label1");
      // Only Initialize is registered at start. Every other event returns false from dispatchEvent
      // until a test calls addHandler.
      addHandler("TestForm", "Initialize");
    }

    void addHandler(String componentName, String eventName) {
      registerEventHandler(componentName, eventName);
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName,
        Object[] args) {
      // Reporting false for an unregistered event lets Form take its fallback path, which
      // unhandledErrorOccurredShowsADialog relies on.
      if (!hasEventHandler(component, eventName)) {
        return false;
      }
      ran.add(componentName + "." + eventName + Arrays.toString(args));
      return true;
    }
  }

  /** A plain visible component. */
  static class TextComponent extends AndroidViewComponent {
    final TextView view;

    TextComponent(ComponentContainer container) {
      super(container);
      view = new TextView(container.$context());
      // The component adds itself to its container as it is built, so creating it in $define is
      // enough to place its view on the screen.
      container.$add(this);
    }

    @Override
    public View getView() {
      return view;
    }
  }

  private TestForm form;

  @Before
  public void setUp() {
    // activities is reached through the class, so entries left by an earlier test would make the
    // contains check in the start test pass without this screen.
    AppInventorApplication.activities.clear();
    form = Robolectric.buildActivity(TestForm.class).setup().get();
    // Initialize comes after layout through the main looper. Up to 50 idles of 10 ms give it time,
    // and tests assert screenInitialized themselves instead of failing here.
    for (int i = 0; i < 50 && !form.screenInitialized; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void startRunsTheAppsApplicationAndRaisesInitializeOnceLaidOut() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MultiDexApplication);
    assertTrue(AppInventorApplication.activities.contains(form));
    // Reads the first started service, so starting the screen must start LocalConnectivityService
    // before any other service.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(new ComponentName(form, LocalConnectivityService.class), service.getComponent());
    assertTrue(form.screenInitialized);
    assertEquals(Arrays.asList("TestForm.Initialize[]"), form.ran);
    assertTrue(form.textComponent.initialized);
    // Width is positive only after layout has run, which shows that Initialize was raised once the
    // screen was laid out.
    assertTrue(form.Width() > 0);
    // A listener registered after Initialize runs at once.
    final boolean[] called = new boolean[1];
    form.registerForOnInitialize(() -> called[0] = true);
    assertTrue(called[0]);
  }

  @Test
  public void launcherOpensTheAppsFirstScreenAndCloses() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
    LauncherActivity launcher =
        Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    // The launcher starts the screen class named by this string and then finishes itself.
    assertEquals("welnelio.wnXiaoYingXingEN.Screen1",
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void broadcastExtraIsDeliveredAfterInitialize() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestForm.class)
        .putExtra("BROADCAST", "{\"speed\": 3}");
    ActivityController<TestForm> controller =
        Robolectric.buildActivity(TestForm.class, intent).create();
    TestForm second = controller.get();
    second.addHandler("TestForm", "BroadcastReceived");
    controller.start().postCreate(null).resume().visible();
    for (int i = 0; i < 50 && !second.screenInitialized; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
    }
    assertEquals(Arrays.asList("TestForm.Initialize[]", "TestForm.BroadcastReceived[{speed=3}]"),
        second.ran);
    assertFalse(second.getIntent().hasExtra("BROADCAST"));
  }

  @Test
  public void connectivityServicePublishesItselfAndFollowsTheNetwork() {
    LocalConnectivityService service =
        Robolectric.buildService(LocalConnectivityService.class).create().get();
    // Creating the service is enough to publish it through getConnectivityServicer.
    assertEquals(service, AppInventorApplication.getConnectivityServicer());
    // Setting connected to false first means the later true can only come from the broadcast
    // receiver, which idle runs on the main looper.
    AppInventorApplication.connected = false;
    RuntimeEnvironment.getApplication().sendBroadcast(
        new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(AppInventorApplication.connected);
  }

  @Test
  public void eventsReachARegisteredHandlerOnly() {
    form.addHandler("Label1", "Click");
    // The registered Click returns true with its argument 3 logged, and LongClick, which has no
    // handler, returns false.
    assertTrue(EventDispatcher.dispatchEvent(form.textComponent, "Click", 3));
    assertFalse(EventDispatcher.dispatchEvent(form.textComponent, "LongClick"));
    assertEquals("Label1.Click[3]", form.ran.get(form.ran.size() - 1));
    assertTrue(form.canDispatchEvent(form.textComponent, "Click"));
    // After deleteComponent the same component no longer reaches its handler, so the last dispatch
    // returns false.
    form.deleteComponent(form.textComponent);
    assertFalse(EventDispatcher.dispatchEvent(form.textComponent, "Click"));
  }

  @Test
  public void permissionGrantedAnswersAtOnceAndDeniedGoesThroughTheRequest() {
    final List<String> answers = new ArrayList<String>();
    PermissionResultHandler handler = (p, granted) -> answers.add(p + "=" + granted);
    // With INTERNET already granted, askPermission answers the handler at once and makes no system
    // request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    form.askPermission(Manifest.permission.INTERNET, handler);
    assertEquals(Arrays.asList(Manifest.permission.INTERNET + "=true"), answers);

    form.askPermission(Manifest.permission.CAMERA, handler);
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // CAMERA is not granted, so a real request goes out, with code 1 here. Feeding DENIED back
    // answers the handler with false and empties permissionHandlers.
    assertEquals(1, request.requestCode);
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals(Manifest.permission.CAMERA + "=false", answers.get(1));
    assertTrue(form.permissionHandlers.isEmpty());
  }

  @Test
  public void askForPermissionDeniedRaisesPermissionDeniedElseErrorOccurred908() {
    form.addHandler("TestForm", "ErrorOccurred");
    // The block takes the short name CAMERA, while the result fed back uses the full permission
    // name. With only ErrorOccurred registered, the denial arrives there with the form,
    // RequestPermission, 908 and the denial text.
    form.AskForPermission("CAMERA");
    int code = shadowOf(form).getLastRequestedPermission().requestCode;
    form.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("TestForm.ErrorOccurred[" + form + ", RequestPermission, 908, "
        + "Permission CAMERA has been denied.]", form.ran.get(form.ran.size() - 1));

    // Android answers one request at a time, so the PermissionDenied route is taken directly.
    form.addHandler("TestForm", "PermissionDenied");
    // before marks where new entries start, so the check sees exactly one PermissionDenied and no
    // ErrorOccurred from this dispatch.
    int before = form.ran.size();
    form.dispatchPermissionDeniedEvent(form.textComponent, "Fetch", Manifest.permission.CAMERA);
    assertEquals(Arrays.asList("TestForm.PermissionDenied[" + form.textComponent + ", Fetch, "
        + Manifest.permission.CAMERA + "]"), form.ran.subList(before, form.ran.size()));
  }

  @Test
  public void bulkRequestAnswersOnceAllPermissionsHaveAnswered() {
    final List<String> result = new ArrayList<String>();
    BulkPermissionRequest request = new BulkPermissionRequest(form.textComponent, "Start",
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) {
      @Override
      public void onGranted() {
        result.add("granted");
      }

      @Override
      public void onDenied(String[] denied) {
        result.add(Arrays.toString(denied));
      }
    };
    form.askPermission(request);
    ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
    // Both permissions go out in one system request. With CAMERA granted and RECORD_AUDIO denied,
    // onDenied gets only RECORD_AUDIO and onGranted is not called.
    assertEquals(2, asked.requestedPermissions.length);
    form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    assertEquals(Arrays.asList("[" + Manifest.permission.RECORD_AUDIO + "]"), result);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    // Once both permissions are granted, asking again calls onGranted at once.
    form.askPermission(request);
    assertEquals("granted", result.get(1));
  }

  @Test
  public void onErrorGoesToTheComponentFirstThenToErrorOccurred() {
    form.addHandler("TestForm", "ErrorOccurred");
    // Label1 has no OnError handler yet, so the error falls through to the screen's ErrorOccurred
    // with the component, method, code and message.
    form.dispatchOnErrorEvent(form.textComponent, "Fetch", 1101, "down");
    assertEquals("TestForm.ErrorOccurred[" + form.textComponent + ", Fetch, 1101, down]",
        form.ran.get(form.ran.size() - 1));

    form.addHandler("Label1", "OnError");
    int before = form.ran.size();
    // With Label1.OnError registered the error stops there and ErrorOccurred gets nothing. The
    // null message is passed as an empty string, hence the text "1101, ]".
    form.dispatchOnErrorEvent(form.textComponent, "Fetch", 1101, null);
    assertEquals(Arrays.asList("Label1.OnError[Fetch, 1101, ]"),
        form.ran.subList(before, form.ran.size()));
  }

  @Test
  public void unhandledErrorOccurredShowsADialog() {
    // No ErrorOccurred handler is registered, so dispatch falls back to an alert dialog. Its text
    // for code 2106 is built around the argument a.png.
    form.dispatchErrorOccurredEvent(form.textComponent, "ToImageFile", 2106, "a.png");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertEquals("Unable to find the image file: a.png",
        shadowOf(dialog).getMessage().toString());
    // closePopups dismisses the open dialog, so it no longer shows.
    Form.closePopups();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void orientationSettlesOnceTheScreenHasItsShapeAndPercentSizesFollow() {
    // -1050 asks for half the screen width, as the final assertion's factor 0.5 shows. The pixel
    // width comes from the current portrait screen.
    form.textComponent.Width(-1050);
    int portraitWidth = form.textComponent.getView().getLayoutParams().width;
    form.ScreenOrientation("landscape");
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, form.getRequestedOrientation());
    // The orientation change is handled in a posted task. While the frame still has its portrait
    // size, running that task leaves the width unchanged.
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals(portraitWidth, form.textComponent.getView().getLayoutParams().width);
    // Swapping the frame's width and height gives it the rotated shape, and the next task
    // recomputes percent sizes. For example, a 320 dp screen at density 1.5 gives 320 × 0.5 × 1.5
    // = 240 px.
    form.frameLayout.layout(0, 0, form.frameLayout.getHeight(), form.frameLayout.getWidth());
    shadowOf(Looper.getMainLooper()).runOneTask();
    assertEquals((int) (form.Width() * 0.5f * form.deviceDensity()),
        form.textComponent.getView().getLayoutParams().width);
    assertTrue(form.textComponent.getView().getLayoutParams().width > portraitWidth);
  }
}
