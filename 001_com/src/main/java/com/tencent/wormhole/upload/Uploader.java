/*
 * Drives periodic log upload through broadcasts. A boot or app-init action arms a repeating alarm
 * that sends a LOG_CHECK broadcast to this package, and each LOG_CHECK posts upload work to one
 * background handler thread. The upload runs only when stored device info has an id. Otherwise it
 * asks, through a local broadcast, for that info to be rebuilt and skips this round. A cancel
 * action or cancelAll removes the alarm by rebuilding the same PendingIntent.
 */
package com.tencent.wormhole.upload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.wormhole.b.CommonParams;
import com.tencent.wormhole.b.CurrentInfo;
import com.tencent.wormhole.b.LogUploadTrigger;
import com.tencent.wormhole.b.UploadHelper2;
import com.tencent.wormhole.c.Logger2;
import com.tencent.wormhole.systemInfo.InfoKeys;
import com.tencent.wormhole.systemInfo.SystemInfoManager;

import java.util.HashMap;

public class Uploader {
    public static class OtaCheck extends BroadcastReceiver {

        /**
         * Handler and thread are static, so they outlive each receiver instance and all LOG_CHECK
         * work runs one job at a time on a single thread.
         */
        private static Handler handler;
        private static HandlerThread handlerThread;

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            Logger2.debug("LOGREP_Uploader_Alex", "receive action = " + action);
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (android.content.Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) || action.equals("com.tencent.logreporter.APP_INIT")) {
                Logger2.info("LOGREP_Uploader_Alex", "启动!");
                scheduleReporter(context);
            } else if ("com.tencent.logreporter.CANCEL_UPLOAD".equals(action)) {
                Logger2.debug("LOGREP_Uploader_Alex", "停止");
                cancelReporter(context);
            } else if (action.equals("com.tencent.logreporter.LOG_CHECK")) {
                // Recreates the worker when it was never started or its thread has died; quitting
                // the old thread first stops its looper before a new one replaces it.
                if (handlerThread == null || handler == null || !handlerThread.isAlive()) {
                    if (handlerThread != null) {
                        handlerThread.quit();
                        handlerThread = null;
                    }
                    handlerThread = new HandlerThread("log-reporter");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info("LOGREP_Uploader_Alex", "LOG SDK START: " + Thread.currentThread().getName());
                        Logger2.info("begin upload, curt Thread = " + Thread.currentThread());
                        InfoKeys.DeviceInfo deviceInfo = SystemInfoManager.getInstance().getDeviceInfo();
                        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.id)) {
                            Intent actionLogSystemInfo = new Intent("com.tencent.wormhole.upload.ActionLogSystemInfo");
                            actionLogSystemInfo.setPackage(context.getPackageName());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(actionLogSystemInfo);
                            Logger2.info("LOGREP_Uploader_Alex", "固化的系统信息丢失或缺少wecarid，忽略本次上报并触发重新固化");
                            Logger2.info("固化的系统信息丢失或缺少wecarid，忽略本次上报并触发重新固化");
                        } else {
                            HashMap<String, String> params = CommonParams.getParams();
                            // Common params are seeded from device info only when they are missing
                            // or lack the id key, so params that are already set are kept as they
                            // are.
                            if (params == null || !params.containsKey("wecarid")) {
                                CommonParams.setParams(deviceInfo.toParams());
                            }
                            // Device info is stored before the upload and trigger calls that
                            // follow, and the system info refresh is called only after both of
                            // them.
                            CurrentInfo.deviceInfo = deviceInfo;
                            UploadHelper2.upload(context);
                            LogUploadTrigger.trigger();
                            SystemInfoManager.getInstance().refresh(InfoKeys.key);
                        }
                    }
                });
            }
        }
    }

    private static void scheduleReporter(Context context) {
        /* 定时发送日志检查广播 */
        Intent intent = new Intent("com.tencent.logreporter.LOG_CHECK");
        intent.setPackage(context.getPackageName());
        // Request code 10, together with the same action and package, must match cancelReporter,
        // or the cancel would not find this alarm; FLAG_UPDATE_CURRENT reuses an existing
        // PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmSvr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A trigger time of 0 on the elapsed-realtime clock has already passed, so the first check
        // fires at once and then repeats every 240000 ms, which is 4 minutes; ELAPSED_REALTIME
        // does not wake the device.
        alarmSvr.setRepeating(AlarmManager.ELAPSED_REALTIME, 0L, 240000L, pendingIntent);
    }
    /**
     * Stops the repeating log check.
     */
    public static void cancelAll(Context context) {
        cancelReporter(context);
    }

    private static void cancelReporter(Context context) {
        Logger2.debug("LOGREP_Uploader_Alex", "cancelReporter");
        // Builds an intent identical to the one in scheduleReporter, so the PendingIntent equals
        // the armed one and AlarmManager.cancel removes that alarm.
        Intent intent = new Intent("com.tencent.logreporter.LOG_CHECK");
        intent.setPackage(context.getPackageName());
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmSvr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmSvr.cancel(pendingIntent);
    }
}
