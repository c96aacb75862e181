/*
 * Forwards storage media broadcasts to the DataLocationManager singleton. Removal, bad removal and
 * eject report the media path as removed, and a mount reports it as mounted.
 */
package com.tencent.wecarnavi.navisdk.api.navidata.datalocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

public class UsbReceiver extends BroadcastReceiver {

    private static final String TAG = UsbReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.d(TAG, "action:" + intent.getAction());
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_REMOVED.equals(action)||Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)||Intent.ACTION_MEDIA_EJECT.equals(action)) {
            // An event with no data URI is dropped, because the path can only be taken from that
            // URI.
            if(intent.getData() != null){
                DataLocationManager.getInstance().onMediaRemoved(intent.getData().getPath());
            }
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
        	// 挂载U盘数据的判断
        	if (intent.getData() != null) {
            	DataLocationManager.getInstance().onMediaMounted(intent.getData().getPath());
			}
		}
    }
}
