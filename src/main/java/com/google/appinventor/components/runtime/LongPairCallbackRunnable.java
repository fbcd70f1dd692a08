/*
 * Passes two long values, first then second, to the web request task's callback procedure, boxed
 * as Long.
 */
package com.google.appinventor.components.runtime;

class LongPairCallbackRunnable implements Runnable {
  final WebRequestTask owner;
  
  final long second;
  
  final long first;
  
  LongPairCallbackRunnable(WebRequestTask owner, long first, long second) {
    this.owner = owner;
    this.first = first;
    this.second = second;
  }
  
  @Override
  public void run() {
    this.owner.callback.callback.call(Long.valueOf(this.first), Long.valueOf(this.second));
  }
}
