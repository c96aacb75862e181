package com.tencent.tai.pal.ins;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

public abstract class InsAdapter extends BaseAdapter {

    public abstract void registerOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener);

    public abstract void unregisterOnInsInfoChangeListener(InsAdapter.OnInsInfoChangeListener insInfoChangeListener);

    public interface OnInsInfoChangeListener extends INoProguardInterface {
    }
}
