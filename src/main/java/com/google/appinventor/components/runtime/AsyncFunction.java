package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

/**
 * An AsyncCallbackPair that additionally takes in an argument and returns a value.
 */
public abstract class AsyncFunction implements AsyncCallbackPair {
    /**
     * Maps one item to a result; the item may be any object.
     */
    public abstract Object apply(Object item);
}
