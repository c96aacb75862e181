// Stand-in for the host browser's download of its own app (com.tencent.tbs.common, absent here). No app
// store is reachable here: a download never starts (-1), listeners hear a failure, nothing is downloaded.
package com.tencent.tbs.common.download.qb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class QBDownloadManager {
    private static final QBDownloadManager sInstance = new QBDownloadManager();
    private final ArrayList<QBDownloadListener> downloadListeners = new ArrayList<>();
    private final ArrayList<QBInstallListener> installListeners = new ArrayList<>();

    public static QBDownloadManager getInstance() {
        return sInstance;
    }

    public synchronized void registerQBDownloadListener(QBDownloadListener l) {
        if (!downloadListeners.contains(l)) downloadListeners.add(l);
    }

    public synchronized void registerQBInstallListener(QBInstallListener l) {
        if (!installListeners.contains(l)) installListeners.add(l);
    }

    public QBDownloadListener getDefaultQbDownloadListener(Context context) {
        return null;
    }

    public boolean isQBDownloaded() {
        return false;
    }

    /** 0: nothing downloading. */
    public int getDownloadStatus() {
        return 0;
    }

    private int refuse(QBDownloadListener listener) {
        ArrayList<QBDownloadListener> all;
        synchronized (this) {
            all = new ArrayList<>(downloadListeners);
        }
        if (listener != null && !all.contains(listener)) all.add(listener);
        for (QBDownloadListener l : all) l.onDownloadFailed(false, null);
        return -1;
    }

    public int startDownload(Context c, boolean force, String keyInstalling, String keyInstalled, String title,
                             QBDownloadListener listener, Intent intent, Bundle bundle) {
        return refuse(listener);
    }

    public int startDownload(Context c, String keyInstalling, String keyInstalled, String title,
                             QBDownloadListener listener, Intent intent, Bundle bundle) {
        return refuse(listener);
    }

    public int startDownload(Context c, String keyInstalling, String keyInstalled, String title,
                             QBDownloadListener listener, Bundle bundle) {
        return refuse(listener);
    }

    public int startSilentDownload(Context c) {
        return refuse(null);
    }

    public void pauseDownload() {
    }

    public void resumeDownload() {
    }

    public void clearDownloadFile() {
    }

    /** Nothing is downloaded, so nothing is installed. */
    public boolean installDownloadFile(Context c, String keyInstalling, String keyInstalled, Intent intent, Bundle bundle) {
        return false;
    }
}
