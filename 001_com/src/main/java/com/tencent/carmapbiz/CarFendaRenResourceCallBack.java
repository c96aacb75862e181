package com.tencent.carmapbiz;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.NativeClassBase;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;

import app.fendaren.navi.DrawOverlayCallback;

@Keep
public class CarFendaRenResourceCallBack extends NativeClassBase {
    private DrawOverlayCallback mDrawOverlayCallback;

    /**
     * Always returns null, and the overlay setters ignore their argument, so the callback field
     * stays null.
     */
    public synchronized MapResourceContentDescriptor onLoadImageResource(String sessionId, String imageResourceName) {
        return null;
    }

    @Override
    public native void nativeNew();

    /**
     * A null callback returns early; otherwise the call also has no effect.
     */
    public synchronized void setDrawOverlayCallback(DrawOverlayCallback drawOverlayCallback) {
        if (null == drawOverlayCallback) {
            return;
        }

    }

    public synchronized void removeDrawOverlayCallback() {

    }
}
