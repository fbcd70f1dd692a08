/*
 * Captures every argument of a File.writeToFile call so the write can be passed around as a
 * Runnable and run later. run forwards the stored stream, path, lengths, offset, callback and
 * encoding unchanged. Each task performs exactly one write.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

import java.io.InputStream;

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

  FileStreamTask(File owner, InputStream stream, String path, int streamLen, int length, int offset, YailProcedure callback, String encoding)
  {
    this.owner = owner;
    this.stream = stream;
    this.path = path;
    this.streamLen = streamLen;
    this.length = length;
    this.offset = offset;
    this.callback = callback;
    this.encoding = encoding;
  }

  @Override
  public void run()
  {
    this.owner.writeToFile(this.stream, this.path, this.streamLen, this.length, this.offset, this.callback, this.encoding);
  }
}
