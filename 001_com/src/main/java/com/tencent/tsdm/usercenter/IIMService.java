package com.tencent.tsdm.usercenter;

import android.content.Context;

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
import com.tencent.tsdm.usercenter.im.IMNotification;
import com.tencent.tsdm.usercenter.im.IMSDKListener;
import com.tencent.tsdm.usercenter.im.IMUserInfo;
import com.tencent.tsdm.usercenter.im.VoteBean;
import com.tencent.tsdm.usercenter.im.VoteResultBean;

import java.util.List;

/**
 * IM服务
 */
public interface IIMService {
    /*********************************************** 管理相关接口 ******************************************************/

    /**
     * 初始化SDK
     */
    boolean initSDK(Context context, IMConfig imConfig);

    /**
     * 析构SDK
     */
    void unInitSDK();

    /**
     * 消息监听
     */
    void addMessageRecvListener(IMMessageRecvListener listener);

    /**
     * 移除消息监听
     */
    void removeMessageRecvListener(IMMessageRecvListener listener);

    /**
     * 请求历史消息
     * @param request 与群组中某人一定时间内的消息，或群组内某时间段内的消息
     */
    void requestHistoryMessages(IMHistoryRequest request, IMDataCallback<List<IMMessage>> dataCallback);

    /**
     * 登录IM SDK，该操作为异步操作
     * @param identifier 用户IM帐号
     * @param callback 成功失败的回调
     */
    void login(String identifier, IMCallback callback);

    /**
     * 登出IM SDK
     * @param callback 成功失败的回调
     */
    void logout(IMCallback callback);

    /**
     * 新增群组监听器，用于观察群成员变化
     * @param listener IMGroupMemberListener
     */
    void addIMGroupMemberListener(IMGroupMemberListener listener);

    /**
     * 移除群组监听器
     * @param listener IMGroupMemberListener
     */
    void removeIMGroupMemberListener(IMGroupMemberListener listener);

    /**
     * 添加IM SDK的监听器
     * @param listener IMSDKListener
     */
    void addIMSDKListener(IMSDKListener listener);

    /**
     * 移除IM SDK的监听器
     * @param listener IMSDKListener
     */
    void removeIMSDKListener(IMSDKListener listener);

    /**
     * 更新最新的投票ID
     * @param groupId
     * @param voteId
     */
    void updateLatestVoteId(String groupId, String voteId);

    /**
     * 更新最新的置顶ID
     * @param groupId
     * @param pinId
     */
    void updateLatestPinId(String groupId, String pinId);

    /**
     * 在群组通道中传输组队状态信息
     * @param groupId
     * @param imNotification
     */
    void sendGroupNotification(String groupId, IMNotification imNotification, IMCallback imCallback);

    /**
     * 获取IMMessage工厂函数 模块
     */
    IIMMessageCreator getMessageCreator();

    /*********************************************** 消息相关接口 ******************************************************/

    /**
     * 进入聊天群组
     * @param imGroupInfo
     * @param curMember
     * @param groupMembers
     * @param callback
     */
    void enterChatGroup(IMGroupInfo imGroupInfo, Member curMember, List<Member> groupMembers, IMDataCallback<String> callback);

    /**
     * 用于退出指定的聊天群组
     * @param groupId 响应的组ID
     */
    void exitChatGroup(String groupId, IMCallback imCallback);
    
    /**
     * 获取会话列表
     */
    void getConversations(int limit, IMDataCallback<List<IMConversation>> callback);

    /**
     * 获取会话列表
     */
    void getConversations(int pageStart, int limit, IMDataCallback<List<IMConversation>> callback);

    /**
     * 删除会话
     */
    void deleteConversations(List<String> list, List<String> targetIds, boolean status, IMDataCallback<List<IMConversation>> callback);

    /**
     * 获取群成员列表
     */
    void getGroupMemberList(String callName, IMDataCallback<List<IMUserInfo>> callback);

    /**
     * 获取群投票的结果
     */
    void getVoteResult(IMMessage voteMessage, IMDataCallback<VoteResultBean> callback);

    /**
     * 发送投票消息到某群组中
     */
    void sendVote(String groupId, VoteBean voteBean, IMDataCallback<IMMessage> callback);

    /**
     * 消息发送
     * @param message 待发送的消息
     * @param groupId 群ID
     * @param toUserId 接收消息的用户
     * @param sendCallback 用于回调消息发送结果的监听器
     */
    void sendMessage(IMMessage message, String groupId, String toUserId, IMDataCallback<IMMessage> sendCallback);

    /**
     * 批量上报位置
     * @param identifier
     * @param imLocations
     */
    void updateBatchLocation(String identifier, List<IMLocation> imLocations);

    /**
     * 上报当前的地理位置的经纬度等信息
     * @param identifier
     * @param imLocation
     */
    void updateLocation(String identifier, IMLocation imLocation);

    /**
     * 设置置顶信息
     * @param groupId 群ID
     * @param message 置顶的消息
     * @param isPin 置顶/取消置顶
     * @param callback 成功失败回调
     */
    void pinGroupMessage(String groupId, IMMessage message, boolean isPin, IMCallback callback);
}
