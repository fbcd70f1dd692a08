/*
 * Builds an Android button inside the container and keeps its background in step with three
 * inputs: the shape code, the background colour and an optional image. Each setter stores its
 * input and then calls updateAppearance, which picks one background from the current state; the
 * image wins over colour and shape. The theme's background is captured once at construction so it
 * can be restored later. Images load asynchronously through MediaUtil and reach the button through
 * a ButtonImageCallback made for it.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.ViewUtil;

/**
 * The base of buttons: text, colours, a shape and a background image. Click comes from
 * ClickableComponent.
 */
public abstract class ButtonBase extends TextComponent {
  static final int SHAPE_DEFAULT = 0;
  static final int SHAPE_ROUNDED = 1;
  static final int SHAPE_RECT = 2;
  static final int SHAPE_OVAL = 3;

  // The corner radii of rounded buttons and round-rect pictures, in pixels.
  static float[] cornerRadii = {10, 10, 10, 10, 10, 10, 10, 10};

  /**
   * Captured before any setter runs, so updateAppearance can go back to the theme's look when
   * shape and colour are both default.
   */
  private final Drawable defaultBackground;
  private int shape;
  Drawable backgroundImageDrawable;
  String imagePath = "";

  protected ButtonBase(ComponentContainer container) {
    super(container, new android.widget.Button(container.$context()));
    defaultBackground = view.getBackground();
    // An automatic width is the text's, without the 88 dp minimum of Android's button style.
    view.setMinWidth(0);
    // Each is a separate minimum, so clearing only one would leave the other in force.
    view.setMinimumWidth(0);
    container.$add(this);
    Clickable(true);
  }

  @DesignerProperty
  @SimpleProperty
  public void Enabled(boolean enabled) {
    view.setEnabled(enabled);
  }

  @Override
  @DesignerProperty
  @SimpleProperty
  public void BackgroundColor(int argb) {
    super.BackgroundColor(argb);
    updateAppearance();
  }

  /**
   * 0 default, 1 rounded, 2 rectangle, 3 oval.
   */
  @DesignerProperty
  @SimpleProperty
  public void Shape(int shape) {
    this.shape = shape;
    updateAppearance();
  }

  /**
   * Loads the background image; an external file first needs the storage permission.
   */
  @DesignerProperty
  @SimpleProperty
  public void BackgroundImage(String path) {
    // Asks only when the file is external and the permission was denied; the handler receives this
    // button and the path, and this call ends without changing the image.
    if (MediaUtil.isExternalFile(path)
        && form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
      form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
          new BackgroundImagePermissionHandler(this, path));
      return;
    }
    // Null is stored as the empty string, so the empty check below covers both and imagePath is
    // never null.
    imagePath = path == null ? "" : path;
    if (imagePath.isEmpty()) {
      backgroundImageDrawable = null;
      updateAppearance();
      return;
    }
    final ButtonImageCallback callback = new ButtonImageCallback(this);
    // The drawable arrives later through onDrawableReady; a null drawable is reported as a failure
    // rather than clearing the image.
    MediaUtil.getDrawable(form, imagePath, getSetWidth(), getSetHeight(), true,
        new MediaUtil.DrawableReadyCallback() {
          @Override
          public void onDrawableReady(Drawable drawable) {
            if (drawable != null) {
              callback.onSuccess(drawable);
            } else {
              callback.onFailure("no picture");
            }
          }
        }, true);
  }

  /**
   * Background: the image if one is loaded, else the colour in the shape, else the default look.
   */
  void updateAppearance() {
    if (backgroundImageDrawable != null) {
      ViewUtil.setBackgroundDrawable(view, backgroundImageDrawable);
    } else if (shape == SHAPE_DEFAULT && BackgroundColor() == 0) {
      ViewUtil.setBackgroundDrawable(view, defaultBackground);
    } else {
      // Shape 1 gives rounded corners, 3 an oval, and 0, 2 or any other code a rectangle; for
      // example shape 0 with a red colour lands here and draws a red rectangle.
      ShapeDrawable drawable = new ShapeDrawable(shape == SHAPE_ROUNDED
          ? new RoundRectShape(cornerRadii, null, null)
          : shape == SHAPE_OVAL ? new OvalShape() : new RectShape());
      drawable.getPaint().setColor(BackgroundColor());
      // The shape's own padding, 4 dp at the sides to keep texts apart: Android keeps the replaced
      // default look's wider one otherwise.
      int pad = (int) (4 * view.getResources().getDisplayMetrics().density);
      drawable.setPadding(new Rect(pad, 0, pad, 0));
      ViewUtil.setBackgroundDrawable(view, drawable);
    }
  }
}
