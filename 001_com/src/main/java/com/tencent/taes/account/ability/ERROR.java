/*
 * Pairs each outcome with a numeric code and a message. Only SUCCESS has code 0, and unknown
 * failures use -1.
 */
package com.tencent.taes.account.ability;

/**
 * 原子能力返回给调用方的错误码与说明
 */
public enum ERROR {
    SUCCESS(0, "success"),
    LOGIN(1, "login failed"),
    UNKOWN(-1, "unknown error");

    private final int code;
    private final String msg;

    ERROR(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
