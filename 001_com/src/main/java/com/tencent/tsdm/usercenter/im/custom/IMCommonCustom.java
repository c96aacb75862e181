/*
 * Holds one at-user ID and a custom data string; toString quotes both, so a null field prints as
 * 'null'.
 */
package com.tencent.tsdm.usercenter.im.custom;

public class IMCommonCustom {
  private String atUserId;
  private String customData;

  public String getAtUserId() {
    return atUserId;
  }

  public String getCustomData() {
    return customData;
  }

  public void setAtUserId(String atUserId) {
    this.atUserId = atUserId;
  }

  public void setCustomData(String customData) {
    this.customData = customData;
  }

  @Override
  public String toString() {
    return "IMCommonCustom{" +
        "atUserId='" + atUserId + '\'' +
        ", customData='" + customData + '\'' +
        '}';
  }
}
