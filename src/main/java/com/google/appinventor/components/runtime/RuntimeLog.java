/*
 * Writes messages to the Android log at a chosen level. For levels above DEBUG it also appends
 * them to RetValManager, tagged with the level's name. Every public helper funnels into logAt,
 * which handles three shapes: a plain string, a format with arguments, and a message followed by a
 * single Throwable whose stack trace is appended.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.util.RetValManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RuntimeLog {
    public static void assertLog(String tag, String what) {
        // The (Object[]) null cast passes a null array rather than an array holding null, which
        // sends logAt down its plain-message branch.
        logAt(tag, Log.ASSERT, what, (Object[]) null);
    }

    public static void warnFormat(String tag, String fmt, Object... args) {
        logAt(tag, Log.WARN, fmt, args);
    }

    public static void warn(String tag, String what) {
        logAt(tag, Log.WARN, what, (Object[]) null);
    }

    public static void debugFormat(String tag, String fmt, Object... args) {
        logAt(tag, Log.DEBUG, fmt, args);
    }

    private static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                return "";
        }
    }

    private static String stackTraceString(Throwable tr) {
        if (tr == null) {
            return "null";
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
    }

    private static void logAt(String tag, int level, String fmt, Object... args) {
        String message;
        if (args != null) {
            // A lone Throwable argument is printed as an exception, not used as a format argument.
            // For example, errorFormat(tag, "save failed", ex) logs "save failed" followed by the
            // trace.
            if (args.length == 1 && args[0] instanceof Throwable) {
                if (fmt != null) {
                    Log.println(level, tag, fmt + "\n" + Log.getStackTraceString((Throwable) args[0]));
                    message = fmt + "\n" + stackTraceString((Throwable) args[0]);
                } else {
                    Log.println(level, tag, Log.getStackTraceString((Throwable) args[0]));
                    message = stackTraceString((Throwable) args[0]);
                }
            } else {
                // String.format throws IllegalFormatException for a malformed pattern or a missing
                // argument; a null format logs the text "null".
                message = fmt == null ? "null" : String.format(fmt, args);
                Log.println(level, tag, message);
            }
        } else {
            message = fmt == null ? "null" : fmt;
            Log.println(level, tag, message);
        }

        // 高于 DEBUG 级别的日志同时回传
        if (level > Log.DEBUG) {
            // INFO, WARN, ERROR and ASSERT are forwarded; VERBOSE and DEBUG go only to the Android
            // log. An unknown level above DEBUG is forwarded with an empty level name.
            RetValManager.appendReturnValue("", levelName(level), tag + " : " + message);
        }

    }

    public static void error(String tag, String what) {
        logAt(tag, Log.ERROR, what, (Object[]) null);
    }

    public static void errorFormat(String tag, String fmt, Object... args) {
        logAt(tag, Log.ERROR, fmt, args);
    }

    public static void debug(String tag, String what) {
        logAt(tag, Log.DEBUG, what, (Object[]) null);
    }

    public static void info(String tag, String what) {
        logAt(tag, Log.INFO, what, (Object[]) null);
    }
}
