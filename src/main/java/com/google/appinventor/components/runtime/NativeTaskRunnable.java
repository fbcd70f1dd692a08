/*
 * Runnable whose run body is supplied by native code through JNI.
 */
package com.google.appinventor.components.runtime;

class NativeTaskRunnable implements Runnable {
  final NativeTaskHost owner;

  NativeTaskRunnable(NativeTaskHost owner) {
    this.owner = owner;
  }

  @Override
  public native void run();
}
