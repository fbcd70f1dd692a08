/*
 * Replays a text string into a view as key events from the virtual keyboard's character map, all
 * with the same event time.
 */
package com.google.appinventor.components.runtime;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

class TextInputRunnable implements Runnable {
    final MockEvent event;
    final long time;
    final String text;

    TextInputRunnable(MockEvent mockEvent, long time, String text) {
        this.event = mockEvent;
        this.time = time;
        this.text = text;
    }

    /**
     * Types the text into the target's view as the key events of a virtual keyboard.
     */
    public void run() {
        View view = event.targetView();
        // When there is no target view, nothing is typed.
        if (view == null) {
            return;
        }
        KeyEvent[] keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
            .getEvents(text.toCharArray());
        // KeyCharacterMap.getEvents returns null when a character cannot be produced with the map,
        // and then none of the text is typed.
        if (keys == null) {
            return;
        }
        for (KeyEvent key : keys) {
            // Each event gets the given time and a repeat count of 0 before it is dispatched.
            view.dispatchKeyEvent(KeyEvent.changeTimeRepeat(key, time, 0));
        }
    }
}
