package com.tencent.tsdm.usercenter.im.adapter;

import com.tencent.tsdm.usercenter.im.IMMessage;

/** 将SDK的消息转换为TSDMessage消息协议 */
public interface IIMMessageAdapter<S> {
  /** 将SDK文本消息转换为TSDMessage消息协议 */
  IMMessage toIMTextMessage(boolean isSelf, S message);

  /** 将SDK语音消息转换为TSDMessage消息协议 */
  IMMessage toIMSoundMessage(boolean isSelf, S message);

  /** 将SDK流式消息转换为TSDMessage消息协议 */
  IMMessage toIMStreamMessage(boolean isSelf, S message);

  /** 将TSDM文本消息转换为SDK可用消息格式 */
  S toSDKTextMessage(IMMessage msg);

  /** 将TSDM语音消息转换为SDK可用消息格式 */
  S toSDKSoundMessage(IMMessage msg);
}
