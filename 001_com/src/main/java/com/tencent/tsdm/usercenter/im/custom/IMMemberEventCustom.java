package com.tencent.tsdm.usercenter.im.custom;

import java.io.Serializable;

/**
 * Serializable record of a member joining or leaving a group: who, and the action ("join" or
 * "leave").
 */
public class IMMemberEventCustom implements Serializable {
  private static final long serialVersionUID = 1L;
  // 成员ID
  private String userId;
  // 成员名称
  private String userName;
  // 事件
  private String action;

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setAction(String action) {
    this.action = action;
  }
}
