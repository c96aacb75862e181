package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;

public interface IAsyncAccountListener {
    void onError(String message);

    void onSuccess(WeCarAccount weCarAccount);
}
