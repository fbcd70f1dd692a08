/*
 * Two shared trust-manager instances are built once from one class and differ only in
 * checkValidity. Server chains are checked first by a PlatformTrustManager, and each certificate's
 * date range is then checked when the flag is set.
 */
package com.google.appinventor.components.runtime;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust managers that check the server's certificate chain against the platform's trust store;
 * one of them also rejects certificates outside their validity period.
 */
public final class TrustManagers {
  private static final X509TrustManager chainChecking = new CheckingTrustManager(false);
  private static final X509TrustManager validityChecking = new CheckingTrustManager(true);

  public static X509TrustManager validityCheckingTrustManager() {
    return validityChecking;
  }

  public static X509TrustManager chainCheckingTrustManager() {
    return chainChecking;
  }

  static class CheckingTrustManager implements X509TrustManager {
    private final boolean checkValidity;

    CheckingTrustManager(boolean checkValidity) {
      this.checkValidity = checkValidity;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) {}

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
        throws CertificateException {
      // A new PlatformTrustManager is created on every call. Any CertificateException it throws
      // propagates before the validity loop runs.
      new PlatformTrustManager().checkServerTrusted(certificates, authType);
      if (checkValidity) {
        for (X509Certificate certificate : certificates) {
          // Throws CertificateExpiredException or CertificateNotYetValidException, both
          // CertificateExceptions, for the first certificate that is out of range at the current
          // time.
          certificate.checkValidity();
        }
      }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return EmptyArrays.EMPTY_CERTIFICATES;
    }
  }
}
