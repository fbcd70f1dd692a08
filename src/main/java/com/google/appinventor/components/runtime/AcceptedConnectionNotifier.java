/*
 * Runnable that gives a socket accepted by a BluetoothAcceptRunnable to that acceptor's server and
 * then raises its ConnectionAccepted event.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothSocket;

/**
 * On the form's thread: the accepted client becomes the server's connection.
 */
class AcceptedConnectionNotifier implements Runnable {
  final BluetoothAcceptRunnable acceptor;
  final BluetoothSocket socket;

  AcceptedConnectionNotifier(BluetoothAcceptRunnable acceptor, BluetoothSocket socket) {
    this.acceptor = acceptor;
    this.socket = socket;
  }

  @Override
  public void run() {
    // The socket is stored before the event fires, so event handlers already see the connection.
    acceptor.server.socket = socket;
    acceptor.server.ConnectionAccepted();
  }
}
