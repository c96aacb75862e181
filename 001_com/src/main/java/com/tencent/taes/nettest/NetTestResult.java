package com.tencent.taes.nettest;

import java.io.IOException;

public class NetTestResult {
    public void setInfo(String arg0) {
    }

    public Object getIndex() {
        return null;
    }

    public Object isSuccess() {
        return null;
    }

    public Object getMsg() {
        return null;
    }

    public void setIndex(int i) {
    }

    public void setUrl(String url) {
    }

    public void setTookMs(long took) {
    }

    public void setCode(int arg0) {
    }

    public void setSuccess(boolean arg0) {
    }

    public void setMsg(String stats) {
    }

    public void setException(IOException e) {
    }

    public void setReportEvent(String arg0) {
    }

    public Object getUrl() {
        return null;
    }

    public Object getCode() {
        return null;
    }

    public Object getTookMs() {
        return null;
    }

    public Object getInfo() {
        return null;
    }
}
