/*
 * Exposes instant-messaging operations to the rest of the app by forwarding each call to one
 * IMSDKAdapter, and supplies a shared factory for outgoing messages. initSDK must run first: it
 * creates the adapter only when the app config enables group chat and the IMConfig selects Tencent
 * IM. Until then every forwarding method returns without doing anything, and a callback passed to
 * it is never invoked. onDestroy asks the adapter to clear its state.
 */
package com.tencent.tsdm.usercenter;

import android.content.Context;

import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.group.Member;
import com.tencent.tsdm.usercenter.im.IMCallback;
import com.tencent.tsdm.usercenter.im.IMConfig;
import com.tencent.tsdm.usercenter.im.IMConversation;
import com.tencent.tsdm.usercenter.im.IMDataCallback;
import com.tencent.tsdm.usercenter.im.IMGroupInfo;
import com.tencent.tsdm.usercenter.im.IMGroupMemberListener;
import com.tencent.tsdm.usercenter.im.IMHistoryRequest;
import com.tencent.tsdm.usercenter.im.IMLocation;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMessageRecvListener;
import com.tencent.tsdm.usercenter.im.IMMessageType;
import com.tencent.tsdm.usercenter.im.IMNotification;
import com.tencent.tsdm.usercenter.im.IMSDKListener;
import com.tencent.tsdm.usercenter.im.IMUserInfo;
import com.tencent.tsdm.usercenter.im.VoteBean;
import com.tencent.tsdm.usercenter.im.VoteResultBean;
import com.tencent.tsdm.usercenter.im.adapter.IMSDKAdapter;
import com.tencent.tsdm.usercenter.im.adapter.TencentIMAdapter;

import java.util.List;

public class IMService extends BaseService implements IIMService {
    private static final String TAG = "IMService";

    /**
     * Stays null until initSDK picks an adapter. Each forwarding method checks it for null, so
     * calls made before a successful initSDK are silently dropped.
     */
    private IMSDKAdapter mIMSDKAdapter;

    /**
     * Static, so every IMService instance shares this one creator. It keeps no state and builds a
     * new IMMessage on each call, so callers can change a returned message without affecting other
     * messages.
     */
    private static final IIMMessageCreator mIMMessageCreator = new IIMMessageCreator() {
        @Override
        public IMMessage createTextMessage(String content) {
            IMMessage message = new IMMessage();
            message.setType(IMMessageType.TEXT);
            message.setContent(content);
            return message;
        }

        // Uses the same TEXT type as a plain text message. Only the list of @-mentioned user ids
        // sets it apart, and the list is stored as passed, including null or empty.
        @Override
        public IMMessage createAtMessage(String content, List<String> userIds) {
            IMMessage message = new IMMessage();
            message.setContent(content);
            message.setAtUserIds(userIds);
            message.setType(IMMessageType.TEXT);
            return message;
        }

        // Stores the path and duration exactly as given. Neither value is checked here, so what
        // the unit of duration means is left to the adapter.
        @Override
        public IMMessage createSoundMessage(String path, int duration) {
            IMMessage message = new IMMessage();
            message.setType(IMMessageType.VOICE);
            message.setVoicePath(path);
            message.setVoiceDuration(duration);
            return message;
        }
    };

    public IMService() {
    }

    /**
     * Replaces the adapter only when the config selects Tencent IM. Any other config leaves
     * mIMSDKAdapter as it was: null on a first call, otherwise the previous adapter. The logger is
     * set before the adapter's own initSDK runs, so that step can log.
     */
    private void initSDKAdapter(IMConfig config) {
        if (config.isTencentIM()) {
            mIMSDKAdapter = new TencentIMAdapter();
            mIMSDKAdapter.setLogger(getLogger());
        }
    }

    @Override
    public void onCreate() {
    }

    /**
     * Clears the adapter but keeps the reference and does not call unInitSDK. A caller that wants
     * the SDK shut down must call unInitSDK itself.
     */
    @Override
    public void onDestroy() {
        if (mIMSDKAdapter != null) {
            mIMSDKAdapter.clear();
        }
    }

    @Override
    public IIMMessageCreator getMessageCreator() {
        return mIMMessageCreator;
    }

    /**
     * Returns false in three cases: group chat is disabled (checked before any adapter is
     * created), or no adapter exists after selection, or the adapter's initSDK returns false.
     * Example: on a first call with group chat enabled but isTencentIM false, mIMSDKAdapter stays
     * null, so the result is false.
     */
    @Override
    public boolean initSDK(Context context, IMConfig config) {
        if (!ServiceConfig.getInstance().getAppConfig().isGroupChatEnable()) {
            return false;
        }
        initSDKAdapter(config);
        if (null != mIMSDKAdapter) {
            return mIMSDKAdapter.initSDK(context, config);
        }
        return false;
    }

