// Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): how the client locates
// (the stand-in uses the mode, the interval and the one-shot flag; the other settings change nothing).
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationProtocol { HTTP, HTTPS }

  public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

  AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  long interval = 2000;
  boolean onceLocation;

  public static void setLocationProtocol(AMapLocationProtocol protocol) {
  }

  public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
    return this;
  }

  public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
    return this;
  }

  public AMapLocationClientOption setSensorEnable(boolean enable) {
    return this;
  }

  public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
    locationMode = mode;
    return this;
  }

  public AMapLocationClientOption setHttpTimeOut(long millis) {
    return this;
  }

  public AMapLocationClientOption setInterval(long millis) {
    interval = millis;
    return this;
  }

  public AMapLocationClientOption setOnceLocation(boolean once) {
    onceLocation = once;
    return this;
  }
}
