// Stand-in for androidx.core.app.ActivityCompat (a Google-Maven AAR, not on Maven Central): the
// runtime permission request, handed to the platform's Activity.requestPermissions (API 23+).
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
