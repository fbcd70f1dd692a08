/*
 * Permission handler holding a CameraArrangement, a snapshot flag and an expected size; it ignores
 * every response.
 */
package com.google.appinventor.components.runtime;

class CameraArrangementTakePictureHandler implements PermissionResultHandler {

    CameraArrangement outer;

    boolean snapshot;
    int expectedWidth;
    int expectedHeight;

    public void HandlePermissionResponse(String permission, boolean allowed) {

    }
}
