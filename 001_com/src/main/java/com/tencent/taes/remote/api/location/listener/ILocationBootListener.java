package com.tencent.taes.remote.api.location.listener;

public interface ILocationBootListener {
    void onError(String error);

    void onSuccess();
}
