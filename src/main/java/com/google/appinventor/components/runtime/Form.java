/*
 * Runs one screen as an activity. onCreate builds a full-size frame that holds a vertical column,
 * lets $define create the components and record their names and handlers, and then posts
 * FormInitializer so that it runs after onCreate returns. Event checks are answered from two
 * tables: designer names per component, and "name$event" keys. Errors and permission denials go to
 * the screen's handlers first, then fall back to a log and toast, or to a dialog. Activity results
 * and permission answers are routed by request code to registered listeners. The static activeForm
 * and popup set are shared by all screens.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.util.BulkPermissionRequest;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.OnInitializeListener;
import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A screen. It holds the screen's components, raises their events on the handlers the screen
 * registers, routes activity and permission results, and reports errors.
 */
public class Form extends AppInventorCompatActivity implements Component, ComponentContainer {
  private static final String LOG_TAG = "Form";

  /** The form that was created or resumed last. */
  static Form activeForm;

  /** True: the screen uses fixed sizing. */
  static boolean compatibilityMode;

  /** The open dialogs; closePopups dismisses them. */
  private static final Set<Object> openPopups = new LinkedHashSet<Object>();

  /**
   * Bound to the main looper, so runnables posted from any thread run on the UI thread, in the
   * order they are posted.
   */
  final Handler uiHandler = new Handler(Looper.getMainLooper());

  /** The root layout; a non-zero size means the screen is laid out. */
  ViewGroup frameLayout;
  /** The shape the orientation check looks at. */
  View contentView;
  /** The column that holds the screen's components. */
  View view;
  private LinearLayout viewLayout;

  /**
   * Decides whether registerForOnInitialize calls a listener at once or queues it, and
   * canDispatchEvent refuses every event while it is false.
   */
  boolean screenInitialized;

  /**
   * Holds only the listeners registered before initialization; registrations made later are called
   * at once and never stored here.
   */
  final List<OnInitializeListener> onInitializeListeners = new ArrayList<OnInitializeListener>();
  private final List<OnClearListener> onClearListeners = new ArrayList<OnClearListener>();
  private final List<OnDestroyListener> onDestroyListeners = new ArrayList<OnDestroyListener>();
  private final List<OnPauseListener> onPauseListeners = new ArrayList<OnPauseListener>();
  private final List<OnResumeListener> onResumeListeners = new ArrayList<OnResumeListener>();

  /** Pending permission requests by request code. */
  final Map<Integer, PermissionResultHandler> permissionHandlers =
      new HashMap<Integer, PermissionResultHandler>();

  private final Map<Integer, ActivityResultListener> activityResultListeners =
      new HashMap<Integer, ActivityResultListener>();
  /**
   * Automatic codes start at 1000 and only go up, so two automatic registrations never share a
   * code; the explicit overload can take any code and then replaces whatever listener had it.
   */
  private int nextActivityRequestCode = 1000;

  /** Designer names of the components, and the "name$event" keys that have a handler. */
  private final Map<Component, String> componentNames = new HashMap<Component, String>();
  private final Set<String> eventHandlers = new HashSet<String>();
  private final List<Component> children = new ArrayList<Component>();

  Drawable backgroundDrawable;
  String backgroundImagePath = "";
  /**
   * updateBackground paints COLOR_DEFAULT as white, so the default and white look the same.
   */
  private int backgroundColor = COLOR_WHITE;
  private String sizing = "Responsive";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set first, so components created during $define that are neither views nor non-visible
    // components still resolve to this form through formOf.
    activeForm = this;
    // The crash reporter re-enters the main looper, which Robolectric (the test and start host)
    // drives itself.
    if (!"robolectric".equals(Build.FINGERPRINT)) {
      CrashReporter.install(this, true);
    }
    // The layouts must exist before $define runs, because $add puts each component's view into
    // viewLayout.
    frameLayout = new FrameLayout(this);
    frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    viewLayout = new LinearLayout(this);
    viewLayout.setOrientation(LinearLayout.VERTICAL);
    frameLayout.addView(viewLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    view = viewLayout;
    contentView = frameLayout;
    // No image is loaded yet, so this paints the background colour on the new frame.
    updateBackground();
    setContentView(frameLayout);
    $define();
    // Posted rather than called, so initialization runs after onCreate returns and the whole
    // component tree exists.
    uiHandler.post(new FormInitializer(this));
  }

