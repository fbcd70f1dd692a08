/*
 * Uploads one local file or asset to an FTP server and posts the outcome to the UI thread through
 * runOnUiThread. It connects through the client, sets the transfer type, makes sure the remote
 * path exists or can be created, works out the source size for progress reporting, uploads, and
 * disconnects afterwards whether or not it succeeded. Any exception inside the connection block
 * becomes an UploadFailureRunnable; a null connection ends the run without posting anything.
 */
package com.google.appinventor.components.runtime;

import android.content.res.AssetFileDescriptor;

import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

class FtpTransferRunnable implements Runnable {
  final FtpClient client;
  
  final String path;
  
  final String fileName;
  
  final YailProcedure callback;
  
  final YailProcedure progress;
  
  FtpTransferRunnable(FtpClient client, String path, YailProcedure callback, YailProcedure progress, String fileName) {
    this.client = client;
    this.path = path;
    this.callback = callback;
    this.progress = progress;
    this.fileName = fileName;
  }
  
  @Override
  public void run() {
    try {
      FtpConnection connection = this.client.connect();
      if (connection != null) {
        try {
          if (this.client.transferInBinary) {
            connection.setFileType(2);
          } else {
            connection.setFileType(0);
          }
          if (connection.exists(this.path) || this.client.createDirectories(connection, this.path)) {
            // One-element array, so the progress listener, created before the size is known, sees
            // the size written later; it stays -1 if no size is found.
            long[] sizes = { -1L };
            // A progress listener is installed only when progress is set.
            if (this.progress != null)
              connection.setProgressListener(new ThrottledProgressListener(this, sizes));
            InputStream stream = null;
            try {
              String absolutePath = FileUtil.toAbsolutePath(this.client.form, this.fileName);
              String name;
              // A leading double slash marks an asset; the asset name is fileName without its
              // first two chars.
              if (absolutePath.startsWith("//")) {
                name = this.fileName.substring(2);
                // Asset size: taken from the file descriptor, or counted from the stream if that fails.
                AssetFileDescriptor descriptor = null;
                try {
                  try {
                    descriptor = this.client.form.getAssets().openFd(name);
                    sizes[0] = descriptor.getLength();
                  } catch (Exception e) {
                    InputStream assetStream = null;
                    try {
                      assetStream = this.client.form.getAssets().open(name);
                      byte[] buffer = new byte[8192];
                      long total = 0L;
                      // Reads in 8192-byte chunks and adds up the counts until read returns zero
                      // or less.
                      while (true) {
                        long count = assetStream.read(buffer);
                        if (count <= 0L)
                          break;
                        total += count;
                      }
                      // If opening or reading the asset throws, this line is skipped and sizes[0]
                      // keeps -1.
                      sizes[0] = total;
                    } catch (Exception ignored) {
                    } finally {
                      if (assetStream != null) {
                        try {
                          assetStream.close();
                        } catch (Exception ignored) {}
                      }
                    }
                  }
                } finally {
                  if (descriptor != null) {
                    try {
                      descriptor.close();
                    } catch (Exception ignored) {}
                  }
                }
                // The asset is opened again for the upload, because any stream used for counting
                // has been read through and closed.
                stream = this.client.form.openAsset(absolutePath);
              } else {
                java.io.File file = new java.io.File(absolutePath);
                stream = new BufferedInputStream(new FileInputStream(file));
                name = file.getName();
                sizes[0] = file.length();
              }
              connection.upload(name, stream);
            } finally {
              try {
                // If opening failed and stream is null, the exception raised here is swallowed, so
                // the original one still propagates.
                stream.close();
              } catch (Exception e) {}
            }
            this.client.form.runOnUiThread(new UploadCompleteNotifier(this));
          } else {
            this.client.form.runOnUiThread(new RemoteDirMissingTask(this));
          }
        } catch (Exception e) {
          this.client.form.runOnUiThread(new UploadFailureRunnable(this, e));
        } finally {
          this.client.disconnect(connection);
        }
      }
    } catch (Throwable throwable) {
      // rethrow throws the throwable itself, so checked exceptions leave run without being
      // wrapped.
      throw rethrow(throwable);
    }
  }
  
  /**
   * The unchecked cast to T is erased, so any Throwable passes through; the RuntimeException
   * return type only lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T)throwable; }
}
