package com.google.appinventor.components.runtime;

class BackgroundImagePermissionHandler implements PermissionResultHandler
{
    final ButtonBase base;
    final String imageName;
    
    BackgroundImagePermissionHandler(final ButtonBase base, final String imageName) {
        this.base = base;
        this.imageName = imageName;
    }
    
    @Override
    public void HandlePermissionResponse(final String permission, final boolean granted) {
        // On grant, retries setting the same image. On denial, raises a permission-denied event
        // for BackgroundImage and passes the permission along.
        if (granted) {
            this.base.BackgroundImage(this.imageName);
        }
        else {
            this.base.form.dispatchPermissionDeniedEvent(this.base, "BackgroundImage", permission);
        }
    }
}
