package com.tencent.taes.remote.api.account;

import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;

/**
 * 账号组件API
 */
public interface IAccountApi {

    WeCarAccount getWeCarAccount();

    void registerAccountEventReceiverListener(IAccountClientEventListener listener);

    void unregisterAccountEventReceiverListener(IAccountClientEventListener listener);
}
