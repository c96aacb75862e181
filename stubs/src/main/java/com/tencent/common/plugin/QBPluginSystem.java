// Stand-in for the host browser's plugin system (com.tencent.common, absent here). No plugin server is
// reachable here: no plugin is installed, and every request ends with ERR_NO_PLUGIN.
package com.tencent.common.plugin;

import android.content.Context;

public class QBPluginSystem {
    public static final int ERR_NO_PLUGIN = 3010;

    public interface PluginListener {
        void onPrepareStart(String name);

        void onDownloadStart(String name, int size);

        void onDownloadProgress(String name, int current, int total);

        void onPrepareFinished(String name, QBPluginItemInfo info, int errorCode, int state);
    }

    private static QBPluginSystem sInstance;

    public static synchronized QBPluginSystem getInstance(Context context) {
        if (sInstance == null) sInstance = new QBPluginSystem();
        return sInstance;
    }

    /** The installed plugin's record; none is installed. */
    public QBPluginItemInfo getPluginInfo(String name, int type) throws android.os.RemoteException {
        return null;
    }

    /** 1: the plugin has to be downloaded first. */
    public int isPluginNeedDownload(String name, int from, int type) {
        return 1;
    }

    public void usePluginAsync(String name, int type, PluginListener listener, boolean download) {
        if (listener == null) return;
        listener.onPrepareStart(name);
        listener.onPrepareFinished(name, null, ERR_NO_PLUGIN, 0);
    }

    public void stopPluginTask(String name, int type) {
    }

    public void removePluginListner(String name, int type, PluginListener listener) {
    }
}
