/*
 * Exchanges untyped Bundle payloads with the platform. callExtensibleApi sends one Bundle and
 * returns another, and Bundles pushed by the platform reach registered ExtensibleListeners.
 */
package com.tencent.tai.pal.api.extensible;

import android.os.Bundle;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface IExtensibleApi extends IPCInterface {

    Bundle callExtensibleApi(Bundle bundle);

    void registerExtensibleListener(ExtensibleListener extensibleListener);

    void unregisterExtensibleListener(ExtensibleListener extensibleListener);

    interface ExtensibleListener extends INoProguardInterface {
    

    void onExtensibleMsg(Bundle bundle);
}
}
