package com.google.appinventor.components.runtime;

import java.util.EventListener;

public interface ValueEventListener extends EventListener {
	/**
	 * Called once per event with its timestamp, pin number and value.
	 */
	public void onEvent(long timestamp, int pin, long value);
}
