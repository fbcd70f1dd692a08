/*
 * Checks GaodeLocation on a Robolectric screen whose fixes come from the shadow LocationManager.
 * setUp grants the location and phone-state permissions, enables the network provider, resets the
 * static permissionGranted flag and builds the component. fix feeds one network fix and idles the
 * main looper for five seconds so the fix is delivered. Tests read the raised events and their
 * arguments through WebRecordingForm.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** GaodeLocation through the AMap stand-in, which reports Android's (shadow) location. */
@RunWith(RobolectricTestRunner.class)
public class GaodeLocationTest {
  private WebRecordingForm form;
  private LocationManager manager;
  private GaodeLocation location;

  @Before
  public void setUp() {
    form = Robolectric.buildActivity(WebRecordingForm.class).setup().get();
    shadowOf(form.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE");
    manager = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    // Reset through the class, so each test starts without a grant recorded by an earlier one.
    GaodeLocation.permissionGranted = false;
    location = new GaodeLocation(form);
  }

  private void fix(double lat, double lng) {
    Location fix = new Location(LocationManager.NETWORK_PROVIDER);
    fix.setLatitude(lat);
    fix.setLongitude(lng);
    fix.setAltitude(12);
    fix.setAccuracy(5);
    fix.setTime(System.currentTimeMillis());
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(manager).simulateLocation(fix);
    // Five seconds of looper time lets delayed tasks deliver the fix before the test checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
  }

  @Test
  public void fixesPassTheDistanceFilterAndCarryTheirAddress() throws Exception {
    Address address = new Address(Locale.UK);
    address.setCountryName("United Kingdom");
    address.setLocality("London");
    address.setAddressLine(0, "10 Downing St");
    // Reaches the field geocoder of locationClient by reflection and primes it with one address,
    // so every reverse lookup returns this London address.
    shadowOf((Geocoder) ReflectionHelpers.getField(location.locationClient, "geocoder"))
        .setFromLocation(Arrays.asList(address));
    final List<Object> heard = new ArrayList<>();
    location.addListener(new LocationSensorListener() {
      public void setSource(LocationComponent source) {
        heard.add(source);
      }

      public void onLocationChanged(Location fix) {
        heard.add(fix.getLatitude());
      }

      public void onDistanceIntervalChanged(int metres) {
        heard.add(metres + " m");
      }

      public void onTimeIntervalChanged(int millis) {
        heard.add(millis + " ms");
      }
    });
    // Of the two distances only the last, 100 m, reaches the listener, after setSource and before
    // the first fix's latitude. No time interval is reported.
    location.DistanceInterval(2000);
    location.DistanceInterval(100);
    location.ApiKey("test-key");
    location.Initialize();
    fix(51.5034, -0.1276);
    assertEquals(Arrays.asList(location, "100 m", 51.5034), heard);
    location.DistanceInterval(5);
    // The LocationChanged arguments are latitude, longitude, altitude 12 and 0.0.
    assertEquals("[51.5034, -0.1276, 12.0, 0.0]", WebRecordingForm.str(form.argsOf("LocationChanged")));
    // Field 3 gives the locality, and field 7 gives an empty string.
    assertEquals("London", location.GetAddressField(3));
    assertEquals("", location.GetAddressField(7));
    assertEquals("10 Downing St", location.CurrentAddress());
    assertTrue(location.HasAccuracy());

    form.events.clear();
    form.args.clear();
    // 51.50341 is about 1.1 m north of the last fix (0.00001° × 111 km), under the 5 m filter, so
    // no event is raised. 51.51 is about 730 m away and passes.
    fix(51.50341, -0.1276);
    assertTrue(form.events.toString(), form.events.isEmpty());
    fix(51.51, -0.1276);
    assertEquals(51.51, (Double) form.argsOf("LocationChanged")[0], 1e-9);

    form.events.clear();
    form.args.clear();
    // After Enabled(false) a new fix raises no event.
    location.Enabled(false);
    fix(51.6, -0.1276);
    assertTrue(form.events.toString(), form.events.isEmpty());
  }

  @Test
  public void fixesInChinaComeBackToTheDevicesPosition() throws Exception {
    location.ApiKey("test-key");
    location.Initialize();
    fix(31.2304, 121.4737);
    float[] metres = new float[1];
    Location.distanceBetween(31.2304, 121.4737, location.Latitude(), location.Longitude(), metres);
    // A fix in China must come back within 5 m of the fed coordinates through Latitude and
    // Longitude.
    assertTrue(metres[0] + " m", metres[0] < 5);
  }

  @Test
  public void anIntervalAfterASingleFixReportsEveryFix() throws Exception {
    location.ApiKey("test-key");
    location.Initialize();
    // With interval 0 only the first fix is kept, so latitude stays at 51.50. With 5000 the later
    // fixes are reported and it reaches 51.53.
    location.TimeInterval(0);
    fix(51.50, -0.1276);
    fix(51.51, -0.1276);
    assertEquals(51.50, location.Latitude(), 1e-9);
    location.TimeInterval(5000);
    fix(51.52, -0.1276);
    fix(51.53, -0.1276);
    assertEquals(51.53, location.Latitude(), 1e-9);
  }

  @Test
  public void errors() throws Exception {
    location.Initialize();
    // Initialize without an ApiKey raises OnError from Enabled with code 7 and a message naming
    // ApiKey.
    assertEquals("[Enabled, 7, 高德定位未配置 ApiKey]", WebRecordingForm.str(form.argsOf("OnError")));

    form.events.clear();
    form.args.clear();
    shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    location.ApiKey("test-key");
    location.Enabled(true);
    // With the network provider off, the error arrives after background work, hence the await. It
    // comes from onLocationChanged with code 13, and no LocationChanged is raised.
    WebRecordingForm.await(() -> form.argsOf("OnError") != null);
    assertEquals("onLocationChanged", form.argsOf("OnError")[0]);
    assertEquals(13, form.argsOf("OnError")[1]);
    assertNull(form.argsOf("LocationChanged"));
  }
}
