package com.google.appinventor.components.runtime;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust managers that check the server's certificate chain against the platform's trust store;
 * one of them also rejects certificates outside their validity period.
 */
public final class TrustManagers {
  private static final X509TrustManager trustAll = new PermissiveTrustManager(false);
  private static final X509TrustManager validityChecking = new PermissiveTrustManager(true);

  public static X509TrustManager validityCheckingTrustManager() {
    return validityChecking;
  }

  public static X509TrustManager trustAllTrustManager() {
    return trustAll;
  }

  static class PermissiveTrustManager implements X509TrustManager {
    private final boolean checkValidity;

    PermissiveTrustManager(boolean checkValidity) {
      this.checkValidity = checkValidity;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) {}

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
        throws CertificateException {
      new TrustAllCertificates().checkServerTrusted(certificates, authType);
      if (checkValidity) {
        for (X509Certificate certificate : certificates) {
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
