package com.tencent.taes.remote.api.account.bean;

/**
 * Holds no state; initWeCarId takes a wecarId and has an empty body.
 */
public class WeChatPayOrder {
    public void initWeCarId(String weCarId) {
    }
}
