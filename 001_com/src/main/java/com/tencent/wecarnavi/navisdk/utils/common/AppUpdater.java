/*
 * Manages the app's self-update as a singleton: a package description (ApkInfo) is loaded from
 * SharedPreferences, then matched against the installed version and the files on disk.
 * startDownload queues a DownloadJob, and the download listener moves ApkInfo.state through
 * DOWNLOADING, PAUSE and DOWNLOAD_FINISH. Each change posts message 16 to a main-thread handler,
 * which forwards it to updateListener. installApk hands the file to the system installer and
 * records the version for an install report on the next start. NetworkListener restarts a paused
 * download when the connection returns.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.core.SdkContext;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.utils.download.DownloadJob;
import com.tencent.wecarnavi.navisdk.utils.download.DownloadListener;
import com.tencent.wecarnavi.navisdk.utils.download.DownloadManager;
import com.tencent.wecarnavi.navisdk.utils.download.DownloadTask;
import com.tencent.wecarnavi.navisdk.widget.SdkDialog;
import com.tencent.wecarnavi.navisdk.widget.ToastManager;

/**
 * 应用更新管理者
 */
public final class AppUpdater {
    /**
     * apk信息
     */
    public static final class ApkInfo {
        public String  url;           ///< 下载地址
        public long    size;          ///< 文件大小
        public String  md5;           ///< 文件的md5校验值
        public int     versionCode;   ///< 内部用的版本号
        public String  versionName;   ///< 显示用的版本号
        public String  message;       ///< 版本说明

        public long        downloadedSize;   ///< 已经下载的字节数
        public ApkInfo.State state = State.LATEST; ///< 下载状态

        public enum State {
            LATEST,         ///< 最新版本，无需更新
            HAS_UPDATE,     ///< 有版本更新
            DOWNLOADING,    ///< 正在下载
            PAUSE,          ///< 下载暂停
            DOWNLOAD_FINISH,///< 已下载完成，未有自行安装
        }

        /**
         * 根据本地文件刷新当前状态
         * @param apkInfo
         */
        public static void refreshState(ApkInfo apkInfo) {
            // The server version is compared with the installed one; for example server 5 and
            // installed 5 means nothing is left to install, so both the finished file and the
            // partial file are removed.
            if(apkInfo.versionCode <= PackageUtils.getVersionCode()) {
                // 新版本已经是安装状态
                apkInfo.state = State.LATEST;
                File apkFile = new File(apkInfo.getApkPath());
                if(apkFile.exists()) {
                    apkFile.delete();
                }

                File tmpFile = new File(apkInfo.getTempPath());
                if(tmpFile.exists()) {
                    tmpFile.delete();
                }

                new StringBuilder("updateDownloadInfo:v=").append(apkInfo.versionCode)
                        .append(": mappv=").append(PackageUtils.getVersionCode());
            } else {
                // 检测是否已经下载
                File apkFile = new File(apkInfo.getApkPath());
                // An existing complete APK is marked DOWNLOAD_FINISH at once; ApkFileCheckTask may
                // later reset it to HAS_UPDATE after hashing the file.
                if(apkFile.exists()) {
                    // 校验md5
                    apkInfo.state = ApkInfo.State.DOWNLOAD_FINISH;
                    new ApkFileCheckTask(apkInfo).execute();
                } else {
                    // 检测已经下载的大小
                    File tmpFile = new File(apkInfo.getTempPath());
                    // The temp file holds the partial download; a length such as 1048576 bytes
                    // selects PAUSE, while an absent or empty file selects HAS_UPDATE.
                    apkInfo.downloadedSize = (tmpFile.exists() ? tmpFile.length() : 0);

                    // 设置状态
                    if(apkInfo.downloadedSize == 0) {
                        apkInfo.state = ApkInfo.State.HAS_UPDATE;
                    } else {
                        apkInfo.state = ApkInfo.State.PAUSE;
                    }
                }
            }
        }

