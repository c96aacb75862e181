/*
 * Serializable description of a group: id, name, avatar, notice text, numeric type, creation time
 * and an initial member list, exposed through plain getters and setters.
 */
package com.tencent.tsdm.usercenter.im;

import java.io.Serializable;
import java.util.List;

public class IMGroupInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    private String groupAvatar;
    private String notification; // 群公告
    /**
     * groupType and createTime stay 0 until set.
     */
    private int groupType;
    private long createTime;

    /**
     * The list reference is stored and returned as is. Changes made through the getter's result,
     * or to the caller's original list, show up in this object. Its elements must be serializable
     * for the group to serialize.
     */
    private List<IMUserInfo> defaultMembers;

    public long getCreateTime() {
        return createTime;
    }

    public List<IMUserInfo> getDefaultMembers() {
        return defaultMembers;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getNotification() {
        return notification;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefaultMembers(List<IMUserInfo> defaultMembers) {
        this.defaultMembers = defaultMembers;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
