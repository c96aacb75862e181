/*
 * Turns theme updates into day/night SkinStyle notifications. The constructor registers this
 * object as an observer with ThemeManager. onThemeUpdate reads the current theme once and passes
 * that same style to both listener lists, style listeners first. Both lists are copy-on-write, so
 * adding or removing a listener during a notification does not disturb the loop already running.
 */
package com.tencent.wecarnavi.navisdk.api.skin;

import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.skin3.ThemeManager;
import skin.theme.ThemeConfigUtils;
import theme.ThemeUpdateListener;

/**
 * 样式管理：应用主题更新时按白天/夜间通知已注册的监听
 */
public class SkinManager implements ThemeUpdateListener {
    private final List<SkinStyleListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<SkinChangeListener> mChangeListeners = new CopyOnWriteArrayList<>();

    public SkinManager() {
        ThemeManager.getInstance().addObserver(this);
    }

    public void registerSkinStyleListener(SkinStyleListener listener) {
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per update.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterSkinStyleListener(SkinStyleListener listener) {
        mListeners.remove(listener);
    }

    public void addSkinChangeListener(SkinChangeListener listener) {
        if (listener != null && !mChangeListeners.contains(listener)) {
            mChangeListeners.add(listener);
        }
    }

    public void removeSkinChangeListener(SkinChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    public SkinStyle getSkinStyle() {
        return ThemeConfigUtils.isDayTheme() ? SkinStyle.day : SkinStyle.night;
    }

    @Override
    public void onThemeUpdate() {
        SkinStyle style = getSkinStyle();
        for (SkinStyleListener listener : mListeners) {
            listener.onSkinStyleChanged(style);
        }
        for (SkinChangeListener listener : mChangeListeners) {
            listener.onSkinChanged(style);
        }
    }
}
