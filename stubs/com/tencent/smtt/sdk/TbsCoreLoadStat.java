// Stand-in for the Tencent X5 SDK (not served by Maven Central): no X5 core is ever loaded here.
package com.tencent.smtt.sdk;

public class TbsCoreLoadStat {
  /** The X5 core was not loaded: this stand-in always runs on the system WebView. */
  public static final int CORE_NOT_LOADED = -1;

  public static int getLoadErrorCode() {
    return CORE_NOT_LOADED;
  }
}
