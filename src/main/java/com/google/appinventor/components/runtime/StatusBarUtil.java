/*
 * Colours the status bar of a window and clears the padding of the content's sibling view. The
 * path taken depends on the SDK level and on the isMeizu and isEmui checks. Newer levels use the
 * window's own status bar colour. SDK 19 to 22, where the window path is not taken, use a tagged
 * spacer view added at the top of the decor view. isMeizu is computed once when the class loads,
 * while isEmui reads build.prop on each call that reaches it.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class StatusBarUtil {
    private static boolean isMeizu = false;

    static {
        // getMethod throws NoSuchMethodException when Build has no such method, and the catch then
        // falls back to a brand check.
        try {
            Build.class.getMethod("hasSmartBar");
            isMeizu = true;
        } catch (NoSuchMethodException unused) {
            // isMeizu is still false here, so this is the same as assigning the brand check
            // result.
            isMeizu |= Build.BRAND.contains("Meizu");
        }
    }

    public static void resetContentPadding(Window window) {
        ViewGroup viewGroup = (ViewGroup) window.findViewById(android.R.id.content).getParent();
        // Only a parent with at least two children is changed, and only its second child, at index
        // 1.
        if (viewGroup != null && viewGroup.getChildCount() > 1) {
            View child = viewGroup.getChildAt(1);
            if (child != null) {
                child.setPadding(0, 0, 0, 0);
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
                    // Setting the params again makes the cleared top margin take effect in the
                    // next layout.
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static void applyStatusBarColor(Window window, @ColorInt int color) {
        // Makes no change when the window is full screen or when isMeizu is true.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0 || isMeizu) {
            return;
        }
        // Example: on SDK 22 with isEmui true, this test fails and the spacer path below is used.
        // On SDK 23 the test passes without calling isEmui.
        if (Build.VERSION.SDK_INT >= 23 || (Build.VERSION.SDK_INT >= 21 && !isEmui())) {
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= 23) {
                View content = window.findViewById(android.R.id.content);
                if (content != null) {
                    try {
                        // The foreground is cleared through reflection, and any failure is
                        // swallowed, so the colour set above still stands.
                        View.class.getMethod("setForeground", Drawable.class).invoke(content, new Object[]{null});
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
            }
            return;
        }
        // Below SDK 19 the method makes no change.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup viewGroup = (ViewGroup) window.getDecorView();
            // Looking the spacer up by its tag means repeated calls reuse one spacer instead of
            // stacking new ones.
            View spacer = viewGroup.findViewWithTag("ghStatusBarView");
            if (spacer == null) {
                spacer = new StatusBarSpacer(window.getContext());
                spacer.setTag("ghStatusBarView");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                spacer.setLayoutParams(layoutParams);
                // The spacer is added to the top of the decor view and sized by its own measuring.
                viewGroup.addView(spacer);
            }
            spacer.setBackgroundColor(color);
        }
    }

    // EMUI is detected by the presence of its API level key in build.prop.
    private static boolean isEmui() {
        FileInputStream stream = null;
        try {
            Properties properties = new Properties();
            stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(stream);
            return properties.containsKey("ro.build.hw_emui_api_level");
        } catch (Exception e) {
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
