package com.google.appinventor.components.runtime;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

/**
 * A {@link Service} that manages connections and method invocations for components.
 *
 */
public class LocalConnectivityService extends Service implements ServiceBridge {
  /**
   * Raw HashMap. Every method of this service is native, so connections and receiver are read and
   * written only from native code.
   */
  private HashMap connections = new HashMap();

  private BroadcastReceiver receiver;

  @Override
  public native void onCreate();

  @Override
  public native int onStartCommand(Intent intent, int flags, int startId);

  @Override
  public native IBinder onBind(Intent intent);

  @Override
  public native void onDestroy();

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
