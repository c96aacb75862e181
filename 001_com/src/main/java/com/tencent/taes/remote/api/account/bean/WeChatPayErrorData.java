package com.tencent.taes.remote.api.account.bean;

import java.io.Serializable;

/**
 * The error shown on the WeChat-pay error page.
 */
public class WeChatPayErrorData implements Serializable {
    private final int err;
    private final String info;

    public WeChatPayErrorData(int err, String info) {
        this.err = err;
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
