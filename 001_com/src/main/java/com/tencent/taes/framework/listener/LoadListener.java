package com.tencent.taes.framework.listener;

public interface LoadListener {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
