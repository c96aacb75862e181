/*
 * Three request triggers, each mapped to a fixed lowercase string. getValue returns that string,
 * not the enum's name.
 */
package com.tencent.taes.account.bean;

/**
 * 账号请求的触发来源，value 为上报给服务端的 triggerPoint
 */
public enum RequestTriggerSource {
    USER("user"),
    POLLING("polling"),
    ONSTART("onstart");

    private final String value;

    RequestTriggerSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
