/*
 * Runs a procedure on its own thread and posts the result to the active form's UI thread through
 * ProcedureResultTask. A runtime failure is rethrown with only the deepest cause's message.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * 后台流程线程
 *
 */
public final class BackgroundProcedureThread extends Thread {
    final YailProcedure procedure;
    final String name;
    final YailProcedure callback;

    public BackgroundProcedureThread(YailProcedure procedure, String name,
                                     YailProcedure callback) {
        this.procedure = procedure;
        this.name = name;
        this.callback = callback;
    }

    public void run() {
        try {
            Object result = this.procedure.call();
            Form.getActiveForm().runOnUiThread(new ProcedureResultTask(this, result));
        } catch (RuntimeException ex) {
            Throwable e = ex;

            // 取最底层的异常原因
            Throwable origin;
            // Walks the cause chain: origin ends on the last non-null cause, so ex→A→B gives B,
            // and ex with no cause gives ex itself.
            for (origin = ex; (e = e.getCause()) != null; origin = e) {
            }

            throw new RuntimeException("后台线程运行出错：" + origin.getMessage());
        }

    }
}
