/*
 * Bulk permission request for a SoundRecorder. When the base request calls onGranted, it sets the
 * static SoundRecorder.permissionGranted flag and calls Start on the recorder.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.BulkPermissionRequest;

class RecordPermissionRequest extends BulkPermissionRequest {
  final SoundRecorder recorder;
  
  RecordPermissionRequest(SoundRecorder recorder, Component component, String methodName, 
      String... permissions) {
    super(component, methodName, permissions);
    this.recorder = recorder;
  }
  
  @Override
  public void onGranted() {
    SoundRecorder.permissionGranted = true;
    recorder.Start();
  }
}
