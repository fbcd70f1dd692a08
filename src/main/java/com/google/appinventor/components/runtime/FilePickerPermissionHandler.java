/*
 * Receives a permission answer. On a grant it sets the static flag shared by every FilePicker and
 * reopens the picking dialog; on a denial the form dispatches a denied event naming
 * ShowFilePickingDialog.
 */
package com.google.appinventor.components.runtime;

class FilePickerPermissionHandler implements PermissionResultHandler {
   
	final FilePicker picker;

   FilePickerPermissionHandler(FilePicker picker) {
      this.picker = picker;
   }

   @Override
   public void HandlePermissionResponse(String permission, boolean granted) {
      if(granted) {
         FilePicker.permissionGranted = true;
         this.picker.ShowFilePickingDialog();
      } else {
         this.picker.form.dispatchPermissionDeniedEvent(this.picker, "ShowFilePickingDialog", permission);
      }

   }
}
