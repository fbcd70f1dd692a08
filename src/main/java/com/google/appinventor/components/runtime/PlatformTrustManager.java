/*
 * An X509TrustManager that wraps the first X509 manager from the default TrustManagerFactory
 * algorithm, initialised with the system trust store. Each instance looks its delegate up when it
 * is constructed, and all three methods forward to it.
 */
package com.google.appinventor.components.runtime;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check goes to the platform default X509 trust manager, so any certificate it rejects
 * throws.
 */
final class PlatformTrustManager implements X509TrustManager {

    /**
     * Set during construction; if the lookup throws, the constructor throws IllegalStateException
     * and no instance is made.
     */
    private final X509TrustManager platform = platformTrustManager();

    /**
     * A null KeyStore loads the system default trust store. The first X509TrustManager wins; if
     * none exists, construction fails with IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked exceptions are wrapped because a field initializer behind an implicit
            // constructor cannot throw them.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Returns normally when the chain is accepted; a rejection surfaces as the delegate's
        // CertificateException.
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the delegate's issuer array directly.
        return platform.getAcceptedIssuers();
    }
}
