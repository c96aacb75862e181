package com.tencent.tai.pal.api.extensible;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

import android.os.Bundle;

public interface IExtensibleApi extends IPCInterface {

    Bundle callExtensibleApi(Bundle bundle);

    void registerExtensibleListener(ExtensibleListener extensibleListener);

    void unregisterExtensibleListener(ExtensibleListener extensibleListener);

    interface ExtensibleListener extends INoProguardInterface {
    }
}
