/*
 * Asks the device's fingerprint reader to authenticate the user. Authenticate first checks the
 * static havePermission flag. While it is false, it requests USE_FINGERPRINT through a
 * FingerprintPermissionHandler and returns. Otherwise it gets the FingerprintManager and starts an
 * attempt, and FingerprintAuthCallback receives the outcome. The On... methods raise the matching
 * events, and errors go through the form's OnError routing.
 */
package com.google.appinventor.components.runtime;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;

/**
 * Asks the fingerprint reader to authenticate the user, once the fingerprint permission is
 * granted.
 */
public class FingerprintSensor extends AndroidNonvisibleComponent {
  /**
   * This flag is static, so one grant covers every FingerprintSensor.
   */
  static boolean havePermission;
  /** Set while an attempt runs. */
  CancellationSignal cancellationSignal;

  public FingerprintSensor(ComponentContainer container) {
    super(container.$form());
  }

  @SimpleFunction
  public void Authenticate() {
    if (!havePermission) {
      form.askPermission("android.permission.USE_FINGERPRINT",
          new FingerprintPermissionHandler(this));
      return;
    }
    FingerprintManager manager = form.getSystemService(FingerprintManager.class);
    // Both a missing manager and a missing reader are reported as error code -1, and no attempt
    // starts.
    if (manager == null || !manager.isHardwareDetected()) {
      OnError("Authenticate", -1, "no fingerprint reader");
      return;
    }
    // Each call replaces the signal, so only the latest attempt can be cancelled through this
    // field. The null crypto object means a plain authentication with no cryptographic operation.
    cancellationSignal = new CancellationSignal();
    manager.authenticate(null, cancellationSignal, 0, new FingerprintAuthCallback(this), null);
  }

  @SimpleEvent
  public void OnError(String functionName, int errorCode, String message) {
    form.dispatchOnErrorEvent(this, functionName, errorCode, message);
  }

  @SimpleEvent
  public void OnAuthenticationHelp(int helpCode, String message) {
    EventDispatcher.dispatchEvent(this, "OnAuthenticationHelp", helpCode, message);
  }

  @SimpleEvent
  public void OnAuthenticationSucceeded() {
    EventDispatcher.dispatchEvent(this, "OnAuthenticationSucceeded");
  }

  @SimpleEvent
  public void OnAuthenticationFailed() {
    EventDispatcher.dispatchEvent(this, "OnAuthenticationFailed");
  }
}
