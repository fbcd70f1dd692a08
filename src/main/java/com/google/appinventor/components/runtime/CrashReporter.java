/*
 * Reports crashes and runtime errors to the user. install stores a context, makes the single
 * instance the default handler for uncaught exceptions and posts a LooperRunnable to the main
 * thread. uncaughtException reports at once when the failing thread is the main thread. Otherwise
 * it posts a ShowErrorTask there, since dialogs and toasts must be shown on the main thread.
 * reportError builds one message string and passes it to RetValManager. It then shows the message
 * in a dialog over the active form, or in a toast when no form is active.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import android.app.AlertDialog;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

  private static CrashReporter instance = new CrashReporter();
  private static Context context;
  private static boolean showDialog;

  private CrashReporter() {}

  /**
   * Installs the {@code CrashReporter} as the uncaught exception handler.
   *
   * @param context android context for rendering the toast popup
   */
  public static void install(Context context, boolean popup) {
    CrashReporter.context = context;
    CrashReporter.showDialog = popup;
    Thread.setDefaultUncaughtExceptionHandler(instance);
    new Handler(Looper.getMainLooper()).post(new LooperRunnable());
  }

  /**
   * Display displays an error to the user either through a popup dialog
   * or a Toast.
   *
   * @param e error
   */
  public static void reportError(Object e) {
    // A null error is ignored: nothing is sent or shown.
    if (e == null) {
      return;
    }
    String errorStr;
    if (e instanceof Throwable) {
      Throwable t = (Throwable)e;
      String msg = t.getMessage();
      // A blank message falls back to a trace, e.g. an exception without a message becomes its
      // toString plus up to nine stack frames.
      if (msg == null || msg.trim().length() == 0) {
        errorStr = stackTraceToString(t, 10);
      } else {
        if (t.getCause() != null) {
          errorStr = t.getMessage() + "\n" + t.getCause().getMessage();
        } else {
          errorStr = t.getMessage();
        }
      }
    } else {
      errorStr = e.toString();
    }
    RetValManager.sendError(errorStr);

    if (Form.getActiveForm() != null) {
      final AlertDialog dialog = Notifier.alertDialogBuilder(Form.getActiveForm()).create();
      dialog.setTitle(e instanceof YailRuntimeError ?
          ((YailRuntimeError) e).getErrorType() : "运行错误");
      dialog.setMessage(errorStr);
      dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "知道了",
          new DismissDialogListener());
      dialog.show();
    } else {
      // Toast text is cut to its first 600 characters, while the dialog shows the whole string.
      Toast toast = Toast.makeText(context,
          (errorStr.length() > 600) ? errorStr.substring(0, 600) : errorStr,
          Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    if (Looper.getMainLooper().getThread() == t) {
      Form.closePopups();
      reportError(e);
    } else {
      new Handler(Looper.getMainLooper())
          .post(new ShowErrorTask(this, e));
    }
  }

  private static String stackTraceToString(Throwable e, int maxLevel) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);

    pw.println(e.toString());
    // i is counted before the test, so with maxLevel 10 only frames 1 to 9 are printed. Any cause
    // is appended recursively under the same limit.
    int i = 0;
    for (StackTraceElement elm : e.getStackTrace()) {
      i++;
      if (i < maxLevel) {
        pw.println("\tat " + elm);
      }
    }

    Throwable cause = e.getCause();
    if (cause != null) {
      pw.print("Caused by: ");
      pw.print(stackTraceToString(cause, maxLevel));
    }

    return sw.toString();
  }
}
