/*
 * Turns GCJ-02 coordinates back into WGS-84 with closed-form offsets, and raises GotDirections for
 * its tasks. shouldConvert decides whether a point needs the correction; convert computes both
 * offsets from the point's distance to a reference point and scales them from metres to degrees.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.runtime.util.YailList;

/**
 * Navigation: its coordinate correction (Gaode's GCJ-02 coordinates inside China back to WGS-84)
 * and the directions event its tasks raise.
 */
public class Navigation extends AndroidNonvisibleComponent {
  /**
   * The ellipsoid's semi-major axis in metres and its squared eccentricity; convert uses them to
   * turn metre offsets into degrees.
   */
  private static final double AXIS = 6378245.0;
  private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

  public Navigation(ComponentContainer container) {
    super(container.$form());
  }

  /** GCJ-02 offsets apply only inside China's bounding box. */
  static boolean shouldConvert(double lng, double lat) {
    // The bounds are exclusive. For example, (116.4, 39.9) passes, while (0, 0) fails and should
    // be left unchanged.
    return lng > 73.66 && lng < 135.05 && lat > 3.86 && lat < 53.55;
  }

  /** Converts a GCJ-02 point to WGS-84 (to within a few metres); returns {lng, lat}. */
  static double[] convert(double lng, double lat) {
    // Both offsets are polynomials and sine terms of the distance from the reference point at
    // longitude 105, latitude 35.
    double x = lng - 105.0;
    double y = lat - 35.0;
    double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
        + 0.2 * Math.sqrt(Math.abs(x)) + wave(x) + (20.0 * Math.sin(y * Math.PI)
        + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0 + (160.0 * Math.sin(y / 12.0 * Math.PI)
        + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
    double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
        + 0.1 * Math.sqrt(Math.abs(x)) + wave(x) + (20.0 * Math.sin(x * Math.PI)
        + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0 + (150.0 * Math.sin(x / 12.0 * Math.PI)
        + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
    double radLat = lat / 180.0 * Math.PI;
    double magic = 1 - ECCENTRICITY_SQUARED * Math.sin(radLat) * Math.sin(radLat);
    double sqrtMagic = Math.sqrt(magic);
    // Divides by the meridian arc length per radian and, for longitude, the parallel's arc. For
    // example, input (105, 35) gives x = y = 0, so dLat = -100 and dLng = 300 metres, which become
    // about -0.000901 and 0.003286 degrees.
    dLat = dLat * 180.0 / (AXIS * (1 - ECCENTRICITY_SQUARED) / (magic * sqrtMagic) * Math.PI);
    dLng = dLng * 180.0 / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
    // Subtracts the offset evaluated at the input point itself, a single step; the example above
    // returns about (104.996714, 35.000901).
    return new double[] {lng - dLng, lat - dLat};
  }

  /**
   * A term shared by both offsets that depends on x only.
   */
  private static double wave(double x) {
    return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
  }

  @SimpleEvent
  public void GotDirections(String name, String start, String end, YailList waypoints) {
    EventDispatcher.dispatchEvent(this, "GotDirections", name, start, end, waypoints);
  }
}
