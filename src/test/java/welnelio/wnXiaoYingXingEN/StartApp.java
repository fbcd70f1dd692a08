package welnelio.wnXiaoYingXingEN;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would (the manifest's Application and launcher
 * activity) and prints what the screen shows. Not a test: run it with
 * {@code mvn -B -q test -Dtest=StartApp} (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    String packageName = RuntimeEnvironment.getApplication().getPackageName();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(packageName);
    // The launcher opens the first screen and closes itself.
    Activity launcher = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    Intent opened = shadowOf(launcher).getNextStartedActivity();
    Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName())
        .asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
    // The screen initializes once laid out; its handlers may post more work.
    shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
    System.out.println("Screen: " + screen.getName() + " \"" + activity.getTitle() + "\"");
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
    if (view instanceof TextView) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    } else if (view instanceof WebView) {
      line.append(' ').append(((WebView) view).getUrl());
    }
    if (view.getContentDescription() != null) {
      line.append(" [").append(view.getContentDescription()).append(']');
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
