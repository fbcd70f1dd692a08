/*
 * Listens for one classic Bluetooth RFCOMM client. accept opens a server socket under a service
 * name and UUID, stores it in acceptingSocket and starts a BluetoothAcceptRunnable thread that is
 * given this component. StopAccepting takes the socket out of the same reference and closes it. On
 * Android S and later the BLUETOOTH_CONNECT permission must be granted first; until then accept
 * only asks for it.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.os.Build;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.runtime.util.ErrorMessages;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Classic Bluetooth server: accepts one RFCOMM client (BluetoothAcceptRunnable) and raises
 * ConnectionAccepted.
 */
public class BluetoothServer extends BluetoothConnectionBase {
  /**
   * Shared between the UI thread and the accepting thread; getAndSet lets only one caller get a
   * non-null socket to close.
   */
  final AtomicReference<BluetoothServerSocket> acceptingSocket = new AtomicReference<BluetoothServerSocket>();
  /**
   * True below Android S (API 31), where BLUETOOTH_CONNECT is not a runtime permission.
   */
  boolean havePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S;

  public BluetoothServer(ComponentContainer container) {
    super(container);
  }

  @SimpleFunction
  public void AcceptConnection(String serviceName) {
    accept("AcceptConnection", serviceName, SPP_UUID);
  }

  /** Listens under the name and UUID; the accepting thread waits for one client. */
  void accept(String functionName, String name, String uuid) {
    if (!havePermission) {
      form.askPermission(Manifest.permission.BLUETOOTH_CONNECT,
          new BluetoothServerPermissionHandler(this, functionName, name, uuid));
      return;
    }
    BluetoothAdapter adapter = getAdapter();
    // UUID.fromString throws IllegalArgumentException for a malformed string, so runtime
    // exceptions are caught alongside IOException and report the same error.
    try {
      acceptingSocket.set(adapter.listenUsingRfcommWithServiceRecord(name, UUID.fromString(uuid)));
    } catch (IOException | RuntimeException e) {
      reportError(functionName, ErrorMessages.ERROR_BLUETOOTH_UNABLE_TO_ACCEPT);
      return;
    }
    new Thread(new BluetoothAcceptRunnable(this, functionName)).start();
  }

  @SimpleFunction
  public void StopAccepting() {
    // Clearing the reference first means a second StopAccepting finds null and does nothing.
    BluetoothServerSocket serverSocket = acceptingSocket.getAndSet(null);
    if (serverSocket != null) {
      try {
        serverSocket.close();
      } catch (IOException e) {
        // already closed
      }
    }
  }

  @SimpleEvent
  public void ConnectionAccepted() {
    EventDispatcher.dispatchEvent(this, "ConnectionAccepted");
  }
}
