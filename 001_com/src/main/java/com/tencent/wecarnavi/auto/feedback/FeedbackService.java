/*
 * Uploads feedback folders found under the external-storage feedback directory to Bugly and
 * reports the outcome to a bound client. A client binds through the Messenger and sends message
 * 4369 with its reply messenger and a location string. The handler stores both and starts a
 * FeedbackRunnable thread, and each connectivity broadcast starts one too, reusing whatever was
 * last stored. uploadFeedbacks submits each folder once, tracked by name in pendingFiles. The
 * Bugly callbacks reply 4370 on success or 4372 on failure and clear the messenger after one
 * reply.
 */
package com.tencent.wecarnavi.auto.feedback;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.sdk.BuglyFeedbackApi;
import com.tencent.bugly.sdk.BuglyFeedbackConfig;
import com.tencent.wecarnavi.auto.AppInfo;
import com.tencent.wecarnavi.feedback.FeedbackFileUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackService extends Service {

    // 空的跟踪钩子
    protected static void trace() {
    }

    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "tencent/wecarnavi/log/";
    /**
     * The root for the folders below. Being static, these paths are fixed when the class loads.
     */
    private static String baseDir = Environment.getExternalStorageDirectory() + File.separator + "tencent/wecarnavi";
    /**
     * 待上传的反馈数据目录
     */
    public static final String FEEDBACK_DIR = baseDir + "/feedback";
    /**
     * 反馈临时目录
     */
    public static final String FEEDTEMP_DIR = baseDir + "/feedtemp";

    /**
     * Names of top-level feedback entries already claimed for upload. A listed entry is skipped by
     * later runs until onFail removes it. The service lock guards this list.
     */
    private ArrayList<String> pendingFiles = new ArrayList<String>();
    private boolean submitting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        final String tencent = Environment.getExternalStorageDirectory() + File.separator + "tencent";

        // Each level is checked separately, and mkdirs also creates any missing parents.
        File file = new File(tencent);

        if (!file.exists()) {
            file.mkdirs();
        }
        final String wecarnavi = tencent + "/wecarnavi";
        file = new File(wecarnavi);

        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(FEEDBACK_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(FEEDTEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so onCreate must run before any
        // connectivity-triggered upload.
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The start
        // intent itself is not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and printed here.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the service, the same lock onFail takes, so runs started by the handler and
     * by the connectivity receiver cannot both claim one folder.
     */
    final synchronized void uploadFeedbacks() {
        final File uploadDir = new File(FEEDBACK_DIR);
        if (uploadDir.exists()) {
            final File[] listFiles = uploadDir.listFiles();
            if (listFiles.length > 0) {
                for (int i = 0; i < listFiles.length; i++) {
                    final ArrayList<String> paths = new ArrayList<String>();
                    final File dir = listFiles[i];
                    final String name = dir.getName();
                    // The entry was already submitted and has not failed, so it is skipped and
                    // never uploaded twice at once.
                    if (pendingFiles.contains(name)) {
                        if (listFiles.length == 1) {
                            submitting = false;
                        }
                        continue;
                    }
                    // The entry is claimed before the type check, so a plain file at this level is
                    // marked pending and then left alone.
                    pendingFiles.add(name);

                    if (dir.isDirectory()) {
                        File[] listFiles2 = dir.listFiles();
                        // Collects paths two levels deep. A file in the folder is added directly,
                        // and each entry of a subfolder is added as it is without descending
                        // further. For example, x_crash/a.log and x_crash/logs/b.log both end up
                        // in paths.
                        for (int j = 0; j < listFiles2.length; j++) {
                            if (listFiles2[j].isDirectory()) {
                                File[] listFiles3 = listFiles2[j].listFiles();
                                for (int k = 0; k < listFiles3.length; k++) {
                                    new StringBuilder("文件名称_1：").append(listFiles3[k].getAbsolutePath());
                                    paths.add(listFiles3[k].getAbsolutePath());
                                }
                            } else {
                                new StringBuilder("文件名称：").append(listFiles2[j].getAbsolutePath());
                                paths.add(listFiles2[j].getAbsolutePath());
                            }

                        }
                        if (paths.size() > 0) {
                            try {
                                // The title is the text after the last underscore, so "1690_map"
                                // gives "map". A name without an underscore gives the whole name,
                                // because lastIndexOf returns -1.
                                final String title = name.substring(name.lastIndexOf("_") + 1, name.length());
                                final Map<String, String> customInfo = buildReportParams();
                                // The location comes from the last 4369 message, so uploads
                                // started by a connectivity change still carry it.
                                if (location != null) {
                                    customInfo.put("经纬度", location);
                                }
                                BuglyFeedbackConfig.setIsDeleteExtraFile(this, true);
                                BuglyFeedbackApi.getInstance().submitDataAsync(this, title, "autonavi", false,
                                        customInfo, paths, new BuglyFeedbackApi.SubmitCallback() {

                                            @Override
                                            public void onSuccess(String s) {
                                                FeedbackService.trace();
                                                // Deleting the folder stops it from being listed
                                                // again, so its name stays in pendingFiles.
                                                FeedbackFileUtils.deleteDir(dir.getAbsolutePath());
                                                FeedbackFileUtils.clearDir(FEEDTEMP_DIR);
                                                Message message = new Message();
                                                message.what = 4370;
                                                // Replies once, then clears the messenger. Later
                                                // results go to no one until a new 4369 arrives.
                                                if (replyMessenger != null) {
                                                    try {
                                                        replyMessenger.send(message);
                                                    } catch (RemoteException e) {
                                                        e.printStackTrace();
                                                    }
                                                    replyMessenger = null;
                                                }
                                            }

                                            @Override
                                            public void onFail(String s) {
                                                FeedbackService.trace();
                                                FeedbackService.trace();
                                                // Takes the service lock because uploadFeedbacks may
                                                // be using pendingFiles on another thread. Removing
                                                // the name lets the next run retry this folder.
                                                synchronized (FeedbackService.this) {
                                                    pendingFiles.remove(name);
                                                }
                                                Message message = new Message();
                                                message.what = 4372;
                                                if (replyMessenger != null) {
                                                    try {
                                                        replyMessenger.send(message);
                                                    } catch (RemoteException e) {
                                                        e.printStackTrace();
                                                    }
                                                    replyMessenger = null;
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // A failure here leaves the name in pendingFiles, so the folder is
                                // not retried while this service instance lives.
                                e.printStackTrace();
                            }
                        } else {
                            // 没有日志文件时删除该文件夹
                            FeedbackFileUtils.deleteDir(dir.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects device and version fields for the report. One try covers every put, so an exception
     * stops the filling and returns only the keys put so far. For example, only WeCarId and
     * DeviceId are returned if the package lookup fails.
     */
    private Map buildReportParams() {
        Map<String, String> map = new HashMap();

        try {
            map.put("WeCarId", PackageUtils.getWecarId());
            new StringBuilder("PackageUtils.getWecarId():").append(PackageUtils.getWecarId());
            map.put("DeviceId", UserAction.getQIMEI());

            PackageInfo packageInfo = this.getApplicationContext().getPackageManager()
                    .getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            map.put("versionName", versionName);
            map.put("versionCode", String.valueOf(versionCode));
            map.put("channel", AppInfo.channel);
            map.put("appVersion", AppInfo.versionName);
            map.put("product", "autonavi");
            // Joins channel and version with a dash, so channel "c1" and version "2.0" give
            // "c1-2.0".
            map.put("型号", AppInfo.channel + "-" + AppInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    private boolean connected = false;
    private boolean paused = false;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * service, which is the main thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 4369:
                // Only 4369 is acted on. It overwrites any earlier client's messenger, so only the
                // latest requester receives the reply.
                replyMessenger = msg.replyTo;
                location = (String) msg.obj;
                // File scanning and the network check run on a new thread, off the handler's
                // thread.
                new Thread(new FeedbackRunnable(FeedbackService.this)).start();
                break;
            default:
                break;
            }
        }

    };
    private String location = null;

    @Override
    public IBinder onBind(Intent intent) {
        return serviceMessenger.getBinder();
    }

    /**
     * Needs messageHandler to be already initialized, which the field order guarantees because the
     * handler is declared above.
     */
    private Messenger serviceMessenger = new Messenger(messageHandler);
    /**
     * Package-visible so FeedbackRunnable can reply and clear it. Null means no client is waiting.
     */
    Messenger replyMessenger = null;

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every change, whether a connection appears or drops, starts an attempt. With no
            // network, the runnable only replies 4371 to a waiting client.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                new Thread(new FeedbackRunnable(FeedbackService.this)).start();
            }
        }
    };
}
