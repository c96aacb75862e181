/*
 * Answers auth changes, ticket updates, account bind, unbind, update and bind errors, ID
 * registration and change, QR scans and renewal success with ten empty overrides. Because the
 * class stays abstract, a subclass must still implement any listener method not overridden here.
 */
package com.tencent.taes.account.dialog;

import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IExAccountClientEventListener;

/**
 * 账号事件的空实现，使用方只覆写关心的事件
 */
public abstract class AccountClientEventAdapterListener implements IExAccountClientEventListener {
    @Override
    public void onAuthChanged(boolean auth, String msg) {
    }

    @Override
    public void onWXTicketUpdate(String ticket, String extra) {
    }

    @Override
    public void onWXAccountBind(TxAccount account) {
    }

    @Override
    public void onWXAccountUnbind(TxAccount account) {
    }

    /**
     * Receives both the previous and the current account, so a subclass can compare them.
     */
    @Override
    public void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount) {
    }

    @Override
    public void onWeCarIdRegistered(WeCarAccount account) {
    }

    /**
     * Receives the old and new account objects together for comparison.
     */
    @Override
    public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
    }

    @Override
    public void onScanQrCode() {
    }

    @Override
    public void onWXRenewalSuccess() {
    }

    @Override
    public void onWXAccountBindError() {
    }
}
