/*
 * Overrides the density values Android uses for dp and sp conversion so that layouts scale to a
 * chosen target density instead of the device's own. initDensity captures the device's base
 * density, scaled density, dpi and screen size once into static fields. It also registers
 * callbacks that reapply the target on each newly created activity and refresh scaled density on
 * font changes. setTargetDensity stores a target, sets adapted, then writes it into the
 * DisplayMetrics and Configuration of the application and the last started activity. resetDensity
 * restores defaults and clears all static state and callbacks, so a later initDensity captures
 * fresh base values.
 */
package app.device3;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.DisplayUtil;
import app.util.ActivityTracker;
import app.util.AppUtils2;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.skin.SkinSkyBoxManager;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

/**
 * 密度适配器
 */
public class DensityAdapter {
    private final static String TAG = "ScoutDensityAdapt";
    /**
     * Set only by setTargetDensity with a positive value and cleared by resetDensity;
     * applyTargetDensity and restoreDensity both do nothing while it is false.
     */
    public static boolean adapted = false;
    /**
     * Base values are captured in initDensity only while baseDensity is 0, so 0 here means not yet
     * captured or reset.
     */
    public static float baseScaledDensity;
    public static float baseDensity;
    public static float screenWidthPx;
    public static float screenHeightPx;
    public static int baseDensityDpi;
    /**
     * Written into DisplayMetrics while adapted; setTargetDensity keeps scaled density equal to
     * density and dpi at density times 160, e.g. 1.5 gives 240.
     */
    public static float targetScaledDensity;
    public static float targetDensity;
    public static int targetDensityDpi;
    /**
     * Dpi handed to the map view by applyDensityScale; 0 means getAppDensityDpi falls back to
     * getDefaultDensityDpi.
     */
    public static int appDensityDpi;

    public static float getbaseScaledDensity() {
        return baseScaledDensity;
    }

    public static float setAppScaleDensity(float appScaleDensity) {
        // Also called on font-scale changes with the system's recomputed scaledDensity; the
        // argument is returned unchanged.
        DensityAdapter.baseScaledDensity = appScaleDensity;
        return appScaleDensity;
    }

    public static float getTargetDensity() {
        return targetDensity;
    }

    public static float getTargetScaledDensity() {
        return targetScaledDensity;
    }

    public static float setTargetScaledDensity(float targetScaleDensity) {
        DensityAdapter.targetScaledDensity = targetScaleDensity;
        return targetScaleDensity;
    }

    /**
     * 根据缩放密度设置地图的初始密度dpi，未指定时使用默认密度dpi
     */
    public static void applyDensityScale(float scaleDensity) {
        // scaleDensity is a multiplier of the 160 dpi baseline, so 2.0 gives 320 dpi; zero or
        // negative uses the current system dpi instead.
        if (scaleDensity > 0) {
            appDensityDpi = (int) (scaleDensity * 160);
        } else {
            appDensityDpi = getDefaultDensityDpi();
        }
        ScoutCoreStatus.setMapViewInitialDensityDpi(appDensityDpi);
    }

    /**
     * 根据屏幕像素尺寸和物理尺寸计算密度，输入无效时返回0
     */
    public static float calculateScreenDensity(ViewConfigInfo info) {
        // All three inputs must be positive; 0 tells calculateTargetDensity to fall through to its
        // next rule.
        if (info.screenHeightPx > 0 && info.screenWidthPx > 0 && info.screenFootSize > 0) {
            double diagonalPx = Math.sqrt(Math.pow(info.screenWidthPx, 2) + Math.pow(info.screenHeightPx, 2));
            // Diagonal pixels per unit of screenFootSize, divided by 160: 1920x1080 has a diagonal
            // of about 2203 px, so with a size of 10 this gives about 220, a density of about
            // 1.38.
            return (float) (diagonalPx / info.screenFootSize / 160);
        }
        return 0;
    }

    /**
     * 计算目标密度：优先使用配置的App密度，其次使用屏幕信息计算的密度，
     * 否则按布局模式的基准尺寸缩放
     */
    public static float calculateTargetDensity(@NonNull LayoutMode layoutMode, int widthPx, int heightPx, float defaultDensity, @Nullable ViewConfigInfo info) {
        // A configured app density wins over screen info and layout-mode scaling.
        if (info != null && info.appDensity > 0) {
            return info.appDensity;
        }
        if (info != null && info.useInputScreenInfo) {
            float screenDensity = calculateScreenDensity(info);
            if (screenDensity > 0) {
                return screenDensity;
            }
        }
        // Without a positive default density pixels cannot be converted to dp, so 1.0 is returned.
        if (defaultDensity <= 0) {
            return 1.0f;
        }
        // Sides are compared by length, not by orientation, so portrait and landscape screens are
        // matched to the same base sizes.
        float shortSidePx = Math.min(widthPx, heightPx);
        float longSidePx = Math.max(widthPx, heightPx);
        float shortSideDp = shortSidePx / defaultDensity;
        float longSideDp = longSidePx / defaultDensity;
        float baseShortSideDp = layoutMode.getBaseShortSideDp();
        float baseLongSideDp = layoutMode.getBaseLongSideDp();
        // 默认密度下已满足基准尺寸，直接使用默认密度
        if (shortSideDp >= baseShortSideDp && longSideDp >= baseLongSideDp) {
            return defaultDensity;
        }
        // 否则按相对基准更小的一边计算密度
        if (shortSideDp / baseShortSideDp <= longSideDp / baseLongSideDp) {
            // Example: 1600x720 px at default 2.0 is 800x360 dp; with base 600 short and 1000 long
            // the ratios are 0.6 and 0.8, so 720/600 gives 1.2, making the short side exactly 600
            // dp and the long side about 1333 dp.
            return shortSidePx / baseShortSideDp;
        }
        // Same rule for the long side, chosen when it falls further below its base than the short
        // side does.
        return longSidePx / baseLongSideDp;
    }

