/*
 * Abstract callback for secure HTTP requests that receives the outcome as a ReturnMessage, an HTTP
 * status code and raw header and body bytes; subclasses supply onResult.
 */
package com.tencent.pangu.securehttp;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class DataCallback extends NativeClassBase implements CallbackBase<byte[], byte[]> {

    @Override
    public native void nativeNew();

    // abstract methods
    @Override
    public abstract void onResult(ReturnMessage ret, int httpStatus, byte[] header, byte[] body);
}
