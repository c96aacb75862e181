/*
 * Callback given the day or night style when the theme updates.
 */
package com.tencent.wecarnavi.navisdk.api.skin;

import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

/**
 * 白天/夜间样式变化监听
 */
public interface SkinStyleListener {
    void onSkinStyleChanged(SkinStyle skinStyle);
}
