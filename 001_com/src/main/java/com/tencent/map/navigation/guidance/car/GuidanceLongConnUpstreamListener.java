/*
 * Makes a NativeClassBase object usable as a LongConnUpstreamListener; its one callback meets the
 * interface with an empty body, so received data is dropped unless a subclass overrides it.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.pangu.plog.NativeClassBase;

public class GuidanceLongConnUpstreamListener
        extends NativeClassBase
        implements LongConnUpstreamListener
{
    @Override
    public native void nativeNew();

    @Override
    public void onUpstreamDataReceived(int i, byte[] bArr)
    {
    }
}
