package com.google.appinventor.components.runtime;

import java.util.EventListener;

public interface ValueEventListener extends EventListener {
	/**
	 * Called once per chunk copied with the bytes so far, the chunk length and the stream size.
	 */
	public void onEvent(long totalBytes, int chunkBytes, long streamSize);
}
