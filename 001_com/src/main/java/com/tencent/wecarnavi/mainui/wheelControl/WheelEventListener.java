/*
 * One callback per wheel input: rotation in either direction, plus click, double click and long
 * click for the OK, up, down, right and left keys. Only the left click returns a value.
 */
package com.tencent.wecarnavi.mainui.wheelControl;

/**
 * 方向盘按键事件监听
 */
public interface WheelEventListener {
    void onLevorotation();

    void onDextrorotation();

    void onOkKeyClicked();

    void onOkKeyDoubleClicked();

    void onOkKeyLongClicked();

    void onDownKeyClicked();

    void onDownKeyDoubleClicked();

    void onDownKeyLongClicked();

    void onUpKeyLongClicked();

    void onUpKeyDoubleClicked();

    void onUpKeyClicked();

    void onRightKeyClicked();

    void onRightKeyDoubleClicked();

    void onRightKeyLongClicked();

    void onLeftKeyLongClicked();

    void onLeftKeyDoubleClicked();

    /**
     * @return true 已处理，否则由控制器关闭当前页面
     */
    boolean onLeftKeyClicked();
}
