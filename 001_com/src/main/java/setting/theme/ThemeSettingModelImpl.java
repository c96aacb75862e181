/*
 * Implements the theme settings model as a process-wide singleton that forwards most reads and
 * writes to SettingManager entries or the adapter service's skin update manager. A car logo
 * download first asks the resource hub for the named resource. If the hub has no record or the
 * local file is missing, it starts a load through an AutoCleanResHubDownloadCallback that is also
 * kept in pendingCallbacks. Car logo lists are fetched into a static volatile field and handed to
 * the caller by a post on uiHandler. destroy empties uiHandler's queue and calls clearCallback on
 * every tracked download callback.
 */
package setting.theme;

import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.setting.ResultCallback;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.taes.util.task.UIHandler;

import java.util.ArrayList;

/**
 * 设置-主题的数据模型
 */
public class ThemeSettingModelImpl implements ThemeSettingModel {

    /**
     * Shared by all uses because it is static; volatile, so the UI-thread read in
     * deliverCarLogoList sees the latest write made by loadCarLogoList on any thread.
     */
    public static volatile CarLogoConfigInfo carLogoConfigInfo;
    public final UIHandler uiHandler = new UIHandler();
    /**
     * Holder idiom: INSTANCE is built lazily when the holder class is first initialized, which
     * happens on the first getInstance call, and JVM class initialization prevents a second
     * construction.
     */
    public static class ThemeSettingModelHolder {
        public static ThemeSettingModelImpl INSTANCE = new ThemeSettingModelImpl();
    }

    public static ThemeSettingModelImpl getInstance() {
        return ThemeSettingModelHolder.INSTANCE;
    }

    private ThemeSettingModelImpl() {
    }

    private static final String TAG = "SettingThemeModel";





    @Override
    public int getFontType() {
        MapStatusConfigInfo info = MapStatusConfigInfo.getMapStatusConfig();
        return info.fontType;
    }

    @Override
    public void setFontType(int fontType) {
        MapStatusConfigInfo info = MapStatusConfigInfo.getMapStatusConfig();
        // The config is saved only when the value changes, so repeated selections cause no write;
        // the object is updated in memory first and then persisted under "map_status_config".
        if (info.fontType != fontType) {
            info.fontType = fontType;
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo(
                    "map_status_config", info);
        }
    }

