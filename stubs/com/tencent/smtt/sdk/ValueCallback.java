// Stand-in for the Tencent X5 SDK (not served by Maven Central): a value handed back by the engine.
// It extends Android's own callback, so the wrapped Android WebView can deliver to it directly.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
