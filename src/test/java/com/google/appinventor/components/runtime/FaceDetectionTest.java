package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;
import com.google.appinventor.components.runtime.util.YailDictionary;
import com.google.appinventor.components.runtime.util.YailList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionTest {
  /** The device's native face engine (not in Robolectric): it sees one face in the middle. */
  @Implements(FaceDetector.class)
  public static class OneFaceEngine {
    private int width;
    private int height;

    @Implementation
    protected int fft_initialize(int width, int height, int maxFaces) {
      this.width = width;
      this.height = height;
      return 0;
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
      return bitmap.getConfig() == Bitmap.Config.RGB_565 ? 1 : 0;
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int i) {
      ReflectionHelpers.setField(face, "mMidPointX", width / 2f);
      ReflectionHelpers.setField(face, "mMidPointY", height / 3f);
      ReflectionHelpers.setField(face, "mEyesDist", 20f);
      ReflectionHelpers.setField(face, "mConfidence", 0.5f);
    }
  }

  private WebRecordingForm form;
  private FaceDetection detection;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    detection = new FaceDetection(form);
  }

  private YailList detected(Object image) throws InterruptedException {
    detection.DetectFaces(image);
    WebRecordingForm.await(() -> form.argsOf("OnFaceDetection") != null);
    return (YailList) form.argsOf("OnFaceDetection")[0];
  }

  @Test
  @Config(shadows = OneFaceEngine.class)
  public void facesFoundAreListedWithTheirPlace() throws Exception {
    Bitmap picture = Bitmap.createBitmap(101, 90, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.LTGRAY);
    YailList faces = detected(picture);
    assertEquals(1, faces.size());
    YailDictionary face = (YailDictionary) faces.toArray()[0];
    assertEquals(50.0, face.get("x"));
    assertEquals(30.0, face.get("y"));
    assertEquals(20.0, face.get("eyesDistance"));
    assertEquals(0.5, face.get("confidence"));
  }

  @Test
  public void noFacesOrNoPictureGiveAnEmptyList() throws Exception {
    assertEquals(0, detected(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)).size());
    form.events.clear();
    form.args.clear();
    assertEquals(0, detected("/no/such/picture.png").size());
  }
}
