/*
 * Wraps a native object reached through a long handle: the byte-array constructor gets the handle
 * from a native call, and each instance method passes it to one native routine and returns that
 * result. Instance methods synchronize on the object, so no two native calls on one instance run
 * at once. release hands the handle back to native code and then sets it to zero, which isReleased
 * reports, and finalize calls release as a last step.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;

final class NativeGifEncoder {
  /**
   * Zero means no native object: the no-argument constructor leaves it at zero, and release resets
   * it to zero.
   */
  private volatile long handle;
  
  private static native boolean I(long handle);
  
  private static native int II(long handle);
  
  private static native long III(long handle);
  
  private static native boolean IIl(long handle);
  
  private static native void Il(long handle);
  
  private static native int IlI(long handle);
  
  private static native int Ill(long handle);
  
  private static native long l(long handle, Bitmap bitmap);
  
  static native long l(byte[] data);
  
  private static native void l(long handle);
  
  private static native void l(long handle, char loopCount);
  
  private static native void l(long handle, int index, Bitmap bitmap);
  
  private static native int lI(long handle);
  
  private static native int lII(long handle);
  
  private static native boolean lIIl(long handle);
  
  private static native int lIl(long handle);
  
  private static native int ll(long handle);
  
  private static native int llI(long handle);
  
  private static native int lll(long handle);
  
  synchronized long getFrameDataPointer() {
    return III(this.handle);
  }
  
  synchronized boolean isFrameOpaque() {
    return I(this.handle);
  }
  
  synchronized int getWidth() {
    return ll(this.handle);
  }
  
  synchronized boolean isReleased() {
    return this.handle == 0L;
  }
  
  synchronized boolean isFinished() {
    return lIIl(this.handle);
  }
  
  synchronized int getDelay() {
    return IlI(this.handle);
  }
  
  synchronized int getHeight() {
    return lI(this.handle);
  }
  
  synchronized int getFrameCount() {
    return lll(this.handle);
  }
  
  @Override
  protected void finalize() throws Throwable {
    try {
      release();
    } finally {
      super.finalize();
    } 
  }
  
  synchronized long addFrame(Bitmap bitmap) {
    return l(this.handle, bitmap);
  }
  
  synchronized void release() {
    l(this.handle);
    this.handle = 0L;
  }
  
  /**
   * Leaves handle at zero, so isReleased returns true at once.
   */
  NativeGifEncoder() {}
  
  /**
   * The range is checked before locking; 65535 is the largest value a char holds, so the cast
   * keeps it exactly, while 65536 or -1 is rejected.
   */
  void setLoopCount(@IntRange(from = 0L, to = 65535L) int loopCount) {
    if (loopCount < 0 || loopCount > 65535)
      throw new IllegalArgumentException("Loop count of range <0, 65535>"); 
    synchronized (this) {
      l(this.handle, (char)loopCount);
      return;
    } 
  }
  
  NativeGifEncoder(byte[] data) {
    this.handle = l(data);
  }
  
  synchronized void addFrameAt(@IntRange(from = 0L, to = 2147483647L) int index, Bitmap bitmap) {
    l(this.handle, index, bitmap);
  }
  
  synchronized int getLoopCount() {
    return II(this.handle);
  }
  
  synchronized int getX() {
    return lII(this.handle);
  }
  
  synchronized int getY() {
    return Ill(this.handle);
  }
  
  synchronized boolean isFull() {
    return IIl(this.handle);
  }
  
  synchronized void flush() {
    Il(this.handle);
  }
  
  synchronized int getFrameIndex() {
    return llI(this.handle);
  }
  
  synchronized int getFrameLength() {
    return lIl(this.handle);
  }
}
