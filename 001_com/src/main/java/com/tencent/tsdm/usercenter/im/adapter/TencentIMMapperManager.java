/*
 * Converts V2TIM SDK objects into the app's own IM types through four IMObjectMapper instances
 * held by one lazily created singleton. Callers get the singleton from getInstance(), pick a
 * mapper with its getter, and call toTSDMObject on SDK results. The conversation mapper hands each
 * conversation's last message to the message mapper, so both produce the same IMMessage shape. A
 * static concurrent map from string keys to V2TIMMessage is also exposed for other code to share.
 */
package com.tencent.tsdm.usercenter.im.adapter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageExtension;
import com.tencent.tsdm.usercenter.im.CustomMessageType;
import com.tencent.tsdm.usercenter.im.IMConversation;
import com.tencent.tsdm.usercenter.im.IMExtensionMessage;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMessageType;
import com.tencent.tsdm.usercenter.im.IMUserInfo;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

public class TencentIMMapperManager {
  /**
   * Public and static, so every caller shares one map; ConcurrentHashMap rejects null keys and
   * values with a NullPointerException.
   */
  public static final ConcurrentHashMap<String, V2TIMMessage> mIMMessageMap = new ConcurrentHashMap<>();

  /**
   * volatile makes sure a thread that reads a non-null reference sees a fully constructed manager.
   */
  private static volatile TencentIMMapperManager instance = null;

  /**
   * Copies only user ID, nickname and face URL into IMUserInfo; a null member throws
   * NullPointerException because there is no check.
   */
  private final IMObjectMapper<IMUserInfo, V2TIMGroupMemberInfo> mIMMemberMapper = new IMObjectMapper<IMUserInfo, V2TIMGroupMemberInfo>() {
    @Override
    public IMUserInfo toTSDMObject(V2TIMGroupMemberInfo sdkObject) {
      IMUserInfo userInfo = new IMUserInfo();
      userInfo.setUserId(sdkObject.getUserID());
      userInfo.setName(sdkObject.getNickName());
      userInfo.setAvatar(sdkObject.getFaceUrl());
      return userInfo;
    }

    @Override
    public V2TIMGroupMemberInfo toSDKObject(IMUserInfo tsdmObject) {
      return null;
    }
  };

  private final IMObjectMapper<IMExtensionMessage, V2TIMMessageExtension> mIMExtensionMessageMapper = new IMObjectMapper<IMExtensionMessage, V2TIMMessageExtension>() {
    @Override
    public IMExtensionMessage toTSDMObject(V2TIMMessageExtension sdkObject) {
      // Copies the key and value unchanged in both directions, so a round trip keeps both strings.
      IMExtensionMessage imExtensionMessage = new IMExtensionMessage();
      imExtensionMessage.setKey(sdkObject.getExtensionKey());
      imExtensionMessage.setValue(sdkObject.getExtensionValue());
      return imExtensionMessage;
    }

    @Override
    public V2TIMMessageExtension toSDKObject(IMExtensionMessage tsdmObject) {
      V2TIMMessageExtension v2TIMMessageExtension = new V2TIMMessageExtension();
      v2TIMMessageExtension.setExtensionKey(tsdmObject.getKey());
      v2TIMMessageExtension.setExtensionValue(tsdmObject.getValue());
      return v2TIMMessageExtension;
    }
  };

