/*
 * Routes wheel input to whichever WheelEventListener is current, as a lazily created singleton
 * shared across screens. Each key method forwards to the listener when one is set and otherwise
 * does nothing. Left-key click is the exception: it finishes the registered ActivityHolder when no
 * listener is set or the listener returns false. A screen calls register when it becomes active,
 * which attaches this controller to the WheelServer if setWheelServer ran earlier, and calls
 * unRegister when it leaves. The listener and the holder are single slots, so whichever screen
 * sets them last replaces the previous one.
 */
package com.tencent.wecarnavi.mainui.wheelControl;

public class NaviWheelController {

    /**
     * Single current listener; while it is null, every key method is a no-op except left-key
     * click.
     */
    private WheelEventListener mWheelEventListener;
    private WheelServer mWheelServer;
    private ActivityHolder mActivityHolder;

    static class NaviWheelControllerHolder {
        private static final NaviWheelController INSTANCE = new NaviWheelController();
    }

    private NaviWheelController() {
    }

    public static NaviWheelController getInstance() {
        return NaviWheelControllerHolder.INSTANCE;
    }

    public void setWheelEventListener(WheelEventListener wheelEventListener) {
        mWheelEventListener = wheelEventListener;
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
     * The listener's boolean result means the click was handled. False or no listener falls back
     * to finishing the holder's activity; with no holder either, the click is dropped.
     */
    private void LEFT_KEY_CLICKED() {
        if (mWheelEventListener == null || !mWheelEventListener.onLeftKeyClicked()) {
            if (mActivityHolder != null) {
                mActivityHolder.finishFromWheel();
            }
        }
    }

    public void setWheelServer(WheelServer wheelServer) {
        mWheelServer = wheelServer;
    }

    /**
     * Attaching happens only if setWheelServer was called first; the holder is stored either way.
     */
    public void register(ActivityHolder holder) {
        if (mWheelServer != null) {
            mWheelServer.attach(this);
        }
        mActivityHolder = holder;
    }

    /**
     * Detaches and drops the holder, so a later unhandled left-key click finishes nothing.
     */
    public void unRegister() {
        if (mWheelServer != null) {
            mWheelServer.detach(this);
        }
        mActivityHolder = null;
    }

}
