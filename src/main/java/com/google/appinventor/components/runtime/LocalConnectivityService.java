package com.google.appinventor.components.runtime;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import java.util.HashMap;

/**
 * A {@link Service} that manages connections and method invocations for components.
 *
 */
public class LocalConnectivityService extends Service implements ServiceBridge {
  /**
   * Raw HashMap, read and written only by the native methods below.
   */
  private HashMap connections = new HashMap();

  private BroadcastReceiver receiver;

  /**
   * Publishes itself as the application's connectivity service and follows connectivity changes.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    AppInventorApplication.connectivityService = this;
    receiver = new ConnectivityReceiver(this);
    registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /** The service keeps running until the last activity stops it. */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_NOT_STICKY;
  }

  /** Nothing binds to it: it is started and stopped only. */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    if (receiver != null) {
      unregisterReceiver(receiver);
      receiver = null;
    }
    if (AppInventorApplication.connectivityService == this) {
      AppInventorApplication.connectivityService = null;
    }
    super.onDestroy();
  }

  @Override
  public native ServiceCallback connect(Class cls);

  @Override
  public native Object invoke(String clazz, String method, Class[] params, Object... args);

  @Override
  public native void disconnect(Class cls);

  @Override
  public native void foreground();

  @Override
  public native void background();
}
