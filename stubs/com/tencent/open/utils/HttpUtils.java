// Stand-in for the Tencent QQ SDK (not served by Maven Central): its request failures.
package com.tencent.open.utils;

public class HttpUtils {
  public static class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
      super(message);
    }
  }

  public static class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException(String message) {
      super(message);
    }
  }
}
