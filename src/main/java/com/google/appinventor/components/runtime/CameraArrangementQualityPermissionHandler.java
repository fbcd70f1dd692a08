/*
 * Permission handler holding a CameraArrangement and a quality value; it ignores every response.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementQualityPermissionHandler implements PermissionResultHandler {

    CameraArrangement outer;

    int quality;

    public void HandlePermissionResponse(String permission, boolean allowed) {

    }
}
