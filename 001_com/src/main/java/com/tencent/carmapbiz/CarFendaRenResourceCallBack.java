/*
 * Extends NativeClassBase with a native nativeNew. onLoadImageResource answers every session and
 * resource name with null. All its Java methods are synchronized on the instance, so on one object
 * they never run concurrently.
 */
package com.tencent.carmapbiz;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;

import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;

@Keep
public class CarFendaRenResourceCallBack extends NativeClassBase {
    private IDrawBubbleCallback mDrawOverlayCallback;

    public synchronized MapResourceContentDescriptor onLoadImageResource(String sessionId, String imageResourceName) {
        return null;
    }

    @Override
    public native void nativeNew();

    public synchronized void setDrawOverlayCallback(IDrawBubbleCallback drawOverlayCallback) {
        if (null == drawOverlayCallback) {
            return;
        }

    }

    public synchronized void removeDrawOverlayCallback() {

    }
}
