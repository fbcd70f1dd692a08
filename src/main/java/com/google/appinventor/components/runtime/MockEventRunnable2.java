package com.google.appinventor.components.runtime;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

class MockEventRunnable2 implements Runnable {
    final MockEvent event;
    final long time;
    final String name;

    MockEventRunnable2(MockEvent mockEvent, long time, String name) {
        this.event = mockEvent;
        this.time = time;
        this.name = name;
    }

    /**
     * Types the text into the target's view as the key events of a virtual keyboard.
     */
    public void run() {
        View view = event.targetView();
        if (view == null) {
            return;
        }
        KeyEvent[] keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
            .getEvents(name.toCharArray());
        if (keys == null) {
            return;
        }
        for (KeyEvent key : keys) {
            view.dispatchKeyEvent(KeyEvent.changeTimeRepeat(key, time, 0));
        }
    }
}
