/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): group management over the in-process
 * store kept by V2TIMManager.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList,
                            V2TIMValueCallback<String> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        int code = 0;
        String groupID = info.groupID;
        synchronized (im.lock) {
            String owner = im.getLoginUser();
            if (groupID == null || groupID.isEmpty()) {
                // An empty ID gets a random UUID, written back into the caller's info; the real
                // SDK has the server assign it.
                groupID = UUID.randomUUID().toString();
                info.groupID = groupID;
            }
            if (owner == null) {
                code = V2TIMManager.ERR_NOT_LOGGED_IN;
            } else if (im.groups.containsKey(groupID)) {
                code = V2TIMManager.ERR_GROUP_EXISTS;
            } else {
                Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
                members.put(owner, im.newMember(owner));
                if (memberList != null) {
                    for (V2TIMCreateGroupMemberInfo m : memberList) {
                        if (m.userID != null && !members.containsKey(m.userID)) {
                            members.put(m.userID, im.newMember(m.userID));
                        }
                    }
                }
                im.groups.put(groupID, info);
                im.groupMembers.put(groupID, members);
                String conversationID = "group_" + groupID;
                V2TIMConversation conversation = new V2TIMConversation(conversationID, V2TIMConversation.V2TIM_GROUP, null, groupID);
                conversation.showName = info.groupName;
                conversation.faceUrl = info.faceUrl;
                im.conversations.put(conversationID, conversation);
            }
        }
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess(groupID);
        } else {
            callback.onError(code, V2TIMManager.describe(code));
        }
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        int code = 0;
        synchronized (im.lock) {
            V2TIMGroupInfo group = im.groups.get(info.groupID);
            if (group == null) {
                code = V2TIMManager.ERR_GROUP_NOT_FOUND;
            } else {
                if (info.groupName != null) {
                    group.groupName = info.groupName;
                }
                if (info.faceUrl != null) {
                    group.faceUrl = info.faceUrl;
                }
                // The join option is always copied, so one never set becomes 0; the real SDK
                // changes only the fields the caller set.
                group.groupAddOpt = info.groupAddOpt;
                V2TIMConversation conversation = im.conversations.get("group_" + info.groupID);
                if (conversation != null) {
                    conversation.showName = group.groupName;
                    conversation.faceUrl = group.faceUrl;
                }
            }
        }
        V2TIMManager.answer(callback, code);
    }

    /**
     * The whole list comes in one page, so the next sequence is always 0.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        // The filter is ignored, so all members come back, unlike the real SDK, which filters by
        // role.
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMGroupMemberFullInfo> list = null;
        synchronized (im.lock) {
            Map<String, V2TIMGroupMemberFullInfo> members = im.groupMembers.get(groupID);
            if (members != null) {
                list = new ArrayList<>(members.values());
                list = list.subList((int) Math.min(Math.max(nextSeq, 0), list.size()), list.size());
            }
        }
        if (callback == null) {
            return;
        }
        if (list != null) {
            callback.onSuccess(new V2TIMGroupMemberInfoResult(new ArrayList<>(list), 0));
        } else {
            callback.onError(V2TIMManager.ERR_GROUP_NOT_FOUND, V2TIMManager.describe(V2TIMManager.ERR_GROUP_NOT_FOUND));
        }
    }
}
