/*
 * Receives one private dynamic broadcast and turns two codes into reported events. Only key type
 * 9100 with sub type 100 or 101 is reported, under the binder-died or binder-disconnected event
 * key; every other pair is logged and ignored. reportSdkEvent copies seven string extras into a
 * parameter map and passes them to EventReportManager. registerSdkReceiver registers this instance
 * dynamically for that single action.
 */
package com.tencent.wecarnavi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import app.util.EventReportManager;

import java.util.HashMap;

public class SdkBroadcastReceiver extends BroadcastReceiver{
    private static final String  TAG = "SdkBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();

        if ("WECARNAVIAUTO_BROADCAST_RECV_PRIVATE_DYNAMIC".equals(action)) {
            // -1 is the value for a missing extra and matches no case, so an intent without these
            // keys is only logged.
            int keyType = intent.getIntExtra("private_key_type", -1);
            int subType = intent.getIntExtra("private_key_sub_type", -1);
            TLog.e(TAG, "keyType=" + keyType + ", subType=" + subType);
            switch (keyType) {
                case 9100:
                    // The sub type is checked only inside key type 9100; for example keyType 9100
                    // with subType 102 reaches the inner default and reports nothing.
                    switch (subType) {
                        case 100:
                            reportSdkEvent("ar_navi_sdk_unusual_event_binder_died", intent);
                            break;
                        case 101:
                            reportSdkEvent("ar_navi_sdk_unusual_event_binder_disconnected", intent);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final void reportSdkEvent(String eventKey, @NonNull Intent intent) {
        // All seven values are read with getString, so an extra that is missing or stored under
        // another type puts null into the map.
        BaseBundle bundle = intent.getExtras();
        HashMap<String, String> map = new HashMap<>();
        // With no extras the map stays empty and the event is still reported, with only its key.
        if (bundle != null) {
            String clientPackageName = bundle.getString("client_package_name");
            String clientVersionName = bundle.getString("client_version_name");
            String clientVersionCode = bundle.getString("client_version_code");
            String sdkVersion = bundle.getString("sdk_version");
            String wecarnaviVersionName = bundle.getString("wecarnavi_version_name");
            String wecarnaviVersionCode = bundle.getString("wecarnavi_version_code");
            String eventSendTime = bundle.getString("event_send_time");

            map.put("client_package_name", clientPackageName);
            map.put("client_version_name", clientVersionName);
            map.put("client_version_code", clientVersionCode);
            map.put("sdk_version", sdkVersion);
            map.put("wecarnavi_version_name", wecarnaviVersionName);
            map.put("wecarnavi_version_code", wecarnaviVersionCode);
            map.put("event_send_time", eventSendTime);
            TLog.e(TAG, "onSdkEvent map=" + map);
        }
        TLog.e(TAG, "onSdkEvent eventKey=" + eventKey);
        EventReportManager.getInstance().reportEventWithParams(false, eventKey, map);
    }

    public void registerSdkReceiver(Context context) {
        TLog.e(TAG, "register");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WECARNAVIAUTO_BROADCAST_RECV_PRIVATE_DYNAMIC");
        // Registers this same object; with no handler given, onReceive runs on the main thread of
        // the registering process.
        context.registerReceiver(this, intentFilter);
    }
}
