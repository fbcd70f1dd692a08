/*
 * Delivers a file read result to the given procedure when one is set; otherwise it goes to the
 * File component's GotBase64Text or GotText, chosen by mode.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

class FileReadResultRunnable implements Runnable {
  final int mode;
  
  final Object value;
  
  final YailProcedure procedure;
  
  final File file;
  
  FileReadResultRunnable(File file, YailProcedure procedure, Object value, int mode) {
    this.file = file;
    this.procedure = procedure;
    this.value = value;
    this.mode = mode;
  }
  
  @Override
  public void run() {
    if (this.procedure == null) {
      // Without a procedure, a value that is not a String is dropped and nothing is reported.
      if (this.value instanceof String)
        if (this.mode == File.MODE_BASE64) {
          this.file.GotBase64Text((String)this.value);
        } else {
          this.file.GotText((String)this.value);
        }  
      return;
    } 
    this.procedure.call(this.value);
  }
}
