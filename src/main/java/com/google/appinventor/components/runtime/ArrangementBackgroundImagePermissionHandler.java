/*
 * Permission callback for an arrangement's background image. It keeps the arrangement and the
 * image path whose loading asked for the permission.
 */
package com.google.appinventor.components.runtime;

class ArrangementBackgroundImagePermissionHandler implements PermissionResultHandler {
    final ArrangementBase arrangement;

    final String imagePath;

    ArrangementBackgroundImagePermissionHandler(ArrangementBase arrangement, String imagePath) {
        this.arrangement = arrangement;
        this.imagePath = imagePath;
    }

    /**
     * On grant, sets the same image path again. Otherwise the denial is reported as a
     * "BackgroundImage" event naming this arrangement and the permission.
     */
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            // Calling the setter again with the saved path repeats the request that needed the
            // permission.
            this.arrangement.BackgroundImage(this.imagePath);
        } else {
            this.arrangement.form.dispatchPermissionDeniedEvent(this.arrangement, "BackgroundImage", permission);
        }
    }
}
