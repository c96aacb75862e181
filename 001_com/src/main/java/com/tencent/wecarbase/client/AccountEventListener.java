/*
 * Receives account events from the SDK: car id registration and change, auth state, the Wx bind
 * page opening or closing, and bind, unbind and update of linked accounts, where the QQ events
 * also carry an id string.
 */
package com.tencent.wecarbase.client;

import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.model.WeCarAccount;

/**
 * 账号事件回调
 */
public interface AccountEventListener {
    void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount);

    void onAuthChanged(boolean isAuth);

    void onWXBindActivityOpenOrClose(boolean isOpen);

    void onWXAccountBind(TxAccount account);

    void onWXAccountUnbind(TxAccount account);

    void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount);

    void onQQAccountBind(String QQ2WeChatID, TxAccount account);

    void onQQAccountUnbind(String QQ2WeChatID, TxAccount account);

    void onQQAccountUpdate(String QQ2WeChatID, TxAccount oldAccount, TxAccount newAccount);

    void onWeCarIdRegistered(WeCarAccount account);
}
