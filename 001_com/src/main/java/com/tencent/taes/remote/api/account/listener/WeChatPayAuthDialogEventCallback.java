package com.tencent.taes.remote.api.account.listener;

public interface WeChatPayAuthDialogEventCallback {
    Object onWeChatAuthDialogEvent(int arg0, Bundle arg1);

    public class Bundle {
    }
}