  /** Creates the screen's components and binds its handlers; a screen overrides it. */
  protected void $define() {
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
    // The loop runs over a copy, so a listener may register another listener during the callback
    // without breaking the loop.
    for (OnResumeListener listener : new ArrayList<OnResumeListener>(onResumeListeners)) {
      listener.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    for (OnPauseListener listener : new ArrayList<OnPauseListener>(onPauseListeners)) {
      listener.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clear listeners run before destroy listeners and are then dropped; the destroy, pause and
    // resume lists are kept.
    for (OnClearListener listener : new ArrayList<OnClearListener>(onClearListeners)) {
      listener.onClear();
    }
    onClearListeners.clear();
    for (OnDestroyListener listener : new ArrayList<OnDestroyListener>(onDestroyListeners)) {
      listener.onDestroy();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with unknown codes are ignored, and a listener stays registered after a result until
    // unregisterForActivityResult drops it.
    ActivityResultListener listener = activityResultListeners.get(requestCode);
    if (listener != null) {
      listener.resultReturned(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Removed, not read, so each handler answers one request only; a second result with the same
    // code finds nothing and is ignored.
    PermissionResultHandler handler = permissionHandlers.remove(requestCode);
    if (handler == null) {
      return;
    }
    // The handler is called once per requested permission. Any permission without a matching grant
    // entry, for example when grantResults is empty, is reported as denied.
    for (int i = 0; i < permissions.length; i++) {
      boolean granted = i < grantResults.length
          && grantResults[i] == PackageManager.PERMISSION_GRANTED;
      handler.HandlePermissionResponse(permissions[i], granted);
    }
  }

  // Active form

  public static Form getActiveForm() {
    return activeForm;
  }

  public static String getActiveFormName() {
    // For a screen class named Screen1 this gives "Screen1"; it is null before any form has been
    // created.
    return activeForm == null ? null : activeForm.getClass().getSimpleName();
  }

  /** The form a component belongs to: the component itself, its form field, or the active form. */
  public static Form formOf(Component component) {
    if (component instanceof Form) {
      return (Form) component;
    } else if (component instanceof AndroidViewComponent) {
      return ((AndroidViewComponent) component).form;
    } else if (component instanceof AndroidNonvisibleComponent) {
      return ((AndroidNonvisibleComponent) component).form;
    }
    // Any other kind of component gets whichever form was created or resumed last.
    return activeForm;
  }

  // Listener registration

  public void registerForOnInitialize(OnInitializeListener listener) {
    // A late listener is called at once on the caller's thread, so no listener misses
    // initialization.
    if (screenInitialized) {
      listener.onInitialize();
    } else {
      onInitializeListeners.add(listener);
    }
  }

  public void registerForOnClear(OnClearListener listener) {
    onClearListeners.add(listener);
  }

  public void registerForOnDestroy(OnDestroyListener listener) {
    onDestroyListeners.add(listener);
  }

  public void registerForOnPause(OnPauseListener listener) {
    onPauseListeners.add(listener);
  }

  public void registerForOnResume(OnResumeListener listener) {
    onResumeListeners.add(listener);
  }

  /** Registers the listener under a new request code and returns the code. */
  public int registerForActivityResult(ActivityResultListener listener) {
    // The first call returns 1000, the next 1001, and so on.
    int requestCode = nextActivityRequestCode++;
    activityResultListeners.put(requestCode, listener);
    return requestCode;
  }

  public void registerForActivityResult(ActivityResultListener listener, int requestCode) {
    activityResultListeners.put(requestCode, listener);
  }

  public void unregisterForActivityResult(ActivityResultListener listener) {
    // The comparison is by identity, and every code mapped to this listener is removed.
    activityResultListeners.values().removeIf(l -> l == listener);
  }

  // Components and events

  /** Records a component's designer name; the screen calls it for each component it creates. */
  public void registerComponentName(Component component, String name) {
    componentNames.put(component, name);
  }

  /** Records that the screen has a handler for componentName's eventName. */
  public void registerEventHandler(String componentName, String eventName) {
    // For example, "Button1" and "Click" are stored as "Button1$Click".
    eventHandlers.add(componentName + "$" + eventName);
  }

  /** The designer name of the component, or null; the form itself defaults to its class name. */
  public String getComponentName(Component component) {
    String name = componentNames.get(component);
    // The form falls back to its class name only when no name was recorded for it.
    if (name == null && component == this) {
      name = getClass().getSimpleName();
    }
    return name;
  }

  public boolean hasEventHandler(Component component, String eventName) {
    String name = getComponentName(component);
    // A component without a recorded name never has a handler.
    return name != null && eventHandlers.contains(name + "$" + eventName);
  }

  /** Events are raised only once the screen has initialized and while a handler exists. */
  public boolean canDispatchEvent(Component component, String eventName) {
    return screenInitialized && hasEventHandler(component, eventName);
  }

  /**
   * Runs the screen's handler for the event and returns true when one ran. This base has no
   * handlers; a screen overrides it.
   */
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args) {
    return false;
  }

  /** Forgets a deleted component's name and handlers. */
  public void deleteComponent(Object component) {
    String name = componentNames.remove(component);
    if (name != null) {
      // The prefix includes "$", so deleting "Button1" removes "Button1$Click" but leaves
      // "Button10$Click".
      eventHandlers.removeIf(key -> key.startsWith(name + "$"));
    }
    // The component is dropped from the children even when it had no recorded name.
    children.remove(component);
  }

  // Errors

  @SimpleEvent
  public void ErrorOccurred(Component component, String functionName, int errorNumber,
      String message) {
    // When no handler ran, the error is logged and the message is shown as a long toast.
    if (!EventDispatcher.dispatchEvent(this, "ErrorOccurred", component, functionName,
        errorNumber, message)) {
      RuntimeLog.error(LOG_TAG, functionName + " " + errorNumber + ": " + message);
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
  }

  /** Like ErrorOccurred, but shows a dialog with the given title and button when unhandled. */
  public void ErrorOccurredDialog(Component component, String functionName, int errorNumber,
      String message, String title, String buttonText) {
    if (!EventDispatcher.dispatchEvent(this, "ErrorOccurred", component, functionName,
        errorNumber, message)) {
      RuntimeLog.error(LOG_TAG, functionName + " " + errorNumber + ": " + message);
      AlertDialog dialog = new AlertDialog.Builder(this)
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(buttonText, null)
          .create();
      // Recorded as a popup so that closePopups can dismiss it.
      addPopup(dialog);
      dialog.show();
    }
  }

  /**
   * Reports error errorNumber, formatted with messageArgs, as the screen's ErrorOccurred, or in an
   * error dialog when the screen has no handler for it.
   */
  public void dispatchErrorOccurredEvent(Component component, String functionName,
      int errorNumber, Object... messageArgs) {
    // The message is formatted on the caller's thread and reported on the UI thread. Only the
    // presence of a handler is checked here, not screenInitialized.
    String message = ErrorMessages.formatMessage(errorNumber, messageArgs);
    if (hasEventHandler(this, "ErrorOccurred")) {
      runOnUiThread(new ErrorNotifier(this, component, functionName, errorNumber, message));
    } else {
      runOnUiThread(new ErrorDialogRunnable(this, component, functionName, errorNumber, message));
    }
  }

  /** Reports an error as the component's OnError, falling back to the screen's ErrorOccurred. */
  public void dispatchOnErrorEvent(Component component, String functionName, int errorNumber,
      String message) {
    // ErrorEventRunnable chooses between the component's OnError and the screen's ErrorOccurred on
    // the UI thread.
    runOnUiThread(new ErrorEventRunnable(this, component, functionName, errorNumber, message));
  }

  public void dispatchPermissionDeniedEvent(Component component, String functionName,
      String permission) {
    // When no PermissionDenied handler ran, the denial becomes ERROR_PERMISSION_DENIED with the
    // short permission name, such as "CAMERA".
    if (!PermissionDenied(component, functionName, permission)) {
      dispatchErrorOccurredEvent(component, functionName, ErrorMessages.ERROR_PERMISSION_DENIED,
          formatPermission(permission));
    }
  }

  public void dispatchPermissionDeniedEvent(Component component, String functionName,
      PermissionException e) {
    dispatchPermissionDeniedEvent(component, functionName, e.getPermissionNeeded());
  }

  /** Returns true when the screen has a handler for PermissionDenied and it ran. */
  @SimpleEvent
  public boolean PermissionDenied(Component component, String functionName,
      String permissionName) {
    return EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName,
        permissionName);
  }

  @SimpleEvent
  public void PermissionGranted(String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionGranted", permissionName);
  }

  @SimpleEvent
  public void BroadcastReceived(YailDictionary message) {
    EventDispatcher.dispatchEvent(this, "BroadcastReceived", message);
  }

  // Permissions

  /** "android.permission.CAMERA" reads as "CAMERA". */
  static String formatPermission(String permission) {
    // A name without a dot gives lastIndexOf -1, so the whole string is kept: "CAMERA" stays
    // "CAMERA".
    return permission == null ? null : permission.substring(permission.lastIndexOf('.') + 1);
  }

  public boolean isDeniedPermission(String permission) {
    // Any result other than PERMISSION_DENIED counts as granted.
    return checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
  }

  public void askPermission(String permission, PermissionResultHandler handler) {
    // When the permission is already granted, the handler is called right away on the caller's
    // thread and no prompt is shown.
    if (!isDeniedPermission(permission)) {
      handler.HandlePermissionResponse(permission, true);
    } else {
      runOnUiThread(new SinglePermissionRequestRunnable(this, handler, this, permission));
    }
  }

  public void askPermission(BulkPermissionRequest request) {
    // Only the denied permissions are requested. For example, for CAMERA and RECORD_AUDIO with
    // CAMERA already granted, only RECORD_AUDIO is asked for, and onGranted runs at once when
    // nothing is missing.
    List<String> missing = new ArrayList<String>();
    for (String permission : request.getPermissions()) {
      if (isDeniedPermission(permission)) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      request.onGranted();
    } else {
      runOnUiThread(new PermissionRequestRunnable(this, missing, request, this));
    }
  }

  public boolean doesAppDeclarePermission(String permission) {
    try {
      // Reads the permissions requested in the manifest and compares full names exactly, so the
      // short form "CAMERA" never matches.
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
          PackageManager.GET_PERMISSIONS);
      if (info.requestedPermissions != null) {
        for (String declared : info.requestedPermissions) {
          if (declared.equals(permission)) {
            return true;
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // When the package can't be found, the permission counts as not declared.
      RuntimeLog.error(LOG_TAG, "Package not found: " + e.getMessage());
    }
    return false;
  }

  /** Asks the user for a permission; a short name means android.permission.NAME. */
  @SimpleFunction
  public void AskForPermission(String permissionName) {
    // For example, "CAMERA" becomes "android.permission.CAMERA", while a name that already has a
    // dot is used unchanged.
    if (!permissionName.contains(".")) {
      permissionName = "android.permission." + permissionName;
    }
    askPermission(permissionName, new FormPermissionHandler(this));
  }

  // Popups

  public static void addPopup(Object popup) {
    // The set is static and shared by all screens, so every access holds its lock.
    synchronized (openPopups) {
      openPopups.add(popup);
    }
  }

  public static void removePopup(Object popup) {
    synchronized (openPopups) {
      openPopups.remove(popup);
    }
  }

  /** Dismisses every open dialog and forgets them all. */
  public static void closePopups() {
    List<Object> popups;
    synchronized (openPopups) {
      // The set is copied and cleared under the lock and dismissed outside it, so dismiss code
      // that calls removePopup doesn't change the set while it is being iterated.
      popups = new ArrayList<Object>(openPopups);
      openPopups.clear();
    }
    for (Object popup : popups) {
      // Entries that are not DialogInterface are forgotten without being closed.
      if (popup instanceof DialogInterface) {
        ((DialogInterface) popup).dismiss();
      }
    }
  }

  // Threads and assets

  public void handlerPost(Runnable runnable) {
    uiHandler.post(runnable);
  }

  public void handlerPostDelayed(Runnable runnable, long delayMillis) {
    uiHandler.postDelayed(runnable, delayMillis);
  }

  /** Opens a file of the app's assets (src/main/assets); a leading "//" is dropped. */
  public InputStream openAsset(String asset) throws IOException {
    // For example, "//kitty.png" opens "kitty.png".
    if (asset.startsWith("//")) {
      asset = asset.substring(2);
    }
    return getAssets().open(asset);
  }

  /** Where the REPL keeps its assets. */
  public String getReplAssetPath() {
    // The trailing slash lets callers append an asset name directly.
    return new File(getFilesDir(), "AppInventor/assets").getPath() + "/";
  }

  /**
   * Saves a picture of the screen as PNG (or JPEG for .jpg/.jpeg) and calls back with the
   * absolute path ("" on failure). Shared storage needs the write permission first.
   */
  @SimpleFunction
  public void ToImageFile(String path, final YailProcedure callback) {
    // The write permission is asked for only when the path is on shared storage and the permission
    // is denied. The handler keeps the path and callback so it can resume the save.
    if (FileUtil.isExternalPath(this, path)
        && isDeniedPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      askPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
          new FormToImageFilePermissionHandler(this, path, callback));
      return;
    }
    View root = frameLayout;
    // Sizes are clamped to at least 1, because a bitmap can't have a zero size; before layout this
    // saves a 1x1 image.
    final Bitmap snapshot = Bitmap.createBitmap(Math.max(1, root.getWidth()),
        Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    // The screen is drawn on the calling thread; only compression and writing move to the
    // background thread.
    root.draw(new android.graphics.Canvas(snapshot));
    final String target = path;
    // The regex must match the whole lower-cased path: "Shot.JPG" gives JPEG, while "a.jpeg.png"
    // gives PNG.
    final Bitmap.CompressFormat format = path.toLowerCase().matches(".*\\.jpe?g")
        ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        final String written = FileUtil.writeCompressedImageFile(Form.this, target, snapshot,
            format);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The callback runs on the UI thread and gets "" when the writer returned null.
            callback.call(written == null ? "" : written);
          }
        });
      }
    });
  }

