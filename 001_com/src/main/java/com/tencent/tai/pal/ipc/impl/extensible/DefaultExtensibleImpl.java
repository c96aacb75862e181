/*
 * Implements the extensible API as an unsupported feature. getVersion returns a fixed zero version
 * and isSupported returns false. The call, register and unregister methods each throw
 * ApiNotSupportedException carrying that method's name. The constructor ignores its Context and no
 * state is kept.
 */
package com.tencent.tai.pal.ipc.impl.extensible;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.extensible.IExtensibleApi;

@SuppressWarnings("unused")
public class DefaultExtensibleImpl implements IExtensibleApi {

    public DefaultExtensibleImpl(Context context) {}

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public Bundle callExtensibleApi(Bundle bundle) {
        throw new ApiNotSupportedException("callExtensibleApi");
    }

    @Override
    public void registerExtensibleListener(ExtensibleListener extensibleListener) {
        throw new ApiNotSupportedException("registerExtensibleListener");
    }

    @Override
    public void unregisterExtensibleListener(ExtensibleListener extensibleListener) {
        throw new ApiNotSupportedException("unregisterExtensibleListener");
    }

}
