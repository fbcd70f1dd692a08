// Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): how the client locates.
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationProtocol { HTTP, HTTPS }

  public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

  static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

  boolean gpsFirst;
  boolean onceLocationLatest;
  boolean sensorEnable;
  AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  long httpTimeOut = 30000;
  long interval = 2000;
  boolean onceLocation;

  public static void setLocationProtocol(AMapLocationProtocol p) {
    protocol = p;
  }

  public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
    this.gpsFirst = gpsFirst;
    return this;
  }

  public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
    onceLocationLatest = latest;
    return this;
  }

  public AMapLocationClientOption setSensorEnable(boolean enable) {
    sensorEnable = enable;
    return this;
  }

  public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
    locationMode = mode;
    return this;
  }

  public AMapLocationClientOption setHttpTimeOut(long millis) {
    httpTimeOut = millis;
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
