package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.InputStream;

/**
 * This holds every writeToFile argument so the write can run later on whatever thread runs this
 * task.
 */
class FileStreamTask
  implements Runnable
{
  final File owner;
  final InputStream stream;
  final String path;
  final int streamLen;
  final int length;
  final int offset;
  final YailProcedure callback;
  final String encoding;

  FileStreamTask(File paramFile, InputStream paramInputStream, String paramString1, int paramInt1, int paramInt2, int paramInt3, YailProcedure paramYailProcedure, String paramString2)
  {
    this.owner = paramFile;
    this.stream = paramInputStream;
    this.path = paramString1;
    this.streamLen = paramInt1;
    this.length = paramInt2;
    this.offset = paramInt3;
    this.callback = paramYailProcedure;
    this.encoding = paramString2;
  }

  @Override
  public void run()
  {
    // streamLen, length and offset are passed in that order, and the stream is handed over as-is.
    this.owner.writeToFile(this.stream, this.path, this.streamLen, this.length, this.offset, this.callback, this.encoding);
  }
}
