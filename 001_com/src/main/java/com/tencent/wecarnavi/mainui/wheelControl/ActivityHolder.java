/*
 * Implemented by screens that a wheel controller can close; finishFromWheel performs the close.
 */
package com.tencent.wecarnavi.mainui.wheelControl;

/**
 * 可被方向盘左键关闭的页面
 */
public interface ActivityHolder {
    void finishFromWheel();
}
