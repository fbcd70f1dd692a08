// Stand-in for the SimpleDialogFragments library's colour-wheel dialog (not served by Maven
// Central): an Android AlertDialog with hue, saturation, brightness (and alpha) sliders over a
// swatch of the colour; OK hands the colour to the result listener under COLOR.
package eltos.simpledialogfragment.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import eltos.simpledialogfragment.SimpleDialog;

public class SimpleColorWheelDialog {
  public static final String COLOR = "SimpleColorWheelDialog.color";

  private String title;
  private int color = Color.BLACK;
  private boolean alpha;
  private SimpleDialog.OnDialogResultListener listener;
  /** Hue (0-360), saturation and brightness (0-100) and alpha (0-255) as the sliders hold them. */
  private final SeekBar[] sliders = new SeekBar[4];
  private View swatch;

  public static SimpleColorWheelDialog build() {
    return new SimpleColorWheelDialog();
  }

  public SimpleColorWheelDialog title(String title) {
    this.title = title;
    return this;
  }

  public SimpleColorWheelDialog color(int color) {
    this.color = color;
    return this;
  }

  public SimpleColorWheelDialog alpha(boolean alpha) {
    this.alpha = alpha;
    return this;
  }

  public SimpleColorWheelDialog setDialogResultListener(
      SimpleDialog.OnDialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  /** The colour the sliders show. */
  int chosenColor() {
    float[] hsv = {sliders[0].getProgress(), sliders[1].getProgress() / 100f,
        sliders[2].getProgress() / 100f};
    return Color.HSVToColor(alpha ? sliders[3].getProgress() : 255, hsv);
  }

  /**
   * This stub builds a plain AlertDialog of HSV sliders and calls the listener from its buttons.
   * The library's dialogs are DialogFragments with a colour wheel.
   */
  public void show(Activity activity, final String tag) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    int[] max = {360, 100, 100, 255};
    int[] start = {Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100),
        Color.alpha(color)};
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    swatch = new View(activity);
    layout.addView(swatch,
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
    for (int i = 0; i < (alpha ? 4 : 3); i++) {
      sliders[i] = new SeekBar(activity);
      sliders[i].setMax(max[i]);
      sliders[i].setProgress(start[i]);
      sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
          swatch.setBackgroundColor(chosenColor());
        }

        public void onStartTrackingTouch(SeekBar bar) {
        }

        public void onStopTrackingTouch(SeekBar bar) {
        }
      });
      layout.addView(sliders[i]);
    }
    swatch.setBackgroundColor(chosenColor());
    new AlertDialog.Builder(activity)
        .setTitle(title)
        .setView(layout)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Bundle extras = new Bundle();
            extras.putInt(COLOR, chosenColor());
            if (listener != null) {
              listener.onResult(tag, SimpleDialog.OnDialogResultListener.BUTTON_POSITIVE, extras);
            }
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
              listener.onResult(tag, SimpleDialog.OnDialogResultListener.CANCELED, new Bundle());
            }
          }
        })
        .show();
  }
}
