/*
 * Downloads and installs an update package for the app. startDownload sets the static installing
 * flag and runs a ReplCheckTask off the UI thread, or shows an AlreadyInstallingTask dialog when a
 * run is already marked. writeApkStream copies a stream to a package.apk file, posting progress to
 * a dialog as it goes, then hands the file to installApk, which asks the system installer to open
 * it. On Android O and later, installApk first requires the install-packages permission in the
 * manifest and the user's grant to install from this app. postToHandler queues a two-button dialog
 * that carries the update URL.
 */
package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;

import com.google.appinventor.components.runtime.util.AsynchUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ApkInstaller {
    private static HashMap pendingTasks = new HashMap();

    static void postToHandler(Form form, String updateUrl, String message,
                              String title) {
        form.handlerPost(new TwoButtonDialogTask(form, title, message, updateUrl));
    }

    /**
     * If the permission is not declared, this stops with an error event. If the user has not yet
     * allowed installs from this app, it shows an UnknownSourcesDialogTask instead of installing.
     * Both checks apply only from API 26.
     */
    public static void installApk(Form form, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(!form.doesAppDeclarePermission("android.permission.REQUEST_INSTALL_PACKAGES")){
                form.dispatchErrorOccurredEvent(form, "installApk", -1, "需要先声明权限：android.permission.REQUEST_INSTALL_PACKAGES");
                return;
            }
            if (!form.getPackageManager().canRequestPackageInstalls()) {
                form.runOnUiThread(new UnknownSourcesDialogTask(form, apkFile));
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is shared through a content URI from FileProviderHelper, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read it. NEW_TASK starts the installer
        // as its own task.
        intent.setDataAndType(FileProviderHelper.getUriForFile(form, apkFile), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        form.startActivity(intent);
    }

    static boolean installing = false;

    /**
     * cancel and progress are one-element arrays so the dialog runnables can set the cancel flag
     * and store the dialog they create, and this loop sees the change.
     */
    public static void writeApkStream(final Form form, final InputStream apk,
                                      int fileLength, boolean silent)
            throws IOException {
        boolean cancel[] = new boolean[] { false };
        final ProgressDialog progress[] = new ProgressDialog[] { null };
        FileOutputStream fos = null;
        try {
            form.runOnUiThread(new DownloadProgressRunnable(progress, form, fileLength, silent, cancel));

            final File assetsDir = new File(form.getReplAssetPath());
            assetsDir.mkdirs();
            // The file is written beside the REPL assets directory, in its parent, not inside it.
            final File apkFile = new File(assetsDir.getParentFile(), "package.apk");
            fos = new FileOutputStream(apkFile);
            final byte[] buffer = new byte[65536];
            int totalWritten[] = new int[]{0};
            int lastPercent = 0;
            int len;
            while (!cancel[0] && (len = apk.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                // When the length is unknown (zero or less), bytes are still written but no
                // progress is posted.
                if (fileLength > 0) {
                    totalWritten[0] += len;
                    // The long multiply keeps totalWritten*100 from overflowing int; e.g.
                    // 3,000,000 of 12,000,000 bytes gives 25. An update is posted only when the
                    // whole percent rises, so there are at most about 100 updates.
                    int percent = (int) (totalWritten[0] * 100L / fileLength);
                    if(percent > lastPercent){
                        lastPercent = percent;
                        form.handlerPost(new ProgressUpdateRunnable(progress, totalWritten));
                    }
                }
            }
            // A cancelled download leaves the partial file and skips installing. The finally block
            // still closes the file and dismisses the dialog.
            if(cancel[0]) return;
            installApk(form, apkFile);
        } finally {
            if (fos != null) try {
                fos.close();
            } catch (Exception ignored1) {}
            form.runOnUiThread(new DismissDialogRunnable(progress));
        }
    }

    public static void startDownload(Form form, String updateUrl) {

        if (installing) {
            form.runOnUiThread(new AlreadyInstallingTask(form));
            return;
        }

        installing = true;
        AsynchUtil.runAsynchronously(new ReplCheckTask(updateUrl, form));
    }

}
