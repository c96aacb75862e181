package com.tencent.taes.remote.api.account.bean;

public class WeChatPayErrorData {
}
