/*
 * Callback that receives the new day or night skin style.
 */
package com.tencent.wecarnavi.navisdk.api.skin;

import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

/**
 * 皮肤变化监听
 */
public interface SkinChangeListener {
    void onSkinChanged(SkinStyle style);
}
