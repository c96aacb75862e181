/*
 * Client-side counterpart of IExtensibleApi: one Bundle call that returns a Bundle, and pushed
 * Bundle messages for registered listeners.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

import android.os.Bundle;

public interface PALExtensibleManager extends IPCInterface {

    Bundle callExtensibleApi(Bundle bundle);

    void registerExtensibleListener(ExtensibleListener listener);

    void unregisterExtensibleListener(ExtensibleListener listener);

    interface ExtensibleListener extends INoProguardInterface {
        void onExtensibleMsg(Bundle bundle);
    }
}
