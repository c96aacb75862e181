/*
 * Listener whose nativeNew is native and whose onUpstreamDataReceived, given a message type and
 * raw bytes, does nothing unless a subclass overrides it.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.plog.NativeClassBase;

public class GuidanceLongConnUpstreamListener extends NativeClassBase {

    @Override
    public native void nativeNew();

    public void onUpstreamDataReceived(int msg_type, byte[] content) {
    }
}
