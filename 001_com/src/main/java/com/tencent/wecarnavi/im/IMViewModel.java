/*
 * Backs a group chat screen. It listens to the IM service for new and modified messages and drops
 * any that belong to a group other than the one entered. Accepted messages are posted to the main
 * thread into separate LiveData streams by kind. Group history and member lists are requested
 * asynchronously and delivered the same way, text and @ messages are sent with their outcome
 * forwarded to the caller, and member locations are pushed to the service. The static
 * sEnteredGroupId is shared by the group filter and the vote-ID sync, and messages arrive only
 * between registerMessageListener and unregisterMessageListener or onCleared.
 */
package com.tencent.wecarnavi.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IIMService;
import com.tencent.tsdm.usercenter.constants.UserLocation;
import com.tencent.tsdm.usercenter.im.CustomMessageType;
import com.tencent.tsdm.usercenter.im.IMDataCallback;
import com.tencent.tsdm.usercenter.im.IMExtensionMessage;
import com.tencent.tsdm.usercenter.im.IMHistoryRequest;
import com.tencent.tsdm.usercenter.im.IMLocation;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMessageRecvListener;
import com.tencent.tsdm.usercenter.im.IMUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IM 页面 ViewModel，负责管理群、消息、@、投票、成员与地图位置同步等状态。
 */
public class IMViewModel extends BaseViewModel {

    private static final String TAG = "IMViewModel";

    // 当前已进入的群组ID，-1 表示未进入任何群
    public static long sEnteredGroupId = -1L;

    /**
     * Built in the constructor, not inline, because it needs both voteMessagesData and a reference
     * back to onActiveVoteChanged.
     */
    public final VoteMessageDelegate voteMessageHandler;
    /**
     * Every stream below is written only through setValue inside mainHandler.post, since the SDK
     * callbacks can arrive off the main thread and LiveData.setValue must run on the main thread.
     */
    public final UnPeekLiveData<List<IMUserInfo>> groupMembersData = new UnPeekLiveData<>();
    public final UnPeekLiveData<List<IMMessage>> historyMessagesData = new UnPeekLiveData<>();
    public final UnPeekLiveData<IMMessage> joinMessagesData = new UnPeekLiveData<>();
    public final UnPeekLiveData<IMMessage> leaveMessagesData = new UnPeekLiveData<>();
    public final UnPeekLiveData<IMMessage> normalMessagesData = new UnPeekLiveData<>();
    public final UnPeekLiveData<IMMessage> voteMessagesData = new UnPeekLiveData<>();
    /**
     * Fetched once when the ViewModel is built and may be null, which is why every method that
     * uses it checks it first and fails softly.
     */
    public final IIMService imService = TSDM.getInstance().getService(IIMService.class);
    /**
     * Bound to the main looper so that posted runnables run on the UI thread, whichever thread the
     * SDK callback came from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 收发消息监听（按群过滤后通过 LiveData 分发）
    public final IMMessageRecvListener messageRecvListener = new IMMessageRecvListener() {

        // Pin and extension callbacks only defer to the base listener; this ViewModel publishes
        // nothing for them.
        @Override
        public void onGroupMessagePinned(String groupId, IMMessage msg, boolean isPined,
                IMUserInfo imUserInfo) {
            super.onGroupMessagePinned(groupId, msg, isPined, imUserInfo);
        }

        @Override
        public void onRecvExtensionChanged(String msgId, List<IMExtensionMessage> list) {
            super.onRecvExtensionChanged(msgId, list);
        }

        /** SDK 消息修改回调（流式 finish），与消息新增一样按群过滤 */
        @Override
        public void onRecvMessageModified(IMMessage message) {
            // The base call runs before any filtering, so the base listener sees every
            // modification, including ones dropped below.
            super.onRecvMessageModified(message);
            if (message == null) {
                return;
            }
            // Dropping other groups' messages here keeps a late stream update from a group the
            // user has left from landing in the current group's UI.
            if (!belongsToCurrentGroup(message)) {
                return;
            }
            // Only the final modification of a streamed message goes further; intermediate chunks
            // are ignored here.
            if (!message.isStreamEnd()) {
                return;
            }
            TLog.d(TAG, "[onRecvMessageModified] " + describeMessage(message));
            // 投票消息交给投票处理器，其它修改直接发布到 voteMessagesData
            if (VoteMessageDelegate.isTeamVoteMessage(message)) {
                // A finished team vote goes to the vote delegate, which was given voteMessagesData
                // and the vote-change hook in the constructor.
                voteMessageHandler.processRealtimeVoteMessage(message);
            } else {
                // Any other finished modification is also published on voteMessagesData, not on
                // normalMessagesData, so observers of that stream see both kinds.
                mainHandler.post(() -> voteMessagesData.setValue(message));
            }
        }

