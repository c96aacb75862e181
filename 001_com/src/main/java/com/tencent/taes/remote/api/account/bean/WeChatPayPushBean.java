package com.tencent.taes.remote.api.account.bean;

public class WeChatPayPushBean {
    public static class Message {
    public void setTradeAction(int arg0) {
        }

    public int getTradeAction() {
            return 0;
        }
    }

    public void getMessage() {
    }
}
