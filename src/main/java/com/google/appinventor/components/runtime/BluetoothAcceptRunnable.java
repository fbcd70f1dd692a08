/*
 * Waits on the server's current listening socket for one incoming connection, then stops accepting
 * and posts the accepted client socket to the form's handler for delivery.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import com.google.appinventor.components.runtime.util.ErrorMessages;

class BluetoothAcceptRunnable implements Runnable {
  final BluetoothServer server;
  final String functionName;

  BluetoothAcceptRunnable(BluetoothServer server, String functionName) {
    this.server = server;
    this.functionName = functionName;
  }

  @Override
  public void run() {
    BluetoothServerSocket serverSocket = server.acceptingSocket.get();
    BluetoothSocket clientSocket;
    // A null socket means accepting was already stopped, so nothing is accepted or posted.
    if (serverSocket != null) {
      try {
        clientSocket = serverSocket.accept();
      } catch (Exception e) {
        server.reportError(functionName, ErrorMessages.ERROR_BLUETOOTH_UNABLE_TO_ACCEPT);
        return;
      } finally {
        // Runs whether accept returned or threw, so StopAccepting is called after every accept
        // attempt, including a failed one.
        server.StopAccepting();
      }
    } else {
      clientSocket = null;
    }

    if (clientSocket != null) {
      server.form.handlerPost(new AcceptedConnectionNotifier(this, clientSocket));
    }
  }
}
