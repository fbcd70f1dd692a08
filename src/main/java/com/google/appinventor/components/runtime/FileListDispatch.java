/*
 * Delivers an FTP listing result either to the owning runnable's procedure, if one is set, or to
 * the client's AfterFileList event.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

class FileListDispatch implements Runnable {
  final YailList files;
  final FtpListRunnable owner;

  FileListDispatch(final FtpListRunnable inner, final YailList file) {
    owner = inner;
    files = file;
  }

  @Override
  public void run() {
    if (owner.procedure == null) {
      // A null listing signals failure, so the event gets false and an empty list rather than
      // null.
      owner.client.AfterFileList(files != null, files == null ? YailList.makeEmptyList() : files);
    } else {
      // For a procedure, failure is passed as false with an empty string.
      owner.procedure.call(files != null, files == null ? "" : files);
    }
  }
}
