/*
 * As an IOException, it passes through code that handles other I/O failures of a request.
 */
package com.google.appinventor.components.runtime.errors;

import java.io.IOException;

/**
 * A web request did not answer within its timeout.
 */
public class RequestTimeoutException extends IOException {

  public RequestTimeoutException() {
    super("request timed out");
  }
}
