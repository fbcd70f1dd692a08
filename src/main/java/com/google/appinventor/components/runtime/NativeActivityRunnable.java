/*
 * Runnable holding an activity, an array of library names, a random source and a byte array; its
 * run method is implemented in native code.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;

import java.util.Random;

final class NativeActivityRunnable implements Runnable {
  final byte[] bytes;
  final String[] libsUsed;
  final Activity output;
  final Random rnd;

  NativeActivityRunnable(Activity activity, String[] libsUsed, Random random, byte[] bytes) {
    this.output = activity;
    this.libsUsed = libsUsed;
    this.rnd = random;
    this.bytes = bytes;
  }

  public native void run();
}
