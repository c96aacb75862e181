/*
 * Mutable countdown running flag, false by default.
 */
package com.tencent.wecarnavi.sdk.bean.route;

/**
 * 路线页自动开始导航的倒计时状态.
 */
public class RouteCountDownState {
    private boolean running;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
