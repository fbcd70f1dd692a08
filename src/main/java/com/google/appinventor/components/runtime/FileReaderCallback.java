/*
 * Acts on the TBS SDK's Boolean answer: true opens path in QbSdk's file reader, and false posts
 * FileOpenErrorTask to the form's UI thread.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.util.HashMap;

class FileReaderCallback implements ValueCallback {
   
	final TBSx5 tbsx5;
    final String path;
    final YailProcedure callback;
    final String fileName;

   FileReaderCallback(TBSx5 tbsx5, String path, YailProcedure callback, String fileName) {
      this.tbsx5 = tbsx5;
      this.path = path;
      this.callback = callback;
      this.fileName = fileName;
   }

   public void handleResult(Boolean ready) {
      if(ready.booleanValue()) {
         // The empty map passes no reader options; ResultCallback gets this object so it can reach
         // path, callback and fileName.
         QbSdk.openFileReader(this.tbsx5.form, this.path, new HashMap(), new ResultCallback(this));
      } else {
         this.tbsx5.form.runOnUiThread(new FileOpenErrorTask(this));
      }

   }

   @Override
   public void onReceiveValue(Object value) {
      this.handleResult((Boolean)value);
   }
}
