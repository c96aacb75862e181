/*
 * Holds one process-wide controller that forwards steering-wheel rotation and key events to
 * whichever WheelEventListener is currently set. While that listener is null, an event does
 * nothing. A screen calls register with its ActivityHolder, then sets its listener, and clears
 * both when it leaves, so the controller keeps no reference to it afterwards. The left-key click
 * is the one event with a fallback: when the listener is absent or returns false, the registered
 * ActivityHolder is told the key went unhandled.
 */
package com.tencent.wecarnavi.naviui.wheelControl;

/**
 * 导航接收转发方向盘事件的控制器，事件转发给当前注册的 WheelEventListener。
 */
public class NaviWheelController {

    /**
     * Private so that the only instance is the one built in SingletonHolder.
     */
    private NaviWheelController() {
    }

    /**
     * Replaced by each setWheelEventListener call, so only one listener receives events at a time;
     * null turns forwarding off.
     */
    private WheelEventListener mWheelEventListener;

    /**
     * Receives onLeftKeyUnhandled; it is set by register and cleared by unRegister.
     */
    private ActivityHolder mActivityHolder;

    private WheelServer mWheelServer;

    public static NaviWheelController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so under the JVM's
     * class-initialization rules INSTANCE is created lazily and exactly once.
     */
    static final class SingletonHolder {
        private static final NaviWheelController INSTANCE = new NaviWheelController();
    }

    public void setWheelEventListener(WheelEventListener eventListener) {
        this.mWheelEventListener = eventListener;
    }

    public WheelEventListener getWheelEventListener() {
        return mWheelEventListener;
    }

    private void LEVOROTATION() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onLevorotation();
        }

    }

    private void DEXTROROTATION() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onDextrorotation();

        }
    }

    private void OK_KEY_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onOkKeyClicked();

        }
    }

    private void OK_KEY_DOUBLE_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onOkKeyDoubleClicked();

        }
    }

    private void OK_KEY_LONG_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onOkKeyLongClicked();

        }
    }

    public void DOWN_KEY_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onDownKeyClicked();

        }

    }

    private void DOWN_KEY_DOUBLE_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onDownKeyDoubleClicked();

        }
    }

    private void DOWN_KEY_LONG_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onDownKeyLongClicked();

        }
    }

    private void UP_KEY_LONG_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onUpKeyLongClicked();

        }
    }

    private void UP_KEY_DOUBLE_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onUpKeyDoubleClicked();

        }
    }

    private void UP_KEY_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onUpKeyClicked();

        }

    }

    private void RIGHT_KEY_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onRightKeyClicked();

        }

    }

    public void RIGHT_KEY_DOUBLE_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onRightKeyDoubleClicked();

        }
    }

    private void RIGHT_KEY_LONG_CLICKED() {

        if (mWheelEventListener != null) {
            mWheelEventListener.onRightKeyLongClicked();

        }
    }

    private void LEFT_KEY_LONG_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onLeftKeyLongClicked();

        }
    }

    private void LEFT_KEY_DOUBLE_CLICKED() {
        if (mWheelEventListener != null) {
            mWheelEventListener.onLeftKeyDoubleClicked();

        }
    }

    /**
     * This is the only forwarding method whose listener callback returns a value, and that result
     * decides whether mActivityHolder gets the key.
     */
    private void LEFT_KEY_CLICKED() {

        // 监听器返回 true 表示已拦截
        if (mWheelEventListener != null && mWheelEventListener.onLeftKeyClicked()) {
            return;
        }

        if (mActivityHolder != null) {// 不拦截
            mActivityHolder.onLeftKeyUnhandled();
        }
    }

    public void setWheelServer(WheelServer mWheelServer) {
        this.mWheelServer = mWheelServer;
    }

    /**
     * 必须在onResume中调用此方法 然后再setWheelEventListener 记得回收调用unRegister，否则内存泄漏
     */
    public void register(ActivityHolder activityHolder) {
        this.mActivityHolder = activityHolder;
    }

    /**
     * Drops the holder reference so a paused activity is not kept reachable through the singleton;
     * the listener is cleared separately with setWheelEventListener(null).
     */
    public void unRegister() {
        this.mActivityHolder = null;
    }

}
