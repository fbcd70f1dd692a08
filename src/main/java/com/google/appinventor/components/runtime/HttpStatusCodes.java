/*
 * Sorts HTTP status codes by hundreds range using half-open bounds; e.g. 299 is success but 300 is
 * redirection.
 */
package com.google.appinventor.components.runtime;

public final class HttpStatusCodes {

    public static boolean isRedirection(int statusCode) {
        return statusCode >= 300 && statusCode < 400;
    }

    public static boolean isInformational(int statusCode) {
        return statusCode >= 100 && statusCode < 200;
    }

    public static boolean isSuccess(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
}
