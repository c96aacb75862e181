/*
 * Config bean that carries one MiniAppInfo on top of the fields of BaseConfigInfo.
 */
package com.tencent.navicommon.service.adapter.bean;

public class MiniAppJiayouConfigInfo extends BaseConfigInfo {
    private MiniAppInfo miniApp;

    public MiniAppInfo getMiniApp() {
        return miniApp;
    }

    public void setMiniApp(MiniAppInfo miniApp) {
        this.miniApp = miniApp;
    }
}
