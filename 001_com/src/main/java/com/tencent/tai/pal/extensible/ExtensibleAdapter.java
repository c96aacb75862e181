/*
 * Platform hook for an open-ended channel. Requests and replies pass as Bundles through
 * callExtensibleApi, and messages started by the platform reach registered ExtensibleListener
 * objects as Bundles.
 */
package com.tencent.tai.pal.extensible;

import android.os.Bundle;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;

public abstract class ExtensibleAdapter extends BaseAdapter {

    public abstract Bundle callExtensibleApi(Bundle bundle);

    public abstract void registerExtensibleListener(ExtensibleListener l);

    public abstract void unregisterExtensibleListener(ExtensibleListener l);

    public interface ExtensibleListener extends INoProguardInterface {
    

    void onExtensibleMsg(Bundle bundle);
}
}