        /**
         * 获取apk文件路径
         */
        public String getApkPath() {
            // The file name comes from versionName; for example "2.1" gives <download
            // dir>/2.1.apk, and getTempPath appends _tmp. A null versionName yields null.apk.
            String name = FileUtils.getDownloadDir() + "/" + versionName + ".apk";
            return name;
        }

        public String getTempPath() {
            return getApkPath() + "_tmp";
        }
    }

    /**
     * apk信息监听
     */
    public interface UpdateListener {
        void onApkInfo(ApkInfo apkInfo);
    }

    /**
     * 实例持有者
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, so the constructor's preference reads and
         * file checks run on the thread of the first getInstance call.
         */
        private static final AppUpdater instance = new AppUpdater();
        public static AppUpdater getInstance() {
            return instance;
        }
    }

    public ApkInfo apkInfo = new ApkInfo();  ///< 升级包信息
    public boolean showRedDot = false; ///< 是否显示红点

    // 是否自动显示升级对话框
    public boolean showDialog = false;

    // 调起安装后为true，开始下载时为false
    public boolean userStop = false;

    public UpdateListener updateListener; ///< app信息刷新
    /**
     * Bound to the main looper, so updateListener always runs on the UI thread; what 16 is the
     * only code handled, and both startDownload and the download listener post it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    if(updateListener != null) {
                        updateListener.onApkInfo(apkInfo);
                    }

                    break;
            }
        }
    };

    public NetworkListener networkListener; ///< 网络监听器

    /**
     * Every callback except onRestore acts only while the state is DOWNLOADING, so events that
     * arrive after a pause or a finish leave the state alone.
     */
    private DownloadListener downloadListener = new DownloadListener(){
        File apkFile; ///< apk文件
        @Override
        public void onComplete() {
            if(apkInfo.state == ApkInfo.State.DOWNLOADING) {
                apkInfo.state = ApkInfo.State.DOWNLOAD_FINISH;
                handler.sendEmptyMessage(16);
                // A completed download goes straight to the system installer, with no user step in
                // between.
                installApk();
            }
        }

        @Override
        public void onError() {
            if(apkInfo.state == ApkInfo.State.DOWNLOADING) {
                // The free space must be twice the package size; for example a 50 MB package needs
                // 100 MB. Below that a storage-full toast is shown, and the state becomes PAUSE
                // either way.
                if(StorageUtils.getAvailableSize() < 2L*apkInfo.size) {
                    // 存储空间不足
                    ToastManager.show(SdkContext.getInstance().context, R.string.sdk_app_update_storage_full);
                }

                apkInfo.state = ApkInfo.State.PAUSE;
                handler.sendEmptyMessage(16);
            }
        }

        @Override
        public void onPause() {
            if(apkInfo.state == ApkInfo.State.DOWNLOADING) {
                apkInfo.state = ApkInfo.State.PAUSE;
                handler.sendEmptyMessage(16);
            }
        }

        @Override
        public void onProgress(DownloadTask task) {
            if(apkInfo.state == ApkInfo.State.DOWNLOADING) {
                apkInfo.downloadedSize = task.downloadedSize;
                // The queued message is dropped first so that frequent progress callbacks don't
                // pile up; the listener reads downloadedSize when the single message runs.
                handler.removeMessages(16);
                handler.sendEmptyMessage(16);
            }
        }

        @Override
        public void onRestore() {
            // A download found in DOWNLOADING is lowered to PAUSE, and an existing APK file
            // overrides either state to DOWNLOAD_FINISH; the listener is notified in every case.
            if(apkInfo.state == ApkInfo.State.DOWNLOADING) {
                apkInfo.state = ApkInfo.State.PAUSE;
            }


            // The path is resolved once and cached, so a later change of versionName does not
            // change which file is checked.
            if(apkFile == null) {
                apkFile = new File(apkInfo.getApkPath());
            }

            if(apkFile.exists()) {
                apkInfo.state = ApkInfo.State.DOWNLOAD_FINISH;
            }
            handler.sendEmptyMessage(16);
        }
    };

    private AppUpdater() {
        // 初始化基本数据
            SharedPreferences sp = SdkContext.getInstance().context.getSharedPreferences("app_update", Context.MODE_PRIVATE);
        // An empty or unparsable string makes new JSONObject throw; the default ApkInfo (state
        // LATEST) then stays, and the three flags keep their field defaults, because they are read
        // only after a successful parse.
        String info = sp.getString("sp_info", "");
        try {
            apkInfo = parseApkInfo(new JSONObject(info));
            showRedDot = sp.getBoolean("sp_show_reddot", false);
            showDialog = sp.getBoolean("sp_show_dialog", false);
            userStop = sp.getBoolean("sp_user_stop", false);

                ApkInfo.refreshState(apkInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // 统计安装
        int oldVersion = sp.getInt("sp_install", -1);
        // sp_install holds the version code recorded by installApk, or -1 when nothing is pending.
        // For example, a stored 5 with version 6 now running is reported once, and the key is
        // reset to -1 in either case.
        if(-1 != oldVersion) {
            int newVersion = PackageUtils.getVersionCode();
            if(oldVersion < newVersion) {
                // 安装上报
                StatisticsManager.getInstance().report("version", "1222");
            }

            sp.edit().putInt("sp_install", -1).commit();
        }
    }

    /**
     * 是否版本更新
     */
    public boolean isUpdateAvailable() {
        // True only when the held package's versionCode is strictly above the installed one, for
        // example 6 against 5.
        return PackageUtils.getVersionCode() < apkInfo.versionCode;
    }

    /**
     * 解析apk信息
     * @param data
     */
    static ApkInfo parseApkInfo(JSONObject data) {
        ApkInfo updateInfo = new ApkInfo();

        // 升级信息
        int stateFlag = data.optInt("state_flag", -1);
        // Only a state_flag of 0 fills the fields; a missing flag (-1) or any other value returns
        // a blank ApkInfo with versionCode 0 and state LATEST.
        if(stateFlag == 0) {
            updateInfo.versionCode = data.optInt("latest_ver_code");
            updateInfo.versionName = data.optString("latest_ver");
            updateInfo.url = data.optString("url");
            updateInfo.size = data.optLong("size");
            updateInfo.md5  = data.optString("md5");
            updateInfo.message = data.optString("msg", "");
            // Turns '|' separators into line breaks; for example "fix|speed" becomes two lines.
            updateInfo.message = updateInfo.message.replaceAll("\\|", "\r\n");
        }

        return updateInfo;
    }

    /**
     * 安装apk包
     */
    public void installApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Points the package installer at the APK as a file URI; FLAG_ACTIVITY_NEW_TASK lets a
        // non-Activity context start it.
        intent.setDataAndType(Uri.parse("file://" + apkInfo.getApkPath()),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkContext.getInstance().context.startActivity(intent);

        // 记录安装状态
        userStop = true;
        SharedPreferences sp = SdkContext.getInstance().context.getSharedPreferences("app_update", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_user_stop", userStop).commit();


        // 上报安装准备
        int newVersion = PackageUtils.getVersionCode();
        // Stores the version code in use before the install; the constructor compares it on the
        // next start to report a completed upgrade.
        sp.edit().putInt("sp_install", newVersion).commit();

        // 去掉网络监听
        NetworkUtils.getInstance().removeListener(networkListener);
    }

    public void showUpdateDialog(Activity parent, boolean isFromAbout) {
        // A finishing Activity can't host the dialog, so nothing is shown and showDialog stays
        // set.
        if (parent.isFinishing()) {
            return;
        }

        showDialog = false;
        // 显示更新的dialog
        SdkDialog dialog = SdkDialog.create(parent);
        dialog.setTitle(R.string.sdk_dialog_update);
        View view = SdkResourcesUtils.inflate(R.layout.sdk_appupdate_dialog, null, false);

        TextView title = (TextView) view.findViewById(R.id.update_title);
        TextView msg = (TextView) view.findViewById(R.id.update_msg);
        SdkResourcesUtils.applyTextStyle(title, R.style.sdk_dia_title_text);
        SdkResourcesUtils.applyTextStyle(msg, R.style.sdk_dia_title_text);

        dialog.contentLayout.removeAllViews();
        dialog.contentLayout.addView(view);

        //设置升级标题
        title.setText(SdkResourcesUtils.formatString(
                R.string.sdk_dialog_title, apkInfo.versionName, StringUtils.formatFileSize(apkInfo.size)));
        msg.setText(apkInfo.message);

        // 设置dialog响应
        final Map<String, String> params = new HashMap<>();

        // The source value is attached to all three statistics reports (shown, positive, negative)
        // to record where the dialog was opened.
        if (isFromAbout) {
            params.put("source", "about");
        } else {
            params.put("source", "push");
        }
        // 升级对话框弹出上报
        StatisticsManager.getInstance().report("version", "1215", params);

        dialog.buttonListener = new SdkDialog.ButtonListener() {
            @Override
            public void onPositive() {
                StatisticsManager.getInstance().report("version", "1217", params);
            }

            @Override
            public void onNegative() {
                // onNegative is the branch that starts the download. With no network it still
                // calls startDownload after the toast, and the listener registered there restarts
                // a PAUSE state once the network returns.
                if (!NetworkUtils.isConnected()) {
                    ToastManager.show(SdkContext.getInstance().context,
                            SdkResourcesUtils.getString(R.string.sdk_app_update_network_unconnected));
                }
                startDownload();
                StatisticsManager.getInstance().report("version", "1216", params);
            }
        };

        dialog.show();
    }

    /**
     * 开始下载
     */
    public synchronized void startDownload() {
        // Proceeds only when an update exists and the state is HAS_UPDATE or PAUSE; being
        // synchronized keeps two callers from both queuing a job.
        if (!isUpdateAvailable() ||
                apkInfo.state == ApkInfo.State.DOWNLOADING ||
                apkInfo.state == ApkInfo.State.DOWNLOAD_FINISH ||
                apkInfo.state == ApkInfo.State.LATEST) {
            return;
        }

        // Registered at most once and removed again in installApk.
        if(networkListener == null) {
            networkListener = new NetworkListener();
            NetworkUtils.getInstance().addListener(networkListener);
        }

        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.stopAll();

        DownloadTask task = new DownloadTask();
        task.url = apkInfo.url;
        task.filePath = apkInfo.getApkPath();
        task.md5 = apkInfo.md5;
        task.totalSize = apkInfo.size;
        // Uses the same temp path that refreshState measures when it chooses PAUSE.
        task.tempPath = apkInfo.getTempPath();
        DownloadJob job = new DownloadJob(task);
        job.downloadListener = downloadListener;

        // 添加下载任务
        DownloadManager manager = DownloadManager.getInstance();
        // The job is added under manager.lock, and notify wakes one thread waiting on that lock,
        // if any.
        synchronized (manager.lock) {
            if (manager.currentJob != null) {
                new StringBuilder("job wait for url:").append(job);
            }
            manager.jobs.add(job);
            manager.lock.notify();
        }

        // 更新状态
        apkInfo.state = ApkInfo.State.DOWNLOADING;
        handler.sendEmptyMessage(16);

        // 记录安装状态
        userStop = false;
        SharedPreferences sp = SdkContext.getInstance().context.getSharedPreferences("app_update", Context.MODE_PRIVATE);
        sp.edit().putBoolean("sp_user_stop", userStop).commit();
    }

    /**
     * 网络监听
     */
    public final class NetworkListener implements NetworkUtils.NetworkListener {
        NetworkListener() {
        }

        @Override
        public void onNetworkChanged(boolean connected, int netType) {
            // A reconnect restarts only a paused download; HAS_UPDATE still waits for the user or
            // a check.
            if (connected) {
                if(apkInfo.state == ApkInfo.State.PAUSE) {
                    AppUpdater.this.startDownload();
                }
            }
        }
    }
}
