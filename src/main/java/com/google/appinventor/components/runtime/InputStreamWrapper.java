/*
 * A stream source that returns the same already-open stream it was given on every call.
 */
package com.google.appinventor.components.runtime;

import java.io.InputStream;

final class InputStreamWrapper extends StreamSource {
    final InputStream stream;

    InputStreamWrapper(InputStream stream) {
        this.stream = stream;
    }

    @Override
    protected InputStream getStream() {
        return stream;
    }
}
