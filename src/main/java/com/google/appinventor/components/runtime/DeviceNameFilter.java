package com.google.appinventor.components.runtime;

class DeviceNameFilter implements BluetoothLE.BluetoothContextHolder.DeviceNameMatcher {
   
	final BluetoothLE bluetooth;
	final String deviceName;

   DeviceNameFilter(BluetoothLE bluetooth, String deviceName) {
      this.bluetooth = bluetooth;
      this.deviceName = deviceName;
   }

   /**
    * Exact, case-sensitive name match. The address is ignored; a nameless device never matches.
    */
   @Override
   public boolean matches(String foundName, String address) {
      RuntimeLog.info("BluetoothLE", "devname = " + foundName + ", name = " + this.deviceName);
      return this.deviceName.equals(foundName);
   }
}
