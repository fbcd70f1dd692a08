// Stand-in for the Tencent QQ SDK (not served by Maven Central): the unionid query, which needs
// QQ's server, so it answers with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
  private final QQToken token;

  public UnionInfo(Context context, QQToken token) {
    this.token = token;
  }

  public void getUnionId(final IUiListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        listener.onError(token.getAccessToken() == null
            ? new UiError(-1, "未登录", "no session")
            : new UiError(-2, "无法连接 QQ 服务器", "no QQ server"));
      }
    });
  }
}