  // Layout

  public float deviceDensity() {
    return getResources().getDisplayMetrics().density;
  }

  /** The screen's width; 0 until laid out. */
  @SimpleProperty
  public int Width() {
    // Pixels are divided by density and truncated: 1080 pixels at density 2.75 gives 392.
    return frameLayout == null ? 0 : (int) (frameLayout.getWidth() / deviceDensity());
  }

  /** The screen's height; 0 until laid out. */
  @SimpleProperty
  public int Height() {
    return frameLayout == null ? 0 : (int) (frameLayout.getHeight() / deviceDensity());
  }

  /** "Fixed" or "Responsive". */
  @SimpleProperty
  public void Sizing(String sizing) {
    this.sizing = sizing;
  }

  /** "landscape" or "portrait"; the screen is redrawn once its shape matches. */
  @SimpleProperty
  public void ScreenOrientation(String orientation) {
    // Any other value clears the requested orientation and skips the shape check.
    int target;
    if ("landscape".equalsIgnoreCase(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      target = Configuration.ORIENTATION_LANDSCAPE;
    } else if ("portrait".equalsIgnoreCase(orientation)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      target = Configuration.ORIENTATION_PORTRAIT;
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      return;
    }
    // The check is posted so that it runs after the current pass of the main looper, giving the
    // orientation request time to take effect.
    uiHandler.post(new OrientationCheckTask(this, target));
  }

  /** Called once the content view has the requested shape: percent sizes follow the new shape. */
  void onOrientationSettled(boolean settled) {
    if (settled) {
      // The cast holds because $add is the only way children are added, and it takes
      // AndroidViewComponent.
      for (Component child : children) {
        AndroidViewComponent component = (AndroidViewComponent) child;
        // Reapplying the stored sizes recomputes percent sizes against the new Width and Height.
        setChildWidth(component, component.getSetWidth());
        setChildHeight(component, component.getSetHeight());
      }
    }
  }

  @SimpleProperty
  public int BackgroundColor() {
    return backgroundColor;
  }

  @SimpleProperty
  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    updateBackground();
  }

