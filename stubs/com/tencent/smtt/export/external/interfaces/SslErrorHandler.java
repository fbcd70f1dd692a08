// Stand-in for the Tencent X5 SDK (not served by Maven Central): decides whether a page load with an
// SSL error goes on.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
  void proceed();

  void cancel();
}
