/*
 * Receives the result of a skin-switch check, plus a separate notice when a countdown ends.
 */
package com.tencent.navicommon.service.adapter.listener;

public interface ISkinChangeCheckListener {
    /**
     * 检查皮肤是否需要进行切换
     * */
    void onSkinChange(boolean needSkinChangeFlag);

    void onCountdownFinish();
}
