package com.tencent.bugly.sdk.helper;

/**
 * Result of a feedback submission: code 0 is success, msg tells the caller what happened.
 */
public class ResultHelper {
    public int code;
    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
