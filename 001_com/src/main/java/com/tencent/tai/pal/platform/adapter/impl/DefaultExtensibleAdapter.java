/*
 * Fills the extensible-API adapter contract so that calling the extension API with a Bundle, or
 * adding or removing an extension listener, each throws IllegalStateException; no Bundle is
 * returned and the constructor keeps no state.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tai.pal.extensible.ExtensibleAdapter;

/**
 * 说明：扩展能力服务 默认实现
 */
public class DefaultExtensibleAdapter extends ExtensibleAdapter {

    public DefaultExtensibleAdapter(Context context) {
    }

    @Override
    public Bundle callExtensibleApi(Bundle bundle) {
        throw new IllegalStateException();
    }

    @Override
    public void registerExtensibleListener(ExtensibleListener l) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterExtensibleListener(ExtensibleListener l) {
        throw new IllegalStateException();
    }
}
