/*
 * Client-side screen interface mirroring IScreenApi, with listener callbacks renamed for
 * brightness value and mute state changes.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALScreenManager extends IPCInterface {

    /**
     * The parameters are dimension and brightness here, but adjustType and adjustValue in
     * IScreenApi.
     */
    int adjustScreenBrightness(int dimension, int brightness);

    int getDisplayType(int displayId);

    int getScreenBrightness();

    int getScreenMAXBrightness();

    boolean isScreenMute();

    boolean isScreenMuteForSubDisplay(int displayId);

    void registerScreenListener(ScreenListener screenListener);

    void unregisterScreenListener(ScreenListener screenListener);

    interface ScreenListener extends INoProguardInterface {
    

    void onScreenBrightnessValueChanged(int brightness);

    void onScreenMuteStateChanged(boolean mute);

    void onScreenMuteChangeForSubDisplay(int displayId, boolean mute);
}
}
