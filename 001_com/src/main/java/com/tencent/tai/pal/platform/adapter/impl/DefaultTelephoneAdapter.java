/*
 * Backs the telephone adapter contract with bodies that throw IllegalStateException for listener
 * registration or removal, recent-contact lookup, opening call records or the phonebook, dialing,
 * and handling incoming calls. The Context argument is dropped, so calls share no state.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.telephone.PhoneContact;
import com.tencent.tai.pal.telephone.TelephoneAdapter;

/**
 * 说明：电话服务 默认实现
 */
public class DefaultTelephoneAdapter extends TelephoneAdapter {

    public DefaultTelephoneAdapter(Context context) {
    }

    @Override
    public void registerOnTelInfoListener(TelephoneAdapter.OnTelInfoListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnTelInfoListener(TelephoneAdapter.OnTelInfoListener listener) {
        throw new IllegalStateException();
    }

    @Override
    public PhoneContact getRecentContact(int priority) {
        // Throws for every priority, so callers never receive a PhoneContact, not even null.
        throw new IllegalStateException();
    }

    @Override
    public int viewCallRecord(int telType) {
        throw new IllegalStateException();
    }

    @Override
    public int viewPhonebook() {
        throw new IllegalStateException();
    }

    @Override
    public int call(String number, String name) {
        // Throws before the number or name is looked at, so a null or empty number fails the same
        // way as a valid one.
        throw new IllegalStateException();
    }

    @Override
    public int answerInComingCall() {
        throw new IllegalStateException();
    }

    @Override
    public int refuseInComingCall() {
        throw new IllegalStateException();
    }

    @Override
    public int ignoreInComingCall() {
        throw new IllegalStateException();
    }
}
