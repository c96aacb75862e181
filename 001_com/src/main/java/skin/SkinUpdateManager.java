/*
 * Decides whether the app shows the day or the night skin and pushes that choice to the theme
 * store and the registered listeners. isDay combines the persisted skin and skybox modes from
 * SkinSettings with the flags in SkinConfigManager, the sunrise state of SunriseChangeHelper, the
 * PalManager mode and the stored system UI mode. isSunriseDay compares that answer with
 * lastSkinMode. It reloads the theme on the UI thread only when the answer differs, then notifies
 * the skin callbacks. init and preInit run loadSkinConfig, which must refresh SkinConfigManager
 * before any decision is made. setSkinMode persists a mode and then, on the UI thread, either
 * starts the auto-mode check timer or re-evaluates immediately.
 */
package skin;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.listener.ISkinChangeCheckListener;
import com.tencent.navicommon.service.adapter.listener.ISkinUpdateCallback;
import com.tencent.navicommon.service.adapter.listener.ISunRiseChangeCallback;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ThreadUtils;

import daynight.SkinChangeHelper;
import daynight.SunriseChangeHelper;
import app.pal2.PalManager;
import settings.SkinSettings;
import app.skin2.SkinThemeManager;
import app.skin3.ThemeManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 皮肤设置管理，管理皮肤相关信息的更新
 */
