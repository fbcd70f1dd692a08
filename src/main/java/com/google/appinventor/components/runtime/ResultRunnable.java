/*
 * Calls the procedure reached through the ResultCallback's owner with the stored string, reading
 * that procedure when the Runnable runs rather than when it is built.
 */
package com.google.appinventor.components.runtime;

/**
 * Hands the X5 file reader's result to the procedure given to TBSx5.OpenFileReader.
 */
class ResultRunnable implements Runnable {
  final ResultCallback owner;
  final String value;

  ResultRunnable(ResultCallback owner, String value) {
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void run() {
    owner.owner.callback.call(value);
  }
}
