/*
 * Bridges the offline map data download manager and a view: user actions (download, pause, resume,
 * cancel, remove) go through a storage and network gate and on to the OfflineDataManager
 * singleton, while its download callbacks update the cached items and notify the view to refresh
 * rows. The constructor registers the listener and builds a null-tolerant proxy for the view.
 * start() then loads the item table and the current city's item, and release() unregisters the
 * listener and detaches the view. All view calls go through viewProxy, so callbacks that arrive
 * after release() reach no view.
 */
package app.offlinedata;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.util.AppUtils2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.location2.LocationController;
import offlinedata.OfflineDataManager;

/**
 * 离线数据下载基类Presenter
 */
public class OfflineDataPresenter {

    /**
     * Tag passed to every TLog call in this class.
     */
    private static final String MODULE_NAME = "BaseOfflineDataPresenter";

    /**
     * Read once in the constructor; when non-empty, checkStorageSpace measures free bytes under
     * this path instead of external storage.
     */
    public String offlineDataRootPath;
    /**
     * Stays null when loadCurrentCityInfo finds no item for the city id.
     */
    public DownloadDataItem cityDownloadItem;

    /**
     * 城市DownLoadId
     * */
    public int currentCityDownloadId = -1;

    //DOWNLOAD表数据
    public CopyOnWriteArrayList<DownloadDataItem> downloadItems = new CopyOnWriteArrayList<>();

    /**
     * Set to null by release(); the proxy checks this field on every call, so clearing it turns
     * all later view calls into no-ops.
     */
    public OfflineDataListener view;

    /**
     * Wraps view and implements only the interfaces the view's class declares; every presenter
     * method calls the view through this field, never through view.
     */
    public OfflineDataListener viewProxy;

    /**
     * Registered with the manager in the constructor and removed in release(); progress, status
     * and finish events are forwarded to the final ...2 methods of this presenter.
     */
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onInitFinished() {
            TLog.d(MODULE_NAME, "onInitFinished");

        }

        @Override
        public void onDownloadProgress(int downloadId, int progress) {
            onDownloadProgress2(downloadId, progress);
        }

        @Override
        public void onDownloadStatusChanged(int downloadId, int status) {
            onDownloadStatusChanged2(downloadId, status);
        }

        @Override
        public void onUpdateProgress(int downloadId, int progress) {
            onUpdateProgress2(downloadId, progress);
        }

        @Override
        public void onDownloadFinished(int downloadId) {
            onDownloadFinished2(downloadId);
        }

