/*
 * A HostnameVerifier that passes every check to the default verifier HttpsURLConnection had when
 * the class loaded.
 */
package com.google.appinventor.components.runtime;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 *
 */
final class PlatformHostnameVerifier implements HostnameVerifier {
    /**
     * The default is captured once at class load, so a later change to the default verifier does
     * not affect this one.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Hostname and session go through unchanged, and the delegate's answer is returned as it is.
     */
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
