/*
 * Screen contract for the platform. Subclasses adjust and report the brightness and its maximum,
 * map a display id to a display type, and report the mute state for the main screen or for a
 * sub-display type. They also accept one change listener whose three callbacks mirror the remote
 * screen listener.
 */
package com.tencent.tai.pal.screen;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;

public abstract class ScreenAdapter extends BaseAdapter {

    public abstract int adjustScreenBrightness(int direction, int level);

    public abstract int getDisplayType(int displayId);

    public abstract int getScreenBrightness();

    public abstract int getScreenMAXBrightness();

    public abstract boolean isScreenMute();

    public abstract boolean isScreenMuteForSubDisplay(int displayType);

    public abstract void registerOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener);

    public abstract void unregisterOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener);

    public interface OnScreenChangeListener extends INoProguardInterface {
    

    void onScreenBrightnessChange(int brightness);

    void onScreenMuteChange(boolean isMute);

    void onScreenMuteChangeForSubDisplay(int subDisplayType, boolean isMute);
}
}
