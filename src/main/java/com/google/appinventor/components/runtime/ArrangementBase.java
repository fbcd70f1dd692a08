package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.ViewUtil;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for arrangement-like components.
 */
public abstract class ArrangementBase extends AndroidViewComponent implements
    View.OnClickListener,
    View.OnLongClickListener,
    View.OnTouchListener,
    ComponentContainer,
    OnClearListener {
  // Upper limit on number of pointers we record simultaneously
  private static final int MAX_POINTERS = 8;

  // Layout manager
  final Layout layout;

  // Children of this component
  ArrayList<AndroidViewComponent> children;

  /**
   * Whether interaction, with this arrangement, via tapping, pressing, etc.,
   * should be enabled.
   */
  private boolean clickable;

  // Backgrounds
  private int backgroundColor;
  private float backgroundImageBlurRate;
  String backgroundImage = "";
  private Drawable defaultBackground;
  Drawable backgroundDrawable;

  // Pointer information for multi-touch event handling
  private final float[] downX = ClickableComponent.newPointerArray(MAX_POINTERS);
  private final float[] downY = ClickableComponent.newPointerArray(MAX_POINTERS);
  private final float[] lastX = ClickableComponent.newPointerArray(MAX_POINTERS);
  private final float[] lastY = ClickableComponent.newPointerArray(MAX_POINTERS);

  // When set to true, the next call to $add is skipped and the guard is reset.
  ThreadLocal addGuard = new ThreadLocal();

  // Additional touch listeners
  private View.OnTouchListener touchListener;

  /**
   * Not supported; subclasses must pass a layout.
   *
   * @param container container, must not be {@code null}
   */
  protected ArrangementBase(ComponentContainer container) {
    super(container);
    // super runs before the throw, so this constructor never yields an instance.
    throw new UnsupportedOperationException();
  }

  /**
   * Creates a new ArrangementBase.
   *
   * This does:
   * <ul>
   * <li>sets up accounting for {@link #onClear()}
   * <li>schedules the {@link #AddedToContainer()} event
   * <li>enables {@link #Clickable(boolean)}
   * </ul>
   *
   * @param container container, must not be {@code null}
   * @param layout layout, must not be {@code null}
   */
  protected ArrangementBase(ComponentContainer container, Layout layout) {
    super(container);

    this.layout = layout;

    children = new ArrayList<AndroidViewComponent>();

    ViewGroup layoutManager = layout.getLayoutManager();

    backgroundColor = 0;
    backgroundImageBlurRate = 0;
    // The layout's original background is captured before anything changes it. It is the fallback
    // whenever neither an image nor a color is set.
    defaultBackground = layoutManager.getBackground();

    this.form.registerForOnClear(this);

    // AddedToContainer is posted to the layout's queue so it fires after the constructor returns.
    // If the form cannot dispatch yet, posting waits until the form initializes.
    if (this.form.canDispatchEvent(this, "AddedToContainer")) {
      layoutManager.post(new Runnable() {
        @Override
        public void run() {
          AddedToContainer();
        }
      });
    } else {
      // Defer the event until the form has been initialized.
      form.registerForOnInitialize(new AttachToContainerTask(this));
    }

    // This installs the click, long-click and touch listeners, so arrangements start interactive.
    Clickable(true);
  }

  @Override
  public final void $add(AndroidViewComponent component) {
    // The guard is a one-shot switch kept per thread. Setting it to true makes the next $add on
    // that thread a no-op and resets it to false, so the component reaches neither the layout nor
    // children. A null or false value adds normally.
    if ((this.addGuard.get() != null) && ((Boolean)this.addGuard.get()).booleanValue()) {
      this.addGuard.set(Boolean.valueOf(false));
    } else {
      this.layout.add(component);
      this.children.add(component);
    }
  }

  @Override
  public final Activity $context() {
    return this.form;
  }

  @Override
  public final Form $form() {
    return this.form;
  }

  /**
   * Fires once this arrangement has been added to its container.
   */
  @SimpleEvent
  public void AddedToContainer() {
    EventDispatcher.dispatchEvent(this, "AddedToContainer");
  }

  /**
   * Returns the background color of this Arrangement as an alpha-red-green-blue
   * integer.
   *
   * @return  background RGB color with alpha
   */
  @Override
  @SimpleProperty
  public int BackgroundColor() {
    return backgroundColor;
  }

  /**
   * Specifies the background color of this Arrangement as an alpha-red-green-blue
   * integer.
   *
   * @param argb background RGB color with alpha
   */
  @DesignerProperty
  @SimpleProperty
  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    updateBackground();
  }

  /**
   * Returns the path of the Arrangement's background image.
   *
   * @return background image asset name
   */
  @SimpleProperty
  public String BackgroundImage() {
    return backgroundImage;
  }

  /**
   * Specifies the path of the Arrangement's background image.
   *
   * @param image asset name of background image
   */
  @DesignerProperty
  @SimpleProperty
  @UsesPermissions
  public void BackgroundImage(String image) {
    if (MediaUtil.isExternalFile(image)) {
      if (form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
        // After the permission is granted, the whole setter runs again from the start.
        form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
            new ArrangementBackgroundImagePermissionHandler(this, image));
        return;
      }
    }

    // The early return applies only when a drawable is already loaded. The same path with no
    // drawable, for example after a failed load, is loaded again.
    if (backgroundImage.equals(image) && backgroundDrawable != null) {
      // Image is identical, so don't update the image.
      return;
    }

    // A null path is stored as "", which clears the image.
    backgroundImage = (image == null) ? "" : image;
    if (backgroundImage.length() > 0) {
      // The drawable arrives through the callback, so backgroundDrawable and the displayed
      // background change only after the load completes.
      MediaUtil.getDrawable(form, backgroundImage, getSetWidth(), getSetHeight(), true,
          new MediaUtil.DrawableReadyCallback() {
            @Override
            public void onDrawableReady(Drawable d) {
              backgroundDrawable = d;
              updateBackground();
            }
          }, true);
    } else {
      backgroundDrawable = null;
      updateBackground();
    }
  }

  /**
   * Returns the current blur rate of the background image.
   */
  @SimpleProperty
  public float BackgroundImageBlurRate() {
    return backgroundImageBlurRate;
  }

  /**
   * Sets the blur rate of the background image; values outside 0 to 1 are ignored.
   */
  @DesignerProperty
  @SimpleProperty
  public void BackgroundImageBlurRate(float blurv) {
    // Values outside 0 to 1, including NaN, are dropped without changing the rate or redrawing.
    if (blurv >= 0 && blurv <= 1) {
      this.backgroundImageBlurRate = blurv;
      updateBackground();
    }
  }

  /**
   * Specifies the Arrangement's background image as a Base64 string.
   * A data URI prefix ending in a comma within the first 50 characters is skipped.
   *
   * @param base64Image base64 encoded image
   */
  @SimpleProperty
  public void BackgroundImageinBase64(String base64Image) {
    // Only the first 50 characters are searched for a comma. For example,
    // "data:image/png;base64,iVBOR..." has its comma at index 21, so decoding starts at index 22.
    // Input without a comma there is decoded whole.
    int index = ((base64Image.length() > 50) ? base64Image.substring(0, 50) : base64Image)
        .indexOf(',');
    if (index >= 0) {
      base64Image = base64Image.substring(index + 1);
    }
    backgroundDrawable = MediaUtil.getDrawable(form,
        android.util.Base64.decode(base64Image, Base64.DEFAULT));
    updateBackground();
  }

  /**
   * Specifies the Arrangement's background image as a Bitmap.
   *
   * @param image image bitmap
   */
  @SimpleProperty
  public void BackgroundImageinBitmap(Bitmap image) {
    backgroundDrawable = new BitmapDrawable(form.getResources(), image);
    updateBackground();
  }

  /**
   * Specifies the Arrangement's background image as a byte array.
   *
   * @param yailList image bytes
   */
  @SimpleProperty
  public void BackgroundImageinBytes(YailList yailList) {
    backgroundDrawable = MediaUtil.getDrawable(form, yailList.toByteArray());
    updateBackground();
  }

  /**
   * Returns the components added to this arrangement.
   */
  @SimpleProperty
  public YailList ChildrenList() {
    // An empty list is returned as a fresh empty list rather than a list built from children.
    if (children.isEmpty()) {
      return YailList.makeEmptyList();
    }
    return YailList.makeList(children);
  }

  /**
   * Deletes all components added to this arrangement.
   */
  @SimpleFunction
  public void ClearChildren() {
    ArrayList<AndroidViewComponent> list = children;
    // The list is copied first because deleteChild removes each component from children while the
    // loop runs.
    AndroidViewComponent[] components = list.toArray(new AndroidViewComponent[list.size()]);
    for (AndroidViewComponent component : components) {
      deleteChild(component);
    }
  }

  /**
   * Called when a click event occurs on this arrangement; fires {@link #Click()}.
   */
  @Override
  public final void onClick(View v) {
    Click();
  }

  /**
   * Indicates that a long click (touch and hold) event has occurred on this
   * arrangement
   */
  @SimpleEvent
  public final boolean LongClick() {
    // invoke the application's "LongClick" event handler.
    return EventDispatcher.dispatchEvent(this, "LongClick");
  }

  /**
   * Indicates that a click event has occurred on this arrangement
   */
  @SimpleEvent
  public final void Click() {
    // invoke the application's "Click" event handler.
    EventDispatcher.dispatchEvent(this, "Click");
  }

  /**
   * Indicates that a touch has started inside the arrangement.
   *
   * @param isPress
   *          {@code false} if a nested arrangement already handled the touch
   * @param pointerId
   *          identifier for the pointer causing the event
   * @param xOffset
   *          x coordinate of the screen touch
   * @param yOffset
   *          y coordinate of the screen touch
   */
  @SimpleEvent
  public final boolean TouchDown(boolean isPress, int pointerId, float xOffset, float yOffset) {
    // Pointer ids are 0-based on Android but passed to the app 1-based. For example, the first
    // finger (id 0) is reported as 1.
    return EventDispatcher.dispatchEvent(this, "TouchDown", isPress, pointerId + 1, xOffset,
        yOffset);
  }

  /**
   * Indicates that a touch has ended inside the arrangement.
   *
   * @param isPress
   *          {@code false} if a nested arrangement already handled the touch
   * @param pointerId
   *          identifier for the pointer causing the event
   * @param xOffset
   *          x coordinate of the screen touch
   * @param yOffset
   *          y coordinate of the screen touch
   */
  @SimpleEvent
  public final boolean TouchUp(boolean isPress, int pointerId, float xOffset, float yOffset) {
    return EventDispatcher.dispatchEvent(this, "TouchUp", isPress, pointerId + 1, xOffset,
        yOffset);
  }

  /**
   * Indicates that a touch has moved inside the arrangement.
   *
   * @param isPress
   *          {@code false} if a nested arrangement already handled the touch
   * @param pointerId
   *          identifier for the pointer causing the event
   * @param startX
   *          x coordinate of the initial touch
   * @param startY
   *          y coordinate of the initial touch
   * @param prevX
   *          previous x coordinate of this touch sequence
   * @param prevY
   *          previous y coordinate of this touch sequence
   * @param currentX
   *          current x coordinate of the screen touch
   * @param currentY
   *          current y coordinate of the screen touch
   */
  @SimpleEvent
  public final boolean TouchMoving(boolean isPress, int pointerId, float startX, float startY,
      float prevX, float prevY, float currentX, float currentY) {
    return EventDispatcher.dispatchEvent(this, "TouchMoving", isPress, pointerId + 1, startX,
        startY, prevX, prevY, currentX, currentY);
  }

  /**
   * Specifies whether this arrangement can be interacted with via tapping, or touching.
   *
   * @param clickable
   *          {@code true} to enable click, long click and touch handling,
   *          {@code false} to disable it.
   */
  @DesignerProperty
  @SimpleProperty
  public void Clickable(boolean clickable) {
    this.clickable = clickable;
    // Enable touch callbacks on the layout
    // if we're clickable
    // and set the clickable and long clickable
    // flags for the layout
    ViewGroup layoutManager = layout.getLayoutManager();
    // Listeners are removed when not clickable, so this view's own touches never reach
    // dispatchTouch.
    layoutManager.setOnTouchListener(clickable ? this : null);
    layoutManager.setOnLongClickListener(clickable ? this : null);
    layoutManager.setOnClickListener(clickable ? this : null);
    layoutManager.setLongClickable(clickable);
    layoutManager.setClickable(clickable);
  }

  /**
   * Returns a {@code boolean} indicating whether this ArrangementBase can be
   * interacted with via tapping, or touching.
   *
   * @return {@code true} indicates that interaction of this ArrangementBase is
   *         allowed, without which it is disallowed.
   */
  @SimpleProperty
  public boolean Clickable() {
    return clickable;
  }

  /**
   * Specifies whether this ArrangementBase's children will be clipped by the
   * boundaries of this ArrangementBase.
   *
   * @param clipChildren
   *          {@code true} to clip children to this ArrangementBase's boundaries
   *          and padding, {@code false} to allow children to be visible
   *          outside of them.
   */
  @DesignerProperty
  @SimpleProperty
  public void ClipChildren(boolean clipChildren) {
    ViewGroup layoutManager = layout.getLayoutManager();
    layoutManager.setClipChildren(clipChildren);
    // Padding clipping follows the same flag, so children are clipped at the padding edge as well
    // as the bounds.
    layoutManager.setClipToPadding(clipChildren);
  }

  /**
   * Returns a {@code boolean} indicating whether this ArrangementBase's
   * children are clipped by the boundaries of this ArrangementBase.
   *
   * @return {@code true} indicates that children are clipped by
   *         the boundaries of this ArrangementBase.
   */
  @SimpleProperty
  public boolean ClipChildren() {
    return layout.getLayoutManager().getClipChildren();
  }

  // Removes the component from the layout and the children list.
  void removeChild(AndroidViewComponent component) {
    layout.remove(component);
    children.remove(component);
  }

  // Deletes the component (and, for arrangements, its children) from the form.
  final void deleteChild(AndroidViewComponent component) {
    // Nested arrangements are emptied before they are deleted, so the whole subtree is removed
    // from the form.
    if (component instanceof ArrangementBase) {
      ((ArrangementBase) component).ClearChildren();
    }
    form.deleteComponent(component);
    removeChild(component);
  }

  @SimpleProperty
  @Deprecated
  public String Image() {
    return BackgroundImage();
  }

  @DesignerProperty
  @SimpleProperty
  @Deprecated
  public void Image(String image) {
    BackgroundImage(image);
  }

  /**
   * Takes a snapshot of what the ArrangementBase looks like and returns it as a
   * Bitmap.
   *
   * @return a Bitmap representing the arrangement.
   */
  @SimpleFunction
  public Bitmap ToBitmap() {
    ViewGroup layoutManager = layout.getLayoutManager();
    Bitmap bitmap = ViewBitmaps.fromView(layoutManager);

    // In the case when our layout manager is not our regular
    // View we need to build a new bitmap that has our background
    // as well (view.getBackground()) and then draw the layout
    // bitmap onto it.

    if (layoutManager == getView()) {
      return bitmap;
    } else {
      View componentView = getView();
      Bitmap compBitmap = Bitmap.createBitmap(
          componentView.getWidth(), componentView.getHeight(),
          Bitmap.Config.ARGB_8888);
      android.graphics.Canvas canvas = new android.graphics.Canvas(compBitmap);
      Drawable d = componentView.getBackground();
      if (d != null) {
        d.draw(canvas);
      }
      // The layout bitmap is shifted by the negative scroll offset so the visible region lines up
      // with the background.
      canvas.drawBitmap(bitmap, -componentView.getScrollX(),
          -componentView.getScrollY(), null);
      return compBitmap;
    }

  }

  /**
   * Takes a snapshot of what the ArrangementBase looks like and saves it to a
   * file. If the file path ends in ".jpg" or ".jpeg" a JPEG file is written,
   * if it ends in ".png" a PNG file is written. A path without any extension
   * gets ".png" appended; any other extension is reported as an error.
   *
   * @param filePath the path of the file to save
   * @param resultProc YailProcedure to call with the result
   */
  @SimpleFunction
  @UsesPermissions
  public void ToImageFile(final String filePath, final YailProcedure resultProc) {
    // confirm the image file path
    if (FileUtil.isAssetsPath(form, filePath)) {  // Don't allow to write to assets
      // Writing into the app's assets is refused with error 2106 before any permission check.
      form.dispatchErrorOccurredEvent(this, "ToImageFile", 2106, filePath);
      return;
    }
    // Ask to get permission
    if (MediaUtil.isExternalFile(filePath)) {
      if (form.isDeniedPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
        form.askPermission("android.permission.WRITE_EXTERNAL_STORAGE",
            new PermissionResultHandler() {
              @Override
              public void HandlePermissionResponse(String permission, boolean granted) {
                if (granted) {
                  ToImageFile(filePath, resultProc);
                } else {
                  form.dispatchPermissionDeniedEvent(ArrangementBase.this,
                      "ToImageFile", permission);
                }
              }
            });
        return;
      }
    }
    // determine/enforce the image filetype
    final Bitmap.CompressFormat image_type;
    String end = "";
    // Extension matching is case-sensitive, and any other path containing a dot anywhere counts as
    // having an extension. For example, "a.JPG" or "dir.x/pic" reports error 706.
    if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
      image_type = Bitmap.CompressFormat.JPEG;
    } else if (filePath.endsWith(".png")) {
      image_type = Bitmap.CompressFormat.PNG;
    } else if (!filePath.contains("."))  {
      end = ".png";
      image_type = Bitmap.CompressFormat.PNG;
    } else {  // a different extension
      form.dispatchErrorOccurredEvent(this, "ToImageFile", 706);
      return;
    }
    // The snapshot is taken on the calling thread. Only compression and writing run in the
    // background.
    final Bitmap snapshot = ToBitmap();
    final String fileName = filePath + end;
    // write to the image file
    AsynchUtil.runAsynchronously(new Runnable() {
      @Override
      public void run() {
        String result = FileUtil.writeCompressedImageFile(ArrangementBase.this.form, fileName, snapshot, image_type);
        // The procedure receives "" rather than null.
        if (result == null) {
          result = "";
        }
        // The result procedure is called from the background thread.
        resultProc.setResult(result);
        resultProc.call();
      }
    });
  }


  /*
   * Updates the background
   */
  void updateBackground() {
    View view = getView();
    Drawable pic = backgroundDrawable != null ? backgroundDrawable : defaultBackground;
    // A color of 0 counts as unset. Fully transparent black therefore falls back to the default
    // background rather than clearing it. A color is used only when no image is set.
    if (backgroundDrawable == null && backgroundColor != 0) {
      // No image but a background color is set.
      ViewUtil.setBackgroundDrawable(view, null);
      view.setBackgroundColor(backgroundColor);
    }
    else if (backgroundDrawable != null && backgroundImageBlurRate > 0) {
      Bitmap bmp = ViewBitmaps.fromDrawable(pic);
      Bitmap newBmp = ViewBitmaps.blur(form, bmp, backgroundImageBlurRate);
      ViewUtil.setBackgroundDrawable(view, new BitmapDrawable(form.getResources(), newBmp));
    } else {
      ViewUtil.setBackgroundDrawable(view, pic);
    }
  }

  // Widths at or below -1000 encode a percentage of the form's width, which
  // is only known once the form has a width. Until then, we retry later.
  void setWidthWhenReady(final AndroidViewComponent component, final int width,
      final int remainingAttempts, final SizeCallback callback) {
    int actualWidth;
    if (width <= -1000) {
      // Each retry waits 30 ms. Total waiting is about remainingAttempts * 30 ms.
      final byte WAIT_TIME_MS = 30;
      int parentWidth = form.Width();
      if (parentWidth == 0) {
        if (remainingAttempts > 0) {
          // Try again (up to remainingAttempts again) WAIT_TIME_MS later.
          form.handlerPostDelayed(new Runnable() {
            @Override
            public void run() {
              setWidthWhenReady(component, width, remainingAttempts - 1, callback);
            }
          }, WAIT_TIME_MS);
          return;
        } else {
          // When every retry has passed and the form width is still 0, -1 is stored and reported
          // in place of a percentage.
          actualWidth = -1;
        }
      } else {
        // Widths at or below -1000 carry a percentage as the distance below -1000. For example,
        // width -1050 gives 50, so with a form width of 400 the result is (int)(400 * 50 / 100.0f)
        // = 200. Width -1000 gives 0.
        actualWidth = (int) (parentWidth * (-1000 - width) / 100.0f);
      }
    } else {
      actualWidth = width;
    }
    // The resolved value is stored on the component before the callback receives it.
    component.setLastWidth(actualWidth);
    callback.onSizeResolved(actualWidth);
  }

  // Same as setWidthWhenReady, for heights relative to the form's height.
  void setHeightWhenReady(final AndroidViewComponent component, final int height,
      final int remainingAttempts, final SizeCallback callback) {
    int actualHeight;
    if (height <= -1000) {
      final byte WAIT_TIME_MS = 30;
      int parentHeight = form.Height();
      if (parentHeight == 0) {
        if (remainingAttempts > 0) {
          // Try again (up to remainingAttempts again) WAIT_TIME_MS later.
          form.handlerPostDelayed(new ArrangementChildUpdater(this, component, height,
              remainingAttempts, callback), WAIT_TIME_MS);
          return;
        } else {
          // When every retry has passed and the form height is still 0, -1 is stored and reported.
          actualHeight = -1;
        }
      } else {
        // Same encoding as widths. For example, height -1025 with a form height of 800 gives
        // (int)(800 * 25 / 100.0f) = 200.
        actualHeight = (int) (parentHeight * (-1000 - height) / 100.0f);
      }
    } else {
      actualHeight = height;
    }
    component.setLastHeight(actualHeight);
    callback.onSizeResolved(actualHeight);
  }

  // Deletes this arrangement when the form is cleared
  @Override
  public void onClear() {
    onDelete();
  }

  /**
   * Deletes the children and disables touch handling.
   */
  @Override
  public void onDelete() {
    // The base deletion runs first, then the children are deleted, then the listeners are removed.
    super.onDelete();
    ClearChildren();
    Clickable(false);
  }

  /* Methods for ComponentContainer interface */

  @Override
  public List getChildren() {
    // This is the live list, not a copy.
    return children;
  }

  @Override
  public ViewGroup getView() {
    return layout.getLayoutManager();
  }

  // The passed listener will be fired alongside the default touch handler.
  void setTouchListener(View.OnTouchListener listener) {
    this.touchListener = listener;
  }

  /**
   * Determines whether a touch is still within the view area.
   *
   * @param view the view to test within
   * @param x touch's x coordinate, relative to view space
   * @param y touch's y coordinate, relative to view space
   */
  private boolean isWithinBounds(View view, float x, float y) {
    // Bounds are inclusive and in pixels relative to the view. For example, x equal to the width
    // still counts as inside.
    return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
  }

  /**
   * Forwards a touch event to the enclosing arrangement. It translates the
   * touch coordinates so they make sense in the parent arrangement.
   *
   * @param component  current component
   * @param event  touch event to forward up the hierarchy
   * @param touchDown {@code false} if the touch was already handled further down
   */
  static void forwardTouchToParent(AndroidViewComponent component, MotionEvent event,
      boolean touchDown) {
    ComponentContainer container = component.container;
    if (container instanceof ArrangementBase) {
      View view = component.getView();
      // The event is copied so the child's event keeps its coordinates. The scroll offset is
      // removed and the view's transform matrix applied before the copy is handed to the enclosing
      // arrangement.
      MotionEvent parentEvent = MotionEvent.obtain(event);
      float[] coords = new float[] {
          parentEvent.getX() - view.getScrollX(),
          parentEvent.getY() - view.getScrollY()
      };
      view.getMatrix().mapPoints(coords);
      parentEvent.setLocation(coords[0], coords[1]);
      ((ArrangementBase) container).dispatchTouch(touchDown, parentEvent);
      parentEvent.recycle();
    }
  }

  /**
   * Dispatches the touch events of this arrangement and forwards the touch to
   * the enclosing arrangement.
   *
   * @param touchDown  {@code false} if the touch was already handled further down
   * @param event  motion event details
   */
  boolean dispatchTouch(boolean touchDown, MotionEvent event) {
    // A non-clickable arrangement can still receive touches forwarded by its children. It passes
    // them on unchanged and fires nothing itself.
    if (!clickable) {
      forwardTouchToParent(this, event, touchDown);
      return false;
    }
    if (touchListener != null) {
      // The extra listener sees every touch that reaches a clickable arrangement, even when no
      // touch event handlers exist. It gets a null view and its return value is ignored.
      touchListener.onTouch(null, event);
    }
    final boolean allowTouchDown = form.hasEventHandler(
        this, "TouchDown");
    final boolean allowTouchUp = form.hasEventHandler(
        this, "TouchUp");
    final boolean allowTouchMove = form.hasEventHandler(
        this, "TouchMoving");
    // With no touch handlers, the event is passed upward without recording any pointer state.
    if (!allowTouchDown && !allowTouchMove && !allowTouchUp) {
      // If this component doesn't register for touch events, give
      // the parent arrangement a chance to handle the events.
      forwardTouchToParent(this, event, touchDown);
      return false;
    }
    boolean result = false;
    final int pointerIndex = event.getActionIndex();
    final int id = event.getPointerId(pointerIndex);
    // Pointers with ids of MAX_POINTERS or more have no slot in the arrays. They are dropped here
    // without being forwarded to the parent.
    if (id >= MAX_POINTERS) {
      // We don't record events beyond MAX_POINTERS.
      return true;
    }

    final float density = form.deviceDensity();
    final float xval = event.getX(pointerIndex);
    final float yval = event.getY(pointerIndex);
    // Event coordinates are converted from pixels to density-independent units and clamped at 0.
    // Bounds checks use the raw pixel values instead.
    final float x = Math.max(0, xval / density);
    final float y = Math.max(0, yval / density);

    ViewGroup view =  layout.getLayoutManager();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN: {
        // A new down resets both the start and the previous position for this pointer id.
        downX[id] = x;
        downY[id] = y;
        lastX[id] = x;
        lastY[id] = y;
        // The start and last positions are recorded even when the press is outside the bounds or
        // nobody handles TouchDown, so later moves have a start point.
        if (allowTouchDown && isWithinBounds(view, xval, yval)) {
          result = TouchDown(touchDown, id, x, y);
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (allowTouchMove) {
          result = true;
          int count = event.getPointerCount();
          for (int i = 0; i < count; i++) {
            int pointerId = event.getPointerId(i);
            if (pointerId < MAX_POINTERS) {
              // A pointer whose recorded down position is -1 is skipped, so moves are only
              // reported after a down was stored for that id.
              if (downX[pointerId] != -1 && downY[pointerId] != -1) {
                dispatchTouchMove(view, touchDown, pointerId, event.getX(i), event.getY(i));
              }
            }
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_CANCEL:
        // ACTION_CANCEL is reported as TouchUp too. The pointer used is the one at the action
        // index.
        if (allowTouchUp && isWithinBounds(view, xval, yval)) {
          result = TouchUp(touchDown, id, x, y);
        }
        break;
      default:
        break;
    }
    // Give the parent arrangement a chance to handle the touch; it is told
    // whether this component already handled it.
    forwardTouchToParent(this, event, !result && touchDown);
    // This always returns false, even after dispatching, so the view's own click and long-click
    // handling still runs for the same touch.
    return false;
  }

  /*
   * Calls TouchMoving for a pointer that is within bounds and records its
   * position as the previous position for the next move.
   */
  private void dispatchTouchMove(View arrangementView, boolean touchDown,
                                 int pointerId, float xval, float yval) {
    // Moves that leave the bounds fire nothing and do not update lastX and lastY. The next
    // in-bounds move reports the last in-bounds position as previous.
    if (!isWithinBounds(arrangementView, xval, yval)) {
      return;
    }
    final float density = form.deviceDensity();
    xval = Math.max(0, xval / density);
    yval = Math.max(0, yval / density);

    // Invoke the application's "TouchMoving" event handler
    TouchMoving(touchDown, pointerId, downX[pointerId], downY[pointerId],
        lastX[pointerId], lastY[pointerId], xval, yval);
    lastX[pointerId] = xval;
    lastY[pointerId] = yval;
  }

  @Override
  public final boolean onLongClick(View view) {
    return LongClick();
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Touches on this view itself start with isPress true.
    return dispatchTouch(true, motionEvent);
  }

  /*
   * Receives a resolved width or height.
   */
  interface SizeCallback {
    void onSizeResolved(int size);
  }
}
