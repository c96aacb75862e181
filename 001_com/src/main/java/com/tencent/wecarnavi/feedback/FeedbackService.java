/*
 * Uploads queued feedback folders to a remote feedback service when a bound client asks or when
 * network connectivity changes. A client binds and sends message what 4369 with a location string
 * and a reply Messenger; the handler stores both and calls checkAndSend, which starts a worker
 * thread that checks the network and then runs scanAndSend. scanAndSend walks each subfolder of
 * FEEDBACK_DIR, gathers its files and submits them asynchronously with device and version
 * parameters. The callback deletes the folder on success or unmarks it for retry on failure. The
 * stored reply Messenger gets one result code (4370, 4371 or 4372) and is then cleared.
 */
package com.tencent.wecarnavi.feedback;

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
import android.util.Log;

import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.sdk.BuglyFeedbackApi;
import com.tencent.bugly.sdk.BuglyFeedbackConfig;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackService extends Service {

    public static final String TAG = FeedbackService.class.getSimpleName();
    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + File.separator
            + "tencent/wecarnavi/log/";

    /**
     * All feedback paths are built from rootDir on external storage, and they are worked out once
     * when the class loads.
     */
    private static String rootDir = Environment.getExternalStorageDirectory() + File.separator + "tencent/wecarnavi";
    public static final String FEEDBACK_DIR = rootDir + "/feedback";
    public static final String feedTempDir = rootDir + "/feedtemp";
    public static final String feedbackHistoryDir = rootDir + "/feedback_history";

    /**
     * Names of feedback folders already submitted or still in flight, which scanAndSend skips so a
     * folder is not uploaded twice while its async callback is pending. onFail removes a name so
     * the next scan retries that folder. The list lives only as long as this service instance.
     */
    private ArrayList<String> sentDirNames = new ArrayList<String>();
    /**
     * Last location sent by a client. Once set it is kept and added to every later report,
     * including uploads started by connectivity changes.
     */
    private String location = null;

    /**
     * A Handler made with no arguments uses the looper of the thread that creates the service.
     * Only what == 4369 is acted on, and every other code is ignored.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 4369) {
                // Each request overwrites the reply Messenger, so when two clients ask, only the
                // latest one can get the result.
                replyMessenger = msg.replyTo;
                location = (String)msg.obj;

                checkAndSend();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log(TAG, "onCreate");

        initDirs();

        // Listening for connectivity changes lets pending feedback go out when the network
        // returns, without any client request.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws if the receiver is not registered. Catching that lets
        // onDestroy complete.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clients reach the service only through Message objects sent to this messenger's binder,
     * which onBind returns.
     */
    private Messenger messenger = new Messenger(messageHandler);
    Messenger replyMessenger = null;

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This fires on any connectivity change, including loss of network. checkAndSend
            // checks availability itself before scanning.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                checkAndSend();
            }
        }
    };

    /**
     * Sends one result to the waiting client and then clears replyMessenger, so each request gets
     * at most one reply. With no client waiting the message is dropped. A RemoteException, such as
     * when the client is gone, still clears the reference.
     */
    private void sendReply(Message message) {
        if (replyMessenger != null) {
            try {
                replyMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            replyMessenger = null;
        }
    }

    /**
     * Creates the directory chain one level at a time, from the top folder down to FEEDBACK_DIR
     * and feedTempDir. A failure is only logged, and scanAndSend then finds no folder and sends
     * nothing. feedbackHistoryDir is not created here.
     */
    private void initDirs() {
        String tnDir = Environment.getExternalStorageDirectory() + File.separator + "tencent";
        File logDir0 = new File(tnDir);
        if (!logDir0.exists() && !logDir0.mkdirs()) {
            Log.e(FeedbackService.class.getSimpleName(), "initDirs mkdirs:" + logDir0.getAbsolutePath() + "failed");
        }

        String logPath = tnDir + "/wecarnavi";
        File logDir = new File(logPath);
        if (!logDir.exists() && !logDir.mkdirs()) {
            Log.e(FeedbackService.class.getSimpleName(), "initDirs mkdirs:" + logDir.getAbsolutePath() + " failed");
        }

        String feedbackPath = FEEDBACK_DIR;
        File feedbackDir = new File(feedbackPath);
        if (!feedbackDir.exists() && !feedbackDir.mkdirs()) {
            Log.e(FeedbackService.class.getSimpleName(), "initDirs mkdirs:" + feedbackDir.getAbsolutePath() + " failed");
        }

        // 反馈的临时目录

        String temPath = feedTempDir;
        File tempDir = new File(temPath);
        if (!tempDir.exists() && !tempDir.mkdirs()) {
            Log.e(FeedbackService.class.getSimpleName(), "initDirs mkdirs:" + tempDir.getAbsolutePath() + " failed");
        }
    }

    private void checkAndSend() {
        // Each call starts a new thread so disk and network work stays off the handler and
        // receiver thread. Overlapping scans are serialised by scanAndSend being synchronized.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger2.log(TAG, "doCheckAndSend");
                if (NetworkUtils.isNetworkAvailable()) {
                    Logger2.log(TAG, "doCheckAndSend : network ok");
                    try {
                        scanAndSend();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no network the client is told at once with 4371. The folders stay on
                    // disk for the next connectivity change.
                    Logger2.log(TAG, "doCheckAndSend : no network");
                    Message message = new Message();
                    message.what = 4371;
                    sendReply(message);
                }
            }
        }).start();
    }

    /**
     * synchronized on the service instance guards sentDirNames, which onFail also changes from the
     * callback thread under the same lock.
     */
    private synchronized void scanAndSend() {
        Logger2.log(TAG, "doScanAndSend2Server");
        File folder = new File(FEEDBACK_DIR);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                // Each top-level entry of FEEDBACK_DIR is one report. For example, folder x_crash
                // holding a.log and sub/b.log gives pathList [a.log, sub/b.log]. Entries two
                // levels down are added as paths whether they are files or directories.
                for (int mm = 0; mm < files.length; mm++) {
                    ArrayList<String> pathList = new ArrayList<String>();
                    final File dir = files[mm];
                    final String name = dir.getName();
                    Logger2.log(TAG, "文件目录：" + name);
                    // The name is marked before the upload so a later scan skips it. Plain files
                    // and empty folders are marked too, so they are not looked at again for the
                    // life of the service.
                    if (!sentDirNames.contains(name)) {
                        sentDirNames.add(name);
                        if (dir.isDirectory()) {
                            File[] files2 = dir.listFiles();
                            if (files2 != null && files2.length > 0) {
                                for (int i = 0; i < files2.length; i++) {
                                    if (files2[i].isDirectory()) {
                                        File[] files1 = files2[i].listFiles();
                                        if (files1 != null) {
                                            for (int k = 0; k < files1.length; k++) {
                                                Logger2.log(TAG, "文件名称_1：" + files1[k].getAbsolutePath());
                                                pathList.add(files1[k].getAbsolutePath());
                                            }
                                        }
                                    } else {
                                        Logger2.log(TAG, "文件名称：" + files2[i].getAbsolutePath());
                                        pathList.add(files2[i].getAbsolutePath());
                                    }
                                }
                            }

                            // A folder with nothing to send is deleted rather than uploaded, and
                            // its name stays in sentDirNames.
                            if (pathList.size() <= 0) {
                                Logger2.log(TAG, "empty dir");
                                FeedbackFileUtils.deleteDir(dir.getAbsolutePath());
                                continue;
                            }

                            try {
                                // The title is the text after the last underscore, so a_b_crash
                                // gives crash. With no underscore, lastIndexOf returns -1 and the
                                // whole name becomes the title.
                                String title = name.substring(name.lastIndexOf("_") + 1, name.length());
                                Map<String, String> extraData = buildReportParams();
                                if (location != null) {
                                    extraData.put("经纬度", location);
                                }

                                Logger2.log(TAG, "uploading...");

                                Context context = this;
                                BuglyFeedbackConfig.setIsDeleteExtraFile(context, true);

                                // The submission is asynchronous, so scanAndSend returns and
                                // releases its lock before the callbacks run. Every folder in one
                                // scan can send a reply, but only the first reaches the client
                                // because sendReply clears replyMessenger.
                                BuglyFeedbackApi.getInstance().submitDataAsync(context, title,
                                        "autonavi", false, extraData,
                                        pathList, new BuglyFeedbackApi.SubmitCallback() {
                                            @Override
                                            public void onSuccess(String response) {
                                                Logger2.log(TAG, "onSuccess : " + response);
                                                // On success the report folder and everything in
                                                // feedTempDir are removed. The name stays in
                                                // sentDirNames, so a new folder with the same name
                                                // is skipped until the service restarts.
                                                FeedbackFileUtils.deleteDir(dir.getAbsolutePath());
                                                FeedbackFileUtils.clearDir(feedTempDir);

                                                Message message = new Message();
                                                message.what = 4370;
                                                sendReply(message);

                                                NaviSdk.getStatistics().report("home", "1285");
                                            }

                                            @Override
                                            public void onFail(String response) {
                                                Logger2.log(TAG, "upload failed.");
                                                Logger2.log(TAG, "onFail : " + response);
                                                // Removing the name lets the next request or
                                                // connectivity change retry this folder. The lock is
                                                // the same one scanAndSend holds.
                                                synchronized (FeedbackService.this) {
                                                    sentDirNames.remove(name);
                                                }

                                                Message message = new Message();
                                                message.what = 4372;
                                                sendReply(message);
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Logger2.log(TAG, "每条反馈日志都缓存到了指定名称的[文件夹]下，忽略此不明文件");
                        }
                    }
                }
            } else {
                Logger2.log("no bug report");
            }
        }
    }

    /**
     * Fills the map in order. Any exception stops filling at that point and returns the keys added
     * so far, so a report can go out with a partial map; if getPackageInfo throws, only WeCarId
     * and DeviceId are present.
     */
    private Map<String, String> buildReportParams() {
        Map<String, String> extraData = new HashMap<String, String>();
        try {
            extraData.put("WeCarId", PackageUtils.getWecarId());
            Logger2.log("FeedbackService", "PackageUtils.getWecarId():" + PackageUtils.getWecarId());
            extraData.put("DeviceId", UserAction.getQIMEI());
            PackageInfo packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0);

            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;

            extraData.put("versionName", versionName);
            extraData.put("versionCode", versionCode + "");

            extraData.put("channel", PackageUtils.getProductId());
            extraData.put("appVersion", PackageUtils.getVersionNameOrEmpty());
            extraData.put("product", "autonavi");
            // The model value joins product id and version name with a hyphen, so p1 and 2.0 give
            // p1-2.0.
            extraData.put("型号", PackageUtils.getProductId() + "-" + PackageUtils.getVersionNameOrEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extraData;
    }
}
