package com.tencent.bugly.sdk.helper;

public class ResultHelper {
    public void setCode(int arg0) {
    }

    public void setMsg(String arg0) {
    }

    public boolean getCode() {
        return false;
    }

    public Object getMsg() {
        return null;
    }
}
