/*
 * Receives screen brightness changes and screen mute changes, either for all displays or for one
 * display id.
 */
package com.tencent.tai.pal.client;

public interface ScreenListener {
    void onScreenBrightnessValueChanged(int brightness);

    void onScreenMuteStateChanged(boolean mute);

    void onScreenMuteChangeForSubDisplay(int displayId, boolean mute);
}
