/*
 * Detects crash loops and escalates a recovery response. init loads the persisted crash count and
 * the state at the last crash, marks the state as init and evaluates them. onCrashHandler persists
 * the current state and the count plus one. Reaching the main page or the background starts a 5 s
 * or 30 s timer whose run clears that record. A persisted crash test can force a crash when a
 * chosen state is entered.
 */
package com.tencent.navicommon.function.protector;

import android.app.Application;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;

public class ScoutProtector implements Runnable {
    private static final int BACKGROUND_WAIT = 30000;
    private static final int COUNT_LEVEL_1 = 3;
    private static final int COUNT_LEVEL_2 = 4;
    private static final int FOREGROUND_WAIT = 5000;
    private static final String KEY_CRASH_COUNT = "key_crash_count";
    private static final String KEY_CRASH_STATE = "key_crash_state";
    private static final String KEY_CRASH_TEST_COUNT = "key_crash_test_count";
    private static final String KEY_CRASH_TEST_OPEN = "key_crash_test_open";
    private static final String KEY_CRASH_TEST_STATE = "key_crash_test_state";
    private static final String PREFERENCE = "protector_data_sp";
    private static final String TAG = "ScoutProtector";
    private static volatile ScoutProtector instance = null;
    /**
     * Set by protectorHandler when four or more crashes were last recorded outside the init state;
     * setConfirmResult clears it.
     */
    private boolean isNeedUserConfirm;
    private boolean isOpenCrashTest;
    private int mCrashCount;
    private int mCrashTestCount;
    private int mCurrentState;
    private int mLastCrashState;
    private ILocalDataStore mLocalDataStore;
    private ProtectorHandlerListener mProtectorHandlerListener;
    private int mTestCrashState;
    private UIHandler mUIHandler = new UIHandler();

    public interface ProtectorHandlerListener {
        void protectorLevel1();

        void protectorLevel2();
    }

    private ScoutProtector() {
    }

    private void crashTest() {
        // Fires only while the test is open, the current state equals the test state and crashes
        // remain. The remaining count is persisted before throwing, so a count of 2 leaves 1
        // stored, and the last one stores state 0 and count 0.
        if (this.isOpenCrashTest && this.mCurrentState == this.mTestCrashState && this.mCrashTestCount > 0) {
            int i = this.mCrashTestCount - 1;
            this.mCrashTestCount = i;
            if (i >= 1) {
                setCrashTest(this.mTestCrashState, i);
            } else {
                setCrashTest(0, 0);
            }
            // Deliberate crash to exercise the protector in the configured state
            throw null;
        }
    }

    public static ScoutProtector getInstance() {
        if (instance == null) {
            synchronized (ScoutProtector.class) {
                if (instance == null) {
                    instance = new ScoutProtector();
                }
            }
        }
        return instance;
    }

    public int getCurrentState() {
        return this.mCurrentState;
    }

    public void init(Application application, ProtectorHandlerListener listener) {
        this.mProtectorHandlerListener = listener;
        this.mLocalDataStore = new MmkvSPImpl(PREFERENCE);
        // Read once here. The in-memory count is never incremented, so repeated onCrashHandler
        // calls in one process all store the loaded count plus one.
        this.mCrashCount = this.mLocalDataStore.getInt(KEY_CRASH_COUNT, 0);
        this.mLastCrashState = this.mLocalDataStore.getInt(KEY_CRASH_STATE, 0);
        this.isOpenCrashTest = this.mLocalDataStore.getBool(KEY_CRASH_TEST_OPEN, false);
        this.mTestCrashState = this.mLocalDataStore.getInt(KEY_CRASH_TEST_STATE, 0);
        this.mCrashTestCount = this.mLocalDataStore.getInt(KEY_CRASH_TEST_COUNT, 0);
        updateRunState(1);
        protectorHandler();
    }

    public boolean isNeedUserConfirm() {
        return this.isNeedUserConfirm;
    }

    public void onCrashHandler() {
        TLog.e(TAG, "onCrashHandler crashCount:" + (this.mCrashCount + 1) + " crashState:" + this.mCurrentState);
        if (this.mLocalDataStore != null) {
            this.mLocalDataStore.putInt(KEY_CRASH_STATE, this.mCurrentState);
            this.mLocalDataStore.putInt(KEY_CRASH_COUNT, this.mCrashCount + 1);
        }
    }

    public void protectorHandler() {
        // At a count of 3, only level 1 runs. At 4 or more, a crash last recorded in state 1
        // triggers level 2 at once, while one in a later state waits for the user's confirmation.
        // Without a listener, the confirm flag is still set.
        if (this.mCrashCount >= 4) {
            if (this.mLastCrashState == 1) {
                if (this.mProtectorHandlerListener != null) {
                    this.mProtectorHandlerListener.protectorLevel2();
                    return;
                }
                return;
            }
            this.isNeedUserConfirm = true;
        } else if (this.mCrashCount >= 3 && this.mProtectorHandlerListener != null) {
            this.mProtectorHandlerListener.protectorLevel1();
        }
    }

    public void resetRecord() {
        TLog.e(TAG, "resetRecord");
        if (this.mLocalDataStore != null) {
            this.mLocalDataStore.putInt(KEY_CRASH_STATE, 0);
            this.mLocalDataStore.putInt(KEY_CRASH_COUNT, 0);
        }
    }

    @Override
    public void run() {
        resetRecord();
        // Clears the stored record, then enters state 5, which also lets crashTest fire for that
        // state.
        updateRunState(5);
    }

    public void setConfirmResult(boolean isConfirm) {
        this.isNeedUserConfirm = false;
        TLog.e(TAG, "setConfirmResult" + isConfirm);
        if (isConfirm && this.mProtectorHandlerListener != null) {
            this.mProtectorHandlerListener.protectorLevel2();
        }
    }

    public void setCrashTest(int crashState, int crashCount) {
        if (this.mLocalDataStore != null) {
            this.mLocalDataStore.putInt(KEY_CRASH_TEST_STATE, crashState);
            this.mLocalDataStore.putBool(KEY_CRASH_TEST_OPEN, true);
            this.mLocalDataStore.putInt(KEY_CRASH_TEST_COUNT, crashCount);
        }
    }

    public void updateRunState(int state) {
        this.mCurrentState = state;
        // crashTest runs after the new state is stored, so a test targeting this state crashes
        // before any reset timer is posted.
        crashTest();
        if (3 == state) {
            // Removing every pending callback keeps at most one timer, so going from main page to
            // background within 5 s swaps the 5 s reset for a 30 s one. Other states leave any
            // pending timer in place.
            this.mUIHandler.removeCallbacksAndMessages(null);
            this.mUIHandler.postDelayed(this, 5000);
        } else if (4 == state) {
            this.mUIHandler.removeCallbacksAndMessages(null);
            this.mUIHandler.postDelayed(this, 30000);
        }
    }
}
