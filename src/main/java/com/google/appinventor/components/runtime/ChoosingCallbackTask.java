/*
 * Runnable that hands a stored choice string to the Notifier's AfterChoosing event when it runs.
 */
package com.google.appinventor.components.runtime;

class ChoosingCallbackTask implements Runnable {
	final Notifier notifier;
	final String choice;

	ChoosingCallbackTask(Notifier notifier, String choice) {
		this.notifier = notifier;
		this.choice = choice;
	}

	@Override
	public void run() {
		notifier.AfterChoosing(choice);
	}
}
