/*
 * Implements the BLE blocks. Each public method checks Bluetooth permissions where needed, builds
 * a task bound to the single controller and calls it; run() turns a missing connection or a
 * malformed UUID into OnError. Characteristic reads, registrations and writes become GattOp
 * objects that the controller queues and runs one at a time. A GATT callback acts only when its
 * operation is at the head of that queue, and finish() dequeues it and starts the next. Outgoing
 * values are encoded into little-endian chunks and incoming bytes are decoded back by value kind.
 * Events and errors are posted to a main-looper handler, and the found devices, their RSSI and the
 * connection flags all live on the controller that every helper shares.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.runtime.util.YailList;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

/**
 * 低功耗蓝牙组件：搜索、连接、读写特征值、通知、MTU、RSSI 与广播。
 *
 * <p>All state sits in one controller, {@link BleController}; the other nested names the helper
 * classes use (BluetoothContextHolder, Connection, GattManager, BluetoothLEInternal) are shells
 * of it, so their nested types and fields resolve to the controller's.
 *
 * <p>Values: numbers travel little-endian (bytes 8 bit, shorts 16 bit, integers 32 bit, floats
 * IEEE 32 bit); a received byte is reported 0..255, shorts and integers signed. Strings are
 * UTF-8 (UTF-16LE when a write's flag is set); each string of a list is written on its own.
 */
public class BluetoothLE extends AndroidNonvisibleComponent implements Component {

  /**
   * Error numbers passed to signalError, which picks its message template by them; any number not
   * listed in its switch falls back to a bare %s template.
   */
  static final int ERROR_INDEX_OUT_OF_RANGE = 9006;
  static final int ERROR_NO_DEVICES = 9007;
  static final int ERROR_NOT_AVAILABLE = 9008;
  static final int ERROR_ADVERTISING_UNSUPPORTED = 9010;
  static final int ERROR_INVALID_UUID = 9011;
  static final int ERROR_READ_FAILED = 9012;

  /** Set once the Bluetooth permissions are granted (BluetoothPermissionRequest). */
  static boolean permissionsGranted;

  /**
   * A set, so a listener added twice is held once and told once per connect or disconnect.
   */
  final Set<BluetoothConnectionListener> connectionListeners = new HashSet<BluetoothConnectionListener>();
  /**
   * Built in the constructor after super, because the controller reads this component's form as
   * its Android context.
   */
  final BluetoothContextHolder controller;
  /**
   * One handler per value kind, each naming its received and written events; shortsEvents and
   * floatsEvents also serve as the response handlers of WriteOperation.
   */
  final EventHandler shortsEvents = new EventHandler("ShortsReceived", "ShortsWritten");
  final EventHandler floatsEvents = new EventHandler("FloatsReceived", "FloatsWritten");
  final EventHandler bytesEvents = new EventHandler("BytesReceived", "BytesWritten");
  final EventHandler integersEvents = new EventHandler("IntegersReceived", "IntegersWritten");
  final EventHandler stringsEvents = new EventHandler("StringsReceived", "StringsWritten");

  public BluetoothLE(ComponentContainer container) {
    super(container.$form());
    controller = new BluetoothContextHolder(this);
  }

  /** True when allowed; otherwise asks for the permissions and runs retry once they are granted. */
  private boolean permitted(String functionName, Runnable retry) {
    // The flag is static, so one grant covers every BluetoothLE instance in the app and later
    // calls skip the request.
    if (permissionsGranted) {
      return true;
    }
    // From Android 12 (S) the split scan, connect and advertise permissions are requested; earlier
    // versions need fine location for scanning.
    String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? new String[] {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE}
        : new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
    // Returns false at once, so the calling block does nothing now; the retry runnable repeats the
    // call after the grant.
    form.askPermission(new BluetoothPermissionRequest(this, this, functionName, permissions, retry));
    return false;
  }

  /** Runs a task; a missing connection, characteristic or a bad UUID is reported to OnError. */
  private Object run(String functionName, BleController.BleTask task) {
    // Tasks throw IllegalStateException when findCharacteristic finds no connection or no
    // characteristic, and IllegalArgumentException when UUID text does not parse; either way null
    // is returned.
    try {
      return task.call();
    } catch (IllegalStateException e) {
      controller.signalError(functionName, ERROR_NOT_AVAILABLE, e.getMessage());
    } catch (IllegalArgumentException e) {
      // The empty first argument fills the kind slot of the invalid-UUID template, so the message
      // shows only the exception text after it.
      controller.signalError(functionName, ERROR_INVALID_UUID, "", e.getMessage());
    }
    return null;
  }

  /**
   * Copies the YailList's elements into a mutable ArrayList, the plain List type the write
   * operations take.
   */
  private static List listOf(YailList values) {
    return new ArrayList<Object>(Arrays.asList(values.toArray()));
  }

  // Scanning and connecting

  @SimpleFunction
  public void StartScanning() {
    // The runnable passed as retry re-enters scanning once permission arrives; the task itself is
    // called directly, without run().
    if (permitted("StartScanning", new BluetoothScanStarter(this))) {
      new StartScanningTask(controller, "StartScanning").call();
    }
  }

  @SimpleFunction
  public void StopScanning() {
    new StopScanTask(controller, "StopScanning").call();
  }

  /** Scans for a device advertising the service and named as given, and connects to the first. */
  public void ScanForDevice(BLEDevice device) {
    // The service UUID may be a 4 or 8 digit short form, which toUuid widens; the name filter
    // matches the BLEDevice's exact name.
    if (permitted("ScanForDevice", new BluetoothScanTask(this, device))) {
      run("ScanForDevice", new ScanForDeviceTask(controller, "ScanForDevice",
          BluetoothLEUtil.toUuid(device.serviceUuid), new DeviceNameFilter(this, device.name)));
    }
  }

  /** Connects to the device at the 1-based index of DeviceList. */
  @SimpleFunction
  public void Connect(int index) {
    // The index is 1-based into DeviceList, whose order is by signal strength and is re-sorted on
    // every scan result, so an index can point elsewhere after more results.
    if (permitted("Connect", new BluetoothConnectTask(this, index))) {
      new ConnectToDeviceTask(controller, "Connect", index).call();
    }
  }

