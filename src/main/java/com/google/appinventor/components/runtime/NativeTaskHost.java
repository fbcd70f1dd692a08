package com.google.appinventor.components.runtime;

/**
 * The owner a NativeTaskRunnable is created for. The runnable's body is native and reads no
 * member of it.
 */
class NativeTaskHost {
}
