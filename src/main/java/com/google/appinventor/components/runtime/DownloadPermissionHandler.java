/*
 * Receives the outcome of a permission request for an FTP download. When it is granted, the
 * download resumes through FtpClient.DownloadCallback with the saved arguments. When it is denied,
 * it reports a permission-denied message that names the permission.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.ErrorMessages;
import com.google.appinventor.components.runtime.util.YailProcedure;

class DownloadPermissionHandler implements PermissionResultHandler {
	final FtpClient client;
	final String writeOnPath;
	final String remoteFileName;
	final String saveName;
	final YailProcedure callback;

	DownloadPermissionHandler(FtpClient client, String writeOnPath, String remoteFileName,
	                         String saveName, YailProcedure callback) {
		this.client = client;
		this.writeOnPath = writeOnPath;
		this.remoteFileName = remoteFileName;
		this.saveName = saveName;
		this.callback = callback;
	}

	@Override
	public void HandlePermissionResponse(String permission, boolean granted) {
		if (granted) {
			client.DownloadCallback(writeOnPath, remoteFileName, saveName, callback);
		} else if (callback == null) {
			client.AfterDownload(false, ErrorMessages.formatMessage(ErrorMessages.ERROR_PERMISSION_DENIED, permission));
		} else {
			callback.call(false, ErrorMessages.formatMessage(ErrorMessages.ERROR_PERMISSION_DENIED, permission));
		}
	}
}
