/*
 * Supplies the int that WeChatMgrImpl.onBMWModeCallback returns; when absent, 0 is used.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnBMWModeCallback {
    int onBMWModeCallback();
}
