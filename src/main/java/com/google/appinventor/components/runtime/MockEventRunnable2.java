package com.google.appinventor.components.runtime;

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
     * Implemented in native code, so calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native void run();
}
