/*
 * Installs a list of update items one at a time and persists the list so an interrupted run can be
 * resumed. startInstallTask drops items whose installed version already matches, orders the rest
 * with prioritizeItems, saves them and hands the first to the installer. Each onInstallSuccess in
 * the inner adapter then picks the next uninstalled item through findNextPending; when none is
 * found, storage is cleared. A BroadcastInstaller is tried first, and onRetry replaces it with a
 * SystemInstaller for the rest of the run. Storage and installer are created lazily by
 * initComponents, which the start, restore and cleanup methods call first.
 */
package app.install;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.storage.InstalledDataStore;
import com.tencent.sota.storage.InstalledDataStorage;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallTaskManager implements InstallTask {

    /**
     * Given to each installer this manager builds; it turns per-item events into RestoreCallback
     * calls and advances the queue.
     */
    public final InstallListener callback = new InstallListenerAdapter();
    /**
     * Queue for the current run. Items are not removed after installing; findNextPending skips
     * them by checking installed versions.
     */
    public final List<SotaUpdateItemBean> pendingItems = new ArrayList<>(4);
    public final RestoreCallback taskCallback;
    public volatile ItemInstaller installer;
    public volatile InstalledDataStore storage;
    public volatile Context appContext;
    /**
     * autoInstall keeps the caller's choice for later items in the run. deferred is only read when
     * onRetry builds the fallback installer.
     */
    public volatile boolean autoInstall, deferred;

    /**
     * Item currently being installed; onRetry installs this same item again with the new
     * installer.
     */
    public volatile SotaUpdateItemBean pendingItem;

    public InstallTaskManager(RestoreCallback taskCallback) {
        this.taskCallback = taskCallback;
    }

    /**
     * @param appContext        可为Application Context
     * @param updateItems        固件数据列表(不为null)
     */
    @Override
    public void startInstallTask(@NonNull Context appContext, boolean useSystemIfAllowed,
                                 @NonNull List<SotaUpdateItemBean> updateItems) {
        SotaLogUtil.d("SOTA_TAES", "SotaTaskInstallerImpl.startInstallTask: ");
        this.appContext = appContext;
        this.autoInstall = useSystemIfAllowed;
        initComponents(appContext);
        // Empty input is reported as a message, while a list emptied by filtering is reported as
        // nothing to restore.
        if (updateItems.isEmpty()) {
            taskCallback.onRestoreMessage("Data Empty!");
            return;
        }

        // Mutates the caller's list, removing items already installed at their version. If the
        // installed-package map cannot be read, nothing is removed.
        refreshPkgInstallState(updateItems);
        if (updateItems.isEmpty()) {
            taskCallback.onNothingToRestore();
            return;
        }

        pendingItems.clear();
        List<SotaUpdateItemBean> prioritizedItems = UpdateItemUtils.prioritizeItems(updateItems);
        pendingItems.addAll(prioritizedItems);
        // Checked again because the queue now holds what prioritizeItems returned.
        if (pendingItems.isEmpty()) {
            taskCallback.onRestoreMessage("Data Empty!");
            return;
        }

        // 安装事件由安装结果(安装状态)广播产生
        storage.save(pendingItems);
        pendingItem = pendingItems.get(0);
        // Force install applies only to normal apps and only when the caller allowed it. A normal
        // app with useSystemIfAllowed false is installed with false.
        installer.install(appContext, pendingItem, pendingItem.isNormalApp() && useSystemIfAllowed);
    }

    /**
     * Deletes downloaded files of stored items that are now installed. Storage is cleared only
     * when every stored item matched, so unfinished items stay restorable.
     */
    @Override
    public void deletedInstalledData(Application application) {
        initComponents(application);
        List<SotaUpdateItemBean> updateItems = storage.load();
        if (!updateItems.isEmpty()) {
            Map<String, String> installedMap = PackageUtil.getVendorInstalledMap(application);
            // An empty map is taken as a read failure, so nothing is deleted instead of treating
            // every item as uninstalled.
            if (installedMap.isEmpty()) {
                SotaLogUtil.e("SOTA_TAES", "deletedInstalledData: InstalledPackages Err");
                return;
            }
            int removed = 0;
            for (SotaUpdateItemBean item : updateItems) {
                String version = installedMap.get(item.pkgName);
                // Matching is by substring: an installed version "1.2.3-vendor" contains pkgVer
                // "1.2.3" and counts as installed.
                if (!TextUtils.isEmpty(version) && version.contains(item.pkgVer)) {
                    // 删除安装包
                    item.deleteDownloadFile();
                    removed++;
                }
            }
            if (removed == updateItems.size()) {
                storage.clear();
            }
        }
    }

    /**
     * @param context context
     * @return 是否存在应用内固件更新数据
     */
    @Override
    public boolean isHasRestoreInstallItem(Context context) {
        // Prunes stored items already installed and saves the pruned list. Returns true only when
        // uninstalled items remain and none of them is a normal app. An unreadable package map
        // returns false.
        this.appContext = context;
        initComponents(context);
        List<SotaUpdateItemBean> storageItems = storage.load();
        Map<String, String> pkgMap = PackageUtil.getVendorInstalledMap(appContext);
        if (pkgMap.isEmpty()) {
            SotaLogUtil.e("SOTA_TAES", "isHasRestoreInstallItem.getVendorInstalledMap: Err");
            return false;
        }

        int validInstallCount = 0;
        Iterator<SotaUpdateItemBean> iterator = storageItems.iterator();
        while (iterator.hasNext()) {
            SotaUpdateItemBean item = iterator.next();
            // Null entries are removed here, so the saved list no longer holds them.
            if (item == null) {
                iterator.remove();
                continue;
            }
            String pkgVersion = pkgMap.get(item.pkgName);
            if (!TextUtils.isEmpty(pkgVersion) && pkgVersion.contains(item.pkgVer)) {
                iterator.remove();
            } else if (item.isNormalApp()) {
                // One pending normal app makes the answer false at once; this return skips the
                // save below.
                return false;
            } else {
                validInstallCount++;
            }
        }
        storage.save(storageItems);
        final boolean hasPending = validInstallCount > 0;
        SotaLogUtil.d("SOTA_TAES", "isHasRestoreInstallItem: isHasRestore:" + hasPending);
        return hasPending;
    }

    /**
     * Resumes a saved run. Nothing saved reports nothing to restore, and a saved priority item is
     * reported as failed rather than installed. Otherwise the saved list restarts with force
     * install off.
     */
    @Override
    public void restoreInstall(@NonNull Context appContext) {
        SotaLogUtil.d("SOTA_TAES", "SotaTaskInstallerImpl.restoreInstall: ");
        this.appContext = appContext;
        initComponents(appContext);
        List<SotaUpdateItemBean> storageItems = storage.load();

        if (storageItems.isEmpty()) {
            taskCallback.onNothingToRestore();
        } else if (UpdateItemUtils.hasPriorityItem(storageItems)) {
            taskCallback.onRestoreFailed(findStoredPriorityItem(storageItems), "App not installed");
        } else { // 恢复数据中无优先级应用
            //  安装事件由安装结果(安装状态)广播产生
            startInstallTask(this.appContext, false, storageItems);
        }
    }

    /**
     * Tests items one by one by wrapping each in a singleton list; returns the first that counts
     * as priority, or null.
     */
    private SotaUpdateItemBean findStoredPriorityItem(List<SotaUpdateItemBean> items) {
        for (SotaUpdateItemBean item : items) {
            if (item != null && UpdateItemUtils.hasPriorityItem(Collections.singletonList(item))) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void notifyInstallResult(String result, String errorMsg, String packageName) {
        // Results that arrive before any start or restore call are ignored, since no installer
        // exists yet.
        if (installer != null) {
            installer.notifyInstallResult(result, errorMsg, packageName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (installer != null) {
            installer.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setDeferred() {
        // Must be set before a fallback happens, because only onRetry reads it to enable command
        // install.
        deferred = true;
    }

    /**
     * Each component is created once. Later calls keep the instances built from the first context,
     * even when a different context is passed.
     */
    public final void initComponents(@NonNull Context appContext) {
        if (storage == null) {
            storage = new InstalledDataStorage(appContext);
        }
        if (installer == null) {
            installer = new BroadcastInstaller(appContext, callback);
        }
    }

    /**
     * Scans the queue from the start and selects the first item not yet installed at its version.
     * False covers both "all installed" and an unreadable package map; onInstallSuccess handles
     * both by clearing storage.
     */
    public final boolean findNextPending() {
        Map<String, String> installedPkg = PackageUtil.getVendorInstalledMap(appContext);
        if (installedPkg.isEmpty()) {
            SotaLogUtil.e("SOTA_TAES", "getVendorInstalledMap: Err");
            return false;
        } else {
            for (SotaUpdateItemBean item : pendingItems) {
                String pkgVersion = installedPkg.get(item.pkgName);
                if (!TextUtils.isEmpty(pkgVersion) && pkgVersion.contains(item.pkgVer)) {
                    continue;
                }

                pendingItem = item;
                return true;
            }
        }
        return false;
    }

    public final void refreshPkgInstallState(@NonNull List<SotaUpdateItemBean> updateItems) {
        Map<String, String> installedMap = PackageUtil.getVendorInstalledMap(appContext);

        if (installedMap.isEmpty()) {
            SotaLogUtil.e("SOTA_TAES", "getVendorInstalledMap: Err");
         return;
        }

        // Matches are collected and removed after the loop, since removing inside a for-each would
        // throw ConcurrentModificationException.
        Collection<SotaUpdateItemBean> repetition = new ArrayList<>(4);
        for (SotaUpdateItemBean item : updateItems) {
            if (item == null) {
                continue;
            }
            String version = installedMap.get(item.pkgName);
            SotaLogUtil.d("SOTA_TAES", "refreshPkgInstallState: get: " + version + " pkgVer: " + item.pkgVer);
            if (!TextUtils.isEmpty(version) && version.contains(item.pkgVer)) {
                // The APK of an already installed item is deleted before the item is dropped from
                // the list.
                item.deleteApkFile();
                repetition.add(item);
            }
        }
        updateItems.removeAll(repetition);
    }

    /**
     * Inner class, so it can use the manager's installer, queue and flags when chaining the next
     * install.
     */
    public class InstallListenerAdapter implements InstallListener {

        @Override
        public void onInstalling(@NonNull SotaUpdateItemBean itemBean) {
            // The start of installing is reported to the owner through onItemInstalled.
            taskCallback.onItemInstalled(itemBean);
        }

        @Override
        public void onStartFailed(@NonNull SotaUpdateItemBean itemBean, String msg) {
            taskCallback.onRestoreMessage(msg);
        }

        @Override
        public void onInstallFailed(@NonNull SotaUpdateItemBean itemBean, String msg) {
            taskCallback.onRestoreFailed(itemBean, msg);
        }

        @Override
        public void onInstallSuccess(@NonNull SotaUpdateItemBean itemBean) {
            taskCallback.onRestoreSucceeded(itemBean);
            // The APK is deleted only after the owner has been told of the success.
            itemBean.deleteApkFile();
            // Uses whatever installer is current, so after a retry the remaining items also go
            // through SystemInstaller.
            if (findNextPending()) {
                installer.install(appContext, pendingItem, pendingItem.isNormalApp() && autoInstall);
            } else {
                storage.clear();
                taskCallback.onNothingToRestore();
            }
        }

        @Override
        public void onRetry() {
            // The replacement lasts for this manager, because initComponents only builds an
            // installer when none exists.
            installer = new SystemInstaller(appContext, callback);
            if (deferred) {
                installer.enableCmdInstall();
            }
            taskCallback.onRestoreMessage("REPAIR_NORMAL_INSTALL");
            // pendingItem is still the item whose broadcast start failed, so that same item is
            // retried.
            installer.install(appContext, pendingItem, pendingItem.isNormalApp() && autoInstall);
        }
    }
}
