package com.tencent.taes.remote.api.account.bean;

public class TaesDialogExtraParam {
    public int uiMode;

    public int weChatPayOrder;
}
