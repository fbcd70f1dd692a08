/*
 * Makes QR codes with QRCodeGenerator in every output form (Base64 PNG, bitmap, byte list, file,
 * Image and Canvas) and reads them back with BarcodeRecognizer to compare the text. Generation,
 * saving and recognition can finish on other threads or posted tasks, so results are awaited
 * through WebRecordingForm.await. recognized() clears the recorded events after each read so one
 * test can scan several times. Other tests cover empty text, bad sizes, unwritable paths and the
 * storage permission flow, where a refusal raises PermissionDenied and a later grant retries the
 * save.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import com.google.appinventor.components.runtime.errors.IllegalArgumentError;
import com.google.appinventor.components.runtime.util.YailList;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** QR codes made by QRCodeGenerator and read back by BarcodeRecognizer. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeGeneratorTest {
  private WebRecordingForm form;
  private QRCodeGenerator generator;
  private BarcodeRecognizer recognizer;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    generator = new QRCodeGenerator(form);
    recognizer = new BarcodeRecognizer(form);
  }

  /**
   * argsOf returns the first matching event, so events and args are cleared after each read;
   * otherwise a second scan would return the first scan's text.
   */
  private String recognized() throws InterruptedException {
    WebRecordingForm.await(() -> form.argsOf("AfterRecognize") != null);
    Object[] args = form.argsOf("AfterRecognize");
    assertNotNull("AfterRecognize not raised; got " + form.events, args);
    form.events.clear();
    form.args.clear();
    return (String) args[0];
  }

  @Test
  public void base64CodeDecodesBackToItsText() throws Exception {
    // Non-ASCII text checks that characters survive encoding into the code and decoding back.
    String base64 = generator.ToBase64String("小萤星 robot 42", 200, 200);
    byte[] png = Base64.decode(base64, Base64.NO_WRAP);
    // A PNG begins with byte 0x89 followed by 'P', so this confirms the Base64 holds a PNG image.
    assertEquals((byte) 0x89, png[0]);
    assertEquals('P', png[1]);
    recognizer.ScanFromBase64String(base64);
    assertEquals("小萤星 robot 42", recognized());
  }

  @Test
  public void bytesAndBitmapCarryTheSameCode() throws Exception {
    // With a blue foreground, the corner pixel must stay white, and the middle row of the
    // 90-pixel-high bitmap must contain at least one blue module.
    generator.ForegroundColor(0xFF0000FF);
    Bitmap bitmap = generator.ToBitmap("bytes", 120, 90);
    assertEquals(120, bitmap.getWidth());
    assertEquals(90, bitmap.getHeight());
    assertEquals(0xFFFFFFFF, bitmap.getPixel(0, 0));
    boolean blue = false;
    for (int x = 0; x < 120; x++) {
      blue |= bitmap.getPixel(x, 45) == 0xFF0000FF;
    }
    assertTrue(blue);
    YailList bytes = generator.ToImageBytes("bytes", 150, 150);
    recognizer.ScanFromBytes(bytes);
    assertEquals("bytes", recognized());
    // After two trues and one false for QR_CODE, with only CODE_128 enabled, a QR bitmap decodes
    // to "", which shows that one false turns QR off.
    recognizer.HasFormat_QR_CODE(true);
    recognizer.HasFormat_QR_CODE(true);
    recognizer.HasFormat_QR_CODE(false);
    recognizer.HasFormat_CODE_128(true);
    assertEquals("", recognizer.decodeBarcodeText(generator.ToBitmap("bytes", 150, 150)));
  }

  @Test
  public void savedFileScansBackAndUnreadableFileGivesEmptyText() throws Exception {
    File file = new File(form.getFilesDir(), "codes/saved.png");
    generator.SaveFile(file.getAbsolutePath(), "saved to a file", 160, 160);
    // SaveFile writes in the background and creates the missing "codes" directory, so the test
    // waits until the file has content.
    WebRecordingForm.await(() -> file.length() > 0);
    assertTrue(file.exists());
    recognizer.ScanFromFile(file.getAbsolutePath());
    assertEquals("saved to a file", recognized());

    File junk = new File(form.getFilesDir(), "junk.png");
    Files.write(junk.toPath(), new byte[] {1, 2, 3});
    recognizer.ScanFromFile(junk.getAbsolutePath());
    // Unreadable and missing files both still raise AfterRecognize, with empty text.
    assertEquals("", recognized());
    recognizer.ScanFromFile(new File(form.getFilesDir(), "missing.png").getAbsolutePath());
    assertEquals("", recognized());
  }

  @Test
  public void imageAndCanvasShowTheCodeOnceLaidOut() throws Exception {
    Image image = new Image(form);
    Canvas canvas = new Canvas(form);
    image.Width(100);
    image.Height(100);
    canvas.Width(150);
    canvas.Height(150);
    generator.ToImage("picture", image);
    // The Object cast selects the overload that takes any component, here a Canvas.
    generator.ToImage("canvas", (Object) canvas);
    // The code reaches the Image and Canvas only after layout, so the test waits until the
    // ImageView has a drawable and the canvas view's backgroundImage field is set.
    WebRecordingForm.await(() -> ((android.widget.ImageView) image.getView()).getDrawable() != null
        && ReflectionHelpers.getField(canvas.getView(), "backgroundImage") != null);
    recognizer.ScanFromImage(image);
    assertEquals("picture", recognized());
    // Robolectric's legacy graphics do not draw bitmaps into a canvas: read the background itself.
    Bitmap background = ReflectionHelpers.getField(canvas.getView(), "backgroundImage");
    assertEquals("canvas", recognizer.decodeBarcodeText(background));
  }

  @Test
  public void emptyTextGivesNoCodeAndBadSizesThrow() throws Exception {
    // Empty text yields no code in every form: a null bitmap, an empty string and an empty list.
    assertNull(generator.ToBitmap("", 100, 100));
    assertEquals("", generator.ToBase64String("", 100, 100));
    assertEquals(0, generator.ToImageBytes("", 100, 100).size());
    try {
      // A zero width must throw IllegalArgumentError rather than return an empty result.
      generator.ToBase64String("x", 0, 100);
      throw new AssertionError("no error for width 0");
    } catch (IllegalArgumentError expected) {
    }
    // Anything that is not a component still raises AfterRecognize, with empty text.
    recognizer.ScanFromImage("not a component");
    assertEquals("", recognized());
  }

  @Test
  public void savingWhereNoFileCanBeWrittenIsAnError() throws Exception {
    // This path is refused at once with code -2, so no wait is needed before reading OnError.
    generator.SaveFile("//code.png", "x", 50, 50);
    assertEquals("[SaveFile, -2, 不能保存文件到素材]", WebRecordingForm.str(form.argsOf("OnError")));

    form.events.clear();
    form.args.clear();
    // A plain file used as the parent directory makes file creation fail in the background with
    // code -1.
    File notADirectory = new File(form.getFilesDir(), "plain");
    Files.write(notADirectory.toPath(), new byte[1]);
    generator.SaveFile(new File(notADirectory, "code.png").getAbsolutePath(), "x", 50, 50);
    WebRecordingForm.await(() -> form.argsOf("OnError") != null);
    assertEquals("[SaveFile, -1, 创建文件失败]", WebRecordingForm.str(form.argsOf("OnError")));
  }

  @Test
  public void externalSaveRefusedRaisesPermissionDenied() throws Exception {
    File file = new File(Environment.getExternalStorageDirectory(), "qr.png");
    generator.SaveFile(file.getAbsolutePath(), "external", 160, 160);
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // -1 reports the request as refused, which raises PermissionDenied naming the generator and
    // SaveFile and leaves the file unwritten.
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
    assertEquals(generator, form.argsOf("PermissionDenied")[0]);
    assertEquals("SaveFile", form.argsOf("PermissionDenied")[1]);
    assertTrue(!file.exists());
  }

  @Test
  public void externalSaveRetriesOnceGranted() throws Exception {
    File file = new File(Environment.getExternalStorageDirectory(), "qr.png");
    generator.SaveFile(file.getAbsolutePath(), "external", 160, 160);
    ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
    // Both the requested permissions and read access are granted before the result arrives; an
    // all-zero result array reports every request as granted, so SaveFile retries and writes the
    // file.
    shadowOf(form.getApplication()).grantPermissions(request.requestedPermissions);
    shadowOf(form.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
    WebRecordingForm.await(() -> file.length() > 0);
    recognizer.ScanFromFile(file.getAbsolutePath());
    assertEquals("external", recognized());
  }
}
