package com.tencent.navicommon.service.miniapp;

/**
 * WXApp 打开关闭监听
 */
public interface IMiniAppResponseListener {
    /**
     * 小程序打开回调
     */
    void onMiniAppOpen();

    /**
     * 小程序关闭回调
     */
    void onMiniAppClose();

}
