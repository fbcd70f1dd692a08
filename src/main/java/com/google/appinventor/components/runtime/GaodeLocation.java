/*
 * Supplies location fixes from the AMap location client as component properties and a
 * LocationChanged event. The constructor builds the client with a battery-saving option and a
 * 10000 ms interval, then registers form lifecycle listeners. Nothing runs until Initialize finds
 * a built client and reapplies Enabled, which needs an API key and may request permissions first.
 * The mode and interval setters edit the shared option and go through restartLocation. Each good
 * fix updates the cached values, converted when Navigation asks, and is posted to the UI thread
 * with a flag saying whether it passed the distance filter.
 */
package com.google.appinventor.components.runtime;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * 高德定位组件
 *
 */
public class GaodeLocation extends AbstractLocationComponent implements
        AMapLocationListener,
        Component,
        LocationComponent {
    /**
     * Set by ApiKey for a non-blank key; Enabled and restartLocation will not start the client
     * without it.
     */
    boolean apiKeySet = false;
    /**
     * True only after Initialize found a built client; before that Enabled just stores its value.
     */
    boolean initialized = false;
    private boolean enabled;
    /**
     * While true, the next good fix counts as a change whatever its distance; Enabled(true) sets
     * it again.
     */
    private boolean firstFix;
    /**
     * Most recent fix with error code 0, or null before any; the Has*, address, accuracy and type
     * getters read it.
     */
    private AMapLocation lastLocation;
    /**
     * Milliseconds between fixes; 0 means a single fix, as TimeInterval sets it.
     */
    int timeInterval;
    private int locationMode;
    private int distanceInterval;
    /**
     * Shared by every instance; while false, startLocating asks for permissions instead of
     * starting the client.
     */
    static boolean permissionGranted;

    /**
     * 经度
     */
    double longitude;

    /**
     * 纬度
     */
    double latitude;

    /**
     * 海拔
     */
    double altitude;

    /**
     * 速度 米/秒
     */
    float speed;

    /**
     * 高德客户端
     */
    AMapLocationClient locationClient;

    /**
     * 高德定位Option
     */
    private AMapLocationClientOption clientOption;

    static {
        // Runs once for the class, before any instance builds its client, so every client uses
        // HTTPS.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
    }

    public GaodeLocation(ComponentContainer container) {
        // Defaults to enabled.
        this(container, true);
    }

    public GaodeLocation(ComponentContainer container, boolean enabled) {
        super(container.$form());
        // If building the client fails below, enabled stays true, but Initialize then sees a null
        // client and never starts it.
        this.enabled = true;
        firstFix = true;
        timeInterval = 10000;
        locationMode = 2;
        distanceInterval = 5;
        longitude = 0.0;
        latitude = 0.0;
        altitude = 0.0;
        speed = 0.0f;

        // Privacy display and consent are recorded before the client is created.
        AMapLocationClient.updatePrivacyShow(form, true, true);
        AMapLocationClient.updatePrivacyAgree(form, true);

        try {
            locationClient = new AMapLocationClient(form);
        } catch (Exception e) {
            // Reports code 0 and returns early, so clientOption stays null and the mode and
            // interval setters ignore every later call.
            this.OnError("Initialize", 0, "高德定位初始化失败：" + e.getMessage());
            return;
        }

        this.enabled = enabled;

        // 定位方案
        clientOption = new AMapLocationClientOption();
        // 不优先使用GPS
        clientOption.setGpsFirst(false);
        clientOption.setOnceLocationLatest(false);
        // 启用传感器
        clientOption.setSensorEnable(true);
        // 设置定位模式为低功耗定位
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        clientOption.setHttpTimeOut(10000L);


        // Starts at the default 10000 ms; TimeInterval can change it later.
        clientOption.setInterval(timeInterval);

        locationClient.setLocationOption(clientOption);

        // Each fix the client produces arrives in onLocationChanged.
        locationClient.setLocationListener(this);

        // The resume listener captures the constructor's enabled argument, not later Enabled
        // changes.
        this.form.registerForOnDestroy(new GaodeLocationDestroyListener(this));
        this.form.registerForOnClear(new GaodeLocationClearListener(this));
        this.form.registerForOnPause(new GaodeLocationPauseListener(this));
        this.form.registerForOnResume(new GaodeResumeListener(this, enabled));
    }

    final void startLocating() {
        // The request names startLocation as its follow-up and asks for coarse and fine location
        // plus phone state.
        if (!permissionGranted) {
            this.form.askPermission(new GaodeLocationPermissionRequest(this, this, "startLocation"
                    , "android.permission.ACCESS_COARSE_LOCATION"
                    , "android.permission.ACCESS_FINE_LOCATION"
                    , "android.permission.READ_PHONE_STATE"));
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * The option is reapplied so setter changes take effect. The client restarts only while
     * enabled, after Initialize and with an API key, as Enabled starts it; otherwise the component
     * keeps the new option for its next start.
     */
    private void restartLocation() {
        locationClient.setLocationOption(clientOption);
        if (initialized && apiKeySet && enabled) {
            locationClient.stopLocation();
            startLocating();
        }
    }

    @Override
    @SimpleProperty
    public double Accuracy() {
        // 0.0 when there is no fix yet or the fix carries no accuracy.
        return lastLocation != null && lastLocation.hasAccuracy() ? lastLocation.getAccuracy() : 0.0;
    }

    /**
     * 获取海拔
     *
     * @return 海拔
     */
    @Override
    @SimpleProperty
    public double Altitude() {
        return altitude;
    }

    @DesignerProperty
    @SimpleProperty
    public void ApiKey(String apiKey) {
        // An empty key leaves the component without one, so enabling reports error 7.
        apiKeySet = apiKey != null && apiKey.trim().length() > 0;
        if (apiKeySet) {
            // The trimmed key is set on the client class, and setting it starts nothing: Enabled
            // or a mode or interval change must follow.
            AMapLocationClient.setApiKey(apiKey.trim());
        }
    }

    /**
     * 当前位置地址
     */
    @SimpleProperty
    public String CurrentAddress() {
        // Empty string before the first fix.
        return lastLocation == null ? "" : lastLocation.getAddress();
    }

    /**
     * 获取距离间隔
     *
     * @return 距离间隔
     */
    @SimpleProperty
    public int DistanceInterval() {
        return distanceInterval;
    }

    /**
     * 设置距离间隔
     *
     * @param distanceInterval 距离间隔
     */
    @DesignerProperty
    @SimpleProperty
    public void DistanceInterval(int distanceInterval) {
        // Values outside 0 to 1000 metres are dropped silently. Listeners hear each accepted
        // value, even an unchanged one. The client is not restarted, because the filter is applied
        // in onLocationChanged.
        if (distanceInterval >= 0 && distanceInterval <= 1000) {
            this.distanceInterval = distanceInterval;
            for (LocationSensorListener listener : listeners) {
                listener.onDistanceIntervalChanged(this.distanceInterval);
            }
        }
    }

    @Override
    @DesignerProperty
    @SimpleProperty
    public void Enabled(boolean enabled) {
        // Stored first so Initialize can apply it later.
        this.enabled = enabled;

        if (!this.initialized) {
            return;
        }

        // Turning off skips this check and always reaches stopLocation.
        if (!apiKeySet && enabled) {
            this.OnError("Enabled", 7, "高德定位未配置 ApiKey");
            return;
        }

        // Stopping first makes a repeated Enabled(true) a restart rather than a second start.
        locationClient.stopLocation();

        if (enabled) {
            // Reset so the first fix after enabling is reported regardless of distance.
            this.firstFix = true;
            startLocating();
        }

    }

    @SimpleProperty
    public boolean Enabled() {
        return enabled;
    }

    @SimpleFunction
    public String GetAddressField(int index) {
        // Index 1 to 12 picks a field, from country down to AOI name, so 3 returns the city. Any
        // other index, no fix yet, or a null field gives an empty string.
        if (lastLocation == null) {
            return "";
        } else {
            String result = null;
            switch (index) {
                case 1:
                    result = lastLocation.getCountry();
                    break;
                case 2:
                    result = lastLocation.getProvince();
                    break;
                case 3:
                    result = lastLocation.getCity();
                    break;
                case 4:
                    result = lastLocation.getDistrict();
                    break;
                case 5:
                    result = lastLocation.getStreet();
                    break;
                case 6:
                    result = lastLocation.getStreetNum();
                    break;
                case 7:
                    result = lastLocation.getBuildingId();
                    break;
                case 8:
                    result = lastLocation.getFloor();
                    break;
                case 9:
                    result = lastLocation.getCityCode();
                    break;
                case 10:
                    result = lastLocation.getAdCode();
                    break;
                case 11:
                    result = lastLocation.getPoiName();
                    break;
                case 12:
                    result = lastLocation.getAoiName();
                    break;
            }
            return result == null ? "" : result;
        }
    }

    @SimpleProperty
    public boolean HasAccuracy() {
        // The Has* getters also require enabled, so they turn false after disabling even though
        // lastLocation is kept.
        return enabled && lastLocation != null && lastLocation.hasAccuracy();
    }

    @SimpleProperty
    public boolean HasAltitude() {
        return enabled && lastLocation != null && lastLocation.hasAltitude();
    }

    @SimpleProperty
    public boolean HasBearing() {
        return enabled && lastLocation != null && lastLocation.hasBearing();
    }

    @SimpleProperty
    public boolean HasLongitudeLatitude() {
        return enabled && lastLocation != null;
    }

    @SimpleProperty
    public boolean HasSpeed() {
        return enabled && lastLocation != null && lastLocation.hasSpeed();
    }

    @Override
    public void Initialize() {
        // Only a component whose client was built can start; the stored Enabled value is applied.
        initialized = locationClient != null;
        if (initialized) {
            // Runs the full Enabled path, so a missing key with Enabled on is reported through
            // OnError here.
            Enabled(enabled);
        }
    }

    @Override
    @SimpleProperty
    public double Latitude() {
        return latitude;
    }

    @SimpleEvent
    public void LocationChanged(double latitude, double longitude, double altitude, float speed) {
        EventDispatcher.dispatchEvent(this, "LocationChanged", latitude, longitude, altitude, speed);
    }

    /**
     * 获取定位模式
     *
     * @return 定位模式
     */
    @SimpleProperty
    public int LocationMode() {
        return locationMode;
    }

    /**
     * 设置定位模式
     *
     * @param locationMode 定位模式
     */
    @DesignerProperty
    @SimpleProperty
    public void LocationMode(int locationMode) {
        // Only 1 (high accuracy), 2 (battery saving, the default) and 3 (device sensors) are
        // accepted; anything else, or any mode on a component whose client could not be built, is
        // ignored.
        if (clientOption != null && locationMode > 0 && locationMode < 4) {
            this.locationMode = locationMode;

            switch (locationMode) {
                case 1:
                    clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    break;
                case 2:
                    clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                    break;
                case 3:
                    clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
                    break;
            }

            this.restartLocation();
        }
    }

    @SimpleFunction
    public int LocationType() {
        // -1 before any fix; otherwise the client's location type code.
        return lastLocation == null ? -1 : lastLocation.getLocationType();
    }

    @Override
    @SimpleProperty
    public double Longitude() {
        return longitude;
    }

    @SimpleEvent
    public void OnError(String functionName, int errorNumber, String message) {
        this.form.dispatchOnErrorEvent(this, functionName, errorNumber, message);
    }

    /**
     * 获取时间间隔
     *
     * @return 时间间隔
     */
    @SimpleProperty
    public int TimeInterval() {
        return timeInterval;
    }

    /**
     * 设置时间间隔
     *
     * @param timeInterval 时间间隔
     */
    @DesignerProperty
    @SimpleProperty
    public void TimeInterval(int timeInterval) {
        // This accepts 0, or 1000 to 1800000 ms (1 s to 30 min). 0 switches to a single fix
        // instead of an interval, and an interval switches back. A component whose client could
        // not be built ignores it.
        if (clientOption != null && (timeInterval == 0 || timeInterval >= 1000 && timeInterval <= 1800000)) {

            if (timeInterval == 0) {
                // Single-fix mode leaves the stored interval as it was; switching back sets it
                // again in the else branch.
                clientOption.setOnceLocation(true);
            } else {
                clientOption.setOnceLocation(false);
                clientOption.setInterval(timeInterval);
            }

            this.timeInterval = timeInterval;

            this.restartLocation();

            // Listeners are told after the restart and only for accepted values.
            for (LocationSensorListener listener : this.listeners) {
                listener.onTimeIntervalChanged(this.timeInterval);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null callbacks are ignored.
        if (location != null) {
            int errorCode = location.getErrorCode();
            // Only code 0 is a usable fix. Any other code goes to LocationErrorTask on the UI
            // thread, and lastLocation and the cached coordinates stay unchanged.
            if (errorCode == 0) {
                boolean change = true;
                // Distance is measured in metres between the raw client coordinates of the last
                // and new fix. With DistanceInterval 5, a 3 m move gives change false and 7 m
                // gives true; with 0, every fix counts.
                if (!firstFix && lastLocation != null) {
                    float[] results = new float[1];
                    Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(),
                            location.getLatitude(), location.getLongitude(), results);
                    if (this.distanceInterval == 0 || results[0] > this.distanceInterval) {
                        change = true;
                    } else {
                        change = false;
                    }
                }

                // The fix is stored even when it fails the filter, so the next distance is
                // measured from it. Repeated 3 m steps under a 5 m filter are never reported.
                lastLocation = location;
                firstFix = false;
                // 校正经纬度
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Navigation decides whether to convert. convert returns {longitude, latitude}, as
                // the index use shows.
                if (Navigation.shouldConvert(longitude, latitude)) {
                    double[] cor = Navigation.convert(location.getLongitude(), location.getLatitude());
                    latitude = cor[1];
                    longitude = cor[0];
                }
                // Altitude and speed come from the new fix without conversion.
                altitude = location.getAltitude();
                speed = location.getSpeed();
                // Delivery is posted to the UI thread; change tells the notifier whether the move
                // passed the distance filter.
                form.runOnUiThread(new LocationChangedNotifier(this, change, location));
            } else {
                form.runOnUiThread(new LocationErrorTask(this, location));
            }
        }
    }
}