        @Override
        public void onErrorMessage(int downloadId, ReturnMessage msg) {
            // A downloadId of -1 means the error is not tied to one item, so only a toast is
            // shown; otherwise onDownloadFailed checks space and network to choose its message.
            TLog.d(MODULE_NAME, "onErrorMessage:" + msg.errorCode + ",errorMessage:" + msg.message + ", downloadId:" + downloadId);
            if(downloadId != -1) {
                onDownloadFailed(downloadId);
            } else {
                // Error codes 6001, 6002 and 6003 share one toast; any other code without a
                // downloadId falls back to the no-network toast.
                if (msg.errorCode == 6001 || msg.errorCode == 6002 || msg.errorCode == 6003) {
                    viewProxy.showToast("需先删除已下载和正在下载的数据");
                } else {
                    viewProxy.showToast("无网络连接,请检查后重试");
                }
            }
        }
    };

    public OfflineDataPresenter(OfflineDataListener view) {
        this.view = view;
        // The handler forwards each call to the current view, so release() can detach the view
        // without callers needing null checks.
        viewProxy = (OfflineDataListener) Proxy.newProxyInstance(
                view.getClass().getClassLoader(),
                this.view.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // With no view, each call returns a default so callers can keep using the
                        // result: 0 for int and Integer, 0f for float and Float, false for boolean
                        // and Boolean, and null for any other return type.
                        if (OfflineDataPresenter.this.view == null) {
                            TLog.d(MODULE_NAME, "mView is null");
                            if(Integer.class == method.getReturnType()) {
                                return 0;
                            }
                            if(int.class == method.getReturnType()) {
                                return 0;
                            }
                            if(Float.class == method.getReturnType()) {
                                return 0f;
                            }
                            if(float.class == method.getReturnType()) {
                                return 0f;
                            }
                            if(Double.class == method.getReturnType()) {
                                return 0d;
                            }
                            if(double.class == method.getReturnType()) {
                                return 0;
                            }
                            if(Boolean.class == method.getReturnType()) {
                                return false;
                            }
                            if(boolean.class == method.getReturnType()) {
                                return false;
                            }
                            return null;
                        }
                        // Reflection runs the real view method with the same arguments and returns
                        // its result.
                        return method.invoke(OfflineDataPresenter.this.view, args);
                    }
                }
        );
        // Registered only after viewProxy exists, because the listener's callbacks call viewProxy.
        OfflineDataManager.getInstance().addDownloadListener(downloadListener);
        offlineDataRootPath = AppFeatureConfigManager.getInstance().getConfigInfo().getOfflineDataRootPath();
    }

    /**
     * Replaces the downloadItems field with the manager's data table; findDownloadItem searches
     * whatever list this leaves in place.
     */
    public final void loadDownloadItems() {
        downloadItems = OfflineDataManager.getInstance().getDataTable();
    }

    public final void loadCurrentCityInfo() {
        DistrictInfo currentDistrictInfo = LocationController.getInstance().getDistrictInfo();
        TLog.d(MODULE_NAME, "loadCurrentCityInfo currentDistrictInfo:" + currentDistrictInfo.getCityName() + " " + currentDistrictInfo.getCityId());
        // If the located city has an empty name or an id of 0, the id falls back to 440300;
        // otherwise the located id is used.
        int cityId = (TextUtils.isEmpty(currentDistrictInfo.getCityName()) || currentDistrictInfo.getCityId() == 0) ? 440300 : currentDistrictInfo.cityId;
        // 获取当前DownloadItem对象，DownLoadId值
        cityDownloadItem = OfflineDataManager.getInstance().getDownloadDataItemByDistrictId(cityId + "");
        // When no item matches, currentCityDownloadId keeps its previous value, which is -1 until
        // a match is found.
        if(cityDownloadItem != null) {
            TLog.d(MODULE_NAME, "loadCurrentCityInfo downloadId = " + cityDownloadItem.getDistrictName() + ", dataStatus = " + cityDownloadItem.getDataStatus());
            currentCityDownloadId = cityDownloadItem.getDownloadId();
        }
    }

    /**
     * Loads the item table and then the current city's item; data is the Bundle parameter, which
     * the method body never reads.
     */
    public void start(Bundle data) {
        loadDownloadItems();
        loadCurrentCityInfo();
    }

    /**
     * Unregisters the listener first so that no new callbacks arrive, then detaches the view so
     * that proxy calls return defaults.
     */
    public void release() {
        OfflineDataManager.getInstance().removeDownloadListener(downloadListener);
        this.view = null;
    }

    /**
     * Three gates run in order: network available, item present in the cached table, then enough
     * storage. Each failure shows a toast and returns without calling the manager.
     */
    public void requestDownload(int downloadId) {
        if(!checkNetworkAvailable()) {
            return;
        }
        // An id missing from the cached list shows the same no-network toast and logs an error.
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item == null) {
            viewProxy.showToast("无网络连接,请检查后重试");
            TLog.e(MODULE_NAME, "requestDownload-downloadId:" + downloadId + ",item is null");
            return;
        }
        TLog.d(MODULE_NAME, "requestDownload,name:" + item.getDistrictName() + ",downloadId:" + downloadId);
        if(checkStorageSpace(item)) {
            OfflineDataManager.getInstance().requestDownload(downloadId);
        }
    }

    /**
     * Unlike request and resume, pausing needs no storage check, only network and a cached item.
     */
    public void pauseDownload(int downloadId) {
        if(!checkNetworkAvailable()) {
            return;
        }
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item == null) {
            viewProxy.showToast("无网络连接,请检查后重试");
            TLog.e(MODULE_NAME, "pauseDownload-downloadId:" + downloadId + ",item is null");
            return;
        }
        TLog.d(MODULE_NAME, "pauseDownload,name:" + item.getDistrictName() + ",downloadId:" + downloadId);
        OfflineDataManager.getInstance().pauseDownload(downloadId);
    }

    /**
     * Uses the same gates as requestDownload; checkStorageSpace sizes the need from the
     * already-downloaded bytes through computeRemainingSize.
     */
    public void resumeDownload(int downloadId) {
        if(!checkNetworkAvailable()) {
            return;
        }
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item == null) {
            viewProxy.showToast("无网络连接,请检查后重试");
            TLog.e(MODULE_NAME, "resumeDownload-downloadId:" + downloadId + ",item is null");
            return;
        }
        TLog.d(MODULE_NAME, "resumeDownload,name:" + item.getDistrictName() + ",downloadId:" + downloadId);
        if(checkStorageSpace(item)) {
            OfflineDataManager.getInstance().resumeDownload(downloadId);
        }
    }

    /**
     * No network check here; only the item must exist in the cached list.
     */
    public void cancelDownloading(int downloadId) {
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item == null) {
            viewProxy.showToast("无网络连接,请检查后重试");
            TLog.e(MODULE_NAME, "cancelDownloading-downloadId:" + downloadId + ",item is null");
            return;
        }
        TLog.d(MODULE_NAME, "cancelDownloading,name:" + item.getDistrictName() + ",downloadId:" + downloadId);
        OfflineDataManager.getInstance().cancelDownloading(downloadId);
    }

    /**
     * Uses the same gate as cancelDownloading: only a cached item is required before the manager
     * removes the download.
     */
    public void removeDownload(int downloadId) {
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item == null) {
            viewProxy.showToast("无网络连接,请检查后重试");
            TLog.e(MODULE_NAME, "removeDownLoad-downloadId:" + downloadId + ",item is null");
            return;
        }
        TLog.d(MODULE_NAME, "removeDownLoad,name:" + item.getDistrictName() + ",downloadId:" + downloadId);
        OfflineDataManager.getInstance().removeDownload(downloadId);
    }

    /**
     * Also used by the progress handlers when space runs out; without network it only shows a
     * toast and nothing is paused.
     */
    public void pauseAllDownload() {
        if(!checkNetworkAvailable()) {
            return;
        }
        TLog.d(MODULE_NAME, "pauseAllDownload");
        OfflineDataManager.getInstance().pauseAllDownload();
    }

    public int getCurrentCityDownloadId(){
        return currentCityDownloadId;
    }

    /**
     * Searches the top-level items and one level of sub-items. For each top-level item it checks
     * the item itself, then its children, before moving on, and it returns the first match or
     * null.
     */
    public DownloadDataItem findDownloadItem(int downloadId) {
        if(downloadItems == null) {
            return null;
        }
        // Iterates a snapshot, so a concurrent loadDownloadItems or change to the list does not
        // affect this search.
        List<DownloadDataItem> items = new ArrayList<>(downloadItems);
        for(DownloadDataItem i:items) {
            if(i.getDownloadId() == downloadId) {
                return i;
            }
            // A null sub-list is searched as empty, and null children are skipped by the check
            // below.
            List<DownloadDataItem> subList = i.getSubList() != null ? new CopyOnWriteArrayList<>(i.getSubList()) : Collections.<DownloadDataItem>emptyList();
            for(DownloadDataItem j:subList) {
                if(j != null && j.getDownloadId() == downloadId) {
                    return j;
                }
            }
        }
        return null;
    }

    /**
     * Shows the no-network toast itself, so callers only need to return on false.
     */
    public final boolean checkNetworkAvailable() {
        if(!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            viewProxy.showToast("无网络连接,请检查后重试");
            return false;
        }
        return true;
    }

    /**
     * Returns false for a null item, for a thrown RuntimeException, or when space is short; only
     * the short-space case shows a toast.
     */
    public final boolean checkStorageSpace(DownloadDataItem item) {
        if(item == null) {
            return false;
        }
        final long dataSize = computeRemainingSize(item);
        try {
            // External storage's free bytes are the default; a non-empty offlineDataRootPath
            // overrides them below.
            long sdcardAvailableBytes = AppUtils2.getExternalAvailableBytes(ContextHolder.getContext());
            if (!TextUtils.isEmpty(offlineDataRootPath)) {
                sdcardAvailableBytes = AppUtils2.getAvailableBytes2(offlineDataRootPath);
            }
            //预留100M空间，再加上 dataSize 的 2倍和 1.2倍
            float needSpace = 100 * 1024 * 1024 + 2 * dataSize + 1.2f * dataSize;
            // When the channel info reports isByd21H, 600 is added to the requirement.
            if (ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isByd21H()) {
                TLog.d(MODULE_NAME, "isByd21H x 4");
                needSpace += 600;
            }
            TLog.d(MODULE_NAME, "sdcardAvailableBytes:" + sdcardAvailableBytes + ",dataSize: " + dataSize);
            // The test is strict. For a remaining size of 100 MiB (104857600 bytes), needSpace is
            // 104857600 + 209715200 + 125829120 = 440401920, and free space must exceed that.
            if (sdcardAvailableBytes > needSpace) {
                return true;
            } else {
                viewProxy.showToast(AppUtils2.getAppContext().getString(R.string.sys_space_no_enough_tips));
            }
        } catch (RuntimeException e) {
            TLog.w(MODULE_NAME, "checkStorageSpace meet exception ==> " + e.getLocalizedMessage());
            return false;
        }

        return false;
    }

    /**
     * Returns bytes still to fetch for the item's status. Status 0 uses the full data size and 3
     * uses the full update size. Statuses 7 and 1 subtract the downloaded bytes, e.g. 500 - 200 =
     * 300. Statuses 9 and 4 subtract the updated bytes. Any other status gives 0.
     */
    public static long computeRemainingSize(final DownloadDataItem item) {
        long dataSize = 0;
        int status = item.getDataStatus();
        if (status == 0) {
            dataSize = item.getDataSize();
        } else if (status == 3) {
            dataSize = item.getUpdateSize();
        } else if (status == 7 || status == 1) {
            //断点续传时 - 要减去已经下载的大小
            dataSize = item.getDataSize() - item.getHasDownloadSize();
        } else if (status == 9 || status == 4) {
            //断点续传时 - 要减去已经升级的大小
            dataSize = item.getUpdateSize() - item.getHasUpdateSize();
        }

        return dataSize;
    }

    /**
     * Only statuses 0 and 3 clear the download and update counters; other statuses keep their
     * partial progress, which computeRemainingSize relies on.
     */
    public final void resetProgress(DownloadDataItem item) {
        // 进度置 0
        if (item.getDataStatus() == 0
                || item.getDataStatus() == 3) {
            item.setDownloadProgress(0);
            item.setHasDownloadSize(0);

            item.setUpdateProgress(0);
            item.setHasUpdateSize(0);
        }
    }

    /**
     * If checkStorageSpace fails, it has already shown the no-space toast (unless it threw or the
     * item is missing), so this returns before showing the network or generic failure toast.
     */
    public final void onDownloadFailed(int downloadId) {
        TLog.d(MODULE_NAME, "onDownloadFailed:" + downloadId);
        if(!checkStorageSpace(findDownloadItem(downloadId))) {
            TLog.d(MODULE_NAME, "not enough space");
            return;
        }
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            viewProxy.showToast("无网络连接,请检查后重试");
            return;
        }
        viewProxy.showToast("下载失败,请稍后重试");
    }

    /**
     * Only logs; the status change callback is what updates the item and view.
     */
    public final void onDownloadFinished2(int downloadId) {
        TLog.d(MODULE_NAME, "onDownloadFinished:" + downloadId);
    }

    /**
     * Updates the cached item in place and asks the view to redraw that row; ids not in the cached
     * list are ignored.
     */
    public final void onDownloadProgress2(int downloadId, int progress) {
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item != null) {
            TLog.d(MODULE_NAME, this + "onDownloadProgress,name:" + item.getDistrictName() + ",downloadId:" + downloadId + " ,progress:" + progress);
            // Progress events for items in status 7 or 0 are dropped.
            if(item.getDataStatus() == 7 || item.getDataStatus() == 0) {
                return;
            }
            // Space is rechecked when progress is a multiple of 10 (0, 10, 20, ...); on failure
            // every download is paused and this event is not applied.
            if(progress % 10 == 0) {
                if(!checkStorageSpace(item)) {
                    pauseAllDownload();
                    return;
                }
            }

            // A progress of 0 changes nothing; the first positive value also moves the item to
            // status 1 and sends a status refresh before the progress refresh.
            if(progress > 0) {
                if(item.getDataStatus() != 1) {
                    item.setDataStatus(1); //手动更新为下载中状态
                    viewProxy.onStatusChanged(downloadId);
                }
                item.setDownloadProgress(progress);
                // Progress is scaled by 1000, so a data size of 2000 at progress 250 gives 2000 *
                // 250 / 1000 = 500 downloaded.
                item.setHasDownloadSize(item.getDataSize() * progress / 1000);
                //刷新指定行
                viewProxy.onProgressChanged(downloadId);
            }
        }
    }

    /**
     * Applies the new status to the cached item, clears counters if resetProgress applies, and
     * refreshes the parent's row before the item's own row.
     */
    public final void onDownloadStatusChanged2(int downloadId, int status) {
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item != null) {
            TLog.d(MODULE_NAME, "onDownloadStatusChanged,name:" + item.getDistrictName() + ",downloadId:" + downloadId + ", status:" + status);
            item.setDataStatus(status);
            resetProgress(item); //重置下载进度
            //update parent item status
            if(!item.isSpecialProvince()) {
                // The parent's status is read from the manager's copy and written into the cached
                // parent, so the list reflects the manager's aggregate state.
                DownloadDataItem parent = OfflineDataManager.getInstance().getDownloadDataItem(item.getParentDownloadId()); //OfflineDataManager中的父节点
                DownloadDataItem parentDb = findDownloadItem(item.getParentDownloadId()); //当前列表中的父节点
                if(parentDb != null && parent != null) {
                    parentDb.setDataStatus(parent.getDataStatus());
                    for (DownloadDataItem child : parentDb.getSubList()) {
                        // The child whose id equals its parent id stands for the parent itself in
                        // the sub-list and gets the same status; only the first such child is
                        // updated.
                        if (child.getDownloadId() == child.getParentDownloadId()) {
                            child.setDataStatus(parent.getDataStatus());
                            break;
                        }
                    }
                    //刷新指定行
                    viewProxy.onStatusChanged(parentDb.getDownloadId());
                    TLog.d(MODULE_NAME, "onDownloadStatusChanged,name:" + parentDb.getDistrictName() + ",downloadId:" + parentDb.getDownloadId() + ", status:" + parentDb.getDataStatus());
                }
            }
            //刷新指定行
            viewProxy.onStatusChanged(downloadId);
        }
    }

    /**
     * Mirrors onDownloadProgress2 for updates: it ignores statuses 9 and 0, checks space every 10
     * progress steps, and moves the item to status 4 on the first positive progress.
     */
    public final void onUpdateProgress2(int downloadId, int progress) {
        DownloadDataItem item = findDownloadItem(downloadId);
        if(item != null) {
            TLog.d(MODULE_NAME, "onUpdateProgress,name:" + item.getDistrictName() + ",downloadId:" + downloadId + ", progress:" + progress);
            if(item.getDataStatus() == 9 || item.getDataStatus() == 0) {
                return;
            }
            if(progress % 10 == 0) {
                if(!checkStorageSpace(item)) {
                    pauseAllDownload();
                    return;
                }
            }

            if(progress > 0) {
                if(item.getDataStatus() != 4) {
                    item.setDataStatus(4); //手动更新为升级中状态
                    viewProxy.onStatusChanged(downloadId);
                }
                item.setUpdateProgress(progress);
                item.setHasUpdateSize(item.getUpdateSize() * progress / 1000);
                // Overwrites the item's data size with its update size, so later readers of
                // getDataSize see the update size.
                item.setDataSize(item.getUpdateSize());
                //刷新指定行
                viewProxy.onProgressChanged(downloadId);
            }
        }
    }

}
