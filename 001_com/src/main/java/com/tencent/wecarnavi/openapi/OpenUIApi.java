/*
 * Turns broadcasts with action WECARNAVIAUTO_STANDARD_BROADCAST_SEND into foreground and
 * background callbacks on an OnUIListener. The receiver is registered on the application context
 * during construction, and only in the main process, so instances in other processes never get
 * callbacks.
 */
package com.tencent.wecarnavi.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

/**
 * 界面操作
 */
public class OpenUIApi {

    private OnUIListener mUIListener;

    public OpenUIApi() {
        if (PackageUtils.isMainProcess()) {
            // Field initializers run before the constructor body, so mBroadcastReceiver is already
            // assigned here even though it is declared below.
            AppUtils.getContext().registerReceiver(mBroadcastReceiver, new IntentFilter("WECARNAVIAUTO_STANDARD_BROADCAST_SEND"));
        }
    }

    public void setOnUIListener(OnUIListener uiListener) {
        mUIListener = uiListener;
    }

    /**
     * Both extras default to -1 when absent, which matches no branch. Only KEY_TPYE 2000 is
     * handled: TYPE 3 calls onAppForeground, TYPE 4 calls onAppBackground, and any other TYPE is
     * ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(intent.getAction())) {
                int keyType = intent.getIntExtra("KEY_TPYE", -1);
                int type = intent.getIntExtra("TYPE", -1);
                if (keyType == 2000) {
                    // Events that arrive before setOnUIListener, or after it is set to null, are
                    // dropped rather than queued.
                    if (mUIListener != null) {
                        if (type == 3) {
                            mUIListener.onAppForeground();
                        } else if (type == 4) {
                            mUIListener.onAppBackground();
                        }
                    }
                }
            }
        }
    };

    public interface OnUIListener {
        /**
         * 界面切换到前台
         */
        void onAppForeground();

        /**
         * 界面切换到后台
         */
        void onAppBackground();
    }
}