    @Override
    public boolean isDayNightFollowSys2() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDayNightFollowSys();
    }

    @Override
    public boolean isDayModeFromSysUI2() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDayModeFromSysUI();
    }

    @Override
    public boolean isDayNightSwitchable() {
        // 强制使用日夜模式时不可切换，除非打开了调试开关
        return !ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isForceUsePalDayNightMode()
                || SettingManager.UserSettings.isDebugForceShowSkinSetting();
    }

    @Override
    public boolean isFollowSysDayNightModeVisible() {
        // Unlike the other skin-manager methods here, which dereference the service chain
        // directly, this one checks each step for null and returns false with an error log.
        INaviAdapterService iNaviAdapterService = ServiceManager.getInstance().getAdapterService();
        if (iNaviAdapterService == null) {
            TLog.e(TAG, "iNaviAdapterService is null");
            return false;
        }
        ISkinUpdateManager skinUpdateManager = iNaviAdapterService.getSkinUpdateManager();
        if (skinUpdateManager == null) {
            TLog.e(TAG, "skinUpdateManager is null");
            return false;
        }
        boolean result = skinUpdateManager.isFollowSysDayNightModeVisible();
        TLog.i(TAG, "isShowDayNightFollowSysUI: " + result);
        return result;
    }


    /**
     * This and the NaviSettings-backed members below return or set the entry they call. For
     * example, isSkinEnabled reads isShowRealtimeTrafficCondition and isAutoSkin reads
     * isShowZoomMapButton.
     */
    @Override
    public String getSkinName(boolean isDayMode) {
        return SettingManager.NaviSettings.getRealtimeTrafficSummary(isDayMode);
    }

    @Override
    public int getSkinMode() {
        return SettingManager.NaviSettings.getSkinMode();
    }

    @Override
    public boolean isSkinEnabled() {
        return SettingManager.NaviSettings.isShowRealtimeTrafficCondition();
    }

    @Override
    public boolean isAutoSkin() {
        return SettingManager.NaviSettings.isShowZoomMapButton();
    }

    @Override
    public String getSkinModeName(int skinModeResId) {
        return SettingManager.NaviSettings.getSkinModeSummary(skinModeResId);
    }

    @Override
    public void setDayNightSwitch(boolean isChecked) {
        SettingManager.NaviSettings.setShowRealtimeTrafficConditionAndNotify(isChecked, false);
    }

    @Override
    public void setDayNightFollowSys(boolean isChecked) {
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().setDayNightFollowSys(isChecked);
    }

    @Override
    public boolean setSkinMode(int mode) {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().setSkinMode(mode);
    }

    @Override
    public void setDayNightModeOn(boolean isChecked) {
        SettingManager.NaviSettings.setShowZoomMapButtonAndNotify(isChecked, false);
    }

    /**
     * Not part of ThemeSettingModel; the presenter reads the same feature flag itself in
     * isLocatorChangeSupported3.
     */
    public boolean isLocatorChangeSupported() {
        return AppFeatureConfigManager.getInstance().getConfigInfo().isLocatorChangeSupported();
    }

    @Override
    public void downloadCarLogo(String logoKey, IXResCallback iXResCallback) {
        TLog.d(TAG, "startDownloadCarLogo:" + logoKey);
        // The hub name is a fixed prefix plus the key, e.g. key "abc" gives
        // "res_car_logo_game_ip_abc".
        String resName = "res_car_logo_game_ip_" + logoKey;
        IXRes ixhubRes = ServiceManager.getInstance().getResHubService().getIXResHub().get(resName, false);
        if (ixhubRes != null) {
            String hubFilePath = ixhubRes.getLocalPath();
            TLog.d(TAG, "startDownloadCarLogo resName=" + hubFilePath);
            // A known resource whose local file is missing still needs a load. If the file exists,
            // the caller's callback completes at once on the calling thread, with success and no
            // error.
            if (!FileUtil.isExist(hubFilePath)) {
                AutoCleanResHubDownloadCallback callback = new AutoCleanResHubDownloadCallback(iXResCallback, logoKey);
                // Registered before load starts so that destroy can clear it later; within this
                // class, entries leave the list only in clearPendingCallbacks, even after the
                // download completes.
                pendingCallbacks.add(callback);
                ServiceManager.getInstance().getResHubService().getIXResHub().load(resName, callback);
            } else {
                TLog.w(TAG, "ixRes为空但是hub路径下文件存在");
                iXResCallback.onComplete(true, ixhubRes, null);
            }
        } else {
            TLog.d(TAG, "startDownloadCarLogo ixRes null");
            // Same load path as above, used when the hub has no record for the name.
            AutoCleanResHubDownloadCallback callback = new AutoCleanResHubDownloadCallback(iXResCallback, logoKey);
            pendingCallbacks.add(callback);
            ServiceManager.getInstance().getResHubService().getIXResHub().load(resName, callback);
        }
    }

    @Override
    public void saveCarLogoInfo(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        SettingManager.CarLogoSettings.setCurrentCarLogo2(carLogoInfo);
    }

    @Override
    public void loadCarLogoList(ResultCallback<CarLogoConfigInfo> callback) {
        TLog.d(TAG, "loadAllCarLogoList");
        // Fetched on the calling thread and stored in the shared field before the post. If a
        // second call runs before the first post, both deliveries see the newer list.
        carLogoConfigInfo = ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCarLogoConfigInfo();
        postCarLogoListToUi(callback);
    }

    public final void postCarLogoListToUi(ResultCallback<CarLogoConfigInfo> callback) {
        uiHandler.runOnUiThread(() -> deliverCarLogoList(callback));
    }

    public static void deliverCarLogoList(ResultCallback<CarLogoConfigInfo> callback) {
        // Reads the static field when the post runs, not the value it had when the post was
        // queued.
        callback.onResult(carLogoConfigInfo);
    }

    /** 车标下载回调列表 */
    public ArrayList<ResHubDownloadCallback> pendingCallbacks = new ArrayList<>();

    /**
     * 清理所有未完成的车标下载回调
     */
    public final void clearPendingCallbacks() {
        if (!pendingCallbacks.isEmpty()) {
            for (ResHubDownloadCallback downloadCallback : pendingCallbacks) {
                // Null entries are skipped rather than failing the loop, so the remaining
                // callbacks are still cleared.
                if (downloadCallback != null) {
                    downloadCallback.clearCallback();
                }
            }
            // The size is taken before clear so the log can report how many entries were dropped.
            int size = pendingCallbacks.size();
            pendingCallbacks.clear();
            TLog.d(TAG, "已清理所有未完成的回调: " + size + " 个");
        }
    }


    public void destroy() {
        TLog.d(TAG, ("destroy"));
        // Runs before the download callbacks are cleared; the singleton itself stays in place, so
        // the same instance can be used again after destroy.
        uiHandler.removeCallbacksAndMessages(null);

        // 清理所有未完成的车标下载回调
        clearPendingCallbacks();
    }

}
