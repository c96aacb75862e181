/*
 * Fallback screen API used when no screen service is available: isSupported reports false and
 * getVersion returns "0.0.0". Each brightness, mute, display-type and listener method throws
 * ApiNotSupportedException named after that method instead of returning a value, so no default
 * brightness or mute state is ever reported; callers can test isSupported first to avoid the
 * exception.
 */
package com.tencent.tai.pal.ipc.impl.screen;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.screen.IScreenApi;

public class DefaultScreenImpl implements IScreenApi {

    /**
     * The Context is accepted but not kept; none of the methods use it.
     */
    public DefaultScreenImpl(Context context) {
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public int adjustScreenBrightness(int adjustType, int adjustValue) {
        throw new ApiNotSupportedException("adjustScreenBrightness");
    }

    @Override
    public int getScreenBrightness() {
        throw new ApiNotSupportedException("getScreenBrightness");
    }

    @Override
    public int getScreenMAXBrightness() {
        throw new ApiNotSupportedException("getScreenMAXBrightness");
    }

    @Override
    public boolean isScreenMuteForSubDisplay(int subDisplay) {
        throw new ApiNotSupportedException("isScreenMuteForSubDisplay");
    }

    @Override
    public boolean isScreenMute() {
        throw new ApiNotSupportedException("isScreenMute");
    }

    /**
     * Registering a listener also throws, so this object never delivers a screen-change callback.
     */
    @Override
    public void registerOnScreenChangeListener(OnScreenChangeListener listener) {
        throw new ApiNotSupportedException("registerOnScreenChangeListener");
    }

    @Override
    public void unregisterOnScreenChangeListener(OnScreenChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnScreenChangeListener");
    }

    @Override
    public int getDisplayType(int SubDisplay) {
        throw new ApiNotSupportedException("getDisplayType");
    }
}
