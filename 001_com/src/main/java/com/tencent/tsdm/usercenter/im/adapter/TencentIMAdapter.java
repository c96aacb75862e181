/*
 * Connects the app's own IM types to the V2TIM SDK. It converts messages in both directions,
 * forwards SDK connection, message and group events to the app's registered listeners, and pages
 * through history messages, conversations and group members. Before a message that @-mentions the
 * group robot is sent, the group's cloud history is pulled and turned into a JSON context. That
 * context holds chat lines, member locations with their centre point, and the latest vote and pin
 * ids, and it travels as the message's cloud custom data. A finished streamed robot reply is split
 * into lines, each JSON line is parsed by its template id, and the results are merged into one
 * structured content object. Login first fetches a user signature over a secure HTTP client built
 * from mConfig, so initSDK must have stored the config before login, and clear() empties the
 * per-group location, vote and pin caches.
 */
package com.tencent.tsdm.usercenter.im.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageExtension;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.securehttp.DataCallback;
import com.tencent.pangu.securehttp.SecureHttpClient;
import com.tencent.tsdm.ai.bean.commonData.CraftAiRouteInfo;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTeamChatData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;
import com.tencent.tsdm.common.util.CraftAiDataParser;
import com.tencent.tsdm.common.util.GsonUtils;
import com.tencent.tsdm.usercenter.group.Member;
import com.tencent.tsdm.usercenter.im.CustomMessageType;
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
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.tsdm.usercenter.im.IMQuoteMessage;
import com.tencent.tsdm.usercenter.im.IMSDKListener;
import com.tencent.tsdm.usercenter.im.IMUserInfo;
import com.tencent.tsdm.usercenter.im.IMVoteInfo;
import com.tencent.tsdm.usercenter.im.custom.IMAtRobotExtraCustom;
import com.tencent.tsdm.usercenter.im.custom.IMMemberEventCustom;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-group caches are ConcurrentHashMaps and listener lists are CopyOnWriteArrayLists. Dispatch
 * loops therefore iterate over a snapshot, and adding or removing a listener during a callback
 * does not break the loop.
 */
public class TencentIMAdapter extends IMSDKAdapter {
    private static final String TAG = "TencentIMAdapter";

    // 最大拉取历史消息条数
    private static final int MAX_FETCH_HISTORY_COUNT = 20;
    // 拉取上下文最大历史消息条数
    private final static int CONTEXT_HISTORY_SIZE = Integer.MAX_VALUE;
    // 最大拉取会话列表条数
    private static final int MAX_FETCH_CONVERSATION_COUNT = 100;

    // 群聊机器人成员
    private final static String DEFAULT_ROBOT_MEMBER = "@RBT#group_trip_agent";

    // 群聊 Id 前缀
    private static final String GROUP_ID_PREFIX = "@TGS13";

    /**
     * Conversation ids handed to the conversation manager are built from these prefixes. User "u1"
     * gives "c2c_u1", and app group "42" gives "group_@TGS1342", because the group form also
     * carries the group-id prefix.
     */
    private static final String C2C_CONVERSATION_PREFIX = "c2c_";
    private static final String GROUP_CONVERSATION_PREFIX = "group_";

    /**
     * 5 * 1000 = 5000 is passed as the timeout of the user-signature HTTP client.
     */
    private static final int USER_SIG_SERVICE_REQUEST_TIMEOUT = 5 * 1000;
    /**
     * The path serves twice: it is appended to the chosen gateway base to form the URL, and it is
     * passed to the auth-header builder in requestUserSig.
     */
    private static final String USER_SIG_SERVICE_NAME = "/pangu_infra/pangu_functions/group_chat/user_sign";
    private static final String USER_SIG_TEST2_ENV = "https://test-gateway.example";
    private static final String USER_SIG_DEFAULT_ENV = "https://gateway.example";

    /**
     * The converter is shared and stateless; it reads only its arguments and V2TIMManager. The
     * to-IM methods copy the common header fields (id, sequence, sender, nickname, avatar,
     * timestamp, direction) and then the element-specific payload. The to-SDK methods build
     * messages through the message manager.
     */
    private static final IIMMessageAdapter<V2TIMMessage> mTencentMessageAdapter = new IIMMessageAdapter<V2TIMMessage>() {
        @Override
        public IMMessage toIMTextMessage(boolean isSend, V2TIMMessage v2TIMMessage) {
            IMMessage imMessage = new IMMessage();
            imMessage.setMsgId(v2TIMMessage.getMsgID());
            imMessage.setMsgSeq(v2TIMMessage.getSeq());
            imMessage.setType(IMMessageType.TEXT);
            imMessage.setSender(v2TIMMessage.getSender());
            imMessage.setSenderName(v2TIMMessage.getNickName());
            imMessage.setSenderAvatar(v2TIMMessage.getFaceUrl());
            imMessage.setTimestamp(v2TIMMessage.getTimestamp());
            imMessage.setIsSender(isSend);

            // The payload is copied only when the text element exists. Otherwise content stays at
            // whatever IMMessage defaults to.
            if (v2TIMMessage.getTextElem() != null) {
                imMessage.setContent(v2TIMMessage.getTextElem().getText());
            }
            // The @-user list is copied so that received or echoed messages keep their mentions.
            // sendMessage reads the same list to decide whether to build robot context.
            if (v2TIMMessage.getGroupAtUserList() != null) {
                imMessage.setAtUserIds(v2TIMMessage.getGroupAtUserList());
            }

            return imMessage;
        }

        @Override
        public IMMessage toIMSoundMessage(boolean isSend, V2TIMMessage v2TIMMessage) {
            IMMessage imMessage = new IMMessage();
            imMessage.setMsgId(v2TIMMessage.getMsgID());
            imMessage.setMsgSeq(v2TIMMessage.getSeq());
            imMessage.setType(IMMessageType.VOICE);
            imMessage.setSender(v2TIMMessage.getSender());
            imMessage.setSenderName(v2TIMMessage.getNickName());
            imMessage.setSenderAvatar(v2TIMMessage.getFaceUrl());
            imMessage.setTimestamp(v2TIMMessage.getTimestamp());
            imMessage.setIsSender(isSend);

            // Path, duration and the unseen flag are set only when a sound element is present. A
            // sound-typed message without the element keeps only the header fields.
            if (v2TIMMessage.getSoundElem() != null) {
                imMessage.setVoicePath(v2TIMMessage.getSoundElem().getPath());
                imMessage.setVoiceDuration(v2TIMMessage.getSoundElem().getDuration());
                imMessage.setSeen(false);
            }

            return imMessage;
        }

        @Override
        public IMMessage toIMStreamMessage(boolean isSend, V2TIMMessage v2TIMMessage) {
            IMMessage imMessage = new IMMessage();
            imMessage.setMsgId(v2TIMMessage.getMsgID());
            imMessage.setMsgSeq(v2TIMMessage.getSeq());
            // Stream messages are exposed as TEXT with custom type PELVELIX_REPLY and the SSE flag
            // set. Listeners tell them apart from plain text by these markers, not by the type.
            imMessage.setType(IMMessageType.TEXT);
            imMessage.setCustomMsgType(CustomMessageType.PELVELIX_REPLY);
            imMessage.setSender(v2TIMMessage.getSender());
            imMessage.setSenderName(v2TIMMessage.getNickName());
            imMessage.setSenderAvatar(v2TIMMessage.getFaceUrl());
            imMessage.setTimestamp(v2TIMMessage.getTimestamp());
            imMessage.setIsSender(isSend);

            if (v2TIMMessage.getStreamElem() != null) {
                imMessage.setMarkdown(v2TIMMessage.getStreamElem().getMarkdown());
                imMessage.setStreamEnd(v2TIMMessage.getStreamElem().isStreamEnded());
            }
            // Cloud custom data is copied even when no stream element exists, so whatever context
            // the message carries reaches the app.
            imMessage.setCloudCustomData(v2TIMMessage.getCloudCustomData());

            imMessage.setSSE(true);

            return imMessage;
        }

        @Override
        public V2TIMMessage toSDKTextMessage(@NonNull IMMessage imMessage) {
            // A non-empty @-list turns the text into an at-signed group message. An empty or null
            // list yields a plain text message, so @-mentions reach the SDK only through this
            // branch.
            if (imMessage.getAtUserIds() != null && !imMessage.getAtUserIds().isEmpty()) {
                V2TIMMessage v2TIMTextMessage = V2TIMManager.getMessageManager().createTextMessage(imMessage.getContent());
                return V2TIMManager.getMessageManager().createAtSignedGroupMessage(v2TIMTextMessage, imMessage.getAtUserIds());
            }
            return V2TIMManager.getMessageManager().createTextMessage(imMessage.getContent());
        }

        @Override
        public V2TIMMessage toSDKSoundMessage(@NonNull IMMessage imMessage) {
            return V2TIMManager.getMessageManager().createSoundMessage(imMessage.getVoicePath(), imMessage.getVoiceDuration());
        }
    };

    /**
     * Maps the unprefixed app group id to userId and then to that user's latest location.
     * updateLocation and updateBatchLocation write it, and sendMessage reads its values when
     * building robot context.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, IMLocation>> locationMap = new ConcurrentHashMap<>();

    /**
     * Maps app group id to the latest vote id, and latestPinMap does the same for pin ids. A blank
     * id removes the entry, and buildBotContextJson substitutes "" when no entry exists.
     */
    private final ConcurrentHashMap<String, String> latestVoteMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> latestPinMap = new ConcurrentHashMap<>();

    /**
     * Rebuilt on each requestUserSig call and set to null by clear(); only the latest request's
     * client is kept here.
     */
    private SecureHttpClient mUserSigServiceHttpClient = null;

