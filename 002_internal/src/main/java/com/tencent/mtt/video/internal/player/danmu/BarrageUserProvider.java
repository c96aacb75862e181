package com.tencent.mtt.video.internal.player.danmu;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The host's account as the barrage service needs it. The host's bundle holds "qbid", "token",
 * "uid" and "type" (1 primary account, 2 secondary).
 */
public class BarrageUserProvider {
  public static class UserInfo {
    public String qbId = "";
    public String token = "";
    public String uid = "";
    public int type;

    public boolean isLoggedIn() {
      return !TextUtils.isEmpty(token);
    }

    public boolean isPrimaryType() {
      return type == 1;
    }

    public boolean isSecondaryType() {
      return type == 2;
    }
  }

  public static UserInfo onCreate(Bundle account) {
    UserInfo info = new UserInfo();
    if (account != null) {
      info.qbId = account.getString("qbid", "");
      info.token = account.getString("token", "");
      info.uid = account.getString("uid", "");
      info.type = account.getInt("type", 0);
    }
    return info;
  }
}
