package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
  @Test
  public void chosenColourRaisesAfterColorChoseAndCancelRaisesNothing() throws Exception {
    WebRecordingForm form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    ColorPicker picker = new ColorPicker(form);
    picker.ShowColorPickingDialog(0x8000FF00);
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("选择颜色", shadowOf(dialog).getTitle().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    WebRecordingForm.await(() -> form.argsOf("AfterColorChose") != null);
    assertEquals("[" + 0x8000FF00 + "]",
        WebRecordingForm.str(form.argsOf("AfterColorChose")));

    form.events.clear();
    picker.ShowColorPickingDialog(Color.RED);
    ((AlertDialog) ShadowAlertDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(form.events.toString(), form.events.isEmpty());
  }
}