    /**
     * Collects group history with page size 20 and count `size`, then builds the robot context
     * JSON. requestHistoryMessagePaging calls onSuccess once per full page of 20 and once more
     * with the leftover, so every page is appended to `messages`. The JSON is produced only on the
     * first list shorter than 20, which is the final flush. For example, 45 messages arrive as 20,
     * 20 and 5, and only the third call builds the JSON, from all 45.
     */
    private void addRequestBotContext(String groupId, Collection<IMLocation> locations,
                                      String question, String senderName, int size, IMDataCallback<String> callback) {
        String chatGroupId = generateChatGroupId(groupId);
        IMHistoryRequest historyRequest = new IMHistoryRequest.Builder()
                .conversationType(IMHistoryRequest.ConversationType.GROUP)
                .historyType(IMHistoryRequest.HistoryType.OLDER)
                .pageSize(20)
                .id(chatGroupId)
                .count(size)
                .build();

        List<IMMessage> messages = new ArrayList<>();

        requestHistoryMessages(
                historyRequest,
                new IMDataCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        if (imMessages != null) {
                            messages.addAll(imMessages);
                        }
                        // The final flush can be an empty list. With exactly 40 messages the third
                        // fetch returns nothing and the flush is empty, which still satisfies this
                        // test, so the callback always fires once the pages run out.
                        if (imMessages == null || imMessages.isEmpty() || imMessages.size() < historyRequest.getPageSize()) {
                            String cloudCustomData = buildBotContextJson(
                                    groupId,
                                    locations,
                                    question,
                                    senderName,
                                    messages
                            );

                            if (callback != null) {
                                callback.onSuccess(cloudCustomData);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // A failure still reports success with whatever pages had already arrived.
                        // The robot message is then sent with partial or empty history instead of
                        // being dropped.
                        mLogger.d(TAG, "[addRequestBotContext] 拉取历史消息失败, code:" + errCode + ", desc:" + errMsg);

                        String cloudCustomData = buildBotContextJson(
                                groupId,
                                locations,
                                question,
                                senderName,
                                messages
                        );

                        if (callback != null) {
                            callback.onSuccess(cloudCustomData);
                        }
                    }
                }
        );

    }

    /**
     * Builds each chat-history entry as "userId_name_text". The first entry is the current user's
     * question, followed by the fetched messages in the order they were returned. Names are
     * escaped so that their underscores do not look like separators, while the text is appended
     * unchanged. Example: user "u1", name "a_b" and question "hi" give "u1_a%5Fb_hi".
     */
    private String buildBotContextJson(String groupId, Collection<IMLocation> locations,
                                       String question, String senderName, List<IMMessage> messages) {
        IMAtRobotExtraCustom extraCustom = new IMAtRobotExtraCustom();

        List<String> chatHistory = new ArrayList<>();
        String currentUserId = V2TIMManager.getInstance().getLoginUser();
        // escape the senderName.
        String safeSenderName = escapeUnderscore(senderName != null ? senderName : "");
        String safeQuestion = question != null ? question : "";
        // If no user is logged in, getLoginUser returns null and string concatenation writes
        // "null" into this entry and into the currentUserId field.
        chatHistory.add(currentUserId + "_" + safeSenderName + "_" + safeQuestion);

        mLogger.d(TAG, "[addRequestBotContext] safeQuestion: " + safeQuestion);

        if (messages != null && !messages.isEmpty()) {
            for (IMMessage message : messages) {
                // skip: robot messages
                if (DEFAULT_ROBOT_MEMBER.equals(message.getSender())) {
                    continue;
                }

                // Messages without text content, such as voice messages, are skipped, so only text
                // lines reach the history.
                if (message.getContent() == null || message.getContent().isEmpty()) {
                    continue;
                }

                String sender = message.getSender() != null ? message.getSender() : "";
                String safeName = escapeUnderscore(message.getSenderName() != null
                        ? message.getSenderName() : "");
                String content = message.getContent();
                chatHistory.add(sender + "_" + safeName + "_" + content);
            }
        }
        extraCustom.setChatHistory(chatHistory);

        // enforce: memberLocation.
        List<String> memberLocations = new ArrayList<>();
        // The current user's coordinates stay 0 unless a location entry with their userId is found
        // below. The accumulators use double so that summing many float coordinates loses less
        // precision.
        float currentUserLat = 0;
        float currentUserLng = 0;
        double centerLat = 0;
        double centerLng = 0;
        int validCount = 0;
        if (locations != null && !locations.isEmpty()) {
            for (IMLocation location : locations) {
                // An exact (0, 0) point is treated as "no location". It is left out of both the
                // list and the centre average, so it does not pull the average toward the origin.
                if (location.latitude == 0 && location.longitude == 0) {
                    continue;
                }

                String userId = location.userId != null ? location.userId : "";
                String userName = location.userName != null ? location.userName : "";
                String escapedUserName = escapeUnderscore(userName);
                // Each entry takes the form "userId_escapedName_lat_lng". For example, user "u2"
                // named "b" at 31.5, 121.0 gives "u2_b_31.5_121.0".
                memberLocations.add(userId + "_" + escapedUserName + "_" + location.latitude + "_" + location.longitude);

                centerLat += location.latitude;
                centerLng += location.longitude;
                validCount++;

                if (currentUserId != null && currentUserId.equals(location.userId)) {
                    currentUserLat = location.latitude;
                    currentUserLng = location.longitude;
                }
            }
        }
        extraCustom.setMemberLocations(memberLocations);

        // The centre is the arithmetic mean of the valid points, and it is set only when at least
        // one exists, which avoids dividing by zero. For example, (30, 120) and (32, 122) average
        // to (31, 121).
        if (validCount > 0) {
            IMAtRobotExtraCustom.CenterLocation centerLocation = new IMAtRobotExtraCustom.CenterLocation();
            centerLocation.setLatitude(centerLat / validCount);
            centerLocation.setLongitude(centerLng / validCount);
            extraCustom.setCenterLocation(centerLocation);
        }

        // Packs the current user as "userId_escapedName_lat_lng" in the same form as the member
        // entries, with 0.0 coordinates when their location was not found.
        extraCustom.setCurrentUserId(currentUserId + "_" + safeSenderName + "_" + currentUserLat + "_" + currentUserLng);
        extraCustom.setGroupId(groupId);

        // addRequestBotContext: vote id.
        String voteId = latestVoteMap.get(groupId);
        extraCustom.setVoteId(voteId != null ? voteId : "");

        String pinId = latestPinMap.get(groupId);
        extraCustom.setPinId(pinId != null ? pinId : "");

        // addRequestBotContext: qimei36.
        extraCustom.setQimei36(ServiceConfig.getInstance().getAppConfig().getQimei36());

        return GsonUtils.toJson(extraCustom);
    }

