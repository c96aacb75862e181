package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;

public interface IAccountListener {
    void onError(int errCode);

    void onSuccess(WeCarAccount account);
}
