/*
 * Holds one process-wide set of six route-preference flags in a CarRoutePreferData and keeps it in
 * step with stored user assets, legacy settings and a smart-recommendation switch.
 * ensureInitialized loads the data lazily on the first read or write. loadAssets reads the stored
 * asset, and when a logged-out car user has none, the flags are migrated from legacy settings and
 * written back. Setters change the shared object, turn the recommendation switch off and call
 * saveAssets, which writes through the user-assets repository only after a load has succeeded.
 * Choices also travel as a bit mask (1, 2, 4, 8, 16, 32, with 0 meaning smart recommendation),
 * which combinePreferenceType merges under the rules in PreferenceCombination.
 */
package com.tencent.navibiz.preference;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.tsdm.usercenter.userassets.CarRoutePreferData;
import com.tencent.tsdm.usercenter.userassets.MotorRoutePreferData;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtain it through getInstance; the constructor is private and Holder keeps the single instance.
 */
public class PreferenceModel implements PreferenceStore {

    /**
     * Shared object that every getter and setter reads and writes. It is not null once
     * ensureInitialized returns, because a default is put in place when loading leaves it empty.
     * On the motorcycle path it holds a converted copy of the motorcycle asset.
     */
    private volatile CarRoutePreferData mPreferData;
    /**
     * Copy of the persisted sync switch. It is read once in the constructor and updated by
     * setSyncEnabled, and it gates the cloud pull in ensureInitialized, syncData and the
     * recommendation-flag sync.
     */
    private volatile boolean mSyncEnabled;
    /**
     * True once stored assets were read (or migrated) successfully. Until then ensureInitialized
     * retries loading and saveAssets does not write the fallback data over stored preferences.
     */
    private volatile boolean mAssetsLoaded;

    /**
     * The asset callback also fetches the instance through here, so callbacks act on this same
     * object.
     */
    public static PreferenceModel getInstance() {
        return PreferenceModel.Holder.getInstance();
    }

    /**
     * 是否是摩托车
     *
     * @return 是否是摩托车
     */
    private static boolean isMotorcycle() {
        // Vehicle type comes from a config object, and a missing config counts as a car. Load,
        // save, pull and sync each check it again, so a config change picks a different asset key
        // on the next call.
        NewSelvoFenInfo configInfo = EasyConfigHelper.getConfig("new_energy_config", NewSelvoFenInfo.class);
        return configInfo != null && configInfo.isMotor();
    }

    /**
     * One callback serves every pullAssets call. Code 0 means success: assets are reloaded, the
     * recommendation switch is reconciled with the new flags, legacy data is migrated only if
     * nothing was found, and listeners are told. Any other code skips notification and runs only
     * the migration fallback. Exceptions are logged and not rethrown.
     */
    private final UserAssetsListener mAssetsListener = new UserAssetsListener() {
        @Override
        public void onResult(int code, String message) {
            final PreferenceModel model = getInstance();
            if (model == null) {
                TLog.w(TAG, "PreferenceModel instance is null, ignoring assets callback");
                return;
            }
            TLog.d(TAG, "pullAssets code: " + code + " msg: " + message);
            try {
                if (code == 0) {
                    // 拉取成功，重新加载资产
                    model.loadAssets();
                    // Runs after loadAssets so it sees the freshly pulled flags. It turns the
                    // switch off only when sync is on and at least one flag is set.
                    syncRecommendFlag(model);
                    // 偏好数据仍为空时从旧配置迁移
                    if (getPreferData(model) == null) {
                        runMigration(model);
                    }
                    // Listeners are notified on every successful pull, even when the data did not
                    // change.
                    runNotify(model);
                    TLog.d(TAG, "Successfully updated preference data from cloud and notified settings changed");
                } else {
                    // 资产获取失败且无数据 → 迁移写入本地
                    if (getPreferData(model) == null) {
                        runMigration(model);
                    }
                }
            } catch (Exception e) {
                TLog.e(TAG, "Error handling assets callback: " + e.getMessage());
            }
        }
    };

