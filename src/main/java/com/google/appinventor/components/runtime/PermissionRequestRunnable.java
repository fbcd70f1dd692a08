/*
 * Requests a batch of permissions. It picks a request code with no pending handler, registers a
 * BulkPermissionHandler under it, and then asks the system for every listed permission with that
 * code. The handler is stored first so that the answer can find it.
 */
package com.google.appinventor.components.runtime;

import androidx.core.app.ActivityCompat;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

import java.util.List;

class PermissionRequestRunnable implements Runnable {
   
	final Form form;
	final List permissions;
	final BulkPermissionRequest request;
	final Form activity;

   PermissionRequestRunnable(Form form, List permissions, BulkPermissionRequest request, Form activity) {
      this.form = form;
      this.permissions = permissions;
      this.request = request;
      this.activity = activity;
   }

   @Override
   public void run() {
      // Look for the first request code without a pending handler
      int requestCode = 1;
      int next;
      while (true) {
         next = requestCode + 1;
         if (form.permissionHandlers.get(requestCode) == null || next >= 32) {
            break;
         }
         requestCode = next;
      }

      // Codes 1 to 30 can be given out; if all of them are pending, the scan stops at 31 with next
      // at 32, and this throws.
      if(next == 32) {
         throw new IllegalStateException("分配授权请求序号失败");
      } else {
         form.permissionHandlers.put(requestCode, new BulkPermissionHandler(this));
         ActivityCompat.requestPermissions(this.activity, (String[]) this.permissions.toArray(new String[this.permissions.size()]), requestCode);
      }
   }
}
