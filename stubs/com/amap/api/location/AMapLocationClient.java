// Stand-in for the AMap (Gaode) location SDK (not served by Maven Central), a location host: it
// reports the fixes of Android's LocationManager (GPS and/or network by the option's mode), with
// the geocoder's address, and errors 12 (no location permission) and 13 (no provider on).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
  private final Geocoder geocoder;
  private final LocationManager manager;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private AMapLocationClientOption option = new AMapLocationClientOption();
  private AMapLocationListener listener;
  private boolean started;

  private final LocationListener fixes = new LocationListener() {
    @Override
    public void onLocationChanged(Location fix) {
      if (option.onceLocation) {
        stopLocation();
      }
      report(new AMapLocation(fix, addressOf(fix)));
    }
  };

  /**
   * The AMap SDK also throws here when updatePrivacyShow and updatePrivacyAgree were not called
   * with consent; this one throws only for a null context.
   */
  public AMapLocationClient(Context context) throws Exception {
    if (context == null) {
      throw new Exception("context is null");
    }
    geocoder = new Geocoder(context);
    manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /**
   * Ignored, so no consent needs to be given before the constructor.
   */
  public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
  }

  public static void updatePrivacyAgree(Context context, boolean agreed) {
  }

  /**
   * The key is ignored, and no key error is ever reported.
   */
  public static void setApiKey(String key) {
  }

  public void setLocationOption(AMapLocationClientOption option) {
    this.option = option;
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void startLocation() {
    stopLocation();
    List<String> providers = new ArrayList<String>();
    if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
      providers.add(LocationManager.GPS_PROVIDER);
    }
    if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
      providers.add(LocationManager.NETWORK_PROVIDER);
    }
    try {
      for (String provider : providers) {
        if (manager.isProviderEnabled(provider)) {
          manager.requestLocationUpdates(provider, option.interval, 0, fixes,
              Looper.getMainLooper());
          started = true;
        }
      }
    } catch (SecurityException e) {
      stopLocation();
      post(AMapLocation.error(12, "缺少定位权限"));
      return;
    }
    if (!started) {
      post(AMapLocation.error(13, "定位失败，定位服务未开启"));
    }
  }

  public void stopLocation() {
    if (started) {
      manager.removeUpdates(fixes);
      started = false;
    }
  }

  public void onDestroy() {
    stopLocation();
    listener = null;
  }

  private Address addressOf(Location fix) {
    if (!Geocoder.isPresent()) {
      return null;
    }
    try {
      List<Address> found = geocoder.getFromLocation(fix.getLatitude(),
          fix.getLongitude(), 1);
      return found == null || found.isEmpty() ? null : found.get(0);
    } catch (Exception e) {
      return null;
    }
  }

  private void post(final AMapLocation location) {
    handler.post(new Runnable() {
      public void run() {
        report(location);
      }
    });
  }

  private void report(AMapLocation location) {
    if (listener != null) {
      listener.onLocationChanged(location);
    }
  }
}
