package com.tencent.taes.wechatPay;

/**
 * A WeChat-pay reply whose status is not OK.
 */
public class WeChatPayException extends Exception {
    private final int status;

    public WeChatPayException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
