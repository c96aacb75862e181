/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): the SDK entry. No IM server is reachable
 * here, so this keeps one in-process store (users' profiles, groups, conversations, messages)
 * that the managers share; every call works on that store and answers through its callback.
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps all IM state in this process under one lock. Login, profiles, groups and membership live
 * in the maps here, and the message, group and conversation managers read and write them directly.
 * Listeners are called only after the lock is released. Unlike the SDK, nothing reaches a server,
 * so no other user ever joins, leaves or sends anything.
 */
public class V2TIMManager {
    static final int ERR_NOT_INITIALIZED = 1001;
    static final int ERR_NOT_LOGGED_IN = 1002;
    static final int ERR_GROUP_NOT_FOUND = 1003;
    static final int ERR_GROUP_EXISTS = 1004;
    static final int ERR_CONVERSATION_NOT_FOUND = 1005;
    static final int ERR_INVALID_PARAMETER = 1006;
    static final int ERR_ALREADY_MEMBER = 10013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    final Object lock = new Object();
    final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, Map<String, V2TIMGroupMemberFullInfo>> groupMembers = new HashMap<>();
    final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /**
     * The context, app ID and config are ignored. Both connection events fire before this returns
     * and always end in success, while the SDK reports them as its server connection proceeds.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (lock) {
            initialized = true;
        }
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        synchronized (lock) {
            initialized = false;
            loginUser = null;
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /**
     * userSig is never checked here, while the SDK has its server verify it at login; after init,
     * any non-empty ID signs in.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = 0;
        synchronized (lock) {
            if (!initialized) {
                code = ERR_NOT_INITIALIZED;
            } else if (userID == null || userID.isEmpty()) {
                code = ERR_INVALID_PARAMETER;
            } else {
                loginUser = userID;
            }
        }
        answer(callback, code);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (lock) {
            loginUser = null;
        }
        answer(callback, 0);
    }

    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        int code = 0;
        synchronized (lock) {
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
            } else {
                profiles.put(loginUser, info);
                for (Map<String, V2TIMGroupMemberFullInfo> members : groupMembers.values()) {
                    V2TIMGroupMemberFullInfo member = members.get(loginUser);
                    if (member != null) {
                        member.nickName = info.nickname;
                        member.faceUrl = info.faceUrl;
                    }
                }
            }
        }
        answer(callback, code);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = 0;
        V2TIMGroupMemberFullInfo member = null;
        synchronized (lock) {
            Map<String, V2TIMGroupMemberFullInfo> members = groupMembers.get(groupID);
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
            } else if (members == null) {
                code = ERR_GROUP_NOT_FOUND;
            } else if (members.containsKey(loginUser)) {
                code = ERR_ALREADY_MEMBER;
            } else {
                member = newMember(loginUser);
                members.put(loginUser, member);
            }
        }
        answer(callback, code);
        if (member != null) {
            List<V2TIMGroupMemberInfo> entered = new ArrayList<>();
            entered.add(member);
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onMemberEnter(groupID, entered);
            }
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = 0;
        V2TIMGroupMemberFullInfo member = null;
        synchronized (lock) {
            Map<String, V2TIMGroupMemberFullInfo> members = groupMembers.get(groupID);
            if (loginUser == null) {
                code = ERR_NOT_LOGGED_IN;
            } else if (members == null || !members.containsKey(loginUser)) {
                code = ERR_GROUP_NOT_FOUND;
            } else {
                member = members.remove(loginUser);
            }
        }
        answer(callback, code);
        if (member != null) {
            for (V2TIMGroupListener listener : groupListeners) {
                listener.onMemberLeave(groupID, member);
            }
        }
    }

    /**
     * A member entry carrying the user's profile as it is known; call with the lock held.
     */
    V2TIMGroupMemberFullInfo newMember(String userID) {
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = userID;
        V2TIMUserFullInfo profile = profiles.get(userID);
        if (profile != null) {
            member.nickName = profile.nickname;
            member.faceUrl = profile.faceUrl;
        }
        return member;
    }

    static void answer(V2TIMCallback callback, int code) {
        if (callback == null) {
            return;
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, describe(code));
        }
    }

    static String describe(int code) {
        switch (code) {
            case ERR_NOT_INITIALIZED:
                return "sdk not initialized";
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_GROUP_NOT_FOUND:
                return "group not found";
            case ERR_GROUP_EXISTS:
                return "group already exists";
            case ERR_CONVERSATION_NOT_FOUND:
                return "conversation not found";
            case ERR_ALREADY_MEMBER:
                return "already a group member";
            default:
                return "invalid parameter";
        }
    }
}
