/*
 * No-op implementation of AccountEventListener, so a listener can extend it and override only the
 * events it needs.
 */
package com.tencent.wecarbase.client;

import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.model.WeCarAccount;

/**
 * 各个回调接口的空实现，使用者可以继承此类，只覆写需要的回调
 */

public class SimpleEventListener implements AccountEventListener {
    /**
     * Every body here is empty, so overrides gain nothing by calling super.
     */
    @Override
    public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {

    }

    @Override
    public void onAuthChanged(boolean isAuth) {

    }

    @Override
    public void onWXBindActivityOpenOrClose(boolean isOpen) {

    }

    public void onFeedBackCenterOpenOrClose(boolean isOpen) {

    }

    @Override
    public void onWXAccountBind(TxAccount account) {

    }

    @Override
    public void onWXAccountUnbind(TxAccount account) {

    }

    @Override
    public void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount) {

    }

    @Override
    public void onQQAccountBind(String QQ2WeChatID, TxAccount account) {

    }

    @Override
    public void onQQAccountUnbind(String QQ2WeChatID, TxAccount account) {

    }

    @Override
    public void onQQAccountUpdate(String QQ2WeChatID, TxAccount oldAccount, TxAccount newAccount) {

    }

    @Override
    public void onWeCarIdRegistered(WeCarAccount account) {

    }

}
