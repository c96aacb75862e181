/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): a member named when a group is created.
 */
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
    String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
