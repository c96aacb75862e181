/*
 * Keeps a listener's clock text current by listening for the system's minute-tick, time-set and
 * time-zone-change broadcasts. registerTimeListener registers the receiver once, guarded by
 * receiverRegistered. It then pushes the current text right away, so the display does not wait up
 * to a minute for the next tick. unregisterTimeListener uses the same flag, so calls in either
 * order, or repeated calls, never register or unregister twice. Every matching broadcast also runs
 * doCheckSpace, which switches TLog output off and shows a toast while storage is short, and back
 * on once space returns.
 */
package com.tencent.navibiz.main.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ToastUtil;

import app.util.AppUtils2;
import app.util.TimeUtils2;

public class GlobalCurrentTimePresenter {
    private static final String TAG = "GlobalCurrentTimePresenter";

    public GlobalCurrentTimeListener listener;
    public Context context;

    public GlobalCurrentTimePresenter(GlobalCurrentTimeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }
    /**
     * Set only after registerReceiver succeeds and cleared only after unregisterReceiver, so the
     * flag mirrors the real registration state.
     */
    public boolean receiverRegistered = false;

    // 注意控制Receiver的重复注册以及在适当时机unregister
    public final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Broadcasts without an action are ignored rather than risking a null comparison
                // below.
                if (action == null) {
                    return;
                }
                if (Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    // A clock or zone change may come with a changed 12/24-hour preference, so the
                    // format is re-read before the text is rebuilt; a plain tick skips this.
                    TimeUtils2.refresh24HourFormat(context);
                }
                // A tick, a clock change or a time-zone change updates the text and runs the space
                // check.
                if (action.equals(Intent.ACTION_TIME_TICK) || action.equals(Intent.ACTION_TIME_CHANGED)
                        || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    listener.setGlobalCurrentTime(TimeUtils2.getCurrentTimeText());
                    doCheckSpace();
                }
            } catch (Throwable e) {
                TLog.e(TAG, "onReceive error", e);
            }
        }
    };

    /**
     * 注册时间监听，监听系统时间变化，更新到UI
     */
    public void registerTimeListener() {
        TLog.d(TAG, "registerGlobalCurrentTimeChangeListener, isReceiverRegistered: " + receiverRegistered);
        if (!receiverRegistered) {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.registerReceiver(timeReceiver, intentFilter);
            receiverRegistered = true;
        }

        // Runs on every call, even when already registered, so a repeated call still refreshes the
        // format and text.
        TimeUtils2.refresh24HourFormat(context);
        listener.setGlobalCurrentTime(TimeUtils2.getCurrentTimeText());
    }

    /**
     * 检查剩余空间
     */
    public final void doCheckSpace() {
        // Called on each time broadcast, so the space check repeats about once a minute while
        // registered.
        if(!AppUtils2.hasEnoughSdcardSpace()) {
            Log.e(TAG, "doCheckSpace checkAvailableSpace false");
            TLog.setTLogEnabled(false);
            ToastUtil.show(AppUtils2.getAppContext(), AppUtils2.getAppContext().getString(R.string.sys_space_no_enough_tips));
        } else {
            // Logging is re-enabled only when it is currently off, so a healthy device does not
            // reset the flag on every tick.
            if(!TLog.isTLogEnabled()) {
                TLog.setTLogEnabled(true);
            }
        }
    }

    /**
     * 取消注册监听
     */
    public void unregisterTimeListener() {
        TLog.d(TAG, "unregisterGlobalCurrentTimeChangeListener, isReceiverRegistered: " + receiverRegistered);
        if (receiverRegistered) {
            context.unregisterReceiver(timeReceiver);
            receiverRegistered = false;
        }
    }
}
