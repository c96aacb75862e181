/*
 * Listens for storage media broadcasts and passes the mount point path to the shared
 * DataLocationManager. It calls onMediaRemoved for a removal, bad removal or eject, and
 * onMediaMounted for a mount. Any other action is ignored.
 */
package com.tencent.wecarnavi.navisdk.business.navidata.datalocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarnavi.navisdk.api.navidata.datalocation.DataLocationManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 获取广播
 */
public class UsbReceiver extends BroadcastReceiver {

 	private static final String TAG = UsbReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
        LogUtils2.log(TAG, "action:" + intent.getAction());
        String action = intent.getAction();
        // Three different removal actions are handled the same way. A broadcast without a data URI
        // is skipped because the path is taken from that URI.
        if (Intent.ACTION_MEDIA_REMOVED.equals(action) || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action)) {
            //U盘或SD卡移除
            if (intent.getData() != null) {
                DataLocationManager.getInstance().onMediaRemoved(intent.getData().getPath());
            }
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) { //U盘或SD卡挂载
            if (intent.getData() != null) {
                DataLocationManager.getInstance().onMediaMounted(intent.getData().getPath());
            }
        }
	}
}
