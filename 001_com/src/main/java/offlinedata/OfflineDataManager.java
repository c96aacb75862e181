/*
 * Process-wide singleton that wraps the offline data service looked up through TSDM. It forwards
 * download requests to that service and fans its callbacks out to registered listeners. init has
 * to succeed before anything else works, and until then every public call returns false or null.
 * Beside the service it keeps, in a multi-process MMKV store, a list of download ids to restart
 * automatically. Status callbacks and the pause, cancel and remove calls add ids to that list or
 * take them out. It is replayed when the service finishes init and when a network becomes
 * available, provided init enabled auto-resume.
 */
package offlinedata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.NetworkUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.offlinedata.OfflineDataService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navi.adapter.TLogLoggerAdapter;

/**
 * Offline map manager
 */
public class OfflineDataManager {

    /**
     * Set by a manual pause of all downloads and cleared by any resume; consulted when a download
     * reports status 7 or 9.
     */
    private boolean paused;
    /**
     * Store key for the resume list, kept as ids each followed by "_", for example "3_7_".
     */
    private String resumeKey = "resumeAutoDownloadIdKey";
    private static final String TAG = "OfflineMapManager";

    /**
     * Used before init, and replaced by the logger passed to init once the service is found.
     */
    private ILogger logger = new TLogLoggerAdapter();
    /**
     * Copy-on-write, so a callback loop iterates a snapshot even while listeners are added or
     * removed on another thread.
     */
    private CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A single list instance that getDataTable refills and returns on every call, so callers all
     * hold the same object.
     */
    private CopyOnWriteArrayList<DownloadDataItem> dataItems = new CopyOnWriteArrayList<>();
    /**
     * Posts the network retry checks onto the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private final MMKV store = MMKV.mmkvWithID("offlinedata_resumeauto_downloadid", MMKV.MULTI_PROCESS_MODE);

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call through holder-class initialisation, which the JVM
         * performs once.
         */
        private static OfflineDataManager instance = new OfflineDataManager();
    }

    public static OfflineDataManager getInstance() {
        return OfflineDataManager.SingletonHolder.instance;
    }

    /**
     * Stays null until init obtains it, and every public method tests it first.
     */
    private OfflineDataService dataService;

    private OfflineDataManager() {
    }

    public void addDownloadListener(DownloadListener listener) {
        logger.d(TAG, "[setDownloadListener] ");
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean cancelDownloading(int param) {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[cancelDownloading] param=" + param);
        boolean cancel = dataService.cancelDownloading(param);
        if (cancel) {
            // A cancelled download is dropped from the resume list so that a later network change
            // does not restart it.
            removeResumeAutoDownloadId(param);
        }
        return cancel;
    }

    private void checkNetworkToResume(final int counter) {
        boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        logger.d(TAG, "checkNetworkToResumeDownload networkAvailable = " + networkAvailable);
        if (networkAvailable && dataService.hasInited()) {
            resumeAutoDownloads();
        } else {
            // Each failed check posts the next one 1000 ms later. Starting from 0, that is up to
            // 11 checks, with the one at counter 10 posting none.
            if (counter < 10) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkNetworkToResume(counter + 1);
                    }
                }, 1000);
            }
        }
    }

    public CopyOnWriteArrayList<DownloadDataItem> getDataTable() {
        if (dataService == null) {
            return null;
        }
        // The list is cleared even if the service returns null, so the caller then receives an
        // empty list.
        dataItems.clear();
        if (dataService.getDataTable() != null) {
            dataItems.addAll(dataService.getDataTable());
        }
        logger.d(TAG, "getDataTable: " + GsonUtils.toJson(dataItems));
        return dataItems;
    }

    public DownloadDataItem getDownloadDataItem(int param) {
        if (dataService == null) {
            return null;
        }
        logger.d(TAG, "[getDownloadDataItem] param=" + param);
        return dataService.getDownloadDataItem(param);
    }

    public DownloadDataItem getDownloadDataItemByDistrictId(String param) {
        if (dataService == null) {
            return null;
        }
        logger.d(TAG, "[getDownloadDataItemByDistrictId] param=" + param);
        return dataService.getDownloadDataItemByDistrictId(param);
    }

    private synchronized ArrayList<Integer> getResumeAutoDownloadIds() {
        String resumeIdsStr = store.getString(resumeKey, "");
        logger.d(TAG, "[getResumeAutoDownloadIdList]: " + resumeIdsStr);
        ArrayList<Integer> resumeList = new ArrayList<>();
        if (!TextUtils.isEmpty(resumeIdsStr)) {
            // split drops trailing empty strings, so "3_7_" gives ["3", "7"]. An empty stored
            // string gives an empty list.
            String[] split = resumeIdsStr.split("_");
            for (String str : split) {
                int id = NumberParseUtil.safeParseInt(str);
                resumeList.add(id);
            }
        }
        return resumeList;
    }

    /**
     * Keeps the resume list in step with download status codes. Codes 1 and 4 add the id, but only
     * while a network is available. Codes 7 and 9 remove it only after a manual pauseAllDownload,
     * and code 2 always removes it. Other codes leave the list unchanged.
     */
    private void handleStatusChange(int param, int param2) {
        //需处理根据网络状态处理下载状态进行再次唤醒
        if (param2 == 1
                || param2 == 4) {
            //有网络时保存id，方便后续自动恢复下载
            if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                saveResumeAutoDownloadId(param);
            }
        } else if (param2 == 7 ||
                param2 == 9) {
            //已手动暂停时不需要保存
            if (paused) {
                removeResumeAutoDownloadId(param);
            }
        }
        if (param2 == 2) {
            removeResumeAutoDownloadId(param);
        }
    }

    public void init(Context context, boolean online_env, final boolean resumeAutoDownload_, ILogger logger_) {
        try {
            dataService = TSDM.getInstance().getService(OfflineDataService.class);
        } catch (Exception e) {
            TLog.e(TAG, "offline_init getService error: " + e.getMessage());
        }
        // On lookup failure the method returns before replacing the logger or registering any
        // callbacks, so the manager stays uninitialised.
        if (dataService == null) {
            TLog.e(TAG, "offline_init mOfflineDataService is null");
            return;
        }
        logger = logger_;
        dataService.init();
        TLog.d(TAG, "offline_init init ");
        logger.e(TAG, "init isOnlineEnv=" + online_env);
        // The first argument is true when online_env is false.
        dataService.setTestEnvironment(!online_env, "https://offline-test.example");
        // Each callback forwards its arguments to every listener in registration order.
        dataService.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadFinished(int param) {
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onDownloadFinished(param);
                }
            }

            @Override
            public void onDownloadProgress(int param, int param1) {
                logger.d(TAG, "[onDownloadProgress]: " + param1);
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onDownloadProgress(param, param1);
                }
            }

            @Override
            public void onDownloadStatusChanged(int param, int param2) {
                logger.d(TAG, "[onDownloadStatusChanged]: " + param2);
                // The resume list is updated before listeners are notified, so they see the stored
                // state that matches the new status.
                handleStatusChange(param, param2);
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onDownloadStatusChanged(param, param2);
                }
            }

            @Override
            public void onErrorMessage(int param, ReturnMessage param1) {
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onErrorMessage(param, param1);
                }
            }

            @Override
            public void onInitFinished() {
                TLog.d(TAG, "offline_init callback onInitFinished ===== ");
                logger.d(TAG, "[onInitFinished]");
                if (resumeAutoDownload_) {
                    // Saved ids are restarted before listeners hear that init has finished.
                    resumeAutoDownloads();
                }
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onInitFinished();
                }
            }

            @Override
            public void onUpdateProgress(int param, int param1) {
                Iterator<DownloadListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    listener.onUpdateProgress(param, param1);
                }
            }
        });
        //网络变化,恢复下载
        NetworkUtils.registerNetworkCallback(context, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                logger.d(TAG, "onAvailable");
                if (dataService.hasInited() && resumeAutoDownload_) {
                    checkNetworkToResume(0);
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                logger.d(TAG, "onLost");
            }
        });

    }

    public boolean isInitFinished() {
        if (dataService != null) {
            TLog.d(TAG, "offline_init isInitFinished: " + dataService.hasInited());
        } else {
            TLog.d(TAG, "offline_init mOfflineDataService is null");
        }
        return dataService != null && dataService.hasInited();
    }

    /**
     * 暂停全部下载的离线资源
     */
    public boolean pauseAllDownload() {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[pauseAllDownload]");
        // The flag is set before the service call and stays set even if the pause fails.
        paused = true;
        return dataService.pauseAllDownload();
    }

    public boolean pauseDownload(int param) {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[pauseDownload] param=" + param);
        boolean pause = dataService.pauseDownload(param);
        if (pause) {
            // A single-item pause removes only that id from the resume list and does not set the
            // paused flag.
            removeResumeAutoDownloadId(param);
        }
        return pause;
    }

    public boolean removeDownload(int param) {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[removeDownLoad] param=" + param);
        // The id leaves the resume list before the service call, whatever that call returns.
        removeResumeAutoDownloadId(param);
        return dataService.removeDownLoad(param);
    }

    public void removeDownloadListener(DownloadListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Rewrites the stored string without the id. For example, "3_7_" with id 3 removed becomes
     * "7_", and the last id gone leaves "". Integer.valueOf makes remove match by value, not by
     * index. The nested synchronized read re-enters the same monitor.
     */
    public synchronized void removeResumeAutoDownloadId(int id) {
        ArrayList<Integer> resumeList = getResumeAutoDownloadIds();
        logger.d(TAG, "[removeResumeAutoDownloadId] param=" + id);
        if (resumeList.contains(id)) {
            resumeList.remove(Integer.valueOf(id));
            StringBuffer buffer = new StringBuffer();
            for (int id_ : resumeList) {
                buffer.append(id_);
                buffer.append("_");
            }
            store.putString(resumeKey, buffer.toString());
        }
    }

    /**
     * A requested id reaches the resume list only later, through a status change in
     * handleStatusChange.
     */
    public boolean requestDownload(int param) {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[requestDownload] param=" + param);
        return dataService.requestDownload(param);
    }

    public void clearDataTable() {
        if (dataItems != null) {
            dataItems.clear();
        }
    }

    private synchronized void resumeAutoDownloads() {
        ArrayList<Integer> resumeList = getResumeAutoDownloadIds();
        logger.d(TAG, "[resumeAutoDownload]");
        for (int id : resumeList) {
            // Each resumeDownload call clears the paused flag, so the first resumed id also clears
            // an earlier pauseAllDownload.
            resumeDownload(id);
        }
    }

    public boolean resumeDownload(int param) {
        if (dataService == null) {
            return false;
        }
        logger.d(TAG, "[resumeDownload] param=" + param);
        // Cleared before the service call, whether or not the resume succeeds.
        paused = false;
        return dataService.resumeDownload(param);
    }

    private synchronized void saveResumeAutoDownloadId(int id) {
        //保存需要自动恢复下载的任务id
        ArrayList<Integer> resumeList = getResumeAutoDownloadIds();
        logger.d(TAG, "[saveResumeAutoDownloadId] param=" + id);
        // Appends "id_" when the id is not yet stored. For example, "3_" with id 7 becomes "3_7_",
        // and saving 3 again changes nothing.
        if (!resumeList.contains(id)) {
            String resumeIdsStr = store.getString(resumeKey, "");
            resumeIdsStr += id;
            resumeIdsStr += "_";
            store.putString(resumeKey, resumeIdsStr);
        }
    }

}
