package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.MediaUtil;
import com.google.appinventor.components.runtime.util.ViewUtil;

/**
 * The base of buttons: text, colours, a shape and a background image. Click comes from
 * ClickableComponent.
 */
public abstract class ButtonBase extends ClickableComponent {
  static final int SHAPE_DEFAULT = 0;
  static final int SHAPE_ROUNDED = 1;
  static final int SHAPE_RECT = 2;
  static final int SHAPE_OVAL = 3;

  // The corner radii of rounded buttons and round-rect pictures, in pixels.
  static float[] cornerRadii = {10, 10, 10, 10, 10, 10, 10, 10};

  private final android.widget.Button view;
  private final Drawable defaultBackground;
  private int backgroundColor;
  private int textColor;
  private int shape;
  Drawable backgroundImageDrawable;
  String imagePath = "";

  protected ButtonBase(ComponentContainer container) {
    super(container);
    view = new android.widget.Button(container.$context());
    defaultBackground = view.getBackground();
    textColor = view.getCurrentTextColor();
    container.$add(this);
    Clickable(true);
  }

  @Override
  public View getView() {
    return view;
  }

  @SimpleProperty
  public String Text() {
    return view.getText().toString();
  }

  @DesignerProperty
  @SimpleProperty
  public void Text(String text) {
    view.setText(text);
  }

  @SimpleProperty
  public int TextColor() {
    return textColor;
  }

  @DesignerProperty
  @SimpleProperty
  public void TextColor(int argb) {
    textColor = argb;
    view.setTextColor(argb);
  }

  @SimpleProperty
  public float FontSize() {
    return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
  }

  @DesignerProperty
  @SimpleProperty
  public void FontSize(float size) {
    view.setTextSize(size);
  }

  @SimpleProperty
  public boolean Enabled() {
    return view.isEnabled();
  }

  @DesignerProperty
  @SimpleProperty
  public void Enabled(boolean enabled) {
    view.setEnabled(enabled);
  }

  @Override
  @SimpleProperty
  public int BackgroundColor() {
    return backgroundColor;
  }

  @DesignerProperty
  @SimpleProperty
  public void BackgroundColor(int argb) {
    backgroundColor = argb;
    updateAppearance();
  }

  /**
   * 0 default, 1 rounded, 2 rectangle, 3 oval.
   */
  @SimpleProperty
  public int Shape() {
    return shape;
  }

  @DesignerProperty
  @SimpleProperty
  public void Shape(int shape) {
    this.shape = shape;
    updateAppearance();
  }

  @SimpleProperty
  public String Image() {
    return imagePath;
  }

  @DesignerProperty
  @SimpleProperty
  public void Image(String path) {
    BackgroundImage(path);
  }

  /**
   * Loads the background image; an external file first needs the storage permission.
   */
  void BackgroundImage(String path) {
    if (MediaUtil.isExternalFile(path)
        && form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
      form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
          new BackgroundImagePermissionHandler(this, path));
      return;
    }
    imagePath = path == null ? "" : path;
    if (imagePath.isEmpty()) {
      backgroundImageDrawable = null;
      updateAppearance();
      return;
    }
    final ButtonImageCallback callback = new ButtonImageCallback(this);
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
    } else if (shape == SHAPE_DEFAULT && backgroundColor == 0) {
      ViewUtil.setBackgroundDrawable(view, defaultBackground);
    } else {
      ShapeDrawable drawable = new ShapeDrawable(shape == SHAPE_ROUNDED
          ? new RoundRectShape(cornerRadii, null, null)
          : shape == SHAPE_OVAL ? new OvalShape() : new RectShape());
      drawable.getPaint().setColor(backgroundColor);
      ViewUtil.setBackgroundDrawable(view, drawable);
    }
  }
}
