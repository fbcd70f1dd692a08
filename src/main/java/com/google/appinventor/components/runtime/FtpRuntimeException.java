/*
 * Unchecked exception for FTP failures, with an optional message.
 */
package com.google.appinventor.components.runtime;

public class FtpRuntimeException extends RuntimeException {

	public FtpRuntimeException() {
	  super();
  }

	public FtpRuntimeException(String message) {
	  super(message);
  }
}
