/*
 * Handles the result of a permission request made for an ActivityStarter. On grant it sets the
 * shared static havePermission flag and calls StartActivity again. On denial it reports the denial
 * through the form.
 */
package com.google.appinventor.components.runtime;

class ActivityStarterPermissionHandler implements PermissionResultHandler {
  final ActivityStarter activityStarter;

  ActivityStarterPermissionHandler(ActivityStarter activityStarter) {
    this.activityStarter = activityStarter;
  }

  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      ActivityStarter.havePermission = true;
      this.activityStarter.StartActivity();
      return;
    }
    this.activityStarter.form.dispatchPermissionDeniedEvent(this.activityStarter, "StartActivity", permission);
  }
}