  /** Connects to a found device by address; an unknown address is an index out of range. */
  @SimpleFunction
  public void ConnectWithAddress(String address) {
    if (permitted("ConnectWithAddress", new ConnectTask(this, address))) {
      // Address matching ignores case; with no match the index stays 0, which ConnectToDeviceTask
      // receives as is.
      int index = 0;
      for (int i = 0; i < controller.deviceList.size(); i++) {
        if (controller.deviceList.get(i).getAddress().equalsIgnoreCase(address)) {
          index = i + 1;
        }
      }
      new ConnectToDeviceTask(controller, "ConnectWithAddress", index).call();
    }
  }

  @SimpleFunction
  public void Disconnect() {
    new DisconnectCurrentTask(controller, "Disconnect").call();
  }

  @SimpleFunction
  public void DisconnectWithAddress(String address) {
    new DisconnectTask(controller, "DisconnectWithAddress", address).call();
  }

  /** Found devices, strongest first, each "address name rssi". */
  @SimpleProperty
  public YailList DeviceList() {
    // Builds one text entry per found device, in the controller's sorted order.
    List<String> items = new ArrayList<String>();
    for (BluetoothDevice device : controller.deviceList) {
      // A device without a name contributes an empty string, so its entry has two spaces between
      // address and RSSI, e.g. the address, two spaces, then -60.
      String name = device.getName() == null ? "" : device.getName();
      // The RSSI is present for every listed device, because onDeviceFound stores it before the
      // device can appear in the sorted list.
      items.add(device.getAddress() + " " + name + " " + controller.deviceRssi.get(device));
    }
    return YailList.makeList(items);
  }

  @SimpleFunction
  public int FoundDeviceRssi(int index) {
    Integer rssi = (Integer) new FoundDeviceRssiTask(controller, "FoundDeviceRssi", index).call();
    // A null task result becomes 0, so a returned 0 cannot be told apart from no answer.
    return rssi == null ? 0 : rssi;
  }

  @SimpleProperty
  public boolean IsDeviceConnected() {
    // Reads the controller's flag; prepareConnection clears it at the start of each new connection
    // attempt.
    return controller.connected;
  }

  @SimpleProperty
  public void AutoReconnect(boolean autoReconnect) {
    controller.autoReconnect = autoReconnect;
  }

  @SimpleFunction
  public void RequestMTU(int mtu) {
    new RequestMtuTask(controller, "RequestMTU", mtu).call();
  }

  // Advertising

  @SimpleFunction
  public void StartAdvertising(String serviceUuid, String data) {
    if (permitted("StartAdvertising", new AdvertiseRunnable(this, serviceUuid, data))) {
      new StartAdvertisingTask(controller, "StartAdvertising", serviceUuid, data).call();
    }
  }

  /** Scans every advertiser for the given milliseconds (addresses, names and results are kept). */
  @SimpleFunction
  public void ScanAdvertisements(long scanPeriod) {
    // scanPeriod is in milliseconds; when it ends, invoke() stops the scan that uses the
    // advertisement callback.
    if (permitted("ScanAdvertisements", new ScanAdvertisementsRunnable(this, scanPeriod))) {
      new ScanAdvertisementsTask(controller, "ScanAdvertisements", scanPeriod).call();
    }
  }

  // Characteristic properties

  @SimpleFunction
  public boolean IsCharacteristicReadable(String serviceUuid, String characteristicUuid) {
    // run() yields null after posting an error, and Boolean.TRUE.equals maps that null to false,
    // so an unconnected device reads as not readable.
    return Boolean.TRUE.equals(run("IsCharacteristicReadable",
        new CharacteristicReadableCheckTask(controller, "IsCharacteristicReadable", serviceUuid, characteristicUuid)));
  }

  @SimpleFunction
  public boolean IsCharacteristicWritableWithoutResponse(String serviceUuid, String characteristicUuid) {
    return Boolean.TRUE.equals(run("IsCharacteristicWritableWithoutResponse", new CharacteristicWritableWithoutResponseCheckTask(
        controller, "IsCharacteristicWritableWithoutResponse", serviceUuid, characteristicUuid)));
  }

  @SimpleFunction
  public boolean IsCharacteristicWritable(String serviceUuid, String characteristicUuid) {
    return Boolean.TRUE.equals(run("IsCharacteristicWritable", new CharacteristicWritableCheckTask(
        controller, "IsCharacteristicWritable", serviceUuid, characteristicUuid)));
  }

  // Reading and registering: the flag picks notifications (Register) or one read (Read)

  @SimpleFunction
  public void ReadBytes(String serviceUuid, String characteristicUuid) {
    new RegisterByteValuesRunnable(controller, serviceUuid, characteristicUuid, false, bytesEvents).run();
  }

  @SimpleFunction
  public void RegisterForBytes(String serviceUuid, String characteristicUuid) {
    new RegisterByteValuesRunnable(controller, serviceUuid, characteristicUuid, true, bytesEvents).run();
  }

  @SimpleFunction
  public void ReadShorts(String serviceUuid, String characteristicUuid) {
    // Shorts decode as signed 16-bit little-endian: bytes FF 7F give 32767 and bytes 00 80 give
    // -32768.
    run("ReadShorts", new CharacteristicReadTask(controller, "ReadShorts", serviceUuid, characteristicUuid, false, shortsEvents));
  }

  @SimpleFunction
  public void RegisterForShorts(String serviceUuid, String characteristicUuid) {
    run("RegisterForShorts", new CharacteristicReadTask(controller, "RegisterForShorts", serviceUuid, characteristicUuid, true, shortsEvents));
  }

  @SimpleFunction
  public void ReadIntegers(String serviceUuid, String characteristicUuid) {
    // Integers decode as signed 32-bit little-endian; leftover bytes short of four are dropped, so
    // a 6-byte value yields one integer.
    run("ReadIntegers", new ReadIntegersTask(controller, "ReadIntegers", serviceUuid, characteristicUuid, false, integersEvents));
  }

  @SimpleFunction
  public void RegisterForIntegers(String serviceUuid, String characteristicUuid) {
    run("RegisterForIntegers", new ReadIntegersTask(controller, "RegisterForIntegers", serviceUuid, characteristicUuid, true, integersEvents));
  }

