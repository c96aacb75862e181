package com.tencent.navicommon.service.adapter.listener;

/**
 * 直接切换日夜模式
 */
public interface ISunRiseChangeCallback {

    /**
     * 明暗模式监听
     */
    void onSunRiseModeChange(boolean isDayMode);
}
