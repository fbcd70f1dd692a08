/*
 * Handles animation messages on the main looper while holding its player only through a
 * WeakReference, so queued messages do not keep the player reachable. Messages that arrive after
 * the player has been collected are dropped.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

class WeakMessageHandler extends Handler {
    private final WeakReference ownerRef;

    WeakMessageHandler(AnimationPlayer owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference(owner);
    }

    public void handleMessage(@NonNull Message msg) {
        AnimationPlayer player = (AnimationPlayer) this.ownerRef.get();
        if (player != null) {
            // -1 asks for a redraw; any other value is passed on to the listeners
            if (msg.what == -1) {
                player.invalidateSelf();
            } else {
                // Each registered listener is told about the completion, with the message's what
                // value as the argument.
                for (AnimationListener listener : player.animationListeners) {
                    listener.onAnimationCompleted(msg.what);
                }
            }
        }
    }
}
