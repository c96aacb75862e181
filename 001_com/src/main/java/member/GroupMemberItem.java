/*
 * Immutable value for one entry of the group member bar, built by the factory methods from the
 * current user's avatar, from an IM user record or from a join message's sender. isCurrentUser
 * checks whether a member id belongs to the logged-in account by parsing the stored login JSON.
 */
package member;

import android.text.TextUtils;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMUserInfo;

/**
 * One entry of the group chat member bar. View types: 0 the robot header, 1 a member, 2 the add
 * button.
 */
public class GroupMemberItem {
    public static final int VIEW_TYPE_ROBOT = 0;
    public static final int VIEW_TYPE_MEMBER = 1;
    public static final int VIEW_TYPE_ADD = 2;

    public final int viewType;
    public final String userId;
    public final String nickname;
    public final String avatarUrl;
    public final boolean online;

    public GroupMemberItem(int viewType, String userId, String nickname, String avatarUrl, boolean online) {
        this.viewType = viewType;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.online = online;
    }

    /**
     * The robot header shows the current user's avatar.
     */
    public static GroupMemberItem createHeader(String avatarUrl) {
        // Header and add entries carry no user id or nickname, so code that reads userId must
        // check viewType first; the header is marked online and the add entry offline.
        return new GroupMemberItem(VIEW_TYPE_ROBOT, null, null, avatarUrl, true);
    }

    public static GroupMemberItem createAdd() {
        return new GroupMemberItem(VIEW_TYPE_ADD, null, null, null, false);
    }

    /**
     * Members built by either factory are always marked online; presence is not read from the
     * record or the message.
     */
    public static GroupMemberItem fromUserInfo(IMUserInfo info) {
        return new GroupMemberItem(VIEW_TYPE_MEMBER, info.getUserId(), info.getName(), info.getAvatar(), true);
    }

    /**
     * A member taken from the sender of a join message.
     */
    public static GroupMemberItem fromMessage(IMMessage message) {
        return new GroupMemberItem(VIEW_TYPE_MEMBER, message.getSender(), message.getSenderName(),
                message.getSenderAvatar(), true);
    }

    /**
     * True when userId is the logged-in user's id; false when nobody is logged in.
     */
    public static boolean isCurrentUser(String userId) {
        // The login info is fetched and parsed again on every call; a null id or an empty login
        // string returns false before any parsing.
        String loginInfo = ServiceManager.getInstance().getUserCenterService()
                .getUserInfoRepository().getUserLoginInfo();
        if (userId == null || TextUtils.isEmpty(loginInfo)) {
            return false;
        }
        UserAccountInfo accountInfo = GsonUtils.fromJson(loginInfo, UserAccountInfo.class);
        // The numeric account id is compared as decimal text: id 1024 matches only "1024", never
        // "01024". A null parse result or an id of 0 or below gives false.
        return accountInfo != null && accountInfo.userId > 0 && userId.equals(String.valueOf(accountInfo.userId));
    }

    public int getViewType() {
        return viewType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isOnline() {
        return online;
    }
}