  @SimpleFunction
  public void ReadFloats(String serviceUuid, String characteristicUuid) {
    // Floats decode as IEEE 32-bit little-endian, four bytes each; bytes 00 00 80 3F read as 1.0.
    run("ReadFloats", new ReadFloatsTask(controller, "ReadFloats", serviceUuid, characteristicUuid, false, floatsEvents));
  }

  @SimpleFunction
  public void RegisterForFloats(String serviceUuid, String characteristicUuid) {
    run("RegisterForFloats", new ReadFloatsTask(controller, "RegisterForFloats", serviceUuid, characteristicUuid, true, floatsEvents));
  }

  @SimpleFunction
  public void ReadStrings(String serviceUuid, String characteristicUuid) {
    // A received value always decodes as UTF-8 into a single string, so the event's list has
    // exactly one element.
    run("ReadStrings", new ReadStringTask(controller, "ReadStrings", serviceUuid, characteristicUuid, false, stringsEvents));
  }

  @SimpleFunction
  public void RegisterForStrings(String serviceUuid, String characteristicUuid) {
    run("RegisterForStrings", new ReadStringTask(controller, "RegisterForStrings", serviceUuid, characteristicUuid, true, stringsEvents));
  }

  // Writing: the flag means UTF-16 for strings and signed values for numbers (same bytes)

