/*
 * Callbacks for account events: auth changes, WeChat ticket updates, WeChat account bind, unbind
 * and update, and wecarId registration and change. The update and change callbacks get both the
 * old and the new account. IExAccountClientEventListener adds three more events.
 */
package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;

/**
 * 账号事件回调
 */
public interface IAccountClientEventListener {

    void onAuthChanged(boolean auth, String msg);

    void onWXTicketUpdate(String ticket, String extra);

    void onWXAccountBind(TxAccount account);

    void onWXAccountUnbind(TxAccount account);

    void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount);

    void onWeCarIdRegistered(WeCarAccount account);

    void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount);
}
