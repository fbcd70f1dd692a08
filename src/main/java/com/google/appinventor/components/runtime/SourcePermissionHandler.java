/*
 * Handles a permission answer for a player's source. If granted, it calls Source with the saved
 * value; otherwise the form dispatches a permission-denied event naming the Source property.
 */
package com.google.appinventor.components.runtime;

class SourcePermissionHandler implements PermissionResultHandler {
    final Player player;
    final String source;

    SourcePermissionHandler(Player player, String source) {
        this.player = player;
        this.source = source;
    }

    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            this.player.Source(this.source);
        } else {
            this.player.form.dispatchPermissionDeniedEvent(this.player, "Source", permission);
        }
    }
}