public class SkinUpdateManager implements ISkinUpdateManager, SkinChangeHelper.PalModeSource,
        SunriseChangeHelper.SunriseChangeListener, SkinChangeHelper.SunriseStateSource {
    private static final String TAG = "SkinUpdateManager";

    /**
     * Copy-on-write lists let callbacks be added or removed while a notification loop is
     * iterating, since each loop walks a snapshot.
     */
    public final CopyOnWriteArrayList<ISkinUpdateCallback> skinUpdateCallbacks = new CopyOnWriteArrayList<>();

    /**
     * 0 means nothing applied yet, 2 day and 3 night; because 0 matches neither, the first
     * isSunriseDay call always applies a theme.
     */
    public volatile int lastSkinMode;
    public final SkinThemeManager skinModeStore;

    public volatile boolean initialized = false;

    public final CopyOnWriteArrayList<ISunRiseChangeCallback> sunRiseChangeCallbacks = new CopyOnWriteArrayList<>();

    public final SkinChangeHelper skinChangeChecker;
    public final SunriseChangeHelper sunRiseMonitor;


    /**
     * 是否为自动模式
     *
     * @return true表示自动模式
     */
    @Override
    public boolean isAutoSkinMode() {
        // Mode 1 counts as auto here only when the pal skin is not used in auto mode; for example,
        // mode 1 with usePalSkinModeInAutoMode true returns false.
        boolean result = SkinSettings.getInstance().getSkinMode()
                == 1;
        if (result) {
            result = !isUsePalSkinModeInAutoMode();
        }
        TLog.d(TAG, "isAutoSkinMode = " + result);
        return result;
    }

    /**
     * 浦日夜间模式
     *
     * @return true 表示浦日间模式
     */
    @Override
    public boolean isPalDayMode() {
        // Passes the configured pal default to PalManager and treats a result of 1 as day.
        return 1
                == PalManager.getInstance().getDayNightMode2(SkinConfigManager.getInstance().getPalDefaultDayNightMode());
    }

    /**
     * 天文日夜间模式
     *
     * @return true 表示天文日间模式
     */
    @Override
    public boolean isSunRise() {
        // The monitor is assigned in the constructor, so the null check only matters if this runs
        // during construction.
        return sunRiseMonitor != null && sunRiseMonitor.isSunriseMode();
    }

    /**
     * 获取当前日夜间状态
     *
     * @return true表示日间
     */
    @Override
    public boolean isDay() {
        int skinMode = SkinSettings.getInstance().getSkinMode();
        int skyboxMode = SkinSettings.getInstance().getSkyboxMode();
        boolean isForceUsePalDayNightMode = isForceUsePalDayNightMode();
        boolean supportPalDayNightMode = isSupportPalDayNightMode();
        boolean usePalSkinModeInAutoMode = isUsePalSkinModeInAutoMode();
        boolean dayNightFollowSys = isDayNightFollowSys();
        boolean followSysDayNightModeVisible = isFollowSysDayNightModeVisible();
        TLog.d(TAG, "isDay, skinMode:" + skinMode + " ， skyBoxMode = " + skyboxMode
                + " , isForceUsePalDayNightMode:" + isForceUsePalDayNightMode
                + " , isSupportPalDayNightMode:" + supportPalDayNightMode
                + ", isUsePalSkinModeInAutoMode = " + usePalSkinModeInAutoMode
                + ", isFollowSysDayNightModeVisible = " + followSysDayNightModeVisible
                + ", isDayNightFollowSys = " + dayNightFollowSys);
        // 皮肤模式：1 自动，2 日间，3 夜间；天空盒模式为0时不参与判断
        if (1 == skinMode && 0 != skyboxMode) {
            // In auto mode a recognised skybox decides first, ahead of every flag; for example,
            // mode 1 with skybox 3 is day and skybox 6 is night, while skybox 1 or 11 falls
            // through to the rules below.
            if (isDaySkyboxMode(skyboxMode)) {
                return true;
            } else if (isNightSkyboxMode(skyboxMode)) {
                return false;
            }
        }
        // Precedence is force pal, then pal support, then pal in auto, then follow system, then
        // plain auto. Under force pal only mode 2 is day, so any other stored mode, auto included,
        // reads as night.
        if (isForceUsePalDayNightMode) {
            return 2 == skinMode;

        } else if (supportPalDayNightMode) {
            // With pal support, auto is day only when both the astronomical sunrise and the pal
            // mode say day; non-auto modes fall through to the final mode-2 test.
            if (1 == skinMode) {
                boolean isSunRise = sunRiseMonitor.isSunriseMode();
                boolean isPalDayMode = isPalDayMode();
                TLog.d(TAG, "isDay isSupportPalDayNightMode = true, isSunRise:"
                        + isSunRise + ", isPalDayMode:" + isPalDayMode);
                return isSunRise && isPalDayMode;
            }

        } else if (usePalSkinModeInAutoMode) {
            if (1 == skinMode) {
                boolean isPalDayMode = isPalDayMode();
                TLog.d(TAG, "isDay sUsePalSkinModeInAutoMode = true, isPalDayMode:" + isPalDayMode);
                return isPalDayMode;
            }
        } else if (followSysDayNightModeVisible && dayNightFollowSys) {
            boolean isDay = isDayModeFromSysUI();
            TLog.d(TAG, "isDay isDayNightFollowSys = true, isDayMode:" + isDay);
            return isDay;
        } else if (1 == skinMode) {
            return sunRiseMonitor.isSunriseMode();
        }

        // Fallback for fixed modes: 2 is day, and 3 or any other value is night.
        return 2 == skinMode;
    }

    /**
     * 是否强制使用浦皮肤
     *
     * @return true 表示强制使用浦皮肤
     */
    @Override
    public boolean isForceUsePalDayNightMode() {
        return SkinConfigManager.getInstance().isForceUsePalDayNightMode();
    }

    /**
     * 是否支持浦皮肤
     *
     * @return true 表示支持浦皮肤
     */
    @Override
    public boolean isSupportPalDayNightMode() {
        return SkinConfigManager.getInstance().isSupportPalDayNightMode();
    }

    /**
     * 是否自动模式下使用浦皮肤
     *
     * @return true 表示自动模式下使用浦皮肤
     */
    @Override
    public boolean isUsePalSkinModeInAutoMode() {
        return SkinConfigManager.getInstance().isUsePalSkinModeInAutoMode();
    }

    /**
     * 获取自动模式皮肤文案
     *
     * @return 皮肤文案
     */
    @Override
    public String getAutoModeSkinText() {
        return SkinConfigManager.getInstance().getSkinTextInAutoMode();
    }

    /**
     * 获取皮肤刷新间隔
     */
    @Override
    public int getDefaultSkinRefreshTime() {
        return SkinSettings.getInstance().getSkinRefreshTime(60000);
    }

    /**
     * 获取天空盒模式
     */
    @Override
    public int getDefaultSkyboxMode() {
        return SkinSettings.getInstance().getSkyboxMode();
    }

    @Override
    public int getSkinMode() {
        return SkinSettings.getInstance().getSkinMode();
    }

    /**
     * Both helpers are wired to this object as their sources before the sunrise check starts,
     * which happens at construction, before init has loaded any configuration.
     */
    public SkinUpdateManager() {
        skinModeStore = new SkinThemeManager();
        lastSkinMode = 0;

        skinChangeChecker = new SkinChangeHelper();
        skinChangeChecker.setPalModeSource(this);
        skinChangeChecker.setSunriseStateSource(this);

        sunRiseMonitor = new SunriseChangeHelper();
        sunRiseMonitor.setSunriseChangeListener(this);
        sunRiseMonitor.startSunriseCheck();
    }

    public static SkinUpdateManager getInstance() {
        // The holder class is initialised on the first call, so the JVM's class initialisation
        // creates the manager exactly once.
        return SkinUpdateManager.SingletonHolder.instance;
    }

    @Override
    public void init(Context context) {
        // Only init sets the flag; preInit loads the configuration without setting it, so preInit
        // followed by init loads it twice.
        if (initialized) {
            return;
        }
        loadSkinConfig();
        initialized = true;
    }

    public final void syncSkinModeConfig() {
        // 同步皮肤配置
        if (SkinConfigManager.getInstance().isSupportPalDayNightMode()) {
            // Config type 2 when pal day/night is supported, otherwise 1.
            SkinSettings.getInstance().setSkinConfigType(2);
        } else {
            SkinSettings.getInstance().setSkinConfigType(1);
        }
    }

    public final void initSkin() {
        boolean isForceUsePalDayNightMode = isForceUsePalDayNightMode();
        boolean isSupportPalDayNightMode = SkinConfigManager.getInstance().isSupportPalDayNightMode();
        boolean isUsePalSkinModeInAutoMode = SkinConfigManager.getInstance().isUsePalSkinModeInAutoMode();
        TLog.d(TAG, "init, isForceUsePalDayNightMode:" + isForceUsePalDayNightMode
                + ", isSupportPalDayNightMode:" + isSupportPalDayNightMode
                + ",usePalSkinModeInAutoMode = " + isUsePalSkinModeInAutoMode);
        // If any pal flag is on, the pal listener drives later updates; otherwise the current
        // state is evaluated and applied right away.
        if (isForceUsePalDayNightMode || isSupportPalDayNightMode || isUsePalSkinModeInAutoMode) {
            skinChangeChecker.registerPalListener();
        } else {
            isSunriseDay();
        }
    }

    /**
     * 按当前日夜间状态刷新皮肤并通知
     *
     * @return true-已触发皮肤刷新或通知
     */
    @Override
    public boolean isSunriseDay() {
        boolean isDay = isDay();
        boolean isAutoSkinMode = SkinSettings.getInstance().getSkinMode() == 1;
        boolean displayInUISysetting = isFollowSysDayNightModeVisible();
        boolean isDayNightFollowSys = isDayNightFollowSys();
        TLog.d(TAG, "loadNewSkinAndNotifyAll, isDay:" + isDay + ", mLastSkinMode:" + lastSkinMode);
        // For example, isDay true with lastSkinMode 3 gives false, so the day theme is applied.
        boolean sameTheme = (isDay && lastSkinMode == 2)
                || (!isDay && lastSkinMode == 3);

        // When following the system, this always reports true even if the theme is unchanged, so
        // updateSkinTheme never adds a forced refresh in that case.
        if (displayInUISysetting && isDayNightFollowSys) {
            if (!sameTheme) {
                applySkinTheme(isDay);
            }
            return true;
        } else if (!sameTheme) {
            applySkinTheme(isDay);
            return true;
        } else {
            TLog.d(TAG, "setSkin, setTheme is same as lastTheme");
            // The theme is unchanged, but if auto mode was switched on or off since the last
            // check, listeners are still told once; lastAutoMode only advances on this path.
            if (lastAutoMode != isAutoSkinMode) {
                lastAutoMode = isAutoSkinMode;
                notifySkinUpdateSuccess(isDay);
                return true;
            } else {
                return false;
            }
        }
    }

    public final void applySkinTheme(boolean isDay) {
        // lastSkinMode is set before the UI-thread load runs, so a second evaluation in between
        // sees the same theme and does not queue another load.
        lastSkinMode = isDay ? 2 : 3;
        ThreadUtils.runOnUiThread(() -> applySkinChange(isDay));
    }

    /**
     * 更新系统深浅色模式
     *
     * @param uiMode 目前所处的模式
     */
    @Override
    public void updateSystemSkinMode(int uiMode) {
        // An unchanged mode returns early, so repeated reports of the same system mode do nothing.
        if (SkinConfigManager.getInstance().getSystemUiMode() != uiMode) {
            SkinConfigManager.getInstance().updateSystemUiMode(uiMode);
        } else {
            return;
        }
        TLog.i(TAG, "skin_log updateSystemSkinMode " + uiMode);
        // 1.修改配置 2. 重新设置皮肤模式
        boolean isDay = isDayModeFromSysUI();
        TLog.d(TAG, "skin_log updateSystemSkinMode isDay:" + isDay);
        boolean visible = isFollowSysDayNightModeVisible();
        boolean follow = isDayNightFollowSys();
        TLog.d(TAG, "updateSystemSkinMode isFollowSysVisible:" + visible + ", isDayNightFollowSys:" + follow);
        if (visible && follow) {
            // Only when both the config and the user allow following the system is the result
            // persisted as fixed mode 2 or 3, which also re-runs updateSkinTheme.
            setSkinMode(isDay ? 2 : 3);
        }
    }

    /**
     * 更新系统深浅色模式(仅修改内存中数据，不进行界面更新)
     *
     * @param uiMode 目前所处的模式
     */
    @Override
    public void updateSystemSkinModeInConfig(int uiMode) {
        // Stores the mode only; unlike updateSystemSkinMode it never calls setSkinMode, so no skin
        // is reapplied.
        if (SkinConfigManager.getInstance().getSystemUiMode() != uiMode) {
            SkinConfigManager.getInstance().updateSystemUiMode(uiMode);
        }
    }

    @Override
    public void preInit() {
        loadSkinConfig();
    }

    @Override
    public void updateDefaultSkinRefreshTime(int skinRefreshTimeInterval) {
        SkinSettings.getInstance().setSkinRefreshTime(skinRefreshTimeInterval);
    }

    @Override
    public void notifySkinUpdateSuccess(boolean isDay) {
        TLog.e(TAG, "onSkinUpdateCallback");
        //皮肤刷新清空缓存
        ResourceUtils.clearResIdCache();
        if (!skinUpdateCallbacks.isEmpty()) {
            for (ISkinUpdateCallback skinUpdateCallback : skinUpdateCallbacks) {
                skinUpdateCallback.onSkinUpdateSuccess(isDay);
            }
        }
    }

    @Override
    public void addSkinUpdateCallback(ISkinUpdateCallback skinUpdateCallback) {
        // Null is ignored, but duplicates are not: a callback added twice is notified twice, and
        // each remove drops one occurrence.
        if (skinUpdateCallback == null) {
            return;
        }

        skinUpdateCallbacks.add(skinUpdateCallback);
    }

    @Override
    public void removeSkinUpdateCallback(ISkinUpdateCallback skinUpdateCallback) {
        skinUpdateCallbacks.remove(skinUpdateCallback);
    }

    @Override
    public void addSunRiseChangeCallback(ISunRiseChangeCallback sunRiseChangeCallback) {
        if (sunRiseChangeCallback == null) {
            return;
        }

        sunRiseChangeCallbacks.add(sunRiseChangeCallback);
    }

    @Override
    public void removeSunRiseChangeCallback(ISunRiseChangeCallback sunRiseChangeCallback) {
        sunRiseChangeCallbacks.remove(sunRiseChangeCallback);
    }

    @Override
    public void addSkinChangeCheckListeners(ISkinChangeCheckListener listener) {
        skinChangeChecker.addSkinChangeListener(listener);
    }

    @Override
    public void removeSkinChangeCheckListeners(ISkinChangeCheckListener listener) {
        skinChangeChecker.removeSkinChangeListener(listener);
    }

    @Override
    public void updateSkinTheme() {
        // In auto mode the check timer takes over updates. In fixed modes the timer is stopped and
        // the state is re-evaluated; if isSunriseDay changed nothing, listeners are still notified
        // with the isDay value computed just before.
        if (SkinSettings.getInstance().getSkinMode() == 1) {
            TLog.d(TAG, "updateSkinTheme startSkinChangeCountDown");
            skinChangeChecker.startSkinCheckTimer();
        } else {
            skinChangeChecker.stopSkinCheckTimer();
            boolean isDay = isDay();
            if (!isSunriseDay()) {
                // 触发深浅色刷新
                ThreadUtils.runOnUiThread(() -> onSkinForceRefresh(isDay));
            }
        }

    }

    /**
     * 设置是否随系统深浅色切换
     *
     * @param enable 是否开启
     */
    @Override
    public void setDayNightFollowSys(boolean enable) {
        SkinSettings.getInstance().setDayNightFollowSys(enable);
    }

    /**
     * 是否使用系统深浅色模式设置
     *
     * @return true-以系统为准 false-以APP内设置为准
     */
    @Override
    public boolean isDayNightFollowSys() {
        return SkinSettings.getInstance().isDayNightFollowSys();
    }

    /**
     * 更新天空盒模式
     *
     * @param skyboxMode 天空盒模式
     */
    @Override
    public void updateSkyboxMode(int skyboxMode) {
        SkinSettings.getInstance().setSkyboxMode(skyboxMode);
    }

    /**
     * 配置是否跟随系统日夜间模式设置
     */
    @Override
    public boolean isFollowSysDayNightModeVisible() {
        return SkinConfigManager.getInstance().isFollowSysDayNightModeVisible();
    }

    /**
     * 根据系统深浅色模式判断是否日间
     *
     * @return true表示日间
     */
    @Override
    public boolean isDayModeFromSysUI() {
        return SkinConfigManager.getInstance().getSystemUiMode() != Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public boolean setSkinMode(int skinMode) {
        // With force pal, auto (1) is refused and nothing is stored; other values are stored
        // without a range check.
        if (isForceUsePalDayNightMode()) {
            if (skinMode == 1) {
                TLog.d(TAG, "setSkinMode failed: AUTO mode not supported when forceUsePalDayNightMode=true, type=" + skinMode);
                return false;
            }
        }
        TLog.d(TAG, "setSkinMode: " + skinMode);
        SkinSettings.getInstance().setSkinMode(skinMode);

        // UI更新一定要放到主线程运行
        ThreadUtils.runOnUiThread(this::updateSkinTheme);

        return true;
    }

    @Override
    public void onSunriseChanged(boolean sunrise) {
        if (!sunRiseChangeCallbacks.isEmpty()) {
            for (ISunRiseChangeCallback sunRiseChangeCallback : sunRiseChangeCallbacks) {
                sunRiseChangeCallback.onSunRiseModeChange(sunrise);
            }
        }
    }

    /**
     * Although declared after the methods, this initialiser runs at construction, before the
     * constructor body, seeding the auto-mode comparison used in isSunriseDay.
     */
    public boolean lastAutoMode = SkinSettings.getInstance().getSkinMode() == 1;


    /**
     * The order matters: the config is refreshed first so that the skin type, the config type and
     * the decision in initSkin all read the new flags.
     */
    public final void loadSkinConfig() {
        // 刷新当前配置使用的皮肤theme包
        SkinConfigManager.getInstance().initConfig();
        int skinType = SkinConfigManager.getInstance().getSupportSkinType();
        ThemeManager.getInstance().setSkinType(skinType);
        // 同步皮肤配置
        syncSkinModeConfig();

        initSkin();

        // In auto mode the state is evaluated again even when initSkin already did so; the second
        // pass then sees the same theme and only notifies if the auto flag changed.
        if (SkinSettings.getInstance().getSkinMode() == 1) {
            isSunriseDay();
        }
    }

    private void applySkinChange(boolean isDay) {
        // The theme is loaded before listeners are notified, and both steps run on the UI thread.
        skinModeStore.loadSkinTheme(isDay);
        notifySkinUpdateSuccess(isDay);
    }

    /**
     * 强制刷新皮肤回调
     *
     * @param isDay 是否日间
     */
    private void onSkinForceRefresh(boolean isDay) {
        TLog.e(TAG, "onSkinForceRefresh, isDay:" + isDay);
        notifySkinUpdateSuccess(isDay);
    }

    /**
     * 白天天空盒
     */
    public static boolean isDaySkyboxMode(int skyboxMode) {
        // Day skybox values are 2, 3, 4, 7 and 8, and night values are 5, 6, 9 and 10; 0, 1 and
        // anything above 10 are neither, so isDay falls back to its other rules.
        return (skyboxMode >= 2 &&
                skyboxMode <= 4)
                || skyboxMode == 7
                || skyboxMode == 8;
    }

    /**
     * 夜晚天空盒
     */
    public static boolean isNightSkyboxMode(int skyboxMode) {
        return skyboxMode == 5 ||
                skyboxMode == 6 ||
                skyboxMode == 9 ||
                skyboxMode == 10;
    }

    public static class SingletonHolder {
        public static SkinUpdateManager instance = new SkinUpdateManager();
    }
}