    /**
     * Keeps exactly one SDK message in the shared static map: the one matching the last IMMessage
     * of the page just delivered. A later requestHistoryMessages call that passes that IMMessage
     * as lastMsg can then find the SDK object to resume from. The search covers only the current
     * fetch's batch. If the page's last message came from an earlier batch, nothing is cached and
     * the previous entry is removed only when a match is found.
     */
    private void cacheLastMsgCursor(List<IMMessage> imMessages, List<V2TIMMessage> v2TIMMessages) {
        if (imMessages == null || imMessages.isEmpty() || v2TIMMessages == null || v2TIMMessages.isEmpty()) {
            mLogger.d(TAG, "[cacheLastMsgCursor] skip: imMessages or v2TIMMessages is empty");
            return;
        }

        String lastMsgId = imMessages.get(imMessages.size() - 1).getMsgId();
        if (TextUtils.isEmpty(lastMsgId)) {
            mLogger.d(TAG, "[cacheLastMsgCursor] skip: lastMsgId is empty");
            return;
        }

        for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
            if (lastMsgId.equals(v2TIMMessage.getMsgID())) {
                // 只缓存最后一条游标消息，清空旧缓存避免 map 无限增长
                TencentIMMapperManager.mIMMessageMap.clear();
                TencentIMMapperManager.mIMMessageMap.put(lastMsgId, v2TIMMessage);
                mLogger.d(TAG, "[cacheLastMsgCursor] cached cursor msgId: " + lastMsgId
                        + ", mapSize: " + TencentIMMapperManager.mIMMessageMap.size());
                return;
            }
        }
        mLogger.d(TAG, "[cacheLastMsgCursor] warning: msgId " + lastMsgId
                + " not found in v2TIMMessages");
    }

    private void createIMGroup(IMGroupInfo tsdmGroupInfo, List<Member> members, V2TIMValueCallback<String> callback) {
        // A null group info returns without invoking the callback, so callers waiting on it
        // receive no answer.
        if (tsdmGroupInfo == null) {
            return;
        }

        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(generateChatGroupId(tsdmGroupInfo.getGroupId()));
        groupInfo.setGroupName(tsdmGroupInfo.getGroupName());
        groupInfo.setFaceUrl(tsdmGroupInfo.getGroupAvatar());
        // The SDK group is created under the prefixed id with type "Work". Its member list starts
        // with the robot, followed by each given member's numeric userId converted to a string.
        groupInfo.setGroupType("Work");

        List<V2TIMCreateGroupMemberInfo> memberInfoList = new ArrayList<>();
        // 机器人在群聊中作为独立的 user_id 存在
        V2TIMCreateGroupMemberInfo v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
        v2TIMCreateGroupMemberInfo.setUserID(DEFAULT_ROBOT_MEMBER);
        memberInfoList.add(v2TIMCreateGroupMemberInfo);
        if (members != null) {
            for (Member cs : members) {
                v2TIMCreateGroupMemberInfo = new V2TIMCreateGroupMemberInfo();
                v2TIMCreateGroupMemberInfo.setUserID(String.valueOf(cs.userId));
                memberInfoList.add(v2TIMCreateGroupMemberInfo);
            }
        }
        V2TIMManager.getGroupManager().createGroup(groupInfo, memberInfoList, callback);
    }

    /**
     * 转义 userName 中的下划线，避免与 _ 分隔符冲突。
     * 将 "_" 替换为 "%5F"（URL编码表示）。
     *
     * @param text 原始字符串
     * @return 转义后的字符串
     */
    private static String escapeUnderscore(String text) {
        // Null and empty input come back unchanged, so a null stays null. The callers in this file
        // pass "" in place of null before escaping. Example: "a_b_c" becomes "a%5Fb%5Fc".
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.replace("_", "%5F");
    }

    private String generateC2CConversationID(String userId) {
        return C2C_CONVERSATION_PREFIX + userId;
    }

    private String generateChatGroupId(String groupId) {
        return GROUP_ID_PREFIX + groupId;
    }

    private String generateGroupConversationID(String groupId) {
        return GROUP_CONVERSATION_PREFIX + generateChatGroupId(groupId);
    }

    /**
     * Fetches the conversation list recursively, at most 100 conversations per request, until the
     * requested count is used up or the SDK reports the list finished. If pageSize is 0 or less,
     * everything accumulates in allConversations and the callback fires once at the end. Otherwise
     * the shared pageBuffer is drained in full pages as they fill, and the rest is flushed at the
     * end, possibly as an empty list. Example: count 250 with pageSize 0 issues requests for 100,
     * 100 and 50.
     */
    private void getConversationPaging(final long seq, final int remainingCount,
                                       final int pageSize,
                                       final List<IMConversation> pageBuffer,
                                       final List<IMConversation> allConversations,
                                       final IMDataCallback<List<IMConversation>> callback) {
        final int count = Math.min(remainingCount, 100);
        V2TIMManager.getConversationManager().getConversationList(seq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                for (V2TIMConversation v2TIMConversation : v2TIMConversationResult.getConversationList()) {
                    IMConversation tsdmConversation = TencentIMMapperManager.getInstance().getIMConversationMapper().toTSDMObject(v2TIMConversation);

                    if (pageSize > 0) {
                        pageBuffer.add(tsdmConversation);
                    } else {
                        allConversations.add(tsdmConversation);
                    }
                }

                // Counting down by the number returned, not by the number requested, means a short
                // batch from the SDK still leaves the rest of the quota for the next request.
                int newRemaining = remainingCount - v2TIMConversationResult.getConversationList().size();
                boolean hasMore = newRemaining > 0 && !v2TIMConversationResult.isFinished();

                if (pageSize > 0 && callback != null) {
                    // Emits as many full pages as the buffer holds. For example, 100 fetched items
                    // with pageSize 30 give three callbacks and leave 10 buffered for the next
                    // batch or the final flush.
                    while (pageBuffer.size() >= pageSize) {
                        List<IMConversation> page = new ArrayList<>(pageBuffer.subList(0, pageSize));
                        // Clearing the sublist view removes the emitted items from pageBuffer
                        // itself. The page is copied first, so the list handed to the callback is
                        // not affected.
                        pageBuffer.subList(0, pageSize).clear();
                        callback.onSuccess(page);
                    }
                }

                if (hasMore) {
                    getConversationPaging(v2TIMConversationResult.getNextSeq(), newRemaining,
                            pageSize, pageBuffer, allConversations, callback);
                } else {
                    if (callback != null) {
                        if (pageSize > 0) {
                            callback.onSuccess(new ArrayList<>(pageBuffer));
                            pageBuffer.clear();
                        } else {
                            callback.onSuccess(allConversations);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // An error on any recursive request ends the walk. Pages already emitted stay
                // delivered, and buffered items are discarded without a callback.
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    /**
     * The URL is the default gateway base plus the service path. requestUserSig picks this one or
     * getUserSigTestUrl according to mConfig.isTestEnv().
     */
    private String getUserSigDefaultUrl() {
        return USER_SIG_DEFAULT_ENV + USER_SIG_SERVICE_NAME;
    }

    private String getUserSigTestUrl() {
        return USER_SIG_TEST2_ENV + USER_SIG_SERVICE_NAME;
    }

    private void joinIMGroup(String groupId, V2TIMCallback callback) {
        // Joins the prefixed SDK group id with a fixed application message. Both enterGroup and
        // joinGroup go through here.
        V2TIMManager.getInstance().joinGroup(generateChatGroupId(groupId), "申请加入群组", callback);
    }

    /**
     * Dispatches on the template id to one of nine parsers, and each parser returns null when its
     * payload is empty or fails to parse. The id comes from optString with a default of "", so it
     * is never null, and an empty or unknown id falls through to the default branch, which logs
     * and returns null.
     */
    private IMMsgModifiedContent parseCraftAiData(String templateId, String data) {
        mLogger.d(TAG, "[parseCraftAiData] templateId: " + templateId);
        IMMsgModifiedContent result;
        switch (templateId) {
            case "carmap_travel_plan":
                result = parseTravelPlan(templateId, data);
                break;

            case "carmap_poi_summary":
                result = parsePoiSummary(templateId, data);
                break;

            case "carmap_route_info":
                result = parseRouteInfo(templateId, data);
                break;

            case "carmap_route_info_summary":
                result = parseRouteInfoSummary(templateId, data);
                break;

            case "carmap_poi_info":
                result = parsePoiInfo(templateId, data);
                break;

            case "carmap_poi_operator":
                result = parsePoiOperator(templateId, data);
                break;

            case "carmap_robot_reply":
                result = parseRobotReply(templateId, data);
                break;

            case "carmap_team_vote":
                result = parseVoteInfo(templateId, data);
                break;

            case "carmap_team_chat":
                result = parseTeamChatData(templateId, data);
                break;

            default:
                mLogger.w(TAG, "[parseCraftAiData] unknown templateId: " + templateId);
                result = null;
                break;
        }
        return result;
    }

    /**
     * Parses only once the stream has ended; partial stream updates return null, so structured
     * content is attached only to the final text. The caller must pass a message whose stream
     * element is non-null.
     */
    private IMMsgModifiedContent parseModifiedContent(V2TIMMessage v2TIMMessage) {
        if (!v2TIMMessage.getStreamElem().isStreamEnded()) {
            return null;
        }

        IMMsgModifiedContent tsdmMsgModifiedContent = null;

        try {
            String markDown = v2TIMMessage.getStreamElem().getMarkdown();
            mLogger.i(TAG, "[parseModifiedContent] msgId: " + v2TIMMessage.getMsgID()
                    + ", markDown length: " + (markDown != null ? markDown.length() : 0));
            mLogger.d(TAG, "[parseModifiedContent] markDown: " + markDown);
            if (TextUtils.isEmpty(markDown)) {
                mLogger.w(TAG, "[parseModifiedContent] markDown is empty, skip parse");
                return null;
            }

            // Each line may be a JSON object, and only lines whose "type" is "craftai" are parsed.
            // Text lines and malformed JSON are skipped through the inner catch, so one bad line
            // does not discard the others.
            String[] lines = markDown.split("\n");
            mLogger.d(TAG, "[parseModifiedContent] total lines: " + lines.length);

            int craftAiLineCount = 0;

            for (String line : lines) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                try {
                    JSONObject jsonObject = new JSONObject(line);
                    String type = jsonObject.optString("type", "");

                    if ("craftai".equals(type)) {
                        craftAiLineCount++;
                        String templateId = jsonObject.optString("template_id", "");
                        String craftAiData = jsonObject.optString("data", "");

                        if (TextUtils.isEmpty(craftAiData)) {
                            mLogger.w(TAG, "[parseModifiedContent] craftai data is empty, templateId: " + templateId);
                            continue;
                        }

                        mLogger.i(TAG, "[parseModifiedContent] parsing craftai line, templateId: " + templateId
                                + ", data length: " + craftAiData.length());

                        // 根据不同的 template_id 进行特定的解析
                        IMMsgModifiedContent lineContent = parseCraftAiData(templateId, craftAiData);

                        // The first non-null result becomes the base object, and later results are
                        // merged into it. List fields are appended and single-value fields are
                        // overwritten by later non-empty values. Example: two poi_info lines with
                        // 2 and 3 POIs give a base poiList of 5, and the templateId ends up as
                        // that of the last line.
                        if (lineContent != null) {
                            if (tsdmMsgModifiedContent == null) {
                                // 第一个结果，直接用作主结果
                                tsdmMsgModifiedContent = lineContent;
                            } else {
                                // 将多个结果中的字段合并到主结果中

                                // 合并 AiPoiInfo：如果新结果有有效数据，则合并或覆盖
                                if (lineContent.getAiPoiInfo() != null && lineContent.getAiPoiInfo().poiList != null && !lineContent.getAiPoiInfo().poiList.isEmpty()) {
                                    // Appending with addAll changes the list inside the first
                                    // result's AiPoiInfo, which is the object returned to the
                                    // caller.
                                    if (tsdmMsgModifiedContent.getAiPoiInfo() != null && tsdmMsgModifiedContent.getAiPoiInfo().poiList != null) {
                                        tsdmMsgModifiedContent.getAiPoiInfo().poiList.addAll(lineContent.getAiPoiInfo().poiList);
                                    } else {
                                        tsdmMsgModifiedContent.setAiPoiInfo(lineContent.getAiPoiInfo());
                                    }
                                }

                                // 合并路线信息：将所有路线追加到列表中
                                if (lineContent.getRouteInfoList() != null && !lineContent.getRouteInfoList().isEmpty()) {
                                    if (tsdmMsgModifiedContent.getRouteInfoList() != null) {
                                        tsdmMsgModifiedContent.getRouteInfoList().addAll(lineContent.getRouteInfoList());
                                    } else {
                                        tsdmMsgModifiedContent.setRouteInfoList(lineContent.getRouteInfoList());
                                    }
                                }

                                // 合并 TravelGuideData：合并 trip 和 guide_summary 数据
                                if (lineContent.getTravelGuideData() != null) {
                                    CraftAiTravelGuideData newGuideData = lineContent.getTravelGuideData();
                                    CraftAiTravelGuideData existingGuideData = tsdmMsgModifiedContent.getTravelGuideData();
                                    
                                    if (existingGuideData != null) {
                                        // Trip and guideSummary lists from later travel-plan lines
                                        // are appended to the existing guide data. A later line's
                                        // first summary title replaces the guide title only when
                                        // that title is non-empty.
                                        if (newGuideData.trip != null && !newGuideData.trip.isEmpty()) {
                                            if (existingGuideData.trip != null) {
                                                existingGuideData.trip.addAll(newGuideData.trip);
                                            } else {
                                                existingGuideData.trip = newGuideData.trip;
                                            }
                                        }
                                        if (newGuideData.guideSummary != null && !newGuideData.guideSummary.isEmpty()) {
                                            // 只用非空标题覆盖，防止空标题覆盖已有的有效标题
                                            if (!newGuideData.guideSummary.get(0).title.isEmpty()) {
                                                existingGuideData.title = newGuideData.guideSummary.get(0).title;
                                            }
                                            if (existingGuideData.guideSummary != null) {
                                                existingGuideData.guideSummary.addAll(newGuideData.guideSummary);
                                            } else {
                                                existingGuideData.guideSummary = newGuideData.guideSummary;
                                            }
                                        }
                                    } else {
                                        tsdmMsgModifiedContent.setTravelGuideData(newGuideData);
                                    }
                                }

                                // 合并摘要：如果新结果有摘要，则覆盖
                                if (!TextUtils.isEmpty(lineContent.getSummary())) {
                                    tsdmMsgModifiedContent.setSummary(lineContent.getSummary());
                                }

                                // 合并引用消息：如果新结果有引用消息，则覆盖
                                if (lineContent.getQuoteMessage() != null) {
                                    tsdmMsgModifiedContent.setQuoteMessage(lineContent.getQuoteMessage());
                                }

                                // 合并 poi 摘要：如果新结果有 poi 摘要，则覆盖
                                if (lineContent.getAiRecommendPoiSummary() != null) {
                                    tsdmMsgModifiedContent.setAiRecommendPoiSummary(lineContent.getAiRecommendPoiSummary());
                                }

                                // 合并投票信息：如果新结果有投票信息，则覆盖
                                if (lineContent.getVoteInfo() != null) {
                                    tsdmMsgModifiedContent.setVoteInfo(lineContent.getVoteInfo());
                                }

                                // 合并组队聊天数据
                                if (lineContent.getTeamChatData() != null) {
                                    tsdmMsgModifiedContent.setTeamChatData(lineContent.getTeamChatData());
                                }

                                if (!TextUtils.isEmpty(lineContent.getTitle())) {
                                    tsdmMsgModifiedContent.setTitle(lineContent.getTitle());
                                }

                                if (!TextUtils.isEmpty(lineContent.getTemplateId())) {
                                    tsdmMsgModifiedContent.setTemplateId(lineContent.getTemplateId());
                                }
                            }
                        } else {
                            mLogger.w(TAG, "[parseModifiedContent] parseCraftAiData returned null, templateId: " + templateId);
                        }
                    }
                } catch (JSONException e) {
                    // 该行不是有效的 JSON，跳过
                }
            }

            mLogger.i(TAG, "[parseModifiedContent] parse complete, craftAiLineCount: " + craftAiLineCount
                    + ", hasResult: " + (tsdmMsgModifiedContent != null));
            if (tsdmMsgModifiedContent != null) {
                mLogger.i(TAG, "[parseModifiedContent] result templateId: " + tsdmMsgModifiedContent.getTemplateId()
                        + ", aiPoiInfo: " + (tsdmMsgModifiedContent.getAiPoiInfo() != null ? tsdmMsgModifiedContent.getAiPoiInfo() : "null")
                        + ", routeInfoList: " + (tsdmMsgModifiedContent.getRouteInfoList() != null ? tsdmMsgModifiedContent.getRouteInfoList().size() : 0)
                        + ", travelGuideData: " + tsdmMsgModifiedContent.getTravelGuideData()
                        + ", summary: " + (tsdmMsgModifiedContent.getSummary() != null ? tsdmMsgModifiedContent.getSummary().length() + " chars" : "null")
                        + ", aiRecommendPoiSummary: " + tsdmMsgModifiedContent.getAiRecommendPoiSummary()
                        + ", quoteMessage: " + tsdmMsgModifiedContent.getQuoteMessage());
            }

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parseModifiedContent] parse error: " + e.getMessage());
        }

        return tsdmMsgModifiedContent;
    }

    private static String parseOriginalGroupId(String groupId) {
        if (groupId != null && groupId.startsWith(GROUP_ID_PREFIX)) {
            String result = groupId.substring(GROUP_ID_PREFIX.length());
            return result.isEmpty() ? null : result;
        }

        return null;
    }

    /**
     * Like the other parse methods, wraps a non-empty parse result in a fresh content object
     * tagged with the template id. A null return tells parseModifiedContent to log the line and
     * skip it.
     */
    private IMMsgModifiedContent parsePoiInfo(String templateId, String data) {
        mLogger.i(TAG, "[parsePoiInfo] start, data length: " + (data != null ? data.length() : 0));

        try {
            AiPoiInfo aiPoiInfo = CraftAiDataParser.parsePoiInfo(data);
            // A missing or empty POI list counts as no result, so an empty line never becomes the
            // merge base and never clears POIs from an earlier line.
            if (aiPoiInfo == null || aiPoiInfo.poiList == null || aiPoiInfo.poiList.isEmpty()) {
                mLogger.w(TAG, "[parsePoiInfo] poiList is empty");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setAiPoiInfo(aiPoiInfo);
            mLogger.i(TAG, "[parsePoiInfo] complete, poiCount: " + aiPoiInfo.poiList.size());

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parsePoiInfo] parse error: " + e.getMessage());
            return null;
        }
    }

    private IMMsgModifiedContent parsePoiOperator(String templateId, String data) {
        mLogger.i(TAG, "[parsePoiOperator] start");

        try {
            // Only the "summary" string of the payload is read, and an empty summary gives null.
            JSONObject jsonObject = new JSONObject(data);
            String summary = jsonObject.optString("summary", "");

            if (TextUtils.isEmpty(summary)) {
                mLogger.w(TAG, "[parsePoiOperator] summary is empty");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setSummary(summary);
            mLogger.i(TAG, "[parsePoiOperator] complete, summary length: " + summary.length());

            return tsdmMsgModifiedContent;

        } catch (JSONException e) {
            mLogger.e(TAG, "[parsePoiOperator] parse error: " + e.getMessage());
            return null;
        }
    }

    private IMMsgModifiedContent parsePoiSummary(String templateId, String data) {
        mLogger.i(TAG, "[parsePoiSummary] start");

        try {
            AiRecommendPoiSummary aiRecommendPoiSummary = CraftAiDataParser.parsePoiSummary(data);

            // Any non-null object from the parser is accepted. No field of the summary is checked
            // here.
            if (aiRecommendPoiSummary == null) {
                mLogger.w(TAG, "[parsePoiSummary] parse result is null");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setAiRecommendPoiSummary(aiRecommendPoiSummary);
            mLogger.i(TAG, "[parsePoiSummary] complete, " + aiRecommendPoiSummary);

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parsePoiSummary] parse error: " + e.getMessage());
        }

        return null;
    }

    private IMMsgModifiedContent parseRobotReply(String templateId, String data) {
        mLogger.i(TAG, "[parseRobotReply] start");

        try {
            JSONObject jsonObject = new JSONObject(data);
            String replyMessageId = jsonObject.optString("reply_message_id", "");
            String content = jsonObject.optString("content", "");

            // A quote needs the id of the message being replied to; without it the line is
            // dropped. The content may be empty and is kept as "".
            if (TextUtils.isEmpty(replyMessageId)) {
                mLogger.w(TAG, "[parseRobotReply] reply_message_id is empty");
                return null;
            }

            IMQuoteMessage quoteMessage = new IMQuoteMessage();
            quoteMessage.setReplyMessageId(replyMessageId);
            quoteMessage.setContent(content);

            IMMsgModifiedContent modifiedContent = new IMMsgModifiedContent();
            modifiedContent.setTemplateId(templateId);
            modifiedContent.setQuoteMessage(quoteMessage);
            mLogger.i(TAG, "[parseRobotReply] complete, " +
                    "replyMessageId: " + replyMessageId + ", content: " + content);

            return modifiedContent;

        } catch (JSONException e) {
            mLogger.e(TAG, "[parseRobotReply] parse error: " + e.getMessage());
            return null;
        }
    }

    private IMMsgModifiedContent parseRouteInfo(String templateId, String data) {
        mLogger.i(TAG, "[parseRouteInfo] start, data length: " + (data != null ? data.length() : 0));

        try {
            List<CraftAiRouteInfo> routeInfoList = CraftAiDataParser.parseRouteInfoList(data);
            // Needs at least one route. The list becomes the content's route list, and later route
            // lines are appended to it when merged.
            if (routeInfoList == null || routeInfoList.isEmpty()) {
                mLogger.w(TAG, "[parseRouteInfo] routeInfoList is empty");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setRouteInfoList(routeInfoList);
            mLogger.i(TAG, "[parseRouteInfo] complete, routeCount: " + routeInfoList.size());

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parseRouteInfo] parse error: " + e.getMessage());
            return null;
        }
    }

    private IMMsgModifiedContent parseRouteInfoSummary(String templateId, String data) {
        mLogger.i(TAG, "[parseRouteInfoSummary] start");

        try {
            JSONObject jsonObject = new JSONObject(data);
            String summary = jsonObject.optString("summary", "");
            String title = jsonObject.optString("title", "");

            // Summary is required and title is optional. A "" title set here does not overwrite a
            // merged title, because the merge step copies a title only when it is non-empty.
            if (TextUtils.isEmpty(summary)) {
                mLogger.w(TAG, "[parseRouteInfoSummary] summary is empty");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setSummary(summary);
            tsdmMsgModifiedContent.setTitle(title);
            mLogger.i(TAG, "[parseRouteInfoSummary] complete, " +
                    "summary: " + summary + ", title: " + title);

            return tsdmMsgModifiedContent;

        } catch (JSONException e) {
            mLogger.e(TAG, "[parseRouteInfoSummary] parse error: " + e.getMessage());
        }

        return null;
    }

    private IMMsgModifiedContent parseTeamChatData(String templateId, String data) {
        mLogger.i(TAG, "[parseTeamChatData] start");

        try {
            CraftAiTeamChatData teamChatData = CraftAiDataParser.parseTeamChatData(data);

            // Any non-null result from the parser is accepted as team chat data.
            if (teamChatData == null) {
                mLogger.w(TAG, "[parseTeamChatData] parse result is null");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setTeamChatData(teamChatData);
            mLogger.i(TAG, "[parseTeamChatData] complete, " +
                    "eventType: " + teamChatData.getEventType() + ", wording: " + teamChatData.getWording());

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parseTeamChatData] parse error: " + e.getMessage());
        }

        return null;
    }

    private IMMsgModifiedContent parseTravelPlan(String templateId, String data) {
        mLogger.i(TAG, "[parseTravelPlan] start, data length: " + (data != null ? data.length() : 0));

        try {
            CraftAiTravelGuideData travelGuideData = CraftAiDataParser.parseTravelGuideData(data);
            if (travelGuideData == null) {
                mLogger.w(TAG, "[parseTravelPlan] parseTravelGuideData returned null");
                return null;
            }

            // 检查是否有有效数据
            boolean hasTrip = travelGuideData.trip != null && !travelGuideData.trip.isEmpty();
            boolean hasGuideSummary = travelGuideData.guideSummary != null && !travelGuideData.guideSummary.isEmpty();

            if (!hasTrip && !hasGuideSummary) {
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setTravelGuideData(travelGuideData);
            mLogger.i(TAG, "[parseTravelPlan] complete, trip=" + (hasTrip ? travelGuideData.trip.size() : 0)
                    + ", guideSummary=" + (hasGuideSummary ? travelGuideData.guideSummary.size() : 0));
            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parseTravelPlan] parse error: " + e.getMessage());
        }
        return null;
    }

    private IMMsgModifiedContent parseVoteInfo(String templateId, String data) {
        mLogger.i(TAG, "[parseVoteInfo] start");

        try {
            // Gson-based parsing. Any non-null IMVoteInfo counts as a result, whatever its fields
            // contain.
            IMVoteInfo voteInfo = GsonUtils.fromJson(data, IMVoteInfo.class);
            if (voteInfo == null) {
                mLogger.w(TAG, "[parseVoteInfo] parse result is null");
                return null;
            }

            IMMsgModifiedContent tsdmMsgModifiedContent = new IMMsgModifiedContent();
            tsdmMsgModifiedContent.setTemplateId(templateId);
            tsdmMsgModifiedContent.setVoteInfo(voteInfo);
            mLogger.i(TAG, "[parseVoteInfo] complete, " + voteInfo);

            return tsdmMsgModifiedContent;

        } catch (Exception e) {
            mLogger.e(TAG, "[parseVoteInfo] parse error: " + e.getMessage());
        }

        return null;
    }

    private void registerSDKGroupListener() {
        // Locking on the listener object means a register and an unregister on different threads
        // do not interleave their SDK calls.
        synchronized (mTencentGroupListener) {
            V2TIMManager.getInstance().addGroupListener(mTencentGroupListener);
        }
    }

    /**
     * Fetches cloud history recursively in batches of at most 20, carrying the last SDK message of
     * each batch forward as the cursor. Optional filters (group, user, begin time, period, seq,
     * cursor) are set only when non-empty or positive. lastMsgSeq is forwarded unchanged to every
     * recursive request while lastMsg advances. Paging and delivery follow getConversationPaging:
     * full pages go out as they fill and a final flush follows, possibly empty, unless pageSize is
     * 0 or less, in which case a single callback receives everything.
     */
    private void requestHistoryMessagePaging(final int getMsgType, final String groupID, final String userID,
                                             final long getTimeBegin, final long getTimePeriod, final long lastMsgSeq,
                                             final V2TIMMessage lastMsg, final int remainingCount,
                                             final int pageSize,
                                             final List<IMMessage> pageBuffer,
                                             final List<IMMessage> allMessages,
                                             final IMDataCallback<List<IMMessage>> callback) {
        final int count = Math.min(remainingCount, 20);

        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(getMsgType);
        option.setCount(count);

        if (!TextUtils.isEmpty(groupID)) {
            option.setGroupID(groupID);
        }
        if (!TextUtils.isEmpty(userID)) {
            option.setUserID(userID);
        }
        if (getTimeBegin > 0) {
            option.setGetTimeBegin(getTimeBegin);
        }
        if (getTimePeriod > 0) {
            option.setGetTimePeriod(getTimePeriod);
        }
        if (lastMsg != null) {
            option.setLastMsg(lastMsg);
        }
        if (lastMsgSeq > 0) {
            option.setLastMsgSeq(lastMsgSeq);
        }

        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                mLogger.d(TAG, "[requestHistoryMessagePaging] success, fetched: "
                        + (v2TIMMessages != null ? v2TIMMessages.size() : 0));

                boolean hasMore = false;
                int newRemaining = remainingCount;

                if (v2TIMMessages != null && !v2TIMMessages.isEmpty()) {
                    for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
                        IMMessage imMessage = TencentIMMapperManager.getInstance().getIMMessageMapper().toTSDMObject(v2TIMMessage);

                        // Stream messages in history are parsed for structured content here as
                        // they are loaded. Live messages get this only through
                        // onRecvMessageModified.
                        if (v2TIMMessage.getStreamElem() != null) {
                            IMMsgModifiedContent modifiedContent = parseModifiedContent(v2TIMMessage);
                            if (modifiedContent != null) {
                                mLogger.i(TAG, "[onRecvMessageModified] content: " + modifiedContent);
                                imMessage.setMsgModifiedContent(modifiedContent);
                            }
                        }

                        if (pageSize > 0) {
                            pageBuffer.add(imMessage);
                        } else {
                            allMessages.add(imMessage);
                        }
                    }

                    newRemaining = remainingCount - v2TIMMessages.size();
                    // Continues only while quota remains and the batch came back full. Example:
                    // count 45 gives batches of 20, 20 and 5. If a batch of 20 returns only 12,
                    // the walk stops early even though quota remains.
                    hasMore = newRemaining > 0 && v2TIMMessages.size() >= count;
                }

                if (pageSize > 0 && callback != null) {
                    while (pageBuffer.size() >= pageSize) {
                        List<IMMessage> page = new ArrayList<>(pageBuffer.subList(0, pageSize));
                        pageBuffer.subList(0, pageSize).clear();
                        // Caches the cursor before each delivery so that a caller who requests
                        // more from this page's last message right away finds it in the map.
                        cacheLastMsgCursor(page, v2TIMMessages);
                        callback.onSuccess(page);
                    }
                }

                if (hasMore) {
                    // 从 v2TIMMessages 提取最后一条消息作为分页游标
                    V2TIMMessage lastV2TIMMessage = v2TIMMessages.get(v2TIMMessages.size() - 1);
                    requestHistoryMessagePaging(getMsgType, groupID, userID, getTimeBegin,
                            getTimePeriod, lastMsgSeq, lastV2TIMMessage, newRemaining,
                            pageSize, pageBuffer, allMessages, callback);
                } else {
                    if (callback != null) {
                        if (pageSize > 0) {
                            List<IMMessage> lastPage = new ArrayList<>(pageBuffer);
                            pageBuffer.clear();
                            cacheLastMsgCursor(lastPage, v2TIMMessages);
                            callback.onSuccess(lastPage);
                        } else {
                            cacheLastMsgCursor(allMessages, v2TIMMessages);
                            callback.onSuccess(allMessages);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                mLogger.d(TAG, "[requestHistoryMessagePaging] failure, code:" + code + ", desc:" + desc);
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    /**
     * Asks the signing service for the IM user signature. If there is no config or no HTTP
     * interface, onCanceled(0, false, null) is reported at once and no request is made. The job id
     * is the hash of a random UUID, so it can be negative, and it is used only to build the auth
     * headers.
     */
    private void requestUserSig(DataCallback callback) {
        if (mConfig == null || mConfig.getHttpInterface() == null) {
            callback.onCanceled(0, false, null);
            return;
        }

        String url = mConfig.isTestEnv() ? getUserSigTestUrl() : getUserSigDefaultUrl();

        final int job_id = UUID.randomUUID().hashCode();
        HashMap<String, String> headers = new HashMap<>(HttpInterface.Auth.createAuthHeader(job_id, USER_SIG_SERVICE_NAME));
        headers.put("Content-Type", "application/json");

        mUserSigServiceHttpClient = SecureHttpClient.newBuilder()
                .httpImpl(mConfig.getHttpInterface())
                .url(url)
                .headers(headers)
                .timeout(USER_SIG_SERVICE_REQUEST_TIMEOUT)
                .build();

        String json = GsonUtils.toJson(new UserSignReq());
        // The body is the JSON form of an empty UserSignReq encoded with the platform default
        // charset. The response arrives on the supplied DataCallback.
        mUserSigServiceHttpClient.requestData(json.getBytes(), callback);
    }

    /**
     * Reacts only when the logged-in user is among the members who entered. It synthesizes a local
     * GROUP_JOIN message carrying JSON custom data and delivers it to every message listener. The
     * return after the first match caps this at one message per event, and an event that contains
     * only other users produces nothing.
     */
    private void sendEnterMessage(String groupId, List<V2TIMGroupMemberInfo> memberInfoList) {
        if (TextUtils.isEmpty(groupId) || memberInfoList == null || memberInfoList.isEmpty()) {
            return;
        }

        IMMessage tsdmMessage;

        for (V2TIMGroupMemberInfo v2TIMGroupMemberInfo : memberInfoList) {
            if (TextUtils.isEmpty(v2TIMGroupMemberInfo.getUserID())
                    || !v2TIMGroupMemberInfo.getUserID().equals(V2TIMManager.getInstance().getLoginUser())) {
                continue;
            }

            tsdmMessage = new IMMessage();
            tsdmMessage.setCustomMsgType(CustomMessageType.GROUP_JOIN);

            IMMemberEventCustom tsdmMemberEventCustom = new IMMemberEventCustom();
            tsdmMemberEventCustom.setUserId(v2TIMGroupMemberInfo.getUserID());
            tsdmMemberEventCustom.setUserName(v2TIMGroupMemberInfo.getNickName());
            tsdmMemberEventCustom.setAction("join");
            tsdmMessage.setCustomData(GsonUtils.toJson(tsdmMemberEventCustom));

            // The timestamp is the local clock in milliseconds, not a server time, and no group id
            // is set on the synthesized message.
            tsdmMessage.setTimestamp(System.currentTimeMillis());
            tsdmMessage.setSenderAvatar(v2TIMGroupMemberInfo.getFaceUrl());
            tsdmMessage.setSender(v2TIMGroupMemberInfo.getUserID());

            for (IMMessageRecvListener imMessageRecvListener : mTsdmMessageRecvListener) {
                imMessageRecvListener.onRecvNewMessage(tsdmMessage);
            }

            return;
        }
    }

    /**
     * Unlike entry events, leave events produce a GROUP_LEAVE message for any member who leaves,
     * not only for the current user.
     */
    private void sendLeaveMessage(String groupId, V2TIMGroupMemberInfo v2TIMGroupMemberInfo) {
        if (TextUtils.isEmpty(groupId)
                || v2TIMGroupMemberInfo == null
                || TextUtils.isEmpty(v2TIMGroupMemberInfo.getUserID())) {
            return;
        }

        IMMessage tsdmMessage = new IMMessage();
        tsdmMessage.setCustomMsgType(CustomMessageType.GROUP_LEAVE);

        IMMemberEventCustom tsdmMemberEventCustom = new IMMemberEventCustom();
        tsdmMemberEventCustom.setUserId(v2TIMGroupMemberInfo.getUserID());
        tsdmMemberEventCustom.setUserName(v2TIMGroupMemberInfo.getNickName());
        tsdmMemberEventCustom.setAction("leave");
        tsdmMessage.setCustomData(GsonUtils.toJson(tsdmMemberEventCustom));

        tsdmMessage.setTimestamp(System.currentTimeMillis());
        tsdmMessage.setSenderAvatar(v2TIMGroupMemberInfo.getFaceUrl());
        tsdmMessage.setSender(v2TIMGroupMemberInfo.getUserID());

        for (IMMessageRecvListener imMessageRecvListener : mTsdmMessageRecvListener) {
            imMessageRecvListener.onRecvNewMessage(tsdmMessage);
        }
    }

    private void setEnableJoinAnyMember(String groupId) {
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(generateChatGroupId(groupId));
        // 2: 任何人可以直接加入
        groupInfo.setGroupAddOpt(2);

        V2TIMGroupManager v2TIMGroupManager = V2TIMManager.getGroupManager();

        v2TIMGroupManager.setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mLogger.d(TAG, "[setGroupInfo] onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                mLogger.d(TAG, "[setGroupInfo] onError code: " + code + "; desc: " + desc);
            }
        });
    }

    private void setSelfInfo(Member member, V2TIMCallback callback) {
        // A null member returns without calling the callback.
        if (member == null) {
            return;
        }

        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(member.userAvatar);
        v2TIMUserFullInfo.setNickname(member.userName);

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, callback);
    }

    private void unregisterSDKGroupListener() {
        synchronized (mTencentGroupListener) {
            V2TIMManager.getInstance().removeGroupListener(mTencentGroupListener);
        }
    }

    /**
     * Forwards each SDK connection event to every registered app IMSDKListener after logging it.
     */
    private final V2TIMSDKListener mTencentSDKListener = new V2TIMSDKListener() {
        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            mLogger.d(TAG, "[onConnectFailed] code: " + code + ", error: " + error);

            for (IMSDKListener listener : mTsdmSDKListener) {
                listener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            mLogger.d(TAG, "onConnectSuccess");

            for (IMSDKListener listener : mTsdmSDKListener) {
                listener.onConnectSuccess();
            }
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
            mLogger.d(TAG, "onConnecting");

            for (IMSDKListener listener : mTsdmSDKListener) {
                listener.onConnecting();
            }
        }

        @Override
        public void onKickedOffline() {
            super.onKickedOffline();
            mLogger.d(TAG, "onKickedOffline");

            for (IMSDKListener listener : mTsdmSDKListener) {
                listener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            mLogger.d(TAG, "onUserSigExpired");

            for (IMSDKListener listener : mTsdmSDKListener) {
                listener.onUserSigExpired();
            }
        }
    };

    private final V2TIMAdvancedMsgListener mTencentAdvanceMessageListener = new V2TIMAdvancedMsgListener() {
        // Pin, C2C read receipt and extension events are passed only to the SDK base
        // implementation and are not forwarded to app listeners.
        @Override
        public void onGroupMessagePinned(String groupID, V2TIMMessage message, boolean isPinned, V2TIMGroupMemberInfo opUser) {
            super.onGroupMessagePinned(groupID, message, isPinned, opUser);
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvC2CReadReceipt(receiptList);
        }

        @Override
        public void onRecvMessageExtensionsChanged(String msgID, List<V2TIMMessageExtension> extensions) {
            super.onRecvMessageExtensionsChanged(msgID, extensions);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {
            super.onRecvMessageModified(v2TIMMessage);
            mLogger.i(TAG, "[onRecvMessageModified] msgId: " + v2TIMMessage.getMsgID()
                    + ", elemType: " + v2TIMMessage.getElemType()
                    + ", sender: " + v2TIMMessage.getSender()
                    + ", isStreamEnded: " + (v2TIMMessage.getStreamElem() != null ? v2TIMMessage.getStreamElem().isStreamEnded() : "N/A"));

            IMMessage imMessage;

            switch (v2TIMMessage.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    imMessage = mTencentMessageAdapter.toIMTextMessage(false, v2TIMMessage);
                    break;

                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    imMessage = mTencentMessageAdapter.toIMSoundMessage(false, v2TIMMessage);
                    break;

                // 流式消息
                case 11:
                    imMessage = mTencentMessageAdapter.toIMStreamMessage(false, v2TIMMessage);

                    if (v2TIMMessage.getStreamElem() != null) {
                        IMMsgModifiedContent modifiedContent = parseModifiedContent(v2TIMMessage);
                        if (modifiedContent != null) {
                            mLogger.i(TAG, "[onRecvMessageModified] content: " + modifiedContent);
                            imMessage.setMsgModifiedContent(modifiedContent);
                        }
                    }
                    break;

                default:
                    mLogger.d(TAG, "[onRecvMessageModified] unsupported elemType: " + v2TIMMessage.getElemType());
                    imMessage = null;
                    break;
            }

            if (imMessage != null) {
                // Messages outside a group have no group id, so setBelongGroupId receives null
                // from parseOriginalGroupId for them.
                imMessage.setBelongGroupId(parseOriginalGroupId(v2TIMMessage.getGroupID()));
            }

            for (IMMessageRecvListener imMessageRecvListener : mTsdmMessageRecvListener) {
                imMessageRecvListener.onRecvMessageModified(imMessage);
            }
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            mLogger.i(TAG, "[onRecvNewMessage] msgId: " + v2TIMMessage.getMsgID()
                    + ", elemType: " + v2TIMMessage.getElemType()
                    + ", sender: " + v2TIMMessage.getSender());

            IMMessage imMessage;

            switch (v2TIMMessage.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    // Received messages are converted with isSend false, even when the logged-in
                    // user sent them from another device.
                    imMessage = mTencentMessageAdapter.toIMTextMessage(false, v2TIMMessage);
                    break;

                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    imMessage = mTencentMessageAdapter.toIMSoundMessage(false, v2TIMMessage);
                    break;

                // 流式消息
                case 11:
                    imMessage = mTencentMessageAdapter.toIMStreamMessage(false, v2TIMMessage);
                    break;

                default:
                    mLogger.d(TAG, "[onRecvNewMessage] unsupported elemType: " + v2TIMMessage.getElemType());
                    imMessage = null;
                    break;
            }

            if (imMessage != null) {
                imMessage.setBelongGroupId(parseOriginalGroupId(v2TIMMessage.getGroupID()));
            }

            for (IMMessageRecvListener imMessageRecvListener : mTsdmMessageRecvListener) {
                imMessageRecvListener.onRecvNewMessage(imMessage);
            }
        }
    };

    /**
     * Turns SDK member entry and exit events into synthesized join and leave messages for the
     * message listeners.
     */
    private final V2TIMGroupListener mTencentGroupListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);

            sendEnterMessage(groupID, memberList);
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);

            sendLeaveMessage(groupID, member);
        }
    };

    /**
     * The three app-side listener lists. mTsdmMessageRecvListener receives messages from both the
     * advanced message listener and the group listener.
     */
    private final List<IMSDKListener> mTsdmSDKListener = new CopyOnWriteArrayList<>();
    private final List<IMMessageRecvListener> mTsdmMessageRecvListener = new CopyOnWriteArrayList<>();
    private final List<IMGroupMemberListener> mTsdmGroupMemberListener = new CopyOnWriteArrayList<>();

    @Override
    public void addIMGroupMemberListener(IMGroupMemberListener tsdmGroupMemberListener) {
        mLogger.d(TAG, "[addIMGroupMemberListener]");

        if (mTsdmGroupMemberListener.isEmpty()) {
            V2TIMManager.getInstance().addGroupListener(mTencentGroupListener);
            mTsdmGroupMemberListener.add(tsdmGroupMemberListener);
        }
    }

    @Override
    public void addIMSDKListener(IMSDKListener imsdkListener) {
        mLogger.d(TAG, "addIMSDKListener");

        if (mTsdmSDKListener.isEmpty()) {
            V2TIMManager.getInstance().addIMSDKListener(mTencentSDKListener);
            mTsdmSDKListener.add(imsdkListener);
        }
    }

    @Override
    public void addMessageRecvListener(IMMessageRecvListener imMessageRecvListener) {
        mLogger.d(TAG, "[addMessageRecvListener]");

        if (!mTsdmMessageRecvListener.contains(imMessageRecvListener)) {
            mTsdmMessageRecvListener.add(imMessageRecvListener);
        }

        V2TIMManager.getMessageManager().addAdvancedMsgListener(mTencentAdvanceMessageListener);
        registerSDKGroupListener();
    }

    @Override
    public void clear() {
        V2TIMManager.getInstance().removeIMSDKListener(mTencentSDKListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mTencentAdvanceMessageListener);
        V2TIMManager.getInstance().removeGroupListener(mTencentGroupListener);
        mTsdmSDKListener.clear();
        mTsdmMessageRecvListener.clear();
        mTsdmGroupMemberListener.clear();
        locationMap.clear();
        latestVoteMap.clear();
        latestPinMap.clear();
        TencentIMMapperManager.mIMMessageMap.clear();
        mUserSigServiceHttpClient = null;
    }

    @Override
    public void createGroup(IMGroupInfo tsdmGroupInfo, List<Member> members, IMDataCallback<String> callback) {
        mLogger.d(TAG, "[createGroup] groupId: " + tsdmGroupInfo.getGroupId()
                + ", groupName: " + tsdmGroupInfo.getGroupName());

        createIMGroup(tsdmGroupInfo, members, new V2TIMValueCallback<String>() {
            @Override
            public void onError(int code, String desc) {
                mLogger.d(TAG, "[createGroup] onError code: " + code + ", desc: " + desc);
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }

            @Override
            public void onSuccess(String groupId) {
                mLogger.d(TAG, "[createGroup] onSuccess: " + groupId);
                if (callback != null) {
                    callback.onSuccess(groupId);
                }
            }
        });
    }

    @Override
    public void deleteConversations(List<String> userIdList, List<String> groupIdList, boolean isDeleteMessage, IMDataCallback<List<IMConversation>> callback) {
        List<String> conversationIDList = new ArrayList<>();

        for (String userId : userIdList) {
            conversationIDList.add(generateC2CConversationID(userId));
        }

        for (String groupId : groupIdList) {
            conversationIDList.add(generateGroupConversationID(groupId));
        }

        V2TIMManager.getConversationManager().deleteConversationList(conversationIDList, isDeleteMessage,
                new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onFailed(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                        List<IMConversation> imConversationList = new ArrayList<>();

                        for (V2TIMConversationOperationResult v2TIMConversationOperationResult : v2TIMConversationOperationResults) {
                            IMConversation tsdmConversation = new IMConversation();
                            tsdmConversation.setConversationId(v2TIMConversationOperationResult.getConversationID());
                            tsdmConversation.setDeleteConversationCode(v2TIMConversationOperationResult.getResultCode());
                            tsdmConversation.setDeleteConversationResult(v2TIMConversationOperationResult.getResultInfo());

                            imConversationList.add(tsdmConversation);
                        }

                        if (callback != null) {
                            callback.onSuccess(imConversationList);
                        }
                    }
                });
    }

    @Override
    public void enterGroup(final IMGroupInfo tsdmGroupInfo, final Member self, List<Member> members, final IMDataCallback<String> callback) {
        if (tsdmGroupInfo == null) {
            return;
        }

        mLogger.d(TAG, "[enterGroup] groupId: " + tsdmGroupInfo.getGroupId()
                + ", groupName: " + tsdmGroupInfo.getGroupName());

        final Runnable joinGroupRunnable = new Runnable() {
            @Override
            public void run() {
                joinIMGroup(tsdmGroupInfo.getGroupId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        mLogger.d(TAG, "[joinGroup] onSuccess");

                        if (self == null) {
                            return;
                        }

                        // The profile update is not awaited: the success callback fires right
                        // away, and the profile result is only logged.
                        setSelfInfo(self, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                mLogger.d(TAG, "[setSelfInfo] onSuccess: userID:" + self.userId + " 设置群成员资料成功");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                mLogger.d(TAG, "[setSelfInfo] onError: userID:" + self.userId + " 设置群成员资料失败 code: " + code + "desc: " + desc);
                            }
                        });

                        if (callback != null) {
                            callback.onSuccess("加群成功：" + tsdmGroupInfo.getGroupId());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        mLogger.d(TAG, "[joinGroup] onError code: " + code + ", desc: " + desc);

                        if (callback != null) {
                            if (code == 10013) {
                                setSelfInfo(self, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        mLogger.d(TAG, "[setSelfInfo] onSuccess: userID:" + self.userId + " 设置群成员资料成功");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        mLogger.d(TAG, "[setSelfInfo] onError: userID:" + self.userId + " 设置群成员资料失败 code: " + code + "desc: " + desc);
                                    }
                                });

                                callback.onSuccess("已经在群内，直接进群");
                            } else {
                                callback.onFailed(code, desc);
                            }
                        }
                    }
                });
            }
        };

        createIMGroup(tsdmGroupInfo, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                setEnableJoinAnyMember(tsdmGroupInfo.getGroupId());
                joinGroupRunnable.run();
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10021 || code == 10025 || code == 10013) {
                    setEnableJoinAnyMember(tsdmGroupInfo.getGroupId());
                    joinGroupRunnable.run();
                } else {
                    if (callback != null) {
                        callback.onFailed(code, desc);
                    }
                }
            }
        });

    }

    @Override
    public void exitGroup(String groupId, IMCallback callback) {
        V2TIMManager.getInstance().quitGroup(generateChatGroupId(groupId), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    @Override
    public void getConversations(int count, IMDataCallback<List<IMConversation>> callback) {
        if (count <= 0) {
            return;
        }

        getConversationPaging(0, count, 0, new ArrayList<>(), new ArrayList<>(), callback);
    }

    @Override
    public void getGroupMemberList(String groupId, IMDataCallback<List<IMUserInfo>> callback) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        getGroupMemberList(0, generateChatGroupId(groupId), callback);
    }

    @Override
    public boolean initSDK(Context context, IMConfig tsdmConfig) {
        // put ref IMConfig into TencentIMAdapter
        mConfig = tsdmConfig;

        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        if (tsdmConfig.isLogEnabled()) {
            V2TIMLogListener v2TIMLogListener = new V2TIMLogListener() {
                @Override
                public void onLog(int logLevel, String logContent) {
                    super.onLog(logLevel, logContent);
                }
            };
            v2TIMSDKConfig.setLogLevel(3);
            v2TIMSDKConfig.setLogListener(v2TIMLogListener);
        }

        int sdkAppID = (int) ServiceConfig.getInstance().getAppConfig().getGroupChatAppId();
        boolean ret = V2TIMManager.getInstance().initSDK(context, sdkAppID, v2TIMSDKConfig);

        if (ret) {
            registerSDKGroupListener();
        }
        mLogger.d(TAG, "[initSDK] sdkAppId: " + sdkAppID + ", success: " + ret);

        return ret;
    }

    @Override
    public void joinGroup(String groupId, IMCallback callback) {
        String userId = V2TIMManager.getInstance().getLoginUser();
        mLogger.d(TAG, "[joinGroup] groupId: " + groupId + "; userId: " + userId);

        joinIMGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mLogger.d(TAG, "[joinGroup] onSuccess");

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                mLogger.d(TAG, "[joinGroup] onError code: " + code + ", desc: " + desc);

                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    @Override
    public void login(final String userId, final IMCallback callback) {
        mLogger.d(TAG, "login: " + userId);

        requestUserSig(new DataCallback() {
            @Override
            public void onCanceled(int jobId, boolean forceCanceled, ReturnMessage result) {
                mLogger.d(TAG, "[login][requestUserSig] onCanceled job_id: " + jobId
                        + ", success: " + forceCanceled + ", msg: " + (result != null ? result.message : null));

                if (callback != null) {
                    callback.onFailed("user sig request failed");
                }
            }

            @Override
            public void onResult(ReturnMessage result, int jobId, byte[] req, byte[] rsp) {
                // An empty body fails with the transport's error code, before any JSON parsing is
                // tried.
                if (rsp.length == 0) {
                    mLogger.e(TAG, "[login][requestUserSig] rsp is null, errorCode: " + result.errorCode);
                    if (callback != null) {
                        callback.onFailed(result.errorCode, "requestUserSig response is null");
                    }
                    return;
                }
                String rspStr = new String(rsp, StandardCharsets.UTF_8);
                mLogger.d(TAG, "[login][requestUserSig] onResult msg: " + result.message
                        + ", errorCode: " + result.errorCode);
                try {
                    JSONObject jsonObject = new JSONObject(rspStr);
                    // getJSONObject and getString throw JSONException when a key is missing, so a
                    // malformed reply reaches the catch block below rather than logging in with a
                    // null signature.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String sig = data.getString("user_sig");

                    V2TIMManager.getInstance().login(userId, sig, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            mLogger.d(TAG, "[login] onSuccess");

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            mLogger.d(TAG, "[login] onError code: " + code + ", desc: " + desc);

                            if (callback != null) {
                                callback.onFailed(code, desc);
                            }
                        }
                    });


                } catch (JSONException je) {
                    if (callback != null) {
                        callback.onFailed(je.toString());
                    }
                }
            }
        });
    }

    @Override
    public void logout(IMCallback callback) {
        mLogger.d(TAG, "logout");

        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                mLogger.d(TAG, "[logout] onError code: " + code + ", desc: " + desc);

                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                mLogger.d(TAG, "[logout] onSuccess");

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeIMGroupMemberListener(IMGroupMemberListener tsdmGroupMemberListener) {
        mLogger.d(TAG, "[removeIMGroupMemberListener]");

        // The SDK group listener also feeds message listeners, so it is kept while any remain.
        if (mTsdmMessageRecvListener.isEmpty()) {
            // The SDK group listener is detached only when no message listeners remain. Removing a
            // group-member listener while message listeners exist leaves the SDK listener
            // attached.
            V2TIMManager.getInstance().removeGroupListener(mTencentGroupListener);
        }
        mTsdmGroupMemberListener.remove(tsdmGroupMemberListener);
    }

    @Override
    public void removeIMSDKListener(IMSDKListener imsdkListener) {
        mLogger.d(TAG, "removeIMSDKListener");

        // Detaches the SDK listener on every call, whatever app listeners remain, so after any
        // removal no app listener receives connection events until the listener is registered
        // again.
        V2TIMManager.getInstance().removeIMSDKListener(mTencentSDKListener);
        mTsdmSDKListener.remove(imsdkListener);
    }

    @Override
    public void removeMessageRecvListener(IMMessageRecvListener imMessageRecvListener) {
        mLogger.d(TAG, "[removeMessageRecvListener]");

        mTsdmMessageRecvListener.remove(imMessageRecvListener);
        // Detaches the advanced message listener only when the last app message listener is gone.
        // The group listener stays attached.
        if (mTsdmMessageRecvListener.isEmpty()) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(mTencentAdvanceMessageListener);
        }
    }

    @Override
    public void requestHistoryMessages(IMHistoryRequest tsdmHistoryRequest,
                                       IMDataCallback<List<IMMessage>> callback) {
        if (tsdmHistoryRequest == null || tsdmHistoryRequest.getId() == null || TextUtils.isEmpty(tsdmHistoryRequest.getId())) {
            return;
        }

        int getMsgType = tsdmHistoryRequest.getHistoryType() == IMHistoryRequest.HistoryType.OLDER
                ? V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                : V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG;

        String groupID = null;
        String userID = null;

        if (tsdmHistoryRequest.getConversationType() == IMHistoryRequest.ConversationType.GROUP) {
            if (tsdmHistoryRequest.getId() != null && tsdmHistoryRequest.getId().contains(GROUP_ID_PREFIX)) {
                groupID = tsdmHistoryRequest.getId();
            } else {
                groupID = generateChatGroupId(tsdmHistoryRequest.getId());
            }
        } else if (tsdmHistoryRequest.getConversationType() == IMHistoryRequest.ConversationType.C2C) {
            userID = tsdmHistoryRequest.getId();
        }
        int count = tsdmHistoryRequest.getCount();
        long getTimeBegin = tsdmHistoryRequest.getBeginTime();
        long getTimePeriod = tsdmHistoryRequest.getPeriodTime();
        long lastMsgSeq = tsdmHistoryRequest.getLastMsgSeq();
        int pageSize = tsdmHistoryRequest.getPageSize();

        V2TIMMessage lastMessage = null;
        // The SDK cursor is found only if cacheLastMsgCursor stored it for this exact msgId.
        // Otherwise lastMessage stays null and no lastMsg option is set.
        if (tsdmHistoryRequest.getLastMsg() != null && !TextUtils.isEmpty(tsdmHistoryRequest.getLastMsg().getMsgId())) {
            // 从 mIMMessageMap 缓存中查找 V2TIMMessage 对象
            lastMessage = TencentIMMapperManager.mIMMessageMap.get(tsdmHistoryRequest.getLastMsg().getMsgId());
        }

        requestHistoryMessagePaging(getMsgType, groupID, userID, getTimeBegin, getTimePeriod,
                lastMsgSeq, lastMessage, count, pageSize, new ArrayList<>(),
                new ArrayList<>(), callback);
    }

    @Override
    public void sendMessage(final IMMessage tsdmMessage, String userID, String groupID,
                            final IMDataCallback<IMMessage> callback) {
        if (tsdmMessage == null) {
            mLogger.d(TAG, "[sendMessage] message is null");
            return;
        }

        if ((TextUtils.isEmpty(userID) && TextUtils.isEmpty(groupID))
                || (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(groupID))) {
            mLogger.d(TAG, "[sendMessage] no destination message");
            return;
        }

        final V2TIMMessage v2TIMMessage;

        switch (tsdmMessage.getType()) {
            case TEXT:
                v2TIMMessage = mTencentMessageAdapter.toSDKTextMessage(tsdmMessage);
                break;

            case VOICE:
                v2TIMMessage = mTencentMessageAdapter.toSDKSoundMessage(tsdmMessage);
                break;

            default:
                v2TIMMessage = null;
                break;
        }

        if (v2TIMMessage == null) {
            return;
        }

        final IMMessageType targetMsgType = tsdmMessage.getType();
        final String targetUserId = userID;

        // The group id is prefixed for the SDK, while the raw groupID stays the key for the
        // location map and for the robot-context lookups.
        final String chatGroupId = TextUtils.isEmpty(groupID) ? null : generateChatGroupId(groupID);
        if (tsdmMessage.getAtUserIds() != null && !tsdmMessage.getAtUserIds().isEmpty() && tsdmMessage.getAtUserIds().contains(DEFAULT_ROBOT_MEMBER)) {
            ConcurrentHashMap<String, IMLocation> map = locationMap.get(groupID);
            Collection<IMLocation> members = map != null ? map.values() : null;
            // CONTEXT_HISTORY_SIZE makes the context include the group's history as far back as
            // the server pages it. Because addRequestBotContext always ends in onSuccess, the
            // message is sent even when the history fetch fails.
            addRequestBotContext(groupID, members, tsdmMessage.getContent(), tsdmMessage.getSenderName(), CONTEXT_HISTORY_SIZE, new IMDataCallback<String>() {
                @Override
                public void onFailed(int code, String desc) {
                    super.onFailed(code, desc);
                    mLogger.d(TAG, "[addRequestBotContext] onFailed code: " + code + ", desc: " + desc);
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    mLogger.d(TAG, "[addRequestBotContext] onSuccess data: " + data);

                    v2TIMMessage.setCloudCustomData(data);

                    sendMessage(targetMsgType, v2TIMMessage, targetUserId, chatGroupId, callback);
                }
            });
        } else {
            sendMessage(targetMsgType, v2TIMMessage, targetUserId, chatGroupId, callback);
        }
    }

    @Override
    public void unInitSDK() {
        mLogger.d(TAG, "unInitSDK");

        V2TIMManager.getInstance().unInitSDK();
        mConfig.setHttpInterface(null);

        unregisterSDKGroupListener();
    }

    @Override
    public void updateBatchLocation(String groupId, List<IMLocation> locations) {
        if (TextUtils.isEmpty(groupId) || locations == null || locations.isEmpty()) {
            return;
        }

        ConcurrentHashMap<String, IMLocation> map = locationMap.get(groupId);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            // putIfAbsent settles a race between two threads creating the same group's map: the
            // loser adopts the winner's map, so no update is lost.
            ConcurrentHashMap<String, IMLocation> existing = locationMap.putIfAbsent(groupId, map);
            if (existing != null) {
                map = existing;
            }
        }

        for (IMLocation location : locations) {
            if (TextUtils.isEmpty(location.userId)) {
                continue;
            }
            map.put(location.userId, location);
        }
    }

    @Override
    public void updateLatestPinId(String groupId, String pinId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        mLogger.d(TAG, "[updateLatestPinId] groupId: " + groupId + ", pinId: " + pinId);

        if (!TextUtils.isEmpty(pinId)) {
            latestPinMap.put(groupId, pinId);
        } else {
            latestPinMap.remove(groupId);
        }
    }

    @Override
    public void updateLatestVoteId(String groupId, String voteId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        mLogger.d(TAG, "[updateLatestVoteId] groupId: " + groupId + ", voteId: " + voteId);

        if (!TextUtils.isEmpty(voteId)) {
            latestVoteMap.put(groupId, voteId);
        } else {
            latestVoteMap.remove(groupId);
        }
    }

    @Override
    public void updateLocation(String groupId, IMLocation location) {
        if (TextUtils.isEmpty(groupId) || location == null || TextUtils.isEmpty(location.userId)) {
            return;
        }

        ConcurrentHashMap<String, IMLocation> map = locationMap.get(groupId);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, IMLocation> existing = locationMap.putIfAbsent(groupId, map);
            if (existing != null) {
                map = existing;
            }
        }

        map.put(location.userId, location);
    }

    @Override
    public void getConversations(int count, int threshold, IMDataCallback<List<IMConversation>> callback) {
        if (count <= 0) {
            return;
        }
        getConversationPaging(0, count, threshold, new ArrayList<>(), new ArrayList<>(), callback);
    }

    /**
     * Delivers members page by page: the callback fires once for each SDK page, and the next page
     * is requested while nextSeq is non-zero. Callers therefore get several onSuccess calls and no
     * marker for the last one.
     */
    private void getGroupMemberList(long nextSeq, final String groupID, IMDataCallback<List<IMUserInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, 0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onFailed(code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<IMUserInfo> tsdmMemberList = new ArrayList<>();

                for (V2TIMGroupMemberFullInfo memberFullInfo : v2TIMGroupMemberInfoResult.getMemberInfoList()) {
                    IMUserInfo imUserInfo = TencentIMMapperManager.getInstance().getIMMemberMapper().toTSDMObject(memberFullInfo);
                    tsdmMemberList.add(imUserInfo);
                }

                if (callback != null) {
                    callback.onSuccess(tsdmMemberList);
                }

                if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                    getGroupMemberList(v2TIMGroupMemberInfoResult.getNextSeq(), groupID, callback);
                }
            }
        });
    }

    /**
     * Sends through the message manager with fixed arguments and maps progress, success and error
     * to the app callback. On success the echoed message is converted back with isSend true and
     * given its app group id. A type other than TEXT or VOICE gets no success callback.
     */
    private void sendMessage(final IMMessageType type, V2TIMMessage v2TIMMessage,
                             String userID, String groupID, final IMDataCallback<IMMessage> callback) {
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userID, groupID,
                2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (callback != null) {
                            IMMessage imMessage = null;
                            switch (type) {
                                case TEXT:
                                    imMessage = mTencentMessageAdapter.toIMTextMessage(true, v2TIMMessage);
                                    break;

                                case VOICE:
                                    imMessage = mTencentMessageAdapter.toIMSoundMessage(true, v2TIMMessage);
                                    break;

                                default:
                                    break;
                            }

                            if (imMessage != null) {
                                imMessage.setBelongGroupId(parseOriginalGroupId(v2TIMMessage.getGroupID()));
                                callback.onSuccess(imMessage);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onFailed(code, desc);
                        }
                    }
                });
    }

    /**
     * Request body for the signing service. It has no fields and a private constructor, so only
     * code inside TencentIMAdapter can create it.
     */
    public static class UserSignReq {
        private UserSignReq() {
        }
    }
}