    /**
     * Same sequence in all six apply methods: load if needed, turn smart recommendation off (a
     * manual choice overrides it), change one field, then save. With updateAssets false, only the
     * in-memory object changes and nothing is written. The PreferenceStore setters call these
     * methods with updateAssets true.
     */
    public void applyBigRoad(boolean bigRoad, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        // ensureInitialized has already run, so mPreferData is not null here.
        mPreferData.bigRoad = bigRoad;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved road priority (bigRoad): " + bigRoad + ", shouldUpdate: " + updateAssets);
    }

    /**
     * Same sequence as applyBigRoad, for highWayFirst. Setting it does not clear noHighWay, so
     * both can be true in storage; getPreferenceType then resolves the pair to a single mask.
     */
    public void applyHighWayFirst(boolean highWayFirst, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled2 = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled2) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        mPreferData.highWayFirst = highWayFirst;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved high speed priority (highWayFirst): " + highWayFirst + ", shouldUpdate: " + updateAssets);
    }

    /**
     * Same sequence as applyBigRoad, for the noHighWay field.
     */
    public void applyNoHighWay(boolean noHighWay, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        mPreferData.noHighWay = noHighWay;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved no highway (noHighWay): " + noHighWay + ", shouldUpdate: " + updateAssets);
    }

    /**
     * Same sequence as applyBigRoad, for the avoidFee field.
     */
    public void applyAvoidFee(boolean avoidFee, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        mPreferData.avoidFee = avoidFee;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved avoid charges (avoidFee): " + avoidFee + ", shouldUpdate: " + updateAssets);
    }

    /**
     * Same sequence as applyBigRoad, for the avoidBusy field.
     */
    public void applyAvoidBusy(boolean avoidBusy, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        mPreferData.avoidBusy = avoidBusy;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved avoid congestion (avoidBusy): " + avoidBusy + ", shouldUpdate: " + updateAssets);
    }

    /**
     * Same sequence as applyBigRoad, for the shortTime field.
     */
    public void applyShortTime(boolean shortTime, boolean commitNow, boolean updateAssets) {
        ensureInitialized();
        // 一旦修改了具体的路线偏好设置，应该自动关闭智能推荐开关
        final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
        if (aiRecommendEnabled) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Disabled intelligent recommendation due to manual preference setting");
        }

        mPreferData.shortTime = shortTime;
        this.saveAssets(updateAssets);
        TLog.d(TAG, "Saved short time (shortTime): " + shortTime + ", shouldUpdate: " + updateAssets);
    }

    private static final String TAG = "PreferenceModel";

    /**
     * private constructor for singleton pattern
     */
    private PreferenceModel() {
        // 构造时不初始化偏好数据，采用懒加载方式，在首次访问时初始化
        mSyncEnabled = SettingManager.NaviSettings.isRoutePreferenceSyncEnabled();
        TLog.d(TAG, "PreferenceModel created, data will be initialized on first access");
    }

    /**
     * 懒加载初始化路线偏好数据
     */
    private void ensureInitialized() {
        // Lock-free fast path: both fields are volatile, so once a load has succeeded, callers
        // return here. A failed load leaves mAssetsLoaded false, and every later call retries.
        if (mPreferData != null && mAssetsLoaded) {
            return;
        }
        TLog.d(TAG, "initializePreferenceData - lazy loading on first access (thread-safe)");
        boolean loadedNow = false;
        // 使用同步锁确保线程安全的懒加载
        synchronized (this) {
            // Checked again under the lock because another thread may have finished loading while
            // this one waited.
            if (mPreferData != null && mAssetsLoaded) {
                return;
            }
            try {
                // If no data is found and migration runs, that path re-enters saveAssets and this
                // method on the same thread. The monitor is reentrant and runMigration has already
                // set both fields, so the nested call returns at once.
                loadAssets();
                // Set whenever loadAssets returns normally, even if it found nothing and left
                // mPreferData unchanged.
                mAssetsLoaded = true;
                loadedNow = true;
            } catch (Exception e) {
                TLog.w(TAG, "Failed to load assets data, might be too early in startup: " + e.getMessage());
            }
            // Fallback so callers always get an object. After a failed load, mAssetsLoaded stays
            // false and saveAssets will not write these defaults. After a normal load that found
            // nothing (for example a logged-in car user with no stored asset), it is true and the
            // defaults can be saved.
            if (mPreferData == null) {
                mPreferData = createDefaultData();
                TLog.w(TAG, "mPreferData still null after resetLocalAssets, fallback to default preference data");
            }
        }
        // Runs outside the lock and only on the call whose load succeeded. Later calls
        // return early at the first check and never pull again.
        if (loadedNow && mSyncEnabled) {
            // 开启同步时，主动去拉取云端资产
            pullFromCloud();
        }
    }

    @Override
    public void setBigRoad(boolean bigRoad, boolean commitNow) {
        // Each PreferenceStore setter forwards with updateAssets true, so every single change is
        // written immediately.
        applyBigRoad(bigRoad, commitNow, true);
    }

    @Override
    public void setHighWayFirst(boolean highWayFirst, boolean commitNow) {
        applyHighWayFirst(highWayFirst, commitNow, true);
    }

    @Override
    public void setNoHighWay(boolean noHighWay, boolean commitNow) {
        applyNoHighWay(noHighWay, commitNow, true);
    }

    @Override
    public void setAvoidFee(boolean avoidFee, boolean commitNow) {
        applyAvoidFee(avoidFee, commitNow, true);
    }

    @Override
    public void setAvoidBusy(boolean avoidBusy, boolean commitNow) {
        applyAvoidBusy(avoidBusy, commitNow, true);
    }

    @Override
    public void setShortTime(boolean shortTime, boolean commitNow) {
        applyShortTime(shortTime, commitNow, true);
    }

    @Override
    public boolean isRecommendEnabled() {
        // Reads the persisted switch directly and does not trigger loading of preference data.
        return SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
    }

    @Override
    public void setRecommendEnabled(boolean enabled, boolean commitNow) {
        // Loads first so the reset below has an object to clear.
        ensureInitialized();
        // 保存智能推荐开关状态
        SettingManager.NaviSettings.setRoutePreferenceAiRecommend(enabled);

        // 当开启智能推荐时，将CarRoutePreferData中的所有偏好设置置为false（保存到本地与上传服务器）
        if (enabled && mPreferData != null) {
            // Enabling clears all six flags and saves at once. Disabling only flips the switch and
            // leaves the flags as they are, which after an earlier enable means all false.
            mPreferData.avoidBusy = false;
            mPreferData.noHighWay = false;
            mPreferData.avoidFee = false;
            mPreferData.highWayFirst = false;
            mPreferData.bigRoad = false;
            mPreferData.shortTime = false;
            // 保存偏好数据
            saveAssetsNow();
        }

        TLog.d(TAG, "Saved intelligent recommendation: " + enabled + " (CarRoutePreferData all set to false when enabled)");
    }

    /**
     * 从云端同步偏好数据
     */
    @Override
    public void pullFromCloud() {
        // Does not check mSyncEnabled itself. ensureInitialized and setSyncEnabled check it before
        // calling, but other callers can pull with sync off. Results arrive in mAssetsListener.
        TLog.d(TAG, "pullRoutePreferenceFromCloud");
        // Motorcycle preferences are a local-only asset, so there is nothing to pull.
        if (isMotorcycle()) {
            TLog.d(TAG, "pullRoutePreferenceFromCloud skipped for motorcycle (local-only asset)");
            return;
        }
        final boolean isLogin = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus();
        // Logged-out users cannot pull. For them, migration runs only when no data exists yet, so
        // existing local data is kept.
        if (isLogin) {
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                    .pullAssets("carRoutePreferPlate", mAssetsListener);
        } else if (mPreferData == null) {
            // 云端偏好未就绪且未登录：迁移并写入本地资产
            runMigration();
        }
    }

    /**
     * 同步云端数据
     * <p>
     * mSyncEnabled 控制资产同步的开关，不影响资产读取逻辑
     */
    @Override
    public void syncData() {
        // Motorcycle preferences are never synced.
        if (isMotorcycle()) {
            TLog.d(TAG, "syncData skipped for motorcycle (local-only asset)");
            return;
        }
        // 只有开启云端同步时才执行云端刷新 + 同步
        if (mSyncEnabled) {
            // Pull first so the listener refreshes local data, then queue the local asset for
            // upload with no callback.
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                    .pullAssets("carRoutePreferPlate", mAssetsListener);
            ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                    .syncAssets("carRoutePreferPlate", null);
        }
    }

    /**
     * 根据云端偏好同步智能推荐开关
     */
    private static void syncRecommendFlag(PreferenceModel model) {
        // These static wrappers let the anonymous listener reach private members through the
        // instance it fetched.
        model.syncRecommendFlagFromCloud();
    }

    /**
     * 获取偏好数据
     */
    private static CarRoutePreferData getPreferData(PreferenceModel model) {
        return model.mPreferData;
    }

    /**
     * 触发设置变更通知
     */
    private static void runNotify(PreferenceModel model) {
        model.notifySettingsChanged();
    }

    /**
     * 迁移数据到本地资产
     */
    private static void runMigration(PreferenceModel model) {
        model.runMigration();
    }

    /**
     * 加载用户资产信息
     * <p>
     * 机制说明：
     *  - 摩托车：加载 MotorRoutePreferData 本地资产
     *  - 汽车：加载资产中的 CarRoutePreferData；无数据且未登录时通过 runMigration 从旧配置迁移写入资产
     */
    @Override
    public void loadAssets() {
        // Motorcycle data is converted into a new car-shaped object. An empty list leaves
        // mPreferData unchanged and, unlike the car path, never migrates.
        if (isMotorcycle()) {
            ArrayList<MotorRoutePreferData> list = (ArrayList<MotorRoutePreferData>) ServiceManager.getInstance()
                    .getUserCenterService()
                    .getUserAssetsRepository()
                    .getAssets("motorRoutePrefer");
            if (list != null && !list.isEmpty()) {
                mPreferData = toCarPreferData(list.get(0));
                TLog.d(TAG, "Loaded motor preference data from assets: " + list.size() + " " + mPreferData);
            }
            return;
        }
        ArrayList<CarRoutePreferData> list = (ArrayList<CarRoutePreferData>) ServiceManager.getInstance()
                .getUserCenterService()
                .getUserAssetsRepository()
                .getAssets("carRoutePreferPlate");
        // Only the first element of the stored list is used.
        if (list != null && !list.isEmpty()) {
            mPreferData = list.get(0);
            TLog.d(TAG, "Loaded preference data from assets: " + list.size() + " " + mPreferData);
        } else {
            // 读取不到云端偏好
            if (!ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
                // 未登录状态下：读取本地配置进行迁移写入本地资产
                runMigration();
            }
        }
    }

    private static CarRoutePreferData toCarPreferData(MotorRoutePreferData motorData) {
        // Copies the six flags field by field, and null in gives null out. A flag added to the
        // asset types needs a line here and in toMotorPreferData.
        if (motorData == null) return null;
        CarRoutePreferData data = new CarRoutePreferData();
        data.avoidBusy = motorData.avoidBusy;
        data.noHighWay = motorData.noHighWay;
        data.avoidFee = motorData.avoidFee;
        data.highWayFirst = motorData.highWayFirst;
        data.bigRoad = motorData.bigRoad;
        data.shortTime = motorData.shortTime;
        return data;
    }

    private static MotorRoutePreferData toMotorPreferData(CarRoutePreferData carData) {
        // Inverse of toCarPreferData, used when saving for a motorcycle. Each save builds a new
        // object.
        if (carData == null) return null;
        MotorRoutePreferData data = new MotorRoutePreferData();
        data.avoidBusy = carData.avoidBusy;
        data.noHighWay = carData.noHighWay;
        data.avoidFee = carData.avoidFee;
        data.highWayFirst = carData.highWayFirst;
        data.bigRoad = carData.bigRoad;
        data.shortTime = carData.shortTime;
        return data;
    }

    /**
     * 初始化默认数据（全局默认）
     */
    private CarRoutePreferData createDefaultData() {
        // All six flags false. This is also the result when legacy migration throws.
        final CarRoutePreferData data = new CarRoutePreferData();
        data.avoidBusy = false;        // 默认不避免拥堵
        data.noHighWay = false;        // 默认不避开高速
        data.avoidFee = false;         // 默认不避免收费
        data.highWayFirst = false;     // 默认不高速优先
        data.bigRoad = false;          // 默认不大路优先
        data.shortTime = false;        // 默认不偏好最短时间
        TLog.d(TAG, "Created default preference data: " + data.toString());
        return data;
    }

    /**
     * 从本地配置项迁移到新的整体存储
     * 支持智能推荐开关的迁移（优先处理智能推荐）
     */
    private CarRoutePreferData createFromLegacy() {
        final CarRoutePreferData data = new CarRoutePreferData();
        try {
            // 优先检查智能推荐开关状态
            final boolean aiRecommendEnabled = SettingManager.NaviSettings.isRoutePreferenceAiRecommend();
            // When smart recommendation is on, the legacy flags are ignored, so migration yields
            // the same all-false data as the defaults.
            if (aiRecommendEnabled) {
                // 智能推荐开启时，所有具体偏好设置置为false（不迁移旧偏好工程设置）
                data.avoidBusy = false;
                data.noHighWay = false;
                data.avoidFee = false;
                data.highWayFirst = false;
                data.bigRoad = false;
                data.shortTime = false;
                TLog.d(TAG, "Intelligent recommendation is enabled, CarRoutePreferData all set to false");
            } else {
                // 智能推荐关闭时，正常迁移旧配置
                data.avoidBusy = SettingManager.NaviSettings.isRoutePreferenceAvoidJam();
                data.noHighWay = SettingManager.NaviSettings.isRoutePreferenceNoHighway();
                data.avoidFee = SettingManager.NaviSettings.isRoutePreferenceNoToll();
                data.highWayFirst = SettingManager.NaviSettings.isRoutePreferenceHighwayFirst();
                data.bigRoad = SettingManager.NaviSettings.isRoutePreferenceRoadPriority();
                data.shortTime = SettingManager.NaviSettings.isRoutePreferenceShortTime();
                TLog.d(TAG, "Migrated preference data from legacy settings: " + data.toString());
            }
        } catch (Exception e) {
            // Any exception while reading legacy settings discards values already read and falls
            // back to defaults.
            TLog.e(TAG, "Error migrating from legacy settings, using default values: " + e.getMessage());
            return createDefaultData();
        }
        return data;
    }

    /**
     * 将旧配置迁移并写入资产
     */
    private void runMigration() {
        // Replaces the current data and saves it straight away. saveAssets calls
        // ensureInitialized, but that returns immediately because the data is marked loaded here.
        mPreferData = createFromLegacy();
        mAssetsLoaded = true;
        saveAssetsNow();
        TLog.d(TAG, "Migrated preference data from legacy settings to assets");
    }

    /**
     * Shorthand for a save that always writes.
     */
    private void saveAssetsNow() {
        this.saveAssets(true);
    }

    /**
     * 保存资产
     *
     * @param shouldUpdate 是否需要写入本地 + 入队同步
     */
    private void saveAssets(boolean shouldUpdate) {
        // Called again so a save attempted before a successful load first retries the load.
        ensureInitialized();
        if (mPreferData == null) {
            TLog.w(TAG, "Preference data is null, cannot save");
            return;
        }
        if (!mAssetsLoaded) {
            TLog.w(TAG, "Stored assets not loaded yet, skip saving fallback preference data");
            return;
        }
        // With shouldUpdate false the method changes nothing; callers have already edited
        // mPreferData in memory.
        if (shouldUpdate) {
            // Motorcycle users save under the motorcycle asset type, converted from the in-memory
            // car-shaped object.
            if (isMotorcycle()) {
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                        .updateAssets(toMotorPreferData(mPreferData));
            } else {
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                        .updateAssets(mPreferData);
            }
        }
    }

    /**
     * 按偏好标志位更新智能推荐开关与各项偏好
     */
    private void applyFlags(int signal) {
        // Signal 0 turns smart recommendation on, which clears and saves the flags, and
        // saveAllPreferences then saves them as all false again. Any other signal turns the switch
        // off and stores the set bits as flags. For example, 5 gives avoidBusy and avoidFee true
        // and the other four false.
        setRecommendEnabled(isNoPreference(signal), false);
        saveAllPreferences(hasAvoidBusy(signal), hasNoHighWay(signal), hasAvoidFee(signal),
                hasHighWayFirst(signal), hasBigRoad(signal), hasShortTime(signal));
    }

    /**
     * 开启同步且云端存在具体偏好时，关闭智能推荐开关
     */
    private void syncRecommendFlagFromCloud() {
        // Only reacts when sync is on and the switch is currently on; it never turns the switch
        // on. Called from the asset callback after a successful pull.
        if (mPreferData != null && isSyncEnabled()
                && (mPreferData.avoidBusy || mPreferData.noHighWay || mPreferData.avoidFee
                || mPreferData.highWayFirst || mPreferData.bigRoad || mPreferData.shortTime)
                && SettingManager.NaviSettings.isRoutePreferenceAiRecommend()) {
            SettingManager.NaviSettings.setRoutePreferenceAiRecommend(false);
            TLog.d(TAG, "Synced intelligent recommendation flag from cloud: disabled (cloud has specific preferences)");
        }
    }

    /**
     * 通知路线偏好设置已变更
     */
    private void notifySettingsChanged() {
        // One notification covers all six preferences. A failure is logged and not rethrown, so
        // the asset callback continues.
        try {
            // 通知所有路线偏好设置项的变更监听器
            SettingManager.getInstance().notifyListeners("route_preference_change");
            TLog.d(TAG, "All route preference settings change notifications sent ");
        } catch (Exception e) {
            TLog.e(TAG, "Error notifying route preference settings changed: " + e.getMessage());
        }
    }

    @Override
    public boolean isNoHighWay() {
        // Each getter loads on first use and reports false if no data exists. Values come from the
        // shared object, independent of the recommendation switch.
        ensureInitialized();
        return mPreferData != null && mPreferData.noHighWay;
    }

    @Override
    public boolean isAvoidBusy() {
        ensureInitialized();
        return mPreferData != null && mPreferData.avoidBusy;
    }

    @Override
    public boolean isAvoidFee() {
        ensureInitialized();
        return mPreferData != null && mPreferData.avoidFee;
    }

    @Override
    public boolean isHighWayFirst() {
        ensureInitialized();
        return mPreferData != null && mPreferData.highWayFirst;
    }

    @Override
    public boolean isBigRoad() {
        ensureInitialized();
        return mPreferData != null && mPreferData.bigRoad;
    }

    @Override
    public boolean isShortTime() {
        ensureInitialized();
        return mPreferData != null && mPreferData.shortTime;
    }

    /**
     * 是否无具体偏好（即智能推荐）
     */
    @Override
    public boolean isNoPreference(int signal) {
        // Only exactly 0 means smart recommendation. The presenter's unset value -1 does not
        // count, and every has* check below returns true for it.
        return signal == 0;
    }

    @Override
    public boolean hasNoHighWay(int signal) {
        // Bit layout: 1 avoidBusy, 2 noHighWay, 4 avoidFee, 8 highWayFirst, 16 bigRoad, 32
        // shortTime. Each check tests one bit, so any mix of bits decodes independently.
        return (signal & 2) == 2;
    }

    @Override
    public boolean hasAvoidBusy(int signal) {
        return (signal & 1) == 1;
    }

    @Override
    public boolean hasAvoidFee(int signal) {
        return (signal & 4) == 4;
    }

    @Override
    public boolean hasHighWayFirst(int signal) {
        return (signal & 8) == 8;
    }

    @Override
    public boolean hasBigRoad(int signal) {
        return (signal & 16) == 16;
    }

    @Override
    public boolean hasShortTime(int signal) {
        return (signal & 32) == 32;
    }

    @Override
    public int getPreferenceType() {
        // Returns 0 whenever smart recommendation is on, whatever the stored flags. Otherwise the
        // stored flags are folded in one at a time through combinePreferenceType, so the result
        // follows the combination rules, not a plain OR. For example, stored highWayFirst and
        // noHighWay give 8, and combining 2 finds no allowed set holding both, so the result is 2.
        // With the switch off and all flags false, the result is also 0.
        ensureInitialized();
        final boolean recommendEnabled = isRecommendEnabled();
        int type = 0;
        if (recommendEnabled) {
            return 0;
        }
        if (isAvoidFee()) {
            type = combinePreferenceType(0, 4);
        }
        if (isAvoidBusy()) {
            type = combinePreferenceType(type, 1);
        }
        if (isHighWayFirst()) {
            type = combinePreferenceType(type, 8);
        }
        if (isNoHighWay()) {
            type = combinePreferenceType(type, 2);
        }
        if (isBigRoad()) {
            type = combinePreferenceType(type, 16);
        }
        return isShortTime() ? combinePreferenceType(type, 32) : type;
    }

    @Override
    public int applyPreferenceType(int preferenceType) {
        // The current mask is recomputed from storage, merged with the choice and written back
        // through applyFlags. Example: stored avoidBusy alone gives 1; choosing 4 merges to 5,
        // which matches COMBINATION_3, so avoidBusy and avoidFee are saved and 5 is returned.
        // Choosing 1 instead toggles it off to 0, which turns smart recommendation on.
        ensureInitialized();
        final int currentType = getPreferenceType();
        final int finalType = combinePreferenceType(currentType, preferenceType);
        applyFlags(finalType);
        TLog.d(TAG, "Applied preference selection: " + preferenceType + ", currentType: " + currentType
                + ", finalType: " + finalType);
        return finalType;
    }

    @Override
    public int combinePreferenceType(int originalCombination, int preferenceType) {
        // Choosing 0 always clears every flag.
        if (isNoPreference(preferenceType)) {
            return 0;
        }
        // 已选中的偏好再次选择时取消
        if ((originalCombination & preferenceType) == preferenceType) {
            return originalCombination ^ preferenceType;
        }
        // Otherwise the result is the first allowed combination, in enum order, that contains the
        // new bits and fits inside the merged mask. Example: 1 then 2 merges to 3; the candidates
        // for 2 are 7, 3 and 6, and 3 is the first that fits. 8 then 2 merges to 10, no candidate
        // fits, so only 2 is kept and highWayFirst is dropped.
        List<PreferenceCombination> combinations = PreferenceCombination.findValue(preferenceType);
        int merged = originalCombination | preferenceType;
        // 取第一个能完整包含在合并结果中的组合，否则仅保留新选择的偏好
        for (PreferenceCombination combination : combinations) {
            int type = combination.type;
            if ((merged & type) == type) {
                return type;
            }
        }
        return preferenceType;
    }

    /**
     * 批量保存所有偏好
     */
    @Override
    public void saveAllPreferences(boolean avoidBusy,boolean noHighWay,boolean avoidFee,
                                   boolean highWayFirst, boolean bigRoad, boolean shortTime) {
        ensureInitialized();
        // 手动操作并替换默认值
        mPreferData.avoidBusy = avoidBusy;
        mPreferData.noHighWay = noHighWay;
        mPreferData.avoidFee = avoidFee;
        mPreferData.highWayFirst = highWayFirst;
        mPreferData.bigRoad = bigRoad;
        mPreferData.shortTime = shortTime;
        // 使用包含具体设置的保存方法
        this.saveAssetsNow();

        TLog.d(TAG, "Batch saved all preferences: " +
                "avoidBusy=" + avoidBusy +
                ", noHighWay=" + noHighWay +
                ", avoidFee=" + avoidFee +
                ", highWayFirst=" + highWayFirst +
                ", bigRoad=" + bigRoad +
                ", shortTime=" + shortTime);
    }


    public static class Holder {
        /**
         * Created when Holder is first initialized; JVM class initialization runs this once, even
         * when first calls are concurrent.
         */
        private static final PreferenceModel INSTANCE = new PreferenceModel();

        public static PreferenceModel getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 是否开启路线偏好同步
     *
     * @return 是否开启同步
     */
    @Override
    public boolean isSyncEnabled() {
        return mSyncEnabled;
    }

    /**
     * 设置是否开启路线偏好同步
     *
     * @param enabled 是否开启同步
     */
    @Override
    public void setSyncEnabled(boolean enabled) {
        // The field changes before the setting is persisted and before pullFromCloud runs, so the
        // pull sees the new value. Turning sync off stops later pulls and syncs but leaves local
        // data as it is.
        this.mSyncEnabled = enabled;
        // 保存同步开关状态
        SettingManager.NaviSettings.setRoutePreferenceSyncEnabled(enabled, true);

        TLog.d(TAG, "Route preference sync enabled: " + enabled);

        if (enabled) {
            // 开启云端同步时，重新获取一次云端的路线偏好
            pullFromCloud();
        }
        // 关闭同步时，仅停止后续云端拉取/同步行为，不影响资产读取
    }

    /**
     * 枚举偏好类型
     * 定义所有组合的偏好类型的值
     */
    public enum PreferenceCombination {

        /**
         * Allowed multi-flag sets: avoidBusy paired with any other single flag, noHighWay with
         * avoidFee, and those two with avoidBusy (7). Starting from 0 and choosing single bits,
         * combinePreferenceType only produces these sets, single bits or 0.
         */
        COMBINATION_1(7),
        COMBINATION_2(3),
        COMBINATION_3(5),
        COMBINATION_4(6),
        COMBINATION_5(9),
        COMBINATION_6(17),
        COMBINATION_7(33),
        ;
        /**
         * Bit mask of the flags in this set, in the same layout as the has* checks.
         */
        int type;

        PreferenceCombination(int type) {
            this.type = type;
        }

        public static List<PreferenceCombination> findValue(int preferenceType) {
            // Collects every combination that contains all bits of preferenceType, in declaration
            // order, which sets the priority used by combinePreferenceType. For example, 4 gives
            // 7, 5 and 6, and a value no combination holds, such as 64, gives an empty list.
            List<PreferenceCombination> combinations = new ArrayList<>();
            for (PreferenceCombination combination : PreferenceCombination.values()) {
                if ((combination.type & preferenceType) == preferenceType) {
                    combinations.add(combination);
                }
            }
            return combinations;
        }
    }
}