  /**
   * Copies the common header fields first, then fills type-specific fields from the element type.
   */
  private final IMObjectMapper<IMMessage, V2TIMMessage> mIMMessageMapper = new IMObjectMapper<IMMessage, V2TIMMessage>() {
    @Override
    public IMMessage toTSDMObject(V2TIMMessage sdkObject) {
      IMMessage message = new IMMessage();
      message.setMsgId(sdkObject.getMsgID());
      message.setMsgSeq(sdkObject.getSeq());
      message.setSender(sdkObject.getSender());
      message.setTimestamp(sdkObject.getTimestamp());
      message.setSenderName(sdkObject.getNickName());
      message.setSenderAvatar(sdkObject.getFaceUrl());
      message.setIsSender(sdkObject.isSelf());
      // Element types other than text, sound and 11 leave type and content at IMMessage's
      // defaults.
      int elemType = sdkObject.getElemType();
      switch (elemType) {
        case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
          message.setType(IMMessageType.TEXT);
          // A text message with no text element keeps its content unset instead of failing.
          if (sdkObject.getTextElem() != null) {
            message.setContent(sdkObject.getTextElem().getText());
          }
          if (sdkObject.getGroupAtUserList() != null) {
            message.setAtUserIds(sdkObject.getGroupAtUserList());
          }
          break;
        case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
          message.setType(IMMessageType.VOICE);
          if (sdkObject.getSoundElem() != null) {
            message.setVoicePath(sdkObject.getSoundElem().getPath());
            message.setVoiceDuration(sdkObject.getSoundElem().getDuration());
            // A voice message is marked unseen only when a sound element is present.
            message.setSeen(false);
          }
          break;
        // 流式回复消息
        case 11:
          message.setType(IMMessageType.TEXT);
          message.setCustomMsgType(CustomMessageType.PELVELIX_STREAM_REPLY);
          message.setSSE(true);
          // Set first from the message, then overwritten just below by the stream element's data
          // when that data is non-empty. With message data "a" and stream bytes "b", the result is
          // "b"; with empty stream bytes it stays "a".
          message.setCloudCustomData(sdkObject.getCloudCustomData());
          if (sdkObject.getCustomElem() != null) {
            // Bytes are decoded as UTF-8 only when there is at least one byte, so an empty payload
            // leaves customData unset instead of setting "".
            if (sdkObject.getCustomElem().getData() != null && sdkObject.getCustomElem().getData().length > 0) {
              message.setCustomData(new String(sdkObject.getCustomElem().getData(), StandardCharsets.UTF_8));
            }
          }
          if (sdkObject.getStreamElem() != null) {
            message.setMarkdown(sdkObject.getStreamElem().getMarkdown());
            // False for a stream that is still open, true once the stream has ended.
            message.setStreamEnd(sdkObject.getStreamElem().isStreamEnded());
            if (sdkObject.getStreamElem().getData() != null && sdkObject.getStreamElem().getData().length > 0) {
              message.setCloudCustomData(new String(sdkObject.getStreamElem().getData(), StandardCharsets.UTF_8));
            }
          }
          break;
      }
      return message;
    }

    @Override
    public V2TIMMessage toSDKObject(IMMessage tsdmObject) {
      return null;
    }
  };

  private final IMObjectMapper<IMConversation, V2TIMConversation> mIMConversationMapper = new IMObjectMapper<IMConversation, V2TIMConversation>() {
    @Override
    public IMConversation toTSDMObject(V2TIMConversation sdkObject) {
      IMConversation conversation = new IMConversation();
      conversation.setConversationId(sdkObject.getConversationID());
      // C2C and group conversations fill different fields; any other type gets only the ID, unread
      // count and update time.
      if (sdkObject.getType() == V2TIMConversation.V2TIM_C2C) {
        conversation.setC2cUserId(sdkObject.getUserID());
        conversation.setC2cLastMsgUserName(sdkObject.getShowName());
        conversation.setC2cLastMsgUserAvatar(sdkObject.getFaceUrl());
        if (sdkObject.getLastMessage() != null) {
          // Reads the enclosing instance's message mapper when the call runs, so the order in
          // which the fields are declared does not matter.
          conversation.setC2cLastMessage(mIMMessageMapper.toTSDMObject(sdkObject.getLastMessage()));
        }
      } else if (sdkObject.getType() == V2TIMConversation.V2TIM_GROUP) {
        conversation.setGroupId(sdkObject.getGroupID());
        conversation.setGroupAvatar(sdkObject.getFaceUrl());
        conversation.setGroupName(sdkObject.getShowName());
        if (sdkObject.getLastMessage() != null) {
          conversation.setLastGroupMessage(mIMMessageMapper.toTSDMObject(sdkObject.getLastMessage()));
        }
      }
      conversation.setUnreadCount(sdkObject.getUnreadCount());
      // Without a last message, lastUpdateTime keeps IMConversation's default.
      if (sdkObject.getLastMessage() != null) {
        conversation.setLastUpdateTime(sdkObject.getLastMessage().getTimestamp());
      }
      return conversation;
    }

    @Override
    public V2TIMConversation toSDKObject(IMConversation tsdmObject) {
      return null;
    }
  };

  /**
   * Private, so getInstance is the only way to get a manager.
   */
  private TencentIMMapperManager() {
  }

  public static TencentIMMapperManager getInstance() {
    // The unlocked check skips synchronization once the instance exists. The second check inside
    // the lock stops two threads that both saw null from each building a manager.
    if (instance == null) {
      synchronized (TencentIMMapperManager.class) {
        if (instance == null) {
          instance = new TencentIMMapperManager();
        }
      }
    }
    return instance;
  }

  public IMObjectMapper<IMConversation, V2TIMConversation> getIMConversationMapper() {
    return mIMConversationMapper;
  }

  public IMObjectMapper<IMExtensionMessage, V2TIMMessageExtension> getIMExtensionMessageMapper() {
    return mIMExtensionMessageMapper;
  }

  public IMObjectMapper<IMUserInfo, V2TIMGroupMemberInfo> getIMMemberMapper() {
    return mIMMemberMapper;
  }

  public IMObjectMapper<IMMessage, V2TIMMessage> getIMMessageMapper() {
    return mIMMessageMapper;
  }
}
