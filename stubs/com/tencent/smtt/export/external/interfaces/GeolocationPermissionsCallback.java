// Stand-in for the Tencent X5 SDK (not served by Maven Central): the geolocation answer a page waits for.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
  void invoke(String origin, boolean allow, boolean retain);
}