    @Override
    public void unInitSDK() {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.unInitSDK();
        }
    }

    @Override
    public void login(String userId, IMCallback callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.login(userId, callback);
        }
    }

    @Override
    public void logout(IMCallback callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.logout(callback);
        }
    }

    @Override
    public void addMessageRecvListener(IMMessageRecvListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.addMessageRecvListener(listener);
        }
    }

    @Override
    public void removeMessageRecvListener(IMMessageRecvListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.removeMessageRecvListener(listener);
        }
    }

    @Override
    public void addIMGroupMemberListener(IMGroupMemberListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.addIMGroupMemberListener(listener);
        }
    }

    @Override
    public void removeIMGroupMemberListener(IMGroupMemberListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.removeIMGroupMemberListener(listener);
        }
    }

    @Override
    public void addIMSDKListener(IMSDKListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.addIMSDKListener(listener);
        }
    }

    @Override
    public void removeIMSDKListener(IMSDKListener listener) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.removeIMSDKListener(listener);
        }
    }

    /**
     * The groupId and location strings go to the adapter unchanged. The sent message or an error
     * comes back only through the callback, and only when an adapter exists.
     */
    @Override
    public void sendMessage(IMMessage message, String groupId, String location, IMDataCallback<IMMessage> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.sendMessage(message, groupId, location, callback);
        }
    }

    @Override
    public void sendGroupNotification(String groupId, IMNotification notification, IMCallback callback) {

    }

    /**
     * Maps onto the adapter's enterGroup. The callback's String result carries the chat id.
     */
    @Override
    public void enterChatGroup(IMGroupInfo imGroupInfo, Member currentMember, List<Member> members, IMDataCallback<String> chatId) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.enterGroup(imGroupInfo, currentMember, members, chatId);
        }
    }

    /**
     * The group is identified by name here, not by the group id used elsewhere in this class.
     */
    @Override
    public void exitChatGroup(String groupName, IMCallback callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.exitGroup(groupName, callback);
        }
    }

    @Override
    public void updateLocation(String userId, IMLocation imLocation) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.updateLocation(userId, imLocation);
        }
    }

    @Override
    public void updateBatchLocation(String userId, List<IMLocation> imLocations) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.updateBatchLocation(userId, imLocations);
        }
    }

    /**
     * This overload selects conversations by a filter value. The next one pages by start timestamp
     * and timeline instead; both pass their arguments through unchanged.
     */
    @Override
    public void getConversations(int filter, IMDataCallback<List<IMConversation>> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.getConversations(filter, callback);
        }
    }

    @Override
    public void getConversations(int nextStartTimestamp, int timeline, IMDataCallback<List<IMConversation>> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.getConversations(nextStartTimestamp, timeline, callback);
        }
    }

    /**
     * Passes all four arguments straight to the adapter. Which conversations are removed or kept
     * for pinned groups, and whether the cache is cleared, is decided there.
     */
    @Override
    public void deleteConversations(List<String> itemList, List<String> pinnedGroups, boolean clearCache, IMDataCallback<List<IMConversation>> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.deleteConversations(itemList, pinnedGroups, clearCache, callback);
        }
    }

    @Override
    public void requestHistoryMessages(IMHistoryRequest request, IMDataCallback<List<IMMessage>> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.requestHistoryMessages(request, callback);
        }
    }

    @Override
    public void pinGroupMessage(String groupId, IMMessage currentMessage, boolean isPin, IMCallback callback) {
    }

    /**
     * Only records the latest pin id for the group on the adapter; nothing is sent through a
     * callback.
     */
    @Override
    public void updateLatestPinId(String groupId, String pinId) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.updateLatestPinId(groupId, pinId);
        }
    }

    @Override
    public void updateLatestVoteId(String groupId, String voteId) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.updateLatestVoteId(groupId, voteId);
        }
    }

    @Override
    public void getGroupMemberList(String groupId, IMDataCallback<List<IMUserInfo>> callback) {
        if (null != mIMSDKAdapter) {
            mIMSDKAdapter.getGroupMemberList(groupId, callback);
        }
    }

    @Override
    public void sendVote(String groupId, VoteBean voteBean, IMDataCallback<IMMessage> callback) {

    }

    @Override
    public void getVoteResult(IMMessage message, IMDataCallback<VoteResultBean> callback) {

    }

}