  @SimpleFunction
  public void WriteBytes(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    // For numbers the signed flag does not change the bytes: encode uses byteValue, so 255 and -1
    // both send FF.
    run("WriteBytes", new WriteBytesTask(controller, "WriteBytes", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteBytesWithResponse(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteBytesWithResponse", new WriteBytesWithResponseTask(controller, "WriteBytesWithResponse", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteShorts(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteShorts", new WriteShortsTask(controller, "WriteShorts", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteShortsWithResponse(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteShortsWithResponse", new WriteShortsWithResponseTask(controller, "WriteShortsWithResponse", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteIntegers(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteIntegers", new WriteIntegersTask(controller, "WriteIntegers", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteIntegersWithResponse(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteIntegersWithResponse", new WriteIntegersWithResponseTask(controller, "WriteIntegersWithResponse", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteFloats(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteFloats", new CharacteristicReadTask(controller, "WriteFloats", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteFloatsWithResponse(String serviceUuid, String characteristicUuid, boolean signed, YailList values) {
    run("WriteFloatsWithResponse", new WriteFloatsWithResponseTask(controller, "WriteFloatsWithResponse", serviceUuid, characteristicUuid, signed, listOf(values)));
  }

  @SimpleFunction
  public void WriteStrings(String serviceUuid, String characteristicUuid, boolean utf16, YailList values) {
    run("WriteStrings", new WriteStringsTask(controller, "WriteStrings", serviceUuid, characteristicUuid, utf16, listOf(values)));
  }

  @SimpleFunction
  public void WriteStringsWithResponse(String serviceUuid, String characteristicUuid, boolean utf16, YailList values) {
    run("WriteStringsWithResponse", new WriteStringsWithResponseTask(controller, "WriteStringsWithResponse", serviceUuid, characteristicUuid, utf16, listOf(values)));
  }

  // Events

  /** Posts ConnectionFailed; callers may be on a binder thread. */
  @SimpleEvent
  public void ConnectionFailed(String message) {
    controller.handler.post(new ConnectionFailedNotifier(this, message));
  }

  @SimpleEvent
  public void MTUChanged(int mtu) {
    // Posted like ConnectionFailed, so the event runs on the main thread even when the MTU result
    // arrives on another thread.
    controller.handler.post(new MtuChangedTask(this, mtu));
  }

  @SimpleEvent
  public void BytesReceived(String serviceUuid, String characteristicUuid, YailList byteValues) {
    // Dispatches on the calling thread; GattOp posts its received runnables to the main handler
    // before events like this are raised.
    EventDispatcher.dispatchEvent(this, "BytesReceived", serviceUuid, characteristicUuid, byteValues);
  }

  @SimpleEvent
  public void ShortsReceived(String serviceUuid, String characteristicUuid, YailList shortValues) {
    EventDispatcher.dispatchEvent(this, "ShortsReceived", serviceUuid, characteristicUuid, shortValues);
  }

  @SimpleEvent
  public void IntegersReceived(String serviceUuid, String characteristicUuid, YailList intValues) {
    EventDispatcher.dispatchEvent(this, "IntegersReceived", serviceUuid, characteristicUuid, intValues);
  }

  @SimpleEvent
  public void FloatsReceived(String serviceUuid, String characteristicUuid, YailList floatValues) {
    EventDispatcher.dispatchEvent(this, "FloatsReceived", serviceUuid, characteristicUuid, floatValues);
  }

  @SimpleEvent
  public void StringsReceived(String serviceUuid, String characteristicUuid, YailList stringValues) {
    EventDispatcher.dispatchEvent(this, "StringsReceived", serviceUuid, characteristicUuid, stringValues);
  }

  @SimpleEvent
  public void BytesWritten(String serviceUuid, String characteristicUuid, YailList byteValues) {
    EventDispatcher.dispatchEvent(this, "BytesWritten", serviceUuid, characteristicUuid, byteValues);
  }

  @SimpleEvent
  public void IntegersWritten(String serviceUuid, String characteristicUuid, YailList intValues) {
    EventDispatcher.dispatchEvent(this, "IntegersWritten", serviceUuid, characteristicUuid, intValues);
  }

  @SimpleEvent
  public void StringsWritten(String serviceUuid, String characteristicUuid, YailList stringValues) {
    EventDispatcher.dispatchEvent(this, "StringsWritten", serviceUuid, characteristicUuid, stringValues);
  }

  /** Category and component name are informational; the app sees OnError. */
  void bluetoothError(String functionName, int category, int errorNumber, String componentName, String message) {
    OnError(functionName, errorNumber, message);
  }

  @SimpleEvent
  public void OnError(String functionName, int errorNumber, String message) {
    form.dispatchOnErrorEvent(this, functionName, errorNumber, message);
  }

  /** Raises a value type's events by name (used for the events that have no runnable of their own). */
  final class EventHandler implements BLEResponseHandler {
    /**
     * The event names are passed straight to EventDispatcher, and the values are wrapped in a
     * YailList first.
     */
    final String receivedEvent;
    final String writtenEvent;

    EventHandler(String receivedEvent, String writtenEvent) {
      this.receivedEvent = receivedEvent;
      this.writtenEvent = writtenEvent;
    }

    @Override
    public void onReceive(String serviceUuid, String characteristicUuid, List values) {
      // The raw List from decode becomes a YailList so that blocks can index it.
      EventDispatcher.dispatchEvent(BluetoothLE.this, receivedEvent, serviceUuid, characteristicUuid, YailList.makeList(values));
    }

    @Override
    public void onWrite(String serviceUuid, String characteristicUuid, List values) {
      EventDispatcher.dispatchEvent(BluetoothLE.this, writtenEvent, serviceUuid, characteristicUuid, YailList.makeList(values));
    }
  }

  /** Told when a device connects and disconnects. */
  interface BluetoothConnectionListener {
    void onConnected(BluetoothLE bluetoothLE);

    void onDisconnected(BluetoothLE bluetoothLE);
  }

  /** Receives a characteristic's values and the values written to it. */
  interface BLEResponseHandler {
    void onReceive(String serviceUuid, String characteristicUuid, List values);

    void onWrite(String serviceUuid, String characteristicUuid, List values);
  }

  /** The device ScanForDevice looks for: the service it advertises and its exact name. */
  public static class BLEDevice {
    final String serviceUuid;
    final String name;

    public BLEDevice(String serviceUuid, String name) {
      this.serviceUuid = serviceUuid;
      this.name = name;
    }
  }

  static class BluetoothLEUtil {
    /**
     * The tail shared by the Bluetooth base UUID's 16-bit and 32-bit short forms.
     */
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805F9B34FB";

    /** 4 or 8 hex digits are short forms on the Bluetooth base UUID; other text must be a full UUID. */
    static UUID toUuid(String uuid) {
      // Surrounding spaces are dropped first, so " 180D " still counts as a short form.
      String text = uuid.trim();
      if (text.matches("[0-9A-Fa-f]{4}")) {
        // Four digits are padded with 0000 in front: 180D becomes
        // 0000180D-0000-1000-8000-00805F9B34FB.
        return UUID.fromString("0000" + text + BASE_UUID_TAIL);
      } else if (text.matches("[0-9A-Fa-f]{8}")) {
        // Eight digits fill the whole first group, so 0000180D gives the same UUID as 180D.
        return UUID.fromString(text + BASE_UUID_TAIL);
      }
      // Any other text must be a complete UUID; UUID.fromString throws IllegalArgumentException
      // otherwise, which run() reports when it is thrown inside a task.
      return UUID.fromString(text);
    }

    static UUID parseUuid(String uuid) {
      return toUuid(uuid);
    }
  }

  /**
   * The controller type the component creates; onConnecting and discoverServices cast the
   * controller to this type when they build the timeout runnable.
   */
  static class BluetoothContextHolder extends BleController {
    BluetoothContextHolder(BluetoothLE bluetoothLE) {
      super(bluetoothLE);
    }
  }

  static class Connection extends BleController {
    Connection(BluetoothLE bluetoothLE) {
      super(bluetoothLE);
    }
  }

  static class GattManager extends BleController {
    GattManager(BluetoothLE bluetoothLE) {
      super(bluetoothLE);
    }
  }

  static class BluetoothLEInternal extends BleController {
    BluetoothLEInternal(BluetoothLE bluetoothLE) {
      super(bluetoothLE);
    }
  }

  /** The connection state, the found devices and the queue of GATT operations. */
  static class BleController {
    /**
     * Value kinds: encode and decode use 1-byte units for BYTES, 2 for SHORTS, 4 for INTEGERS and
     * FLOATS, and the whole value for STRINGS.
     */
    static final int BYTES = 0;
    static final int SHORTS = 1;
    static final int INTEGERS = 2;
    static final int FLOATS = 3;
    static final int STRINGS = 4;
    /**
     * The descriptor a registration writes to switch notifications or indications on; if a
     * characteristic lacks it, the registration ends at once.
     */
    static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * All six fields name the same component, so code written against any of these names reaches
     * one object.
     */
    final BluetoothLE bluetoothLE;
    final BluetoothLE owner;
    final BluetoothLE component;
    final BluetoothLE bluetooth;
    final BluetoothLE listener;
    final BluetoothLE outer;
    final Context context;
    /**
     * A main-looper handler: device-found notices, errors, connection events and the connect
     * timeout all run through it, on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once in the constructor, so every connection and scan reuses the same callback
     * objects, each tied to this controller.
     */
    final BluetoothGattCallback gattCallback;
    final ScanCallback scanCallback;
    final ScanCallback advertisementScanCallback;

    BluetoothLeScanner scanner;
    BluetoothLeScanner activeScanner;
    ScanCallback activeScanCallback;
    BluetoothLeAdvertiser advertiser;
    AdvertiseCallback advertiseCallback;

    /**
     * Plain flags; names that look alike, such as scanning and isScanning, are separate fields and
     * are not kept in step.
     */
    boolean autoConnect;
    boolean autoReconnect;
    boolean closing;
    boolean connected;
    boolean servicesDiscovered;
    boolean scanning;
    boolean isScanning;
    boolean scanResultReceived;
    boolean isAdvertising;
    int rssi;
    long scanPeriod;
    byte[] lastDescriptorValue;
    /**
     * Milliseconds that onConnecting and discoverServices wait before the timeout runnable fires;
     * 10000 is ten seconds.
     */
    long connectionTimeout = 10000;
    /**
     * The pending timeout runnable, replaced on each attempt; it is null before the first attempt,
     * and removeCallbacks with null removes nothing.
     */
    Runnable connectTimeout;

    /**
     * gatt is the connection that operations run on; currentGatt holds a newly opened one until
     * onConnecting adopts it; connection mirrors gatt.
     */
    BluetoothGatt gatt;
    BluetoothGatt currentGatt;
    BluetoothGatt connection;
    /**
     * connectedGatts is the same map object as gattMap, so an entry written under either name is
     * visible under both.
     */
    final Map<String, BluetoothGatt> gattMap = new HashMap<String, BluetoothGatt>();
    final Map<String, BluetoothGatt> connectedGatts = gattMap;
    List<BluetoothGattService> services = new ArrayList<BluetoothGattService>();
    /**
     * Keyed by characteristic UUID alone, so characteristics with the same UUID in two services
     * share one listener list.
     */
    final Map<UUID, Collection<GattListener>> characteristicListeners = new HashMap<UUID, Collection<GattListener>>();
    /**
     * The head is the running operation; each GattOp callback checks that it is the head before
     * acting on a read, a write or a descriptor write.
     */
    final Queue<GattOp> pendingOperations = new ArrayDeque<GattOp>();

    /**
     * deviceList and scannedDevices start as the same list object as foundDevices; foundDeviceData
     * is the same map as deviceRssi.
     */
    List<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
    List<BluetoothDevice> deviceList = foundDevices;
    List<BluetoothDevice> scannedDevices = foundDevices;
    final Map<BluetoothDevice, Integer> deviceRssi = new HashMap<BluetoothDevice, Integer>();
    final Map<BluetoothDevice, Integer> foundDeviceData = deviceRssi;
    Map deviceMap = new HashMap();
    List discovered = new ArrayList();
    Map discoveredMap = new HashMap();
    final List<String> scannedAddresses = new ArrayList<String>();
    final Map<String, ScanResult> scanResults = new HashMap<String, ScanResult>();
    final List<String> scannedNames = new ArrayList<String>();
    final Map<String, String> nameToAddress = new HashMap<String, String>();

    BleController(BluetoothLE bluetoothLE) {
      this.bluetoothLE = this.owner = this.component = this.bluetooth = this.listener = this.outer = bluetoothLE;
      // The form serves as the Android context for system service lookups such as the Bluetooth
      // manager.
      this.context = bluetoothLE.form;
      // The callbacks receive this controller mid-construction; the fields with initializers above
      // are already set by then, but the later callback fields are not.
      this.gattCallback = new BluetoothLEGattCallback(this, bluetoothLE);
      this.scanCallback = new BleScanCallback(this);
      this.advertisementScanCallback = new AdvertisementScanCallback(this);
    }

    /** Keeps the found devices unique by address and sorted strongest first, then raises DeviceFound. */
    void onDeviceFound(BluetoothDevice device, int rssi) {
      if (!foundDevices.contains(device)) {
        foundDevices.add(device);
      }
      // A repeat sighting refreshes the stored RSSI, and the re-sort can move the device: going
      // from -80 to -50 puts it ahead of one at -60.
      deviceRssi.put(device, rssi);
      // Sorting on every result keeps DeviceList ordered, but it shifts the 1-based indexes that
      // Connect uses.
      Collections.sort(foundDevices, new RssiComparator(this));
      // Re-points both aliases at foundDevices, so all three names keep naming one list.
      deviceList = scannedDevices = foundDevices;
      // Posted, so DeviceFound is raised on the main thread rather than on the scan callback's
      // thread.
      handler.post(new DeviceFoundNotifier(this));
    }

    void signalError(String functionName, int errorNumber, Object... args) {
      // String.format fills the chosen template from args in order; extra args are ignored, so an
      // unlisted number such as ERROR_NOT_AVAILABLE shows only its first argument.
      String format;
      switch (errorNumber) {
        case ERROR_INDEX_OUT_OF_RANGE: format = "设备序号超出范围（%s）"; break;
        case ERROR_NO_DEVICES: format = "设备列表为空"; break;
        case ERROR_ADVERTISING_UNSUPPORTED: format = "本机不支持蓝牙广播"; break;
        case ERROR_INVALID_UUID: format = "无效的%s UUID：%s"; break;
        // Expects two args, the characteristic and the reason, in that order.
        case ERROR_READ_FAILED: format = "读取特征 %s 失败：%s"; break;
        default: format = "%s"; break;
      }
      // Posting moves OnError onto the main thread even when the error comes from a GATT callback
      // thread.
      handler.post(new BluetoothErrorRunnable(this, functionName, errorNumber, String.format(format, args)));
    }

    void dispatchErrorOccurred(String functionName, int errorNumber, Object... args) {
      signalError(functionName, errorNumber, args);
    }

    boolean validateUuid(String uuid, String kind, String functionName) {
      try {
        // Only full UUID text parses here, so a short form like 180D fails this check although
        // toUuid would accept it; the error then names the kind and the text.
        UUID.fromString(uuid);
        return true;
      } catch (IllegalArgumentException e) {
        signalError(functionName, ERROR_INVALID_UUID, kind, uuid);
        return false;
      }
    }

    /** Closes and forgets the previous connection before a new connectGatt. */
    void prepareConnection() {
      // The old gatt is closed before its references are dropped, so a new connectGatt does not
      // leave an earlier client open.
      if (gatt != null) {
        gatt.close();
      }
      gatt = connection = null;
      connected = closing = servicesDiscovered = false;
      // Queued operations and registrations belong to the old connection; without this, a callback
      // could match a stale head of the queue.
      pendingOperations.clear();
      characteristicListeners.clear();
    }

    /** The new gatt becomes the current one; ConnectionFailed follows if it does not connect in time. */
    void onConnecting() {
      // Precondition: currentGatt must already hold the result of the new connectGatt call.
      gatt = connection = currentGatt;
      // Cancels an earlier attempt's timeout, so only the latest attempt can raise
      // ConnectionFailed.
      handler.removeCallbacks(connectTimeout);
      // Fires after connectionTimeout unless notifyServicesDiscovered or cleanUp removes it first.
      handler.postDelayed(connectTimeout = new ConnectTimeoutRunnable((BluetoothContextHolder) this), connectionTimeout);
    }

    /** ScanForDevice's connection: gatt is already set; services are discovered once it connects. */
    void discoverServices() {
      // The reverse of onConnecting: gatt is already set, so currentGatt and connection follow it.
      currentGatt = connection = gatt;
      handler.removeCallbacks(connectTimeout);
      handler.postDelayed(connectTimeout = new ConnectTimeoutRunnable((BluetoothContextHolder) this), connectionTimeout);
    }

    void notifyServicesDiscovered() {
      // The attempt counts as successful only once services are found, so this is where the
      // timeout is cancelled, not at connect.
      handler.removeCallbacks(connectTimeout);
      handler.post(new BluetoothConnectedRunnable(this));
    }

    void notifyRssiChanged(int rssi) {
      handler.post(new RssiChangedRunnable(this, rssi));
    }

    /** After a disconnection: drops queued operations and registrations, then raises Disconnected. */
    void cleanUp() {
      pendingOperations.clear();
      characteristicListeners.clear();
      // services gets a new empty list rather than being cleared in place.
      services = new ArrayList<BluetoothGattService>();
      // gatt itself stays set here; prepareConnection closes it on the next attempt.
      connection = gatt;
      // Cancels any pending timeout, so a link that drops does not also raise ConnectionFailed
      // later.
      handler.removeCallbacks(connectTimeout);
      handler.post(new DisconnectNotifier(this));
    }

    /** The end of ScanAdvertisements' period. */
    void invoke() {
      // scanner may be null if no scan has started; only the scan using the advertisement callback
      // stops, while a device scan keeps running.
      if (scanner != null) {
        scanner.stopScan(advertisementScanCallback);
      }
    }

    BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
      return findCharacteristic(serviceUuid, characteristicUuid, false);
    }

    /** Throws IllegalStateException when not connected or not found, unless quiet (then null). */
    BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid, boolean quiet) {
      // A null gatt and a false connected flag both give null here, so a gatt left from a dropped
      // link is never queried.
      BluetoothGattService service = gatt == null || !connected ? null : gatt.getService(serviceUuid);
      BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
      if (characteristic == null && !quiet) {
        // The message says either that no device is connected or that the characteristic UUID was
        // not found; run() reports both as ERROR_NOT_AVAILABLE.
        throw new IllegalStateException(gatt == null || !connected ? "未连接设备" : "找不到特征 " + characteristicUuid);
      }
      return characteristic;
    }

    /**
     * These helpers all forward to the non-quiet lookup, so they throw rather than return null.
     */
    BluetoothGattCharacteristic getCharacteristicForService(UUID serviceUuid, UUID characteristicUuid) {
      return findCharacteristic(serviceUuid, characteristicUuid);
    }

    BluetoothGattCharacteristic bluetoothGattCharacteristicLookup(UUID serviceUuid, UUID characteristicUuid) {
      return findCharacteristic(serviceUuid, characteristicUuid);
    }

    /**
     * Static forms for callers that hold a controller reference; only the four-argument one can be
     * quiet.
     */
    static BluetoothGattCharacteristic findCharacteristic(BleController controller, UUID serviceUuid, UUID characteristicUuid) {
      return controller.findCharacteristic(serviceUuid, characteristicUuid);
    }

    static BluetoothGattCharacteristic findCharacteristic(BleController controller, UUID serviceUuid, UUID characteristicUuid, boolean quiet) {
      return controller.findCharacteristic(serviceUuid, characteristicUuid, quiet);
    }

    static BluetoothGattCharacteristic getCharacteristic(BleController controller, UUID serviceUuid, UUID characteristicUuid) {
      return controller.findCharacteristic(serviceUuid, characteristicUuid);
    }

    static void runTask(BleController controller, GattOp operation) {
      controller.enqueueOperation(operation);
    }

    /**
     * Queues an operation; one runs at a time. Each also listens to its characteristic's
     * callbacks, and a registration keeps listening after its descriptor write (replacing an
     * earlier registration of the same kind on that characteristic).
     */
    void enqueueOperation(GattOp operation) {
      // The characteristic must be non-null, since its UUID keys the listener list.
      UUID uuid = operation.characteristic.getUuid();
      Collection<GattListener> listeners = characteristicListeners.get(uuid);
      if (listeners == null) {
        listeners = new ArrayList<GattListener>();
        characteristicListeners.put(uuid, listeners);
      }
      // Only a registration evicts other listeners: RegisterForShorts twice leaves one shorts
      // listener, while a bytes registration on the same characteristic keeps its own.
      if (operation.registers()) {
        for (Iterator<GattListener> it = listeners.iterator(); it.hasNext(); ) {
          GattListener other = it.next();
          if (other instanceof GattOp && ((GattOp) other).registers() && ((GattOp) other).kind == operation.kind) {
            it.remove();
          }
        }
      }
      listeners.add(operation);
      // Adding before the size check means a size of 1 marks an idle queue, so this operation
      // starts now; otherwise finish() starts it when its turn comes.
      pendingOperations.add(operation);
      if (pendingOperations.size() == 1) {
        operation.start();
      }
    }

    /**
     * Every one of these names forwards to enqueueOperation; none of them bypasses the queue.
     */
    void enqueueTask(GattOp operation) {
      enqueueOperation(operation);
    }

    void queueOperation(GattOp operation) {
      enqueueOperation(operation);
    }

    void submitTask(GattOp operation) {
      enqueueOperation(operation);
    }

    void executeCallback(GattOp operation) {
      enqueueOperation(operation);
    }

    void sendHostRequest(GattOp operation) {
      enqueueOperation(operation);
    }

    void writeCharacteristic(GattOp operation) {
      enqueueOperation(operation);
    }

    /** Ends the running operation and starts the next one. */
    void finish(GattOp operation) {
      // A callback for an operation that is no longer the head, for example one already finished
      // after a failed start, is ignored, so one operation is never dequeued twice.
      if (pendingOperations.peek() != operation) {
        return;
      }
      pendingOperations.poll();
      // Registrations stay in the listener list so that later notifications still reach them;
      // reads and writes leave it here.
      Collection<GattListener> listeners = characteristicListeners.get(operation.characteristic.getUuid());
      if (listeners != null && !operation.registers()) {
        listeners.remove(operation);
      }
      // If the next operation cannot start, its start() calls finish on itself, which moves on
      // again, so several failures can chain in one call.
      GattOp next = pendingOperations.peek();
      if (next != null) {
        next.start();
      }
    }

    /** A function's task: call() runs it (by default execute(), which by default runs runTask()). */
    abstract class BleTask extends AsyncOwner {
      final String functionName;

      BleTask(String functionName) {
        this.functionName = functionName;
        this.delegate = BleController.this;
      }

      public Object call() {
        return execute();
      }

      public Object execute() {
        return runTask();
      }

      /**
       * The base result is null; run() and the blocks read a null result as no answer.
       */
      public Object runTask() {
        return null;
      }

      BluetoothAdapter getAdapter() {
        // Looks the manager up through the form's context on every call; the adapter is null when
        // no manager comes back.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
      }

      BluetoothAdapter getBluetoothAdapter() {
        return getAdapter();
      }
    }

    class BluetoothLETask extends BleTask {
      BluetoothLETask(String functionName) {
        super(functionName);
      }
    }

    interface DeviceNameMatcher {
      boolean matches(String name, String address);
    }

    /**
     * The callbacks a GattOp reacts to; each operation checks for itself whether it is the running
     * one.
     */
    interface GattListener {
      void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

      void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

      void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

      void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

      void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    }

    /** Hands a connected gatt's values to its handlers; nothing in the app creates one. */
    class GattConnectionCallback {
      BLEResponseHandler receiver;
      BLEResponseHandler dataListener;

      void onGattConnected(BluetoothGatt connectedGatt) {
        // Adopts the given gatt, then replays a successful connected state to the shared callback.
        gatt = connection = connectedGatt;
        gattCallback.onConnectionStateChange(connectedGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
      }

      void handleGatt(BluetoothGatt discoveredGatt) {
        // Replays a successful service discovery for the given gatt to the same callback.
        gattCallback.onServicesDiscovered(discoveredGatt, BluetoothGatt.GATT_SUCCESS);
      }
    }

    /**
     * One GATT operation on a characteristic. Without values it reads once, or with the flag set
     * registers for notifications; with values it writes them (the flag then means UTF-16 strings).
     */
    abstract class GattOp implements GattListener {
      /**
       * Three names for the enclosing controller, matching the helper classes' aliases.
       */
      final BleController controller = BleController.this;
      final BleController owner = BleController.this;
      final BleController outer = BleController.this;
      /**
       * One of BYTES, SHORTS, INTEGERS, FLOATS or STRINGS; it selects the encoding and the width.
       */
      final int kind;
      final BluetoothGattCharacteristic characteristic;
      final boolean flag;
      final List writtenValue;
      final int writeType;
      final BLEResponseHandler responseHandler;
      /**
       * The encoded pieces of writtenValue and the index of the next one to send; start() sets
       * them for writes only.
       */
      private List<byte[]> chunks;
      private int nextChunk;

      GattOp(int kind, BluetoothGattCharacteristic characteristic, boolean flag, List values, int writeType, BLEResponseHandler handler) {
        this.kind = kind;
        this.characteristic = characteristic;
        this.flag = flag;
        this.writtenValue = values;
        this.writeType = writeType;
        this.responseHandler = handler;
      }

      boolean registers() {
        // A registration is a flagged operation without values; on a write, the flag means UTF-16
        // strings or signed numbers instead.
        return writtenValue == null && flag;
      }

      /** The runnable raising the received values' event. */
      Runnable received(YailList values) {
        // With the default null, deliver raises no event; each read subclass supplies its own
        // runnable.
        return null;
      }

      /** The runnable raising the written values' event. */
      Runnable written(YailList values) {
        return null;
      }

      void start() {
        // With no gatt the operation ends at once and the queue moves on, and no error event is
        // raised.
        if (gatt == null) {
          finish(this);
        } else if (writtenValue != null) {
          // Values are encoded up front: integers [1, 2] make one 8-byte chunk, while three
          // strings make three chunks.
          chunks = encode(kind, flag, writtenValue);
          nextChunk = 0;
          // The write type is set on the shared characteristic object, so it applies to every
          // chunk of this write.
          characteristic.setWriteType(writeType);
          writeNext();
        } else if (flag) {
          // Turns on local delivery of notifications; the descriptor write below asks the peer to
          // start sending them.
          gatt.setCharacteristicNotification(characteristic, true);
          BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIGURATION);
          if (descriptor == null) {
            finish(this);
            return;
          }
          // The notification value is written when the characteristic has the notify property, and
          // the indication value otherwise.
          descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
              ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
          // A write the stack refuses to start brings no onDescriptorWrite, so the operation ends
          // here instead of blocking the queue.
          if (!gatt.writeDescriptor(descriptor)) {
            finish(this);
          }
        } else if (!gatt.readCharacteristic(characteristic)) {
          finish(this);
        }
      }

      private void writeNext() {
        // Each successful onCharacteristicWrite calls this again, so chunks go out one per round
        // trip; three strings mean three writes, then the written event.
        if (nextChunk < chunks.size()) {
          characteristic.setValue(chunks.get(nextChunk++));
          if (!gatt.writeCharacteristic(characteristic)) {
            finish(this);
          }
          return;
        }
        // Once all chunks are sent, the event carries the original values, not the encoded bytes.
        Runnable event = written(YailList.makeList(writtenValue));
        if (event != null) {
          handler.post(event);
        }
        finish(this);
      }

      private void deliver(byte[] value) {
        // A null value becomes empty bytes, which decode to an empty list, or to one empty string
        // for STRINGS.
        Runnable event = received(YailList.makeList(decode(kind, value == null ? new byte[0] : value)));
        if (event != null) {
          handler.post(event);
        }
      }

      @Override
      public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        // Only a plain read at the head reacts; a failed status finishes the operation without any
        // event.
        if (pendingOperations.peek() == this && writtenValue == null && !flag) {
          if (status == BluetoothGatt.GATT_SUCCESS) {
            deliver(c.getValue());
          }
          finish(this);
        }
      }

      @Override
      public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        // A failed chunk ends the write: the remaining chunks are not sent and no written event is
        // raised.
        if (pendingOperations.peek() == this && writtenValue != null) {
          if (status == BluetoothGatt.GATT_SUCCESS) {
            writeNext();
          } else {
            finish(this);
          }
        }
      }

      @Override
      public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        // Notifications reach every registration listed for this characteristic, whatever
        // operation is at the head of the queue.
        if (registers()) {
          deliver(c.getValue());
        }
      }

      @Override
      public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        // The descriptor status is not inspected; the registration leaves the queue either way but
        // stays in the listener list.
        if (pendingOperations.peek() == this && registers()) {
          finish(this);
        }
      }

      @Override
      public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
      }
    }

    static List<byte[]> encode(int kind, boolean flag, List values) {
      List<byte[]> chunks = new ArrayList<byte[]>();
      if (kind == STRINGS) {
        for (Object value : values) {
          // The flag picks UTF-16LE, so "AB" takes 4 bytes instead of 2 in UTF-8; each string
          // becomes its own chunk.
          chunks.add(String.valueOf(value).getBytes(Charset.forName(flag ? "UTF-16LE" : "UTF-8")));
        }
        return chunks;
      }
      int width = kind == BYTES ? 1 : kind == SHORTS ? 2 : 4;
      ByteBuffer buffer = ByteBuffer.allocate(width * values.size()).order(ByteOrder.LITTLE_ENDIAN);
      for (Object value : values) {
        // Values that are not Numbers are parsed as double text, so "3.9" is sent as 3 for
        // integers and shorts.
        Number number = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
        if (kind == BYTES) {
          // byteValue wraps around: 255 and -1 both send FF, and 256 sends 00.
          buffer.put(number.byteValue());
        } else if (kind == SHORTS) {
          // shortValue keeps the low 16 bits: 70000 becomes 4464, sent as bytes 70 11.
          buffer.putShort(number.shortValue());
        } else if (kind == INTEGERS) {
          buffer.putInt(number.intValue());
        } else {
          // Floats are sent as IEEE 32-bit values: 1.5 goes as bytes 00 00 C0 3F.
          buffer.putFloat(number.floatValue());
        }
      }
      // All numbers go out in one chunk, so four shorts make a single 8-byte write.
      chunks.add(buffer.array());
      return chunks;
    }

    static List<Object> decode(int kind, byte[] value) {
      List<Object> values = new ArrayList<Object>();
      if (kind == STRINGS) {
        // The write side's UTF-16 flag plays no part here; received bytes are always read as
        // UTF-8.
        values.add(new String(value, Charset.forName("UTF-8")));
        return values;
      }
      ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
      int width = kind == BYTES ? 1 : kind == SHORTS ? 2 : 4;
      // Bytes left over that do not fill a whole unit are dropped: 5 bytes read as shorts give 2
      // values.
      while (buffer.remaining() >= width) {
        if (kind == BYTES) {
          values.add(buffer.get() & 0xFF);
        } else if (kind == SHORTS) {
          // Casting the short to int keeps its sign, so bytes 00 80 report -32768.
          values.add((int) buffer.getShort());
        } else if (kind == INTEGERS) {
          values.add(buffer.getInt());
        } else {
          values.add(buffer.getFloat());
        }
      }
      return values;
    }

    // Received values, one class per type

    class BytesReadOperation extends GattOp {
      /**
       * Read and register operations carry no values and write type 0; the flag alone chooses
       * registration over a single read.
       */
      BytesReadOperation(BluetoothGattCharacteristic c, boolean register, BLEResponseHandler h) {
        super(BYTES, c, register, null, 0, h);
      }

      @Override
      Runnable received(YailList values) {
        return new BytesReceivedRunnable(this, values);
      }
    }

    class ShortsReadOperation extends GattOp {
      ShortsReadOperation(BluetoothGattCharacteristic c, boolean register, BLEResponseHandler h) {
        super(SHORTS, c, register, null, 0, h);
      }

      @Override
      Runnable received(YailList values) {
        return new ShortsReceivedRunnable(this, values);
      }
    }

    class IntegersReadOperation extends GattOp {
      IntegersReadOperation(BluetoothGattCharacteristic c, boolean register, BLEResponseHandler h) {
        super(INTEGERS, c, register, null, 0, h);
      }

      @Override
      Runnable received(YailList values) {
        return new IntegersReceivedRunnable(this, values);
      }
    }

    class FloatsReadOperation extends GattOp {
      FloatsReadOperation(BluetoothGattCharacteristic c, boolean register, BLEResponseHandler h) {
        super(FLOATS, c, register, null, 0, h);
      }

      @Override
      Runnable received(YailList values) {
        return new BluetoothLEFloatsReceivedTask(this, values);
      }
    }

    class StringsReadOperation extends GattOp {
      StringsReadOperation(BluetoothGattCharacteristic c, boolean register, BLEResponseHandler h) {
        super(STRINGS, c, register, null, 0, h);
      }

      @Override
      Runnable received(YailList values) {
        return new StringsReceivedRunnable(this, values);
      }
    }

    // Written values, one class per type; the write type is no response or default

    class BytesWriteOperation extends GattOp {
      BytesWriteOperation(BluetoothGattCharacteristic c, boolean signed, List values, int writeType) {
        // The signed flag is stored, but encode uses the flag only for STRINGS, so it does not
        // change the bytes sent.
        super(BYTES, c, signed, values, writeType, null);
      }

      @Override
      Runnable written(YailList values) {
        return new BytesWrittenTask(this, values);
      }
    }

    class IntegersWriteOperation extends GattOp {
      IntegersWriteOperation(BluetoothGattCharacteristic c, boolean signed, List values, int writeType) {
        super(INTEGERS, c, signed, values, writeType, null);
      }

      @Override
      Runnable written(YailList values) {
        return new IntegersWrittenTask(this, values);
      }
    }

    class StringsWriteOperation extends GattOp {
      StringsWriteOperation(BluetoothGattCharacteristic c, boolean utf16, List values, int writeType) {
        // Here the flag selects UTF-16LE encoding in encode.
        super(STRINGS, c, utf16, values, writeType, null);
      }

      @Override
      Runnable written(YailList values) {
        return new ServiceWriteRunnable(this, values);
      }
    }

    /** Shorts and floats: the written event is raised through the type's response handler. */
    class WriteOperation extends GattOp {
      WriteOperation(int kind, BluetoothGattCharacteristic c, boolean signed, List values, int writeType) {
        // The response handler is shortsEvents for SHORTS and floatsEvents for any other kind.
        super(kind, c, signed, values, writeType, kind == SHORTS ? BleController.this.outer.shortsEvents : BleController.this.outer.floatsEvents);
      }

      @Override
      Runnable written(YailList values) {
        // Unlike the other write classes, this runnable receives the characteristic instead of the
        // written values.
        return new CharacteristicWriteRunnable(this, characteristic);
      }
    }

    /** WriteShorts and WriteShortsWithResponse (WriteShortsTask, WriteShortsWithResponseTask). */
    class ShortsWriteOperation extends WriteOperation {
      ShortsWriteOperation(BluetoothGattCharacteristic c, boolean signed, List values, int writeType) {
        super(SHORTS, c, signed, values, writeType);
      }
    }

    /** WriteFloats and WriteFloatsWithResponse (CharacteristicReadTask's list form, WriteFloatsWithResponseTask). */
    class FloatsWriteOperation extends WriteOperation {
      FloatsWriteOperation(BluetoothGattCharacteristic c, boolean signed, List values, int writeType) {
        super(FLOATS, c, signed, values, writeType);
      }
    }
  }
}
