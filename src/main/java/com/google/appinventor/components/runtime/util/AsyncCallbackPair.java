/*
 * Generic over the result type. Failures carry only a text message, not an exception.
 */
package com.google.appinventor.components.runtime.util;

/**
 * The two outcomes of an asynchronous operation: a result, or a failure message.
 */
public interface AsyncCallbackPair<T> {
  void onSuccess(T result);

  void onFailure(String message);
}
