/*
 * Supplies the screen adapter contract with bodies that throw IllegalStateException for mute
 * state, brightness reading and adjustment, display-type lookup and screen listener registration
 * or removal. The constructor ignores its Context, so instances carry no state.
 */
package com.tencent.tai.pal.platform.adapter.impl;

import android.content.Context;

import com.tencent.tai.pal.screen.ScreenAdapter;

/**
 * 说明：Screen 默认实现
 */
public class DefaultScreenAdapter extends ScreenAdapter {

    public DefaultScreenAdapter(Context context) {
    }

    @Override
    public boolean isScreenMute() {
        throw new IllegalStateException();
    }

    @Override
    public int getScreenBrightness() {
        throw new IllegalStateException();
    }

    @Override
    public int getScreenMAXBrightness() {
        throw new IllegalStateException();
    }

    @Override
    public int adjustScreenBrightness(int direction, int level) {
        // Neither direction nor level is checked, so no brightness change happens for any input.
        throw new IllegalStateException();
    }

    @Override
    public void registerOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public void unregisterOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener) {
        throw new IllegalStateException();
    }

    @Override
    public int getDisplayType(int displayId) {
        // Every displayId, valid or not, throws instead of mapping to a display type.
        throw new IllegalStateException();
    }

    @Override
    public boolean isScreenMuteForSubDisplay(int displayType) {
        throw new IllegalStateException();
    }
}
