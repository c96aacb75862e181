/*
 * Screen control and state. Brightness can be adjusted and read together with its maximum, the
 * display type can be looked up, and mute state is available for the main and sub displays. One
 * listener type covers brightness changes and both kinds of mute change.
 */
package com.tencent.tai.pal.api.screen;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface IScreenApi extends IPCInterface, IScreen {

    int adjustScreenBrightness(int adjustType, int adjustValue);

    int getDisplayType(int SubDisplay);

    int getScreenBrightness();

    int getScreenMAXBrightness();

    boolean isScreenMute();

    /**
     * Same signature as the IScreen method, so one implementation satisfies both interfaces.
     */
    boolean isScreenMuteForSubDisplay(int subDisplay);

    void registerOnScreenChangeListener(OnScreenChangeListener listener);

    void unregisterOnScreenChangeListener(OnScreenChangeListener listener);

    interface OnScreenChangeListener extends INoProguardInterface {
        void onScreenBrightnessChange(int brightness);

        void onScreenMuteChange(boolean mute);

        void onScreenMuteChangeForSubDisplay(int subDisplay, boolean mute);
    }
}
