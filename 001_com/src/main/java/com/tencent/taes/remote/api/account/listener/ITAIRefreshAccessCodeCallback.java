package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import org.jetbrains.annotations.NotNull;

public interface ITAIRefreshAccessCodeCallback {
    void onSuccess(@NotNull RefreshAccessCode refreshAccessCode);

    void onError(Object err, String message);
}
