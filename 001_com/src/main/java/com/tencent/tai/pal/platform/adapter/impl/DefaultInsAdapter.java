/*
 * Backs the INS adapter contract with listener registration and removal that both throw
 * IllegalStateException, so no INS info change is ever delivered through this class; the Context
 * argument is not stored.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.ins.InsAdapter;

/**
 * 说明：INS 默认实现
 */
public class DefaultInsAdapter extends InsAdapter {

    public DefaultInsAdapter(Context context) {
    }

    @Override
    public void registerOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener) {
        throw new IllegalStateException();
    }
}
