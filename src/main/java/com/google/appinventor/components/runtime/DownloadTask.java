/*
 * Runs on a worker thread: it opens a connection, sets the transfer type and changes to the remote
 * directory. It then wires a throttled progress listener if one is wanted and downloads the file.
 * The local path, a missing directory or the failure is reported on the UI thread, and an opened
 * connection is closed in every case.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

import java.util.Collections;

/**
 * Downloads fileName from the remote directory path into localDir off the UI thread. The progress
 * procedure, when given, hears (fileName, bytes read, total bytes) at most every 50 ms and at the
 * end.
 */
class DownloadTask implements Runnable {
  final FtpClient client;
  final YailProcedure progress;
  final String path;
  final String fileName;
  final String localDir;
  final YailProcedure callback;

  DownloadTask(FtpClient client, YailProcedure progress, String path, String fileName,
      String localDir, YailProcedure callback) {
    this.client = client;
    this.progress = progress;
    this.path = path;
    this.fileName = fileName;
    this.localDir = localDir;
    this.callback = callback;
  }

  @Override
  public void run() {
    FtpConnection connection = client.connect();
    if (connection == null) {
      return;
    }
    try {
      // The file type follows transferInBinary and is set before any directory change or transfer.
      connection.setFileType(client.transferInBinary ? 2 : 0);
      if (!connection.changeDirectory(path)) {
        client.form.runOnUiThread(new RemoteDirMissingRunnable(this));
        // Returning here still runs the finally block, so the connection is closed.
        return;
      }
      if (progress != null) {
        connection.setProgressListener(new ValueEventListener() {
          // Starts at 0, so the first event always reports. Later events report only after more
          // than 50 ms, and the final one, where read equals total, always reports.
          private long lastReport;

          @Override
          public void onEvent(final long read, int chunk, final long total) {
            long now = System.currentTimeMillis();
            if (now - lastReport > 50L || read == total) {
              lastReport = now;
              client.form.runOnUiThread(() -> progress.call(fileName, read, total));
            }
          }
        });
      }
      String local = client.downloadFile(connection, localDir, fileName);
      client.form.runOnUiThread(new DownloadSuccessRunnable(this, Collections.singletonList(local)));
    } catch (Exception e) {
      client.form.runOnUiThread(new DownloadFailureRunnable(this, e));
    } finally {
      client.disconnect(connection);
    }
  }
}
