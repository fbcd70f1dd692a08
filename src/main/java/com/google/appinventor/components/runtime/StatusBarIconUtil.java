/*
 * Picks one StatusBarHelper when the class is initialized and sends every setDarkStatusBarIcons
 * call to it. MIUI is checked first by reading build.prop, so class initialization does file I/O.
 * On MIUI the helper depends on whether the API level is at least 23; elsewhere, API 23 and above
 * use the standard light-status-bar flag, Flyme below 23 uses Meizu reflection, and every other
 * device gets a no-op helper. Example: a Flyme device on API 24 gets AndroidMStatusBarHelper,
 * because the Flyme test is reached only below 23. The reflection helpers swallow every exception,
 * so a call never fails but may change nothing.
 */
package com.google.appinventor.components.runtime;

import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Switches the status bar icons between dark and light using the mechanism that the ROM and API
 * level support.
 */
public class StatusBarIconUtil {
    // Chooses the helper by ROM (MIUI, Flyme) and API level
    private static final StatusBarHelper helper = (MiuiStatusBarHelper.isMiui() ? Build.VERSION.SDK_INT >= 23 ? new MiuiMarshmallowStatusBarHelper() : new MiuiStatusBarHelper() : Build.VERSION.SDK_INT >= 23 ? new AndroidMStatusBarHelper() : MeizuStatusBarHelper.isFlyme() ? new MeizuStatusBarHelper() : new NoOpStatusBarHelper());

    /**
     * dark true asks for dark icons, as used over a light status bar; false asks for light icons.
     */
    interface StatusBarHelper {
        void setDarkIcons(Window window, boolean dark);
    }

    /**
     * The helper is picked once, when the class loads, so every call uses the same mechanism.
     */
    public static void setDarkStatusBarIcons(Window window, boolean dark) {
        // The first call here triggers class initialization, and with it the build.prop read.
        helper.setDarkIcons(window, dark);
    }

    static class AndroidMStatusBarHelper implements StatusBarHelper {
        AndroidMStatusBarHelper() {
        }

        @Override
        public void setDarkIcons(Window window, boolean dark) {
            View decorView = window.getDecorView();
            // Starts from the current flags so that only the light status bar bit changes and all
            // other system UI flags stay as they are.
            int vis = decorView.getSystemUiVisibility();
            // The light status bar flag gives dark icons.
            decorView.setSystemUiVisibility(dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    static class MiuiStatusBarHelper implements StatusBarHelper {
        MiuiStatusBarHelper() {
        }

        /**
         * Reads build.prop from the system directory and reports MIUI if any of the three MIUI
         * properties is present. Any read failure counts as not MIUI.
         */
        static boolean isMiui() {
            FileInputStream is = null;
            boolean miui = false;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                Properties properties = new Properties();
                // Only whether the keys exist is checked; their values are never read.
                properties.load(is);
                // Example: a build.prop that sets only ro.miui.ui.version.name still counts as
                // MIUI.
                if (!(properties.getProperty("ro.miui.ui.version.code") == null && properties.getProperty("ro.miui.ui.version.name") == null && properties.getProperty("ro.miui.internal.storage") == null)) {
                    miui = true;
                }
                // The stream is closed on every path. A failure to close never changes the result.
                try {
                    is.close();
                    return miui;
                } catch (IOException e) {
                    return miui;
                }
            } catch (Exception e) {
                // If opening the file failed, there is no stream to close.
                if (is == null) {
                    return false;
                }
                try {
                    is.close();
                    return false;
                } catch (IOException closeError) {
                    return false;
                }
            } catch (Throwable th) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException closeError) {
                    }
                }
                // Throwables that are not Exceptions are rethrown after the stream is closed.
                throw th;
            }
        }

        @Override
        public void setDarkIcons(Window window, boolean dark) {
            // The MIUI names exist only on MIUI builds, so they are reached by reflection. Any
            // failure is swallowed and the icons stay as they are.
            Class<?> windowClass = window.getClass();
            try {
                Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // getInt ignores its argument for a static field. Example: with flag F, dark true
                // calls setExtraFlags(F, F) and false calls setExtraFlags(0, F), so other extra
                // flags are left alone.
                int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                // setExtraFlags takes a value and a mask. The mask limits the change to the dark
                // mode bit, and the value sets that bit or clears it.
                windowClass.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE}).invoke(window, new Object[]{Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
            } catch (Exception e) {
            }
        }
    }

    static class MeizuStatusBarHelper implements StatusBarHelper {
        /**
         * Private, but the enclosing class's static initializer can still create it.
         */
        private MeizuStatusBarHelper() {
        }

        static boolean isFlyme() {
            // Flyme is detected only by a prefix match on the display build string.
            return Build.DISPLAY.startsWith("Flyme");
        }

        @Override
        public void setDarkIcons(Window window, boolean dark) {
            try {
                // Both steps run in one try, so if the proxy class is missing, the flag fields are
                // never touched.
                Class<?> proxy = Class.forName("com.meizu.flyme.reflect.StatusBarProxy");
                // The Class object is passed as receiver; invoke ignores the receiver when the
                // method is static.
                proxy.getMethod("setStatusBarDarkIcon", new Class[]{Window.class, Boolean.TYPE}).invoke(proxy, new Object[]{window, true});
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                // The private fields are opened only for this update and closed again once it
                // succeeds.
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getAttributes returns the window's own params object, which is changed in place
                // below.
                WindowManager.LayoutParams params = window.getAttributes();
                // getInt(null) reads the static flag, and the OR keeps every Meizu flag that is
                // already set.
                meizuFlags.setInt(params, meizuFlags.getInt(params) | darkFlag.getInt(null));
                // The changed params take effect only when they are set back on the window.
                window.setAttributes(params);
                darkFlag.setAccessible(false);
                meizuFlags.setAccessible(false);
            } catch (Exception e) {
            }
        }
    }
}
