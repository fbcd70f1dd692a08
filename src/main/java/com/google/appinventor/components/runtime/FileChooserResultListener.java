/*
 * Completes a pending file-chooser request when an activity result arrives. Results carrying
 * another client's request code are ignored. A cancelled or failed result sends null to whichever
 * of the owner's single-URI and multi-URI callbacks are set. Otherwise, below Lollipop the single
 * URI goes to uriCallback, and from Lollipop on an array goes to urisCallback. Each callback is
 * cleared after it is called, so it fires at most once per request.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class FileChooserResultListener implements ActivityResultListener {
	final FileChooserClient owner;

	FileChooserResultListener(FileChooserClient owner) {
		this.owner = owner;
	}

	@Override public void resultReturned(int requestCode, int resultCode, Intent data) {
		// Compare request code
		if (owner.requestCode != requestCode) {
			return;
		}

		// Result is not OK
		if (resultCode != Activity.RESULT_OK) {
			// Cancel operation
			if (owner.owner.uriCallback != null) {
				owner.owner.uriCallback.onReceiveValue(null);
				owner.owner.uriCallback = null;
			}
			if (owner.owner.urisCallback != null) {
				owner.owner.urisCallback.onReceiveValue(null);
				owner.owner.urisCallback = null;
			}
			return;
		}

		// Older platforms use the single-URI callback and newer ones the array callback; a missing
		// callback for this path means there is nothing to deliver.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (owner.owner.uriCallback == null) {
				return;
			}

			Uri result = null;
			if (data != null && resultCode == Activity.RESULT_OK) {
				result = data.getData();
			}
			owner.owner.uriCallback.onReceiveValue(result);
			owner.owner.uriCallback = null;
		} else {
			if (owner.owner.urisCallback == null) {
				return;
			}

			Uri[] results = null;
			if (data != null) {
				// A single pick arrives as the data string; multiple picks arrive only as
				// ClipData, one URI per item.
				String dataString = data.getDataString();
				if (dataString != null) {
					results = new Uri[]{ Uri.parse(dataString) };
				} else {
					ClipData clipData = data.getClipData();
					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];
						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							results[i] = item.getUri();
						}
					}
				}
			}
			// results stays null when the intent carries neither form of data, which the callback
			// receives as "no selection".
			owner.owner.urisCallback.onReceiveValue(results);
			owner.owner.urisCallback = null;
		}
	}
}
