// Stand-in for the Tencent X5 SDK (not served by Maven Central): the SSL error of a page load.
package com.tencent.smtt.export.external.interfaces;

/**
 * No members here; X5's SslError also gives the certificate, URL and error codes.
 */
public interface SslError {
}