  /** Colours the status bar (StatusBarUtil picks the way the system supports). */
  @SimpleProperty
  public void StatusBarColor(int argb) {
    StatusBarUtil.applyStatusBarColor(getWindow(), argb);
  }

  /** Dark status-bar icons, for a light status bar (StatusBarIconUtil). */
  @SimpleProperty
  public void DarkStatusBarIcons(boolean dark) {
    StatusBarIconUtil.setDarkStatusBarIcons(getWindow(), dark);
  }

  /** Shows the background image if one is loaded, else the background colour. */
  void updateBackground() {
    if (frameLayout == null) {
      return;
    }
    if (backgroundDrawable != null) {
      frameLayout.setBackground(backgroundDrawable);
    } else {
      // COLOR_DEFAULT is painted as white.
      frameLayout.setBackgroundColor(backgroundColor == COLOR_DEFAULT ? COLOR_WHITE
          : backgroundColor);
    }
  }

  // ComponentContainer

  @Override
  public Form $form() {
    return this;
  }

  @Override
  public Activity $context() {
    return this;
  }

  @Override
  public void $add(AndroidViewComponent component) {
    children.add(component);
    // Every child gets LinearLayout params here, so the null checks in setChildWidth and
    // setChildHeight pass and the cast in setChildHeight holds.
    viewLayout.addView(component.getView(), new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public List getChildren() {
    // Returns a copy, so callers can't change the children list.
    return new ArrayList<Component>(children);
  }

  @Override
  public void setChildWidth(AndroidViewComponent component, int width) {
    View child = component.getView();
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (params == null) {
      return;
    }
    // Percent widths are relative to Width(), which is 0 before layout, so they resolve to 0 until
    // onOrientationSettled reapplies them.
    params.width = toPixels(width, Width());
    child.requestLayout();
  }

  @Override
  public void setChildHeight(AndroidViewComponent component, int height) {
    View child = component.getView();
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (params == null) {
      return;
    }
    // In the screen's column a fill parent height shares the height the others leave (weight 1).
    boolean fill = height == ViewGroup.LayoutParams.MATCH_PARENT;
    ((LinearLayout.LayoutParams) params).weight = fill ? 1 : 0;
    // A height of 0 with weight 1 makes LinearLayout give the child a share of the space the other
    // children leave.
    params.height = fill ? 0 : toPixels(height, Height());
    child.requestLayout();
  }

  /** -1 fill parent, -2 automatic, <= -1000 percent of the form's size, else pixels. */
  private int toPixels(int size, int formSize) {
    if (size == ViewGroup.LayoutParams.MATCH_PARENT || size == ViewGroup.LayoutParams.WRAP_CONTENT) {
      return size;
    }
    if (size <= -1000) {
      // -1000 minus size gives the percent. For -1050, that is 50 percent: with a form size of 400
      // this gives 200, which density 2.0 then scales to 400 pixels.
      size = (int) (formSize * (-1000 - size) / 100.0f);
    }
    // Plain sizes are multiplied by density: 100 at density 2.0 becomes 200 pixels.
    return (int) (size * deviceDensity());
  }
}
