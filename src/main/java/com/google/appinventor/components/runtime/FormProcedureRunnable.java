/*
 * Calls a procedure later only if the form it was scheduled for is still the active one; otherwise
 * the call is dropped without any report.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

public final class FormProcedureRunnable implements Runnable
{
    final String formName;
    final YailProcedure procedure;
    
    public FormProcedureRunnable(final String formName, final YailProcedure procedure) {
        this.formName = formName;
        this.procedure = procedure;
    }
    
    @Override
    public void run() {
        if (Form.getActiveFormName().equals(this.formName)) {
            this.procedure.call();
        }
    }
}
