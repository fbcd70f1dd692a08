/*
 * Forwards Android fingerprint authentication callbacks to a FingerprintSensor component's events.
 * The sensor's cancellationSignal field marks an attempt in progress. Success and error both clear
 * it. Help messages and single failed matches leave it set, because scanning continues after
 * those.
 */
package com.google.appinventor.components.runtime;

import android.hardware.fingerprint.FingerprintManager;

class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    final FingerprintSensor fingerprintSensor;

    FingerprintAuthCallback(FingerprintSensor sensor) {
        fingerprintSensor = sensor;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // An error is reported only while a signal is still held. Once the field is null, any
        // later error callback is dropped, so OnError fires at most once for each stored signal.
        if (this.fingerprintSensor.cancellationSignal != null) {
            this.fingerprintSensor.cancellationSignal = null;
            this.fingerprintSensor.OnError("Authentication", errorCode, errString.toString());
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        this.fingerprintSensor.OnAuthenticationHelp(helpCode, helpString.toString());
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Cleared before the event is raised. If a handler starts a new authentication and stores
        // a fresh signal, this step cannot wipe it out.
        this.fingerprintSensor.cancellationSignal = null;
        this.fingerprintSensor.OnAuthenticationSucceeded();
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        this.fingerprintSensor.OnAuthenticationFailed();
    }
}
