/*
 * Receives every WeChatMessage dispatched by sendWeChatMessage, VOIP messages included, before the
 * VOIP listeners run.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

import com.tencent.car.export.message.WeChatMessage;

/**
 * 微信相关消息接收回调接口
 */
@Keep
public interface OnWeChatMessageListener {

    void onWeChatMessageChanged(WeChatMessage message);
}
