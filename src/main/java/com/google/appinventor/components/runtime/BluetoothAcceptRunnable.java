package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

class BluetoothAcceptRunnable implements Runnable {
  final BluetoothServer server;
  final String uuid;

  BluetoothAcceptRunnable(BluetoothServer server, String uuid) {
    this.server = server;
    this.uuid = uuid;
  }

  @Override
  public void run() {
    BluetoothServerSocket serverSocket = (BluetoothServerSocket) server.acceptingSocket.get();
    BluetoothSocket clientSocket;
    if (serverSocket != null) {
      try {
        // Blocks until a client connects; accepting stops afterwards whether accept returns or
        // throws.
        clientSocket = serverSocket.accept();
      } catch (Exception e) {
        server.reportError(uuid, 509);
        return;
      } finally {
        server.StopAccepting();
      }
    } else {
      clientSocket = null;
    }

    if (clientSocket != null) {
      // Only an actual connection is posted to the form's handler; a null socket ends the run with
      // no report.
      server.form.handlerPost(new AcceptedConnectionNotifier(this, clientSocket));
    }
  }
}
