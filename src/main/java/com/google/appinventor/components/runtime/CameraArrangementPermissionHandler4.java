/*
 * Permission handler tied to a CameraArrangement; it ignores every permission response.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementPermissionHandler4 implements PermissionResultHandler {

    CameraArrangement outer;

    public void HandlePermissionResponse(String permission, boolean allowed) {

    }
}
