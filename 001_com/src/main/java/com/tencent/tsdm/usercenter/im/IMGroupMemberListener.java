/*
 * Receives group membership changes: entries arrive as a list, a departure as one member.
 */
package com.tencent.tsdm.usercenter.im;

import java.util.List;

public interface IMGroupMemberListener {

    void onMemberEnter(String groupId, List<IMUserInfo> memberList);

    void onMemberLeave(String groupId, IMUserInfo member);

}
