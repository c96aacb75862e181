package com.tencent.taes.wechatPay;

public class WeChatPayException {
}
