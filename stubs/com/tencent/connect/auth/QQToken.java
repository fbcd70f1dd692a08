// Stand-in for the Tencent QQ SDK (not served by Maven Central): the signed-in session's values.
package com.tencent.connect.auth;

public class QQToken {
  private final String appId;
  private final String accessToken;
  private final String openId;

  public QQToken(String appId, String accessToken, String openId) {
    this.appId = appId;
    this.accessToken = accessToken;
    this.openId = openId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String toString() {
    return "QQToken(" + appId + ", " + openId + ")";
  }
}
