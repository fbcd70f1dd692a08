/*
 * The callbacks a LocationComponent makes to the components that follow it; distances are in
 * metres and times in milliseconds, as the parameter names say.
 */
package com.google.appinventor.components.runtime;

import android.location.Location;

/**
 * A component that follows a LocationComponent: it is told its source, each fix and the changes
 * of the source's intervals.
 */
public interface LocationSensorListener {
  void setSource(LocationComponent source);

  void onLocationChanged(Location location);

  void onDistanceIntervalChanged(int metres);

  void onTimeIntervalChanged(int millis);
}
