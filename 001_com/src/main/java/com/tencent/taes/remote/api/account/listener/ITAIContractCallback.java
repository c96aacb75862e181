package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.WeCarContract;

public interface ITAIContractCallback {
    void onError(int code, String message);

    void onSuccess(WeCarContract weCarContract);
}
