/*
 * Reports a completed copy from path to target. With no procedure, the File component raises
 * AfterFileCopied with both paths. With a procedure, that procedure is called with no arguments
 * instead.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FileCopyRunnable implements Runnable
{
    final File file;
    final YailProcedure procedure;
    final String path;
    final String target;
    
    FileCopyRunnable(final File file, final YailProcedure procedure, final String path, final String target) {
        this.file = file;
        this.procedure = procedure;
        this.path = path;
        this.target = target;
    }
    
    @Override
    public void run() {
        if (this.procedure == null) {
            this.file.AfterFileCopied(this.path, this.target);
        }
        else {
            this.procedure.call();
        }
    }
}
