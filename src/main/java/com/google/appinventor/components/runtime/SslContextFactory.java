/*
 * Builds an SSLContext for a protocol name such as TLS from optional key and trust managers. The
 * single-manager overload wraps each non-null manager in a one-element array and leaves null as
 * null, so init falls back to the platform defaults; both overloads end in the array version.
 * Setup errors come out as an IOException carrying the cause, thrown although no overload declares
 * it.
 */
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextFactory
{
    public static SSLContext create(String protocol, KeyManager keyManager, TrustManager trustManager) {
        KeyManager[] keyManagers = null;
        TrustManager[] trustManagers = null;

        if(keyManager != null) {
            keyManagers = new KeyManager[1];
            keyManagers[0] = keyManager;
        }

        if(trustManager != null) {
            trustManagers = new TrustManager[1];
            trustManagers[0] = trustManager;
        }

        return create(protocol, keyManagers, trustManagers);
    }

    public static SSLContext create(String protocol, KeyManager[] keyManagers, TrustManager[] trustManagers){
        try{
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(keyManagers, trustManagers, null);
            return context;
        }
        catch(GeneralSecurityException e){
            IOException ioException = new IOException("Could not initialize SSL context");
            ioException.initCause(e);
            // sneakyThrow always throws; the outer throw only gives the compiler an exit path.
            throw SslContextFactory.<RuntimeException>sneakyThrow(ioException);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
