/*
 * Serializes the system wakeup scene or the set of system domains to JSON. It inserts that JSON,
 * together with the client's appId, into the system_wakeup or system_domain table of the provider
 * at AUTHORITY. The inserts run later, on the given handler's thread.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.util.GsonUtils;

import java.util.Set;

/**
 * Writes the client's system wakeups and system domains into the speech service's provider, the
 * way services older than version 302 take them.
 */
public class SystemRegistration {
    private static final String TAG = "SystemRegistration";
    private static final String AUTHORITY = "com.tencent.wecarspeech.vframework.provider";

    private final Context mContext;
    private final Handler mHandler;
    private final SpeechClient mClient;

    public SystemRegistration(Context context, Handler handler, SpeechClient client) {
        mContext = context;
        mHandler = handler;
        mClient = client;
    }

    public void registerSystemWakeup(WakeUpScene systemWakeup) {
        // The JSON is built at call time on the caller's thread, so the insert carries the scene
        // as it was at that moment.
        write("system_wakeup", GsonUtils.toJson(systemWakeup));
    }

    public void registerSystemDomain(Set<Domain> systemDomains) {
        write("system_domain", GsonUtils.toJson(systemDomains));
    }

    private void write(final String table, final String json) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                // Unlike the content, appId is read when the insert runs.
                values.put("appId", mClient.getAppId());
                values.put("content", json);
                try {
                    mContext.getContentResolver().insert(Uri.parse("content://" + AUTHORITY + "/" + table), values);
                } catch (Exception e) {
                    LogUtils.e(TAG, "write " + table + " failed: " + e);
                }
            }
        });
    }
}
