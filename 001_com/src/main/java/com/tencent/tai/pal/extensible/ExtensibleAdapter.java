package com.tencent.tai.pal.extensible;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

import android.os.Bundle;

public abstract class ExtensibleAdapter extends BaseAdapter {

    public abstract Bundle callExtensibleApi(Bundle bundle);

    public abstract void registerExtensibleListener(ExtensibleListener l);

    public abstract void unregisterExtensibleListener(ExtensibleListener l);

    public interface ExtensibleListener extends INoProguardInterface {
    }
}
