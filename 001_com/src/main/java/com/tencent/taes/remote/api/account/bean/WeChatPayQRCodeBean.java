package com.tencent.taes.remote.api.account.bean;

public class WeChatPayQRCodeBean {
    public boolean isOK() {
        return false;
    }

    public boolean getPayUrl() {
        return false;
    }

    public long getExpireTime() {
        return 0L;
    }

    public Object getInfo() {
        return null;
    }

    public Object getErr() {
        return null;
    }
}
