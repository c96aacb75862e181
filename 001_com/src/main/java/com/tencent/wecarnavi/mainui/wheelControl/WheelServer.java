/*
 * Source side of wheel events: controllers register with attach and unregister with detach.
 */
package com.tencent.wecarnavi.mainui.wheelControl;

/**
 * 方向盘按键事件的来源，事件转发给挂接的控制器
 */
public interface WheelServer {
    void attach(NaviWheelController controller);

    void detach(NaviWheelController controller);
}
