package com.google.appinventor.components.runtime;

/**
 * Interface that can be implemented by any component that provides current
 * location information. Other components that depend on location information
 * can register as listeners via the {@code addListener} method.
 *
 */
public interface LocationComponent {
  /**
   * Interface fields are implicitly public static final. A latitude, longitude or altitude of 0 is
   * also a real position, so a value of 0 alone does not prove that the reading is unknown.
   */
  static final int UNKNOWN_VALUE = 0;

    /*
     * Enables or disables the component.
     */

  public void Enabled(boolean enabled);

    /*
     * Initializes the location component.
     */

  public void Initialize();

    /*
     * The latitude of the current location.
     */

  public double Latitude();

    /*
     * The longitude of the current location.
     */

  public double Longitude();

    /*
     * The altitude of the current location.
     */

  public double Altitude();

    /*
     * The estimated accuracy of the current location.
     */

  public double Accuracy();

  /**
   * Adds a listener that will be notified when the location changes.
   *
   * @param component
   *          the component to be notified of location changes.
   */
  public void addListener(LocationSensorListener component);

  /**
   * Removes a listener from the list that will be notified when the location
   * changes.
   *
   * @param component
   *          the component that should no longer be notified on location
   *          changes.
   */
  public void removeListener(LocationSensorListener component);
}
