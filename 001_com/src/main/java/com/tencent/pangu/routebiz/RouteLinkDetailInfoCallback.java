/*
 * Abstract callback whose subclasses implement onResult to receive a return message, an error code
 * and two byte arrays, with nativeNew implemented natively.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class RouteLinkDetailInfoCallback extends NativeClassBase implements CallbackBase<byte[], byte[]> {
    @Override
    public abstract void onResult(ReturnMessage msg, int errorCode, byte[] in, byte[] out);

    @Override
    public native void nativeNew();
}
