/*
 * Matches Bluetooth LE devices whose reported name equals the stored name exactly, case included;
 * the device address is ignored.
 */
package com.google.appinventor.components.runtime;

class DeviceNameFilter2 implements BluetoothLE.BleController.DeviceNameMatcher {
  final String name;
  
  final BluetoothLE owner;
  
  DeviceNameFilter2(BluetoothLE owner, String name) {
    this.owner = owner;
    this.name = name;
  }
  
  @Override
  public boolean matches(String deviceName, String deviceAddress) {
    return deviceName.equals(this.name);
  }
}
