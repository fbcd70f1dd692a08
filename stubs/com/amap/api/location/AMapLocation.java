// Stand-in for the AMap (Gaode) location SDK (not served by Maven Central): a fix, or an error
// (error code not 0), with the address the device's geocoder gives for it.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
  public static final int LOCATION_TYPE_GPS = 1;
  public static final int LOCATION_TYPE_NETWORK = 5;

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
    locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? LOCATION_TYPE_GPS
        : LOCATION_TYPE_NETWORK;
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

  /** The geocoder knows no buildings, floors or Chinese area codes. */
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
    return address == null ? "" : field(address.getPostalCode());
  }
}