        @Override
        public void onRecvNewMessage(IMMessage message) {
            super.onRecvNewMessage(message);
            if (message == null) {
                return;
            }
            if (!belongsToCurrentGroup(message)) {
                return;
            }
            // Routing depends entirely on the custom type, so a message without one cannot be
            // placed and is dropped after the group check.
            CustomMessageType type = message.getCustomMsgType();
            if (type == null) {
                TLog.w(TAG, "[onRecvNewMessage] customMsgType is null, skip");
                return;
            }
            TLog.d(TAG, "[onRecvNewMessage] " + describeMessage(message));
            // 统一根据类型分流：成员加入/离开走各自 LiveData；普通消息走 normal
            switch (type) {
                // Join and leave events each get their own stream, so member-list observers do not
                // have to sort through chat traffic.
                case GROUP_JOIN:
                    TLog.d(TAG, "[onRecvNewMessage] join: " + message.getCustomData());
                    mainHandler.post(() -> joinMessagesData.setValue(message));
                    break;
                case GROUP_LEAVE:
                    TLog.d(TAG, "[onRecvNewMessage] leave: " + message.getCustomData());
                    mainHandler.post(() -> leaveMessagesData.setValue(message));
                    break;
                // These five types all fall through to one branch and share normalMessagesData, so
                // the UI tells them apart by the message's own type.
                case NORMAL:
                case MENTION_BOT:
                case MENTION_MEMBER:
                case PELVELIX_REPLY:
                case PELVELIX_STREAM_REPLY: // 流式/非流式均走 normal 供 UI 展示
                    mainHandler.post(() -> normalMessagesData.setValue(message));
                    break;
                // Other types, including any vote type that arrives as a new message, are only
                // logged here and published nowhere.
                default:
                    TLog.d(TAG, "[onRecvNewMessage] unhandled type: " + type);
                    break;
            }
        }
    };

    public IMViewModel() {
        // The method reference lets the delegate report a new active vote ID, which
        // onActiveVoteChanged then forwards to the SDK for the entered group.
        voteMessageHandler = new VoteMessageDelegate(voteMessagesData, this::onActiveVoteChanged);
    }

    /**
     * 注册 IMMessageRecvListener，开始接收所有 IM 实时消息。
     */
    public void registerMessageListener() {
        // With no service, registration is skipped and no real-time messages will ever arrive for
        // this ViewModel.
        if (imService == null) {
            TLog.d(TAG, "[registerIMMessageReceiverListener] mIMService == null");
            return;
        }
        // Repeated calls pass the same listener instance each time, so pairing with
        // unregisterMessageListener depends only on that one object.
        imService.addMessageRecvListener(messageRecvListener);
    }

    /**
     * 注销 IMMessageRecvListener，结束接收 IM 实时消息。
     */
    public void unregisterMessageListener() {
        if (imService == null) {
            TLog.d(TAG, "[unregisterIMMessageReceiverListener] mIMService == null");
            return;
        }
        imService.removeMessageRecvListener(messageRecvListener);
    }

    /**
     * Exposed as read-only LiveData so that observers cannot write into the stream themselves.
     */
    public LiveData<IMMessage> normalMessages() {
        return normalMessagesData;
    }

    /**
     * 获取群聊天历史消息（仅限群历史消息）。
     *
     * @param groupId 群ID
     */
    public void requestGroupHistory(long groupId) {
        // Without the service the request is dropped and historyMessagesData keeps its previous
        // value; no failure is reported.
        if (imService == null) {
            TLog.d(TAG, "[processGetIMGroupAllHistoryMessages] mIMService is null");
            return;
        }
        IMHistoryRequest request = new IMHistoryRequest();
        request.setId(String.valueOf(groupId));
        // Count is set to the largest int while the page size is 20, so the request places no cap
        // on the total and leaves paging to the service.
        request.setCount(Integer.MAX_VALUE);
        request.setPageSize(20);
        request.setConversationType(IMHistoryRequest.ConversationType.GROUP);
        // OLDER asks for messages going back from the newest end of the conversation.
        request.setHistoryType(IMHistoryRequest.HistoryType.OLDER);
        imService.requestHistoryMessages(request, new IMDataCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> data) {
                super.onSuccess(data);
                // A null result publishes nothing, so observers keep whatever history they already
                // had.
                if (data == null) {
                    return;
                }
                TLog.d(TAG,
                        "[processGetIMGroupAllHistoryMessages][mIMService.requestHistoryMessages] onSuccess data: "
                                + data.size());
                // The whole list replaces the previous value in one setValue on the main thread;
                // pages are not merged here.
                mainHandler.post(() -> deliver(data));
            }

            @Override
            public void onFailed(int code, String desc) {
                // Failures are only logged; observers of historyMessagesData get no signal either
                // way.
                super.onFailed(code, desc);
                TLog.d(TAG,
                        "[processGetIMGroupAllHistoryMessages][mIMService.requestHistoryMessages] onFailed code: "
                                + code + ", desc: " + desc);
            }

            private void deliver(List<IMMessage> data) {
                historyMessagesData.setValue(data);
            }
        });
    }

    /**
     * Carries both vote updates and finished non-vote stream modifications from
     * onRecvMessageModified.
     */
    public LiveData<IMMessage> voteMessages() {
        return voteMessagesData;
    }

    /**
     * 更新多个用户的位置信息，由 SDK 在群内同步这些成员的位置数据。
     *
     * @param groupId   群组 ID。
     * @param locations 用户位置列表（至少 1 条）。
     */
    public void updateMemberLocations(long groupId, List<UserLocation> locations) {
        // Zero and negative IDs are rejected before any other check, so -1 meaning no group
        // entered never reaches the service.
        if (groupId <= 0) {
            TLog.d(TAG, "[updateBatchMemberLocationV2] groupId error: " + groupId);
            return;
        }

        // An empty list returns early rather than sending an empty batch to the service.
        if (locations == null || locations.isEmpty()) {
            TLog.d(TAG, "[updateBatchMemberLocationV2] locations is empty");
            return;
        }

        if (imService == null) {
            TLog.d(TAG, "[updateMemberLocation] mIMService == null");
            return;
        }

        // 将业务层定义的UserLocation 转为SDK的 IMLocation
        List<IMLocation> livingLocations = new ArrayList<>();
        // One SDK location is built per input entry in input order, so duplicate user IDs are
        // passed through as they are.
        for (UserLocation item : locations) {
            IMLocation user = new IMLocation();
            user.userId = item.getUserId();
            user.userName = item.getUserName();
            // Latitude and longitude are narrowed to float, which keeps about seven significant
            // digits of each coordinate.
            user.latitude = (float) item.getLat();
            user.longitude = (float) item.getLng();
            livingLocations.add(user);
        }
        // The numeric group ID is sent as its decimal string, for example 1001 becomes "1001".
        imService.updateBatchLocation(String.valueOf(groupId), livingLocations);
    }

    public LiveData<List<IMMessage>> historyMessages() {
        return historyMessagesData;
    }

    /**
     * 发送文本消息（不含 @ 信息），调用 SDK 创建文本消息并按群 ID 发送。
     *
     * <p>仅做 text / groupId / messageCreator / createTextMessage 的空判断，所有失败用同一套日志格式
     * {@code [sendTextMessage] ...} 输出。
     *
     * @param text     消息内容（非空）
     * @param groupId  群 ID（非空）
     * @param callback 回调
     */
    public void sendTextMessage(String text, String groupId, IMDataCallback<IMMessage> callback) {
        // Each precondition below reports -1 with its own description to the callback and stops,
        // so the caller gets exactly one result on every path.
        if (TextUtils.isEmpty(text)) {
            TLog.e(TAG, "[sendTextMessage] text is empty");
            if (callback != null) {
                callback.onFailed(-1, "text is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            TLog.e(TAG, "[sendTextMessage] groupId is empty");
            if (callback != null) {
                callback.onFailed(-1, "groupId is empty");
            }
            return;
        }
        if (imService == null) {
            TLog.e(TAG, "[sendTextMessage] mIMService is null");
            if (callback != null) {
                callback.onFailed(-1, "mIMService is null");
            }
            return;
        }
        // getMessageCreator is called again on the next step rather than held in a local, so both
        // calls must return a usable creator.
        if (imService.getMessageCreator() == null) {
            TLog.e(TAG, "[sendTextMessage] mIMService.getMessageCreator() is null");
            if (callback != null) {
                callback.onFailed(-1, "messageCreator is null");
            }
            return;
        }
        // Unlike sendAtMessage, the sender name is not set here, so the message carries whatever
        // the creator put in.
        IMMessage imMessage = imService.getMessageCreator().createTextMessage(text);
        if (imMessage == null) {
            TLog.e(TAG, "[sendTextMessage] created message is null");
            if (callback != null) {
                callback.onFailed(-1, "created message is null");
            }
            return;
        }

        TLog.d(TAG, "[sendTextMessage] sending text: " + text + ", groupId: " + groupId);
        // The wrapper logs and then passes success data, or the SDK's code and description,
        // straight through to the caller's callback when there is one.
        imService.sendMessage(imMessage, null, groupId, new IMDataCallback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage data) {
                super.onSuccess(data);
                TLog.d(TAG, "[sendTextMessage] onSuccess: " + describeAtMessage(groupId, data));
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                super.onFailed(code, desc);
                TLog.e(TAG, "[sendTextMessage] onFailed, code: " + code + ", desc: " + desc);
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    /**
     * 发送 @ 消息，调用 SDK 创建 @ 消息并按群 ID 发送。
     *
     * <p>仅做空判断，所有失败日志统一使用 {@code [sendAtMessage] ...} 格式输出。
     *
     * @param text     消息内容（非空）
     * @param atUserId 被 @ 的用户 ID（非空）
     * @param groupId  群 ID（非空）
     * @param callback 回调，可为空
     */
    public void sendAtMessage(String text, String atUserId, String groupId,
            IMDataCallback<IMMessage> callback) {
        // Checks run in the order text, target user, group, service, creator, so the reported
        // description names the first condition that failed.
        if (TextUtils.isEmpty(text)) {
            TLog.e(TAG, "[sendAtMessage] text is empty");
            if (callback != null) {
                callback.onFailed(-1, "text is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(atUserId)) {
            TLog.e(TAG, "[sendAtMessage] atUserId is empty");
            if (callback != null) {
                callback.onFailed(-1, "atUserId is empty");
            }
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            TLog.e(TAG, "[sendAtMessage] groupId is empty");
            if (callback != null) {
                callback.onFailed(-1, "groupId is empty");
            }
            return;
        }
        if (imService == null) {
            TLog.e(TAG, "[sendAtMessage] mIMService is null");
            if (callback != null) {
                callback.onFailed(-1, "mIMService is null");
            }
            return;
        }
        if (imService.getMessageCreator() == null) {
            TLog.e(TAG, "[sendAtMessage] messageCreator is null");
            if (callback != null) {
                callback.onFailed(-1, "messageCreator is null");
            }
            return;
        }
        // 创建@消息
        IMMessage atMsg = imService.getMessageCreator()
                .createAtMessage(text, Collections.singletonList(atUserId));
        // A null from the creator is turned into a -1 failure rather than passed on to
        // sendMessage.
        if (atMsg == null) {
            TLog.e(TAG, "[sendAtMessage] created message is null");
            if (callback != null) {
                callback.onFailed(-1, "created message is null");
            }
            return;
        }
        // 设置当前用户名为发送者姓名
        String currentUserName = getCurrentUserName();
        // The sender name is set only when a login name resolves; otherwise the creator's default
        // is kept.
        if (!TextUtils.isEmpty(currentUserName)) {
            atMsg.setSenderName(currentUserName);
        }

        TLog.d(TAG, "[sendAtMessage] sending text: " + text + ", atUserId: " + atUserId
                + ", groupId: " + groupId);
        // Like sendTextMessage, the wrapper logs the result and then hands the SDK outcome
        // unchanged to the caller.
        imService.sendMessage(atMsg, null, groupId, new IMDataCallback<IMMessage>() {
            @Override
            public void onSuccess(IMMessage data) {
                super.onSuccess(data);
                TLog.d(TAG, "[sendAtMessage] onSuccess: " + describeAtMessage(groupId, data));
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                super.onFailed(code, desc);
                TLog.e(TAG, "[sendAtMessage] onFailed, code: " + code + ", desc: " + desc);
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    /** 读取当前登录用户名，读取失败或为空时返回空串。 */
    public final String getCurrentUserName() {
        // The broad catch turns any failure along the service chain or in JSON parsing into the
        // empty-string result, so callers never see an exception.
        try {
            String userJson = ServiceManager.getInstance()
                    .getUserCenterService()
                    .getUserInfoRepository()
                    .getUserLoginInfo();
            if (TextUtils.isEmpty(userJson)) {
                return "";
            }
            // The login info is stored as JSON and parsed into an account object just to read its
            // userName.
            UserAccountInfo userInfo = GsonUtils.fromJson(userJson, UserAccountInfo.class);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userName)) {
                return userInfo.userName;
            }
        } catch (Exception e) {
            TLog.e(TAG, "getCurrentUserName error: " + e.getMessage());
        }
        // Reached on a parse result with no name and after any caught exception alike.
        return "";
    }

    /**
     * Builds a one-line log summary of a sent message that joins its ID, content, group ID and
     * sequence.
     */
    public final String describeAtMessage(String groupId, IMMessage data) {
        if (data == null) {
            return "";
        }
        // The label names the content as @ content when the message lists any @ targets, otherwise
        // as plain content.
        final boolean isAt = !data.getAtUserIds().isEmpty();
        return "msgId: " + data.getMsgId() + ", "
                + (isAt ? "atMsgContent: " : "msgContent: ") + data.getContent()
                + "msgInfo: " // 【注意】此处不要改动
                + "@TGS13" + groupId + "_" + data.getMsgSeq();
    }

    /** 获取群成员列表 */
    public void requestGroupMembers(long groupId) {
        // Without the service the request is dropped silently and groupMembersData is left
        // unchanged.
        if (imService == null) {
            TLog.d(TAG, "[processGetIMGroupMemberList] mIMService is null");
            return;
        }
        // The group ID goes to the service as its decimal string, the same form used by the other
        // group calls.
        imService.getGroupMemberList(String.valueOf(groupId), new IMDataCallback<List<IMUserInfo>>() {
            @Override
            public void onSuccess(List<IMUserInfo> data) {
                super.onSuccess(data);
                if (data == null) {
                    return;
                }
                // Each member's ID, name and avatar are logged before the list is published.
                for (IMUserInfo imUserInfo : data) {
                    TLog.d(TAG, "[getGroupMemberList] [IMUserInfo] userID: "
                            + imUserInfo.getUserId() + ", name: "
                            + imUserInfo.getName() + ", avatar: " + imUserInfo.getAvatar());
                }
                // The full list replaces the previous value, so observers always get a complete
                // membership snapshot.
                mainHandler.post(() -> deliver(data));
            }

            @Override
            public void onFailed(int code, String desc) {
                super.onFailed(code, desc);
                TLog.d(TAG, "[processGetIMGroupMemberList][mIMService.getGroupMemberList] onFailed code: "
                        + code + ", desc: " + desc);
            }

            private void deliver(List<IMUserInfo> data) {
                groupMembersData.setValue(data);
            }
        });
    }

    public LiveData<List<IMUserInfo>> groupMembers() {
        return groupMembersData;
    }

    public LiveData<IMMessage> joinMessages() {
        return joinMessagesData;
    }

    public LiveData<IMMessage> leaveMessages() {
        return leaveMessagesData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removing the listener here covers screens that never called unregisterMessageListener,
        // so the service stops calling into a cleared ViewModel.
        if (messageRecvListener != null && imService != null) {
            imService.removeMessageRecvListener(messageRecvListener);
        }
        // The delegate is released last, after no more realtime vote messages can reach it through
        // the listener.
        voteMessageHandler.release();
    }

    /**
     * Log summary of a received message; markdown is shown when present, otherwise the plain
     * content.
     */
    public final String describeMessage(IMMessage message) {
        if (message == null) {
            return "";
        }
        return "msgId: " + message.getMsgId() + ", "
                + "msgInfo: " // 【注意】此处不要改动
                + "@TGS13" + message.getBelongGroupId() + "_" + message.getMsgSeq() + ", "
                + "senderId: " + message.getSender() + ", "
                + "senderName: " + message.getSenderName() + ", "
                + "msgData: " + (message.getMarkdown() != null
                ? message.getMarkdown()
                : message.getContent());
    }

    @NonNull
    public VoteMessageDelegate getVoteHandler() {
        return voteMessageHandler;
    }

    /**
     * 消息归属当前已进入的群过滤。
     * <p>
     * 用于解决：从群 A 切换到群 B 时，旧群 A（延迟）回调的流式卡片被误挂到群 B 上。
     * <ul>
     *   <li>消息无 groupId（null/空）→ 放行。</li>
     *   <li>sEnteredGroupId 不大于 0（未进任何群）→ 直接拦截，避免误显示。</li>
     *   <li>sEnteredGroupId 为合法群 ID → 仅当消息 groupId 匹配时放行，不匹配拦截，防止跨群显示。</li>
     * </ul>
     */
    public final boolean belongsToCurrentGroup(IMMessage message) {
        // Messages with no group tag are let through whatever group is entered.
        String belongGroupId = message.getBelongGroupId();
        if (TextUtils.isEmpty(belongGroupId)) {
            return true;
        }
        // The static is read once into a local, so the check and the comparison below use the same
        // value even if another call resets it in between.
        long enteredGroupId = sEnteredGroupId;
        // 未进入任何群，拒绝所有消息
        if (enteredGroupId <= 0) {
            // After resetEnteredGroup, every message tagged with a group is refused here, for
            // example entered -1 and tag "1001" gives false.
            TLog.w(TAG, "[isMessageBelongToCurrentGroup] not entered any group, skip message");
            return false;
        }
        // Compares decimal strings: entered 1001 accepts tag "1001" and rejects "1002"; a tag with
        // leading zeros such as "01001" does not match.
        boolean matched = belongGroupId.equals(String.valueOf(enteredGroupId));
        if (!matched) {
            TLog.d(TAG, "[isMessageBelongToCurrentGroup] filtered: belongGroupId="
                    + belongGroupId + ", currentGroupId=" + sEnteredGroupId);
        }
        return matched;
    }

    /**
     * 投票状态变化时把最新投票 ID 同步给 SDK。
     */
    public final void onActiveVoteChanged(@Nullable String newVoteId) {
        // Vote changes are forwarded only when the service exists and a group is entered;
        // otherwise they are logged and dropped.
        if (imService == null) {
            TLog.w(TAG, "[onActiveVoteChanged] mIMService is null");
            return;
        }
        // Uses the entered group at the moment of the change, not the group the vote message came
        // from.
        long enteredGroupId = sEnteredGroupId;
        if (enteredGroupId <= 0) {
            TLog.w(TAG, "[onActiveVoteChanged] not entered any group, skip");
            return;
        }
        String groupId = String.valueOf(enteredGroupId);
        // newVoteId may be null and is passed to the service as it is.
        imService.updateLatestVoteId(groupId, newVoteId);
        TLog.d(TAG, "[onActiveVoteChanged] groupId=" + groupId
                + ", voteId=" + newVoteId);
    }

    /**
     * Sets the shared group ID back to -1, after which belongsToCurrentGroup refuses tagged
     * messages and onActiveVoteChanged skips updates.
     */
    public static void resetEnteredGroup() {
        TLog.d(TAG, "[resetEnteredGroup] reset sEnteredGroupId from " + sEnteredGroupId + " to -1");
        sEnteredGroupId = -1L;
    }
}