    public static float getEffectiveDensity() {
        // Falls back to the captured base density until a positive target is set; both are 0
        // before initDensity and after resetDensity.
        float effectiveDensity = targetDensity == 0 ? baseDensity : targetDensity;
        return effectiveDensity;
    }

    public static int getCurrentScreenMode(Resources resources) {
        // The mode is the value refreshDisplay stored in ScoutCoreStatus, 1 for portrait and 2 for
        // landscape.
        return ScreenAdapter2.getScreenMode();
    }

    public static int getAppDensityDpi() {
        if (appDensityDpi > 0) {
            return appDensityDpi;
        }
        return getDefaultDensityDpi();
    }

    public static int getDefaultDensityDpi() {
        // Without an app context, uses the base dpi captured by initDensity, or the 160 baseline
        // when none was captured.
        if (AppUtils2.getAppContext() != null) {
            return AppUtils2.getAppContext().getResources().getDisplayMetrics().densityDpi;
        }
        if (baseDensityDpi <= 0) {
            return 160;
        }
        return baseDensityDpi;
    }

    public static void initDensity(Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // Once base values exist, a repeated call skips capture and config-callback setup but
        // still refreshes skin resources and re-registers the lifecycle callback.
        if (baseDensity == 0) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            baseDensityDpi = displayMetrics.densityDpi;
            screenWidthPx = DisplayUtil.getScreenWidth(application);
            screenHeightPx = DisplayUtil.getScreenHeight(application);
            if (configCallbacks == null) {
                configCallbacks = new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
	                    // Only a configuration with a positive font scale triggers the refresh.
	                    if (newConfig != null && newConfig.fontScale > 0) {
                            // The system has recomputed scaledDensity for the new font scale; it
                            // becomes the new base.
                            setAppScaleDensity(AppUtils2.getApplication().getResources().getDisplayMetrics().scaledDensity);
                            if (getTargetDensity() != 0f) {
                                // The target scaled density is reset to the target density, so sp
                                // text stays sized like dp under the target.
                                setTargetScaledDensity(getTargetDensity());
                            }
                            INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
                            // For this device channel the last started activity and the
                            // application get their configuration reapplied and the skin theme is
                            // refreshed.
                            if(adapterService != null && adapterService.getDeviceManager().getChannelInfo().isByd21H()){
                                Context activity = ActivityTracker.getLastStartedActivity();
                                if (activity != null) {
                                    updateActivityConfig(activity.getResources());
                                }
                                adapterService.getSkinUpdateManager().updateSkinTheme();
                            }

                            SkinSkyBoxManager.getInstance().initSkinResources();
                            TLog.e(TAG, "onConfigurationChanged appScaleDensity: "+getbaseScaledDensity()+"  targetScaleDensity: "+getTargetScaledDensity());
			            }
                    }

                    @Override
                    public void onLowMemory() {

                    }
                };
            }
            // Unregistering first keeps repeated calls from registering the same callback twice.
            application.unregisterComponentCallbacks(configCallbacks);
            application.registerComponentCallbacks(configCallbacks);
        }
        SkinSkyBoxManager.getInstance().initSkinResources();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // Each new activity gets the target written into its own DisplayMetrics; this
                    // has effect only after setTargetDensity has set adapted.
                    applyTargetDensity(activity.getResources());
                    SkinSkyBoxManager.getInstance().initSkinResources();
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            };
        }
        // Same unregister-then-register step as for the configuration callback.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static boolean isSmallScreen() {
        // Shortest screen side in dp at base density; 1920x1080 px at 2.0 gives 540 dp, so not
        // small.
        return Math.min(screenWidthPx, screenHeightPx) / baseDensity <= 500;
    }

    public static void onResourcesChanged(Resources resources) {
    }

    public static void resetDensity(Resources resources) {
        // Both the passed and the application resources are reset before the state they depend on
        // is zeroed.
        resetConfiguration(resources);
        resetConfiguration(AppUtils2.getApplication().getResources());
        adapted = false;
        baseDensity = 0;
        baseScaledDensity = 0;
        baseDensityDpi = 0;
        screenWidthPx = 0;
        screenHeightPx = 0;
        targetDensity = 0;
        targetScaledDensity = 0;
        targetDensityDpi = 0;
        appDensityDpi = 0;
        // The callback fields are released after unregistering so initDensity creates new
        // instances next time.
        AppUtils2.getApplication().unregisterComponentCallbacks(configCallbacks);
        AppUtils2.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        configCallbacks = null;
        lifecycleCallbacks = null;
    }

    public static void resetConfiguration(Resources resources) {
        // 1. 获取 Configuration
        Configuration config = resources.getConfiguration();
        // Without clearing these, the target-derived dp sizes and dpi would stay in the
        // configuration after reset.
        clearConfigurationDp(config);
        // 2. 获取 DisplayMetrics
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Returns the metrics to their defaults, discarding any target values written by
        // applyTargetDensity.
        metrics.setToDefaults();
        // 4. 同步Config和Metrics值
        resources.updateConfiguration(config, metrics);
    }

    public static void clearConfigurationDp(Configuration config) {
        // 0 is the Configuration value for an undefined size or dpi.
        config.screenWidthDp = 0;            // screenWidthPx / displayDensity
        config.screenHeightDp = 0;           // screenHeightPx / displayDensity
        config.smallestScreenWidthDp = 0;
        config.densityDpi = 0;
    }

    public static void restoreDensity(Resources resources) {
        // adapted is left unchanged, so applyTargetDensity can later write the target again.
        if(adapted) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.density = baseDensity;
            metrics.scaledDensity = baseScaledDensity;
            metrics.densityDpi = baseDensityDpi;
        }
    }

    public static void applyTargetDensity(Resources resources) {
        try {
            DisplayMetrics dm = resources.getDisplayMetrics();
            // Does nothing until setTargetDensity has run; the try keeps a failing metrics write
            // from breaking activity creation, logging it instead.
            if (adapted) {
                dm.densityDpi = targetDensityDpi;
                dm.scaledDensity = targetScaledDensity;
                dm.density = targetDensity;
            }
        } catch (Exception e) {
            TLog.d(TAG, "setResourcesDensity meet exception => " + e.getLocalizedMessage());
        }
    }

    public static void setTargetDensity(float newTargetDensity) {
        // Zero or negative targets are logged and ignored, leaving earlier state intact.
        if (newTargetDensity <= 0.0f) {
            TLog.e(TAG, "setTargetDensity skip: newDensity=" + newTargetDensity);
            return;
        }
        targetDensity = newTargetDensity;
        targetScaledDensity = newTargetDensity;
        targetDensityDpi = (int) (newTargetDensity * 160);
        adapted = true;
        // Application resources are updated first, then those of the last started activity, each
        // in both metrics and configuration.
        Context appContext = AppUtils2.getApplication();
        if (appContext != null) {
            Resources resources = appContext.getResources();
            if (resources != null) {
                applyTargetDensity(resources);
                applyConfiguration(resources);
            }
        }
        Context activity = ActivityTracker.getLastStartedActivity();
        if (activity != null) {
            Resources resources = activity.getResources();
            if (resources != null) {
                applyTargetDensity(resources);
                applyConfiguration(resources);
            }
        }
    }

    /**
     * 使当前Activity及Application的配置生效
     */
    public static void updateActivityConfig(Resources resources) {
        TLog.e(TAG,"updateActivityConfigChange");
        // The given resources are updated before the application's, and skin resources are
        // reloaded after both.
        applyConfiguration(resources);
        if(AppUtils2.getApplication()!= null){
            applyConfiguration(AppUtils2.getApplication().getResources());
        }
        SkinSkyBoxManager.getInstance().initSkinResources();
    }

    /**
     * 按目标密度更新Configuration的屏幕dp尺寸、densityDpi及方向
     */
    public static void applyConfiguration(Resources resources) {
        // Without a positive target the configuration is left untouched.
        if (targetDensity > 0f) {
            // 1. 获取 Configuration
            Configuration config = resources.getConfiguration();
            // Pixel size comes from ScreenAdapter2, so its refreshDisplay must have run; 1920 px
            // at 1.5 gives 1280 dp.
            config.screenWidthDp = (int) (ScreenAdapter2.getScreenWidthPx() / targetDensity);
            config.screenHeightDp = (int) (ScreenAdapter2.getScreenHeight() / targetDensity);
            config.densityDpi = (int) (targetDensity * 160);
            // The stored mode uses 1 for portrait and 2 for landscape, the same values as
            // Configuration orientation.
            config.orientation = ScreenAdapter2.getScreenMode();
            // 3. 获取 DisplayMetrics
            DisplayMetrics newDM = resources.getDisplayMetrics();
            // 4. 同步Config和Metrics值
            resources.updateConfiguration(config, newDM);
        }
    }

    /**
     * Held statically so resetDensity can unregister the exact instances registered by
     * initDensity.
     */
    public static ComponentCallbacks configCallbacks;
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
}
