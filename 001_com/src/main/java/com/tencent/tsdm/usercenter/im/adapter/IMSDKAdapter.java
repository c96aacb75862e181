/*
 * Abstract base class that defines every operation a concrete IM SDK binding must supply: SDK
 * setup and teardown, login and logout, conversation paging and deletion, sending and history,
 * group entry, creation and exit, pin, vote and location updates, and listener registration.
 * Results come back through IMCallback or IMDataCallback arguments instead of return values; only
 * initSDK returns a value directly. The base class holds shared state for subclasses, and its only
 * concrete behaviour is storing a logger.
 */
package com.tencent.tsdm.usercenter.im.adapter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.tsdm.ILogger;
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
import com.tencent.tsdm.usercenter.im.IMSDKListener;
import com.tencent.tsdm.usercenter.im.IMUserInfo;

import java.util.List;

/** IM SDK统一接口定义类 用于定义SDK与应用层之间的交互接口，可根据不同SDK实现对接 */
public abstract class IMSDKAdapter {
  /**
   * A single static Gson built with default settings, shared by every subclass instance and
   * thread.
   */
  protected static final Gson mGson = new GsonBuilder().create();
  /**
   * Reason string held for subclasses to use when a join request needs one; nothing in this class
   * reads it.
   */
  protected static final String DEFAULT_JOIN_GROUP_REASON = "申请加入群组";

  /**
   * Never assigned by this base class, so it stays null until a subclass sets it.
   */
  protected IMConfig mConfig;
  /**
   * Null until setLogger is called, so subclass code that logs must handle a missing logger.
   */
  protected ILogger mLogger;

  /** 初始化SDK */
  public abstract boolean initSDK(Context context, IMConfig imConfig);

  /** 设置日志回调 */
  public void setLogger(ILogger logger) {
    // Replaces any earlier logger; passing null clears it.
    this.mLogger = logger;
  }

  /** 反初始化SDK */
  public abstract void unInitSDK();

  /** 登录IM服务 */
  public abstract void login(String userId, IMCallback callback);

  /** 登出IM服务 */
  public abstract void logout(IMCallback callback);

  /** 获取会话列表 */
  public abstract void getConversations(int offsetSeq, int count, IMDataCallback<List<IMConversation>> callback);

  /** 获取会话列表 */
  public abstract void getConversations(int count, IMDataCallback<List<IMConversation>> callback);

  /** 删除会话 */
  public abstract void deleteConversations(List<String> c2cFilters, List<String> groupFilters, boolean isClearMessage,
      IMDataCallback<List<IMConversation>> callback);

  /** 发送消息 */
  public abstract void sendMessage(IMMessage message, String receiver, String groupId,
      IMDataCallback<IMMessage> callback);

  /** 请求历史消息 */
  public abstract void requestHistoryMessages(IMHistoryRequest request, IMDataCallback<List<IMMessage>> callback);

  /** 进入群组 */
  public abstract void enterGroup(IMGroupInfo groupInfo, Member member, List<Member> members,
      IMDataCallback<String> callback);

  /** 更新群组最新的置顶ID */
  public abstract void updateLatestPinId(String groupId, String pinId);

  /** 更新群组最新的投票ID */
  public abstract void updateLatestVoteId(String groupId, String voteId);

  /** 更新用户位置 */
  public abstract void updateLocation(String userId, IMLocation location);

  /** 批量更新用户位置 */
  public abstract void updateBatchLocation(String groupId, List<IMLocation> locations);

  /** 创建群组 */
  public abstract void createGroup(IMGroupInfo groupInfo, List<Member> members, IMDataCallback<String> callback);

  /** 加入群组 */
  public abstract void joinGroup(String groupId, IMCallback callback);

  /** 退出群组 */
  public abstract void exitGroup(String groupId, IMCallback callback);

  /** 设置服务端事件回调 */
  public abstract void addIMSDKListener(IMSDKListener listener);

  /**
   * Counterpart of addIMSDKListener; the subclass decides what happens for a listener that was
   * never added.
   */
  public abstract void removeIMSDKListener(IMSDKListener listener);

  /** 设置消息回调 */
  public abstract void addMessageRecvListener(IMMessageRecvListener listener);

  /**
   * Counterpart of addMessageRecvListener; the subclass decides what happens for a listener that
   * was never added.
   */
  public abstract void removeMessageRecvListener(IMMessageRecvListener listener);

  /** 获取群组成员列表 */
  public abstract void getGroupMemberList(String groupId, IMDataCallback<List<IMUserInfo>> callback);

  /** 添加群组成员回调 */
  public abstract void addIMGroupMemberListener(IMGroupMemberListener listener);

  /** 删除群组成员回调 */
  public abstract void removeIMGroupMemberListener(IMGroupMemberListener listener);

  /**
   * Abstract; this base class resets none of its own fields here, so mConfig and mLogger keep
   * their values.
   */
  public abstract void clear();
}
