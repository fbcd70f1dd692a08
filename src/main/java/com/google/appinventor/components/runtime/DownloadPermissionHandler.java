package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.YailProcedure;

class DownloadPermissionHandler implements PermissionResultHandler {
	final FtpClient client;
	final String url;
	final String filePath;
	final String contentType;
	final YailProcedure callback;

	DownloadPermissionHandler(FtpClient client, String url, String filePath,
	                         String contentType, YailProcedure callback) {
		this.client = client;
		this.url = url;
		this.filePath = filePath;
		this.contentType = contentType;
		this.callback = callback;
	}

	@Override
	public void HandlePermissionResponse(String permission, boolean granted) {
		// If permission is denied, error 908 naming the permission goes to the callback when one
		// is given. Otherwise it goes to AfterDownload.
		if (granted) {
			client.DownloadCallback(url, filePath, contentType, callback);
		} else if (callback == null) {
			client.AfterDownload(false, ErrorMessages.formatMessage(908, permission));
		} else {
			callback.call(false, ErrorMessages.formatMessage(908, permission));
		}
	}
}
