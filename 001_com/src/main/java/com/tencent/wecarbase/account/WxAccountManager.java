/*
 * Singleton that reports the Wx account bound to the current car account; it keeps no state and
 * reads the process-wide account manager on each call.
 */
package com.tencent.wecarbase.account;

import android.content.Context;

import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.model.WeCarAccount;

/**
 * 当前车机账号中绑定的微信账号
 */
public class WxAccountManager {
    private static final WxAccountManager sInstance = new WxAccountManager();

    public static WxAccountManager getInstance() {
        return sInstance;
    }

    public boolean hasAccount() {
        WeCarAccount account = AccountManager.getInstance().getWeCarAccount();
        return account != null && account.getWxAccount() != null;
    }

    /**
     * The context is not used, and the result is null until a car account has been registered.
     */
    public WeCarAccount getAccount(Context context) {
        return AccountManager.getInstance().getWeCarAccount();
    }
}
