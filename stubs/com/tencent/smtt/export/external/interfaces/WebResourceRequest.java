// Stand-in for the Tencent X5 SDK (not served by Maven Central): a resource request of a page.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;
import java.util.Map;

/**
 * X5's interface also has isForMainFrame, hasGesture and isRedirect; only these three are declared
 * here.
 */
public interface WebResourceRequest {
  Uri getUrl();

  String getMethod();

  Map<String, String> getRequestHeaders();
}
