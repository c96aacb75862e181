/*
 * Process-wide singleton that keeps the visibility of three red-dot badges as bits in one int mask
 * and pushes each change to registered listeners. Each show or hide method sets or clears one
 * RedDotConstant bit, logs the new mask, then calls notifyRedDot. For every listener, notifyRedDot
 * calls that badge's callback and then the combined "any badge" and "map or user feedback"
 * callbacks. The boolean overload of showUserFbRedDot changes the bit without notifying anyone.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

public class RedDotManager {
    private final static String TAG = "RedDotManager";

    public static final boolean SUPPORT_RED_DOT_FEATURE = true;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RedDotManager sInstance;

    /**
     * Bit mask of visible badges using RedDotConstant bits; CLOSE (0) means none are shown.
     */
    private int mStatus = RedDotConstant.CLOSE;

    public static RedDotManager getInstance() {
        if (sInstance == null) {
            synchronized (RedDotManager.class) {
                if (sInstance == null) {
                    sInstance = new RedDotManager();
                }
            }
        }
        return sInstance;
    }

    private RedDotManager() {
    }

    /**
     * Kept free of duplicates by addRedDotListener and iterated in registration order by
     * notifyRedDot.
     */
    private List<IRedDotListener> mRedDotListeners = new ArrayList<>();

    /**
     * Any dot type other than version or user feedback goes to the map callback. The combined
     * states are read from mStatus, so the bit must be updated before this is called, as every
     * show and hide method does.
     */
    private void notifyRedDot(int dotType, boolean isShow) {
        TLog.d(TAG, "user_fb_notify notifyRedDot mRedDotListeners.size=" + mRedDotListeners.size() + ", status=" + dotType + ", visible=" + isShow);
        for (IRedDotListener listener : mRedDotListeners) {
            if (dotType == RedDotConstant.VERSION_RED_DOT) {
                listener.notifyVersionRedDotRefresh(isShow);
            } else if (dotType == RedDotConstant.USER_FB_RED_DOT) {
                listener.notifyUserFbRedDotRefresh(isShow);
            } else {
                listener.notifyMapRedDotRefresh(isShow);
            }
            listener.notifyAllRedDotRefresh(isAllRedDotShow());
            listener.notifyMapOrUserFbRedDotRefresh(isMapOrUserFbRedDotShow());
        }
    }


    /**
     * Null and already registered listeners are ignored; contains() uses equals.
     */
    public void addRedDotListener(IRedDotListener listener) {
        if (listener == null) {
            return;
        }
        if (mRedDotListeners.contains(listener)) {
            return;
        }
        mRedDotListeners.add(listener);
    }

    public void hideMapRedDot() {
        // Clearing a bit that is already clear leaves the mask unchanged, but listeners are still
        // notified.
        mStatus = mStatus & ~RedDotConstant.MAP_RED_DOT;
        TLog.d(TAG, "hideMapRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.MAP_RED_DOT, false);
    }

    public void hideUserFbRedDot() {
        mStatus = mStatus & ~RedDotConstant.USER_FB_RED_DOT;
        TLog.d(TAG, "hideUserFbRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.USER_FB_RED_DOT, false);
    }

    public void hideVersionRedDot() {
        TLog.d(TAG, "hideVersionRedDot");
        mStatus = mStatus & ~RedDotConstant.VERSION_RED_DOT;
        TLog.d(TAG, "hideVersionRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.VERSION_RED_DOT, false);
    }

    public boolean isAllRedDotShow() {
        // True when any bit is set, e.g. mask 1 (version only) gives true.
        return mStatus != RedDotConstant.CLOSE;
    }

    public boolean isMapOrUserFbRedDotShow() {
        // Masks the map and user-feedback bits (value 6), e.g. mask 1 gives false and mask 4 gives
        // true.
        return (mStatus & (RedDotConstant.MAP_RED_DOT | RedDotConstant.USER_FB_RED_DOT)) != RedDotConstant.CLOSE;
    }

    public boolean isMapRedDotShow() {
        return (mStatus & RedDotConstant.MAP_RED_DOT) == RedDotConstant.MAP_RED_DOT;
    }

    public boolean isUserFbRedDotShow() {
        return (mStatus & RedDotConstant.USER_FB_RED_DOT) == RedDotConstant.USER_FB_RED_DOT;
    }

    public boolean isVersionRedDotShow() {
        return (mStatus & RedDotConstant.VERSION_RED_DOT) == RedDotConstant.VERSION_RED_DOT;
    }

    public void removeRedDotListener(IRedDotListener listener) {
        if (listener == null) {
            return;
        }
        mRedDotListeners.remove(listener);
    }

    public void showMapRedDot() {
        mStatus = mStatus | RedDotConstant.MAP_RED_DOT;
        TLog.d(TAG, "showMapRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.MAP_RED_DOT, true);
    }

    public void showUserFbRedDot() {
        mStatus = mStatus | RedDotConstant.USER_FB_RED_DOT;
        TLog.d(TAG, "user_fb_notify showUserFbRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.USER_FB_RED_DOT, true);
    }

    public void showVersionRedDot() {
        TLog.d(TAG, "showVersionRedDot");
        mStatus = mStatus | RedDotConstant.VERSION_RED_DOT;
        TLog.d(TAG, "showVersionRedDot, mStatus:" + mStatus);
        notifyRedDot(RedDotConstant.VERSION_RED_DOT, true);
    }

    /**
     * Updates the bit only; listeners learn of it at the next notifyRedDot call.
     */
    public void showUserFbRedDot(boolean isShow) {
        if (isShow) {
            mStatus = mStatus | RedDotConstant.USER_FB_RED_DOT;
        } else {
            mStatus = mStatus & ~RedDotConstant.USER_FB_RED_DOT;
        }

    }

    /**
     * Every callback has an empty default body, so subclasses override only the ones they need.
     */
    public abstract static class IRedDotListener {
        public void notifyAllRedDotRefresh(boolean isShow) {
        }

        public void notifyMapOrUserFbRedDotRefresh(boolean isShow) {
        }

        public void notifyMapRedDotRefresh(boolean isShow) {
        }

        public void notifyUserFbRedDotRefresh(boolean isShow) {
        }

        public void notifyVersionRedDotRefresh(boolean isShow) {
        }
    }

    /**
     * Distinct single bits so badges combine in one mask, e.g. map plus user feedback is 6.
     */
    public interface RedDotConstant {
        int CLOSE = 0;
        int VERSION_RED_DOT = 1;
        int MAP_RED_DOT = 1 << 1;
        int USER_FB_RED_DOT = 1 << 2;
    }

}
