// Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): a fix, or an error
// (error code not 0), with the address the device's geocoder gives for it. As AMap does, it gives
// a fix inside China in GCJ-02 coordinates (the WGS-84 fix shifted by the published offset
// formula, on the Krasovsky ellipsoid) and a fix outside China as it is.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
  public static final int LOCATION_TYPE_GPS = 1;
  public static final int LOCATION_TYPE_NETWORK = 5;
  private static final double AXIS = 6378245.0;
  private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

  int errorCode;
  String errorInfo = "";
  int locationType;
  private Address address;

  public AMapLocation(String provider) {
    super(provider);
  }

  AMapLocation(Location fix, Address address) {
    super(fix);
    this.address = address;
    // Every provider other than GPS, passive or fused included, is reported as type 5 here.
    locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? LOCATION_TYPE_GPS
        : LOCATION_TYPE_NETWORK;
    double lat = fix.getLatitude();
    double lng = fix.getLongitude();
    // The test is a rectangle, so a fix in a neighbouring country inside it, such as one near 37.6
    // N 127.0 E, is shifted too.
    if (lng > 73.66 && lng < 135.05 && lat > 3.86 && lat < 53.55) {
      double x = lng - 105.0;
      double y = lat - 35.0;
      double wave = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI))
          * 2.0 / 3.0;
      double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
          + 0.2 * Math.sqrt(Math.abs(x)) + wave
          + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
          + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0))
          * 2.0 / 3.0;
      double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
          + 0.1 * Math.sqrt(Math.abs(x)) + wave
          + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
          + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI))
          * 2.0 / 3.0;
      double sin = Math.sin(Math.toRadians(lat));
      double magic = 1 - ECCENTRICITY_SQUARED * sin * sin;
      setLatitude(lat + dLat * 180.0
          / (AXIS * (1 - ECCENTRICITY_SQUARED) / (magic * Math.sqrt(magic)) * Math.PI));
      setLongitude(lng + dLng * 180.0
          / (AXIS / Math.sqrt(magic) * Math.cos(Math.toRadians(lat)) * Math.PI));
    }
  }

  static AMapLocation error(int code, String info) {
    AMapLocation location = new AMapLocation("");
    location.errorCode = code;
    location.errorInfo = info;
    return location;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public int getLocationType() {
    return locationType;
  }

  private String field(String value) {
    return value == null ? "" : value;
  }

  public String getAddress() {
    return address == null || address.getMaxAddressLineIndex() < 0 ? ""
        : field(address.getAddressLine(0));
  }

  public String getCountry() {
    return address == null ? "" : field(address.getCountryName());
  }

  public String getProvince() {
    return address == null ? "" : field(address.getAdminArea());
  }

  public String getCity() {
    return address == null ? "" : field(address.getLocality());
  }

  public String getDistrict() {
    return address == null ? "" : field(address.getSubLocality());
  }

  public String getStreet() {
    return address == null ? "" : field(address.getThoroughfare());
  }

  public String getStreetNum() {
    return address == null ? "" : field(address.getSubThoroughfare());
  }

  public String getPoiName() {
    return address == null ? "" : field(address.getFeatureName());
  }

  public String getAoiName() {
    return address == null ? "" : field(address.getPremises());
  }

  /** The geocoder knows no buildings, floors or Chinese city and area codes. */
  public String getBuildingId() {
    return "";
  }

  public String getFloor() {
    return "";
  }

  public String getCityCode() {
    return "";
  }

  public String getAdCode() {
    return "";
  }
}
