/*
 * Shows a picture in an AnimatedImageView whose painter is an ImageShapeDrawer holding this Image.
 * Property setters store values in fields and invalidate the view so it redraws. Picture chooses
 * how to load by source. GIF bytes are read on a background thread and decoded on the UI thread,
 * while other pictures arrive as a drawable sized to the component. Every new picture goes through
 * setPicture, which hooks animation listeners and restarts playback.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.IOException;

/**
 * A picture, optionally clipped to a shape, blurred and stretched to the view. Animated pictures
 * (GIF) play and raise AnimationCompleted after each loop. Once Clickable, Click comes from
 * ClickableComponent.
 */
public class Image extends ClickableComponent {
  final View view;
  /**
   * Holds a value from 0 to 1 and is set only through BlurRate.
   */
  float blurRadius;
  /**
   * Stored as given, with no range check.
   */
  int imageShape;
  /**
   * 1 while ScalePictureToFit is on, otherwise 0.
   */
  int scaling;

  public Image(ComponentContainer container) {
    super(container);
    AnimatedImageView imageView = new AnimatedImageView(container.$context());
    imageView.setPainter(new ImageShapeDrawer(this));
    // FIT_CENTER with adjustViewBounds keeps the picture's proportions until ScalePictureToFit
    // switches to FIT_XY.
    imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
    imageView.setAdjustViewBounds(true);
    view = imageView;
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  /**
   * Loads the picture from an asset, file or URL; an external file first needs the storage
   * permission.
   */
  @DesignerProperty
  @SimpleProperty
  public void Picture(final String path) {
    // Checked first, so a denied external read never starts. The handler gets this image and the
    // path for when the user answers.
    if (MediaUtil.isExternalFile(path)
        && form.isDeniedPermission("android.permission.READ_EXTERNAL_STORAGE")) {
      form.askPermission("android.permission.READ_EXTERNAL_STORAGE",
          new ImagePictureHandler(this, path));
      return;
    }
    if (path == null || path.isEmpty()) {
      setPicture(null);
    } else if (path.toLowerCase().endsWith(".gif")) {
      // Bytes are read on a background thread, and setPictureBytes is posted to the UI thread
      // because it changes the view.
      AsynchUtil.runAsynchronously(new Runnable() {
        @Override
        public void run() {
          try {
            final byte[] bytes = MediaUtil.readMediaBytes(form, path);
            form.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                setPictureBytes(bytes);
              }
            });
          } catch (IOException e) {
            // A failed read only logs: the old picture stays and no event is raised.
            RuntimeLog.error("Image", "Unable to load " + path + "\t" + e.getMessage());
          }
        }
      });
    } else {
      // The set width and height let MediaUtil size the drawable, and the callback shows it once
      // ready.
      MediaUtil.getDrawable(form, path, getSetWidth(), getSetHeight(), true,
          new MediaUtil.DrawableReadyCallback() {
            @Override
            public void onDrawableReady(Drawable drawable) {
              setPicture(drawable);
            }
          }, true);
    }
  }

  /**
   * Shows a picture given as bytes (an animated GIF plays); null or empty clears it.
   */
  void setPictureBytes(byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      setPicture(null);
      return;
    }
    // When decode gives null, the same bytes are loaded as an ordinary drawable.
    AnimationPlayer player = AnimationPlayer.decode(bytes);
    setPicture(player != null ? player : MediaUtil.getDrawable(form, bytes));
  }

  void setPicture(Drawable drawable) {
    // Each animated picture gets its own AnimationListenerAdapter bound to this image.
    if (drawable instanceof AnimationPlayer) {
      ((AnimationPlayer) drawable).animationListeners.add(new AnimationListenerAdapter(this));
    }
    ((AnimatedImageView) view).setImageDrawable(drawable);
    // Runs after every change, including clearing to null.
    resetAnimation();
  }

  // Called after a new picture is shown: an animated one starts playing.
  void resetAnimation() {
    ((AnimatedImageView) view).start();
  }

  @SimpleEvent
  public void AnimationCompleted() {
    EventDispatcher.dispatchEvent(this, "AnimationCompleted");
  }

  /**
   * True stretches the picture to the view's size.
   */
  @DesignerProperty
  @SimpleProperty
  public void ScalePictureToFit(boolean scale) {
    // Stored next to the scale type so the choice can be read back as 1 or 0.
    scaling = scale ? 1 : 0;
    ((AnimatedImageView) view).setScaleType(scale ? android.widget.ImageView.ScaleType.FIT_XY
        : android.widget.ImageView.ScaleType.FIT_CENTER);
    view.invalidate();
  }

  /**
   * 0 none, 1 rounded rectangle, 2 rectangle, 3 oval.
   */
  @DesignerProperty
  @SimpleProperty
  public void Shape(int shape) {
    imageShape = shape;
    // invalidate makes the new shape appear at the next draw.
    view.invalidate();
  }

  /**
   * Blur of the picture, 0 (none) to 1.
   */
  @DesignerProperty
  @SimpleProperty
  public void BlurRate(float rate) {
    // Values outside 0 to 1, such as 1.5 or -0.2, leave the blur unchanged and raise no error.
    if (rate >= 0 && rate <= 1) {
      blurRadius = rate;
      view.invalidate();
    }
  }

  @SimpleFunction
  public Bitmap ToBitmap() {
    return ViewBitmaps.fromView(view);
  }
}
