/*
 * Listener tied to a native object through NativeClassBase; onIndoorEntriesDistanceUpdate does
 * nothing unless a subclass overrides it.
 */
package com.tencent.carmapbiz.indoorSegment;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class IndoorSegmentListener extends NativeClassBase {
    @Override
    public native void nativeNew();

    public void onIndoorEntriesDistanceUpdate(IndoorEntriesDistanceInfo info) {

    }
}
