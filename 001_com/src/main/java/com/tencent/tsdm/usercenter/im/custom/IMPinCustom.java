/*
 * Serializable data holder for one pinned message: its ID, when it was pinned and who pinned it.
 */
package com.tencent.tsdm.usercenter.im.custom;

import java.io.Serializable;

public class IMPinCustom implements Serializable {
  /**
   * Changing this breaks deserialization of instances written with the current value.
   */
  private static final long serialVersionUID = 1L;
  // 置顶消息ID
  private String pinnedMsgId;
  // 置顶时间
  private long pinnedAt;
  // 置顶人
  private String pinnedBy;

  public String getPinnedMsgId() {
    return pinnedMsgId;
  }

  public long getPinnedAt() {
    return pinnedAt;
  }

  public String getPinnedBy() {
    return pinnedBy;
  }

  public void setPinnedMsgId(String pinnedMsgId) {
    this.pinnedMsgId = pinnedMsgId;
  }

  /**
   * No unit is set here; an unset value reads 0.
   */
  public void setPinnedAt(long pinnedAt) {
    this.pinnedAt = pinnedAt;
  }

  public void setPinnedBy(String pinnedBy) {
    this.pinnedBy = pinnedBy;
  }
}
