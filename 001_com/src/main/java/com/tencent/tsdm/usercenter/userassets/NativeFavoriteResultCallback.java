/*
 * Abstract callback whose onResult gets a ReturnMessage and a favorite id. Its constructor runs
 * the native nativeNew hook, so subclasses need not call it.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class NativeFavoriteResultCallback extends NativeClassBase {
    @Override
    public native void nativeNew();

    public NativeFavoriteResultCallback() {
        super();
        nativeNew();
    }
    public abstract void onResult(ReturnMessage retval, String favoriteId);
}
