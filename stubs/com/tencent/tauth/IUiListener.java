// Stand-in for the Tencent QQ SDK (not served by Maven Central): the answer to a login or share.
package com.tencent.tauth;

public interface IUiListener {
  void onComplete(Object response);

  void onError(UiError error);

  void onCancel();
}
