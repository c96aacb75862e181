/*
 * Tracks the current screen's pixel size, dp width, orientation mode and status bar height in
 * static fields and derives layout checks from them. initScreenConfig runs refreshDisplay to fill
 * size and mode, then initDensity, then initializes ScreenAdaptManager and records the main
 * activity's hash. onActivityConfigChanged repeats refreshDisplay and then pushes the target
 * density into the configuration. Size comes from a custom size in the view config, otherwise from
 * system bar utilities or the activity's display metrics; dp values divide pixels by
 * DensityAdapter's effective density, so they follow any target density.
 */
package app.device3;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.display.DisplayUtil;
import app.util.AppUtils2;
import app.util.NaviSettingsHelper;
import com.tencent.navibiz.partner.screenadapt.LayoutMode;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navicommon.function.status.ScoutCoreStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.SystemBarUtil;

public class ScreenAdapter2 {
    /**
     * In pixels; set by initStatusBarHeight and forced to 0 when the view config turns off the
     * immersive status bar.
     */
    public static int statusBarHeight;
    /**
     * Last non-null config loaded by initializeViewConfig; refreshDisplay reads it for custom size
     * and screen mode.
     */
    public static ViewConfigInfo viewConfigInfo;
    /**
     * -1 means no main activity is recorded; initScreenConfig sets it and resetScreenAdapt
     * compares against it.
     */
    public static volatile int mainActivityHash = -1;
    /**
     * Uses 1 for portrait and 2 for landscape, the same values as Configuration orientation.
     */
    public static int screenMode = Configuration.ORIENTATION_LANDSCAPE;           //当前Activity方向
    /**
     * The value 1 makes initScreenConfig and resetScreenAdapt return without doing anything.
     */
    public static int adaptType = 0;
    /**
     * Cached by refreshDisplay; getScreenWidthDp instead recomputes from the current effective
     * density.
     */
    public static int screenWidthDp;
    public static int screenWidth;      // 屏幕宽度，单位像素
    public static int screenHeight;     // 屏幕高度，单位像素

    public static void onActivityConfigChanged(Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }
        TLog.e("ScoutScreenAdapt", "onActivityConfigurationChanged :" + currentActivity.getClass().getSimpleName());
        // refreshDisplay must run first because updateActivityConfig reads the refreshed pixel
        // size and screen mode.
        refreshDisplay(currentActivity);
        ScreenAdaptManager.getInstance().onConfigurationChanged(currentActivity.getResources().getConfiguration(), currentActivity);
        DensityAdapter.updateActivityConfig(currentActivity.getResources());
    }

    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode, Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }
        TLog.d("ScoutScreenAdapt", "onActivityMultiWindowModeChanged :" + currentActivity.getClass().getSimpleName() + ", isInMultiWindowMode=" + isInMultiWindowMode);
        ScreenAdaptManager.getInstance().onMultiWindowChanged(isInMultiWindowMode, currentActivity);
    }

    /**
     * 屏幕尺寸有效时保存新的屏幕尺寸
     */
    public static void onScreenSizeChanged(int newWidth, int newHeight) {
        TLog.d("ScoutScreenAdapt", "onGetScreenSize screenWidth=" + newWidth + ", screenHeight=" + newHeight);
        // Zero or negative sizes are ignored, keeping the previous size.
        if (newWidth > 0 && newHeight > 0) {
            screenWidth = newWidth;
            screenHeight = newHeight;
            DisplayUtil.setScreenSize(newWidth, newHeight);
        }
    }

    public static void refreshDisplay(Activity activity) {
        if (activity == null) {
            return;
        }
        int screenWidth;
        int screenHeight;
        TLog.e("ScoutScreenAdapt",  "refreshDisplay displayMetrics screenWidth:" + SystemBarUtil.getScreenWidth(AppUtils2.getAppContext()) + "  screenHeight:" + SystemBarUtil.getScreenHeight(AppUtils2.getAppContext()));
        // A custom size is used only when enabled and both sides are positive.
        if (viewConfigInfo != null && viewConfigInfo.useCustomScreenSize && viewConfigInfo.screenWidth > 0 && viewConfigInfo.screenHeight > 0) {
            TLog.e("ScoutScreenAdapt",  "refreshDisplay config width:" + viewConfigInfo.screenWidth + "  height:" + viewConfigInfo.screenHeight);
            screenWidth = viewConfigInfo.screenWidth;
            screenHeight = viewConfigInfo.screenHeight;
        } else if(NaviSettingsHelper.isTargetScreenSize()) {
            screenHeight = SystemBarUtil.getScreenHeight(AppUtils2.getAppContext());
            screenWidth = SystemBarUtil.getScreenWidth(AppUtils2.getAppContext());
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            TLog.e("ScoutScreenAdapt",  "refreshDisplay displayMetrics width:" + screenWidth + "  height:" + screenHeight);
        }

        //更新屏幕尺寸
        if (isScreenSizeChanged(screenWidth, screenHeight)) {
            onScreenSizeChanged(screenWidth, screenHeight);
        }
        // 2560 px at an effective density of 1.5 gives 1706 dp; before a target is set the base
        // density is used.
        screenWidthDp = (int) (screenWidth / DensityAdapter.getEffectiveDensity());
        TLog.d("ScoutScreenAdapt", "refreshDisplay layoutMode=" + ScreenAdaptManager.getInstance().getLayoutMode());

        //刷新状态栏
        applyStatusBarMode(activity);
        // 屏幕方向判定：0=跟随Activity方向，1、2=直接使用配置值，3=按屏幕宽高比计算
        if (viewConfigInfo != null) {
            if (viewConfigInfo.screenMode == 0) {
                    screenMode = activity.getResources().getConfiguration().orientation;
            } else if (viewConfigInfo.screenMode > 0 && viewConfigInfo.screenMode < 3) {
                screenMode = viewConfigInfo.screenMode;
            } else if (viewConfigInfo.screenMode == 3) {
                screenMode = computeScreenMode();
            } else {
                // Negative modes and modes above 3 keep the previous screenMode.
                TLog.e("ScoutScreenAdapt", "refreshDisplay not support mode: " + viewConfigInfo.screenMode);
            }
        } else {
            screenMode = activity.getResources().getConfiguration().orientation;
        }
        // Published so getScreenMode and DensityAdapter.applyConfiguration read this value back.
        ScoutCoreStatus.setScreenMode(screenMode);
        TLog.e("ScoutScreenAdapt", "refreshDisplay currentScreenMode:" + screenMode);
    }

    public static void resetScreenAdapt(Resources resources, Activity currentActivity) {
        if (adaptType == 1) {
            TLog.i("ScoutScreenAdapt", "current ADAPT_TYPE_FLAVOR not reset");
            return;
        }
        // Only the recorded main activity may reset; with no recorded hash (-1) any activity
        // proceeds.
        if (mainActivityHash > 0 && mainActivityHash != currentActivity.hashCode()) {
            TLog.i("ScoutScreenAdapt", "not current main ui, not reset");
            return;
        }
        DensityAdapter.resetDensity(resources);
        // Cleared so the next initScreenConfig records a new main activity.
        mainActivityHash = -1;
    }

    /**
     * 根据分屏布局和视图配置设置系统状态栏的显示模式
     */
    public static void applyStatusBarMode(Activity activity) {
        // Split layouts always show the status bar translucent, passing the inverse of the skin's
        // day flag.
        if (isSplitLayout()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            SystemBarUtil.setTranslucentStatus(activity, !ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        } else {
            // Reloads the config on every call, which also refreshes the cached viewConfigInfo.
            ViewConfigInfo viewConfig = initializeViewConfig();
            if (viewConfig == null){
                TLog.e("ScoutScreenAdapt", "viewConfig is null");
                return;
            }
            boolean showStatusBar = viewConfig.showStatusBar;
            // A debug setting, when the user has changed it, overrides the config's status bar
            // choice.
            if(DebugConfigSettings.isUserModifySystemBar()){
                TLog.d("ScoutScreenAdapt", "viewConfig isUserModifySystemBar true");
                showStatusBar = DebugConfigSettings.isShowSystemBar();
            }
            if (showStatusBar) {
                TLog.e("ScoutScreenAdapt", "viewConfig showStatusBar");
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (viewConfig.immersiveStatusBar) {
                    TLog.e("ScoutScreenAdapt", "viewConfig immersiveStatusBar");
                    SystemBarUtil.setTranslucentStatus(activity, !ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
                } else {
                    TLog.e("ScoutScreenAdapt", "viewConfig not immersiveStatusBar");
                    // A visible, non-immersive status bar resets system UI flags to the default
                    // visible state.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                TLog.e("ScoutScreenAdapt", "viewConfig not showStatusBar");
                // Hiding the status bar is done with the full-screen window flag.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 获取当前屏幕方向模式
     */
    public static int getScreenMode() {
        // Reads the mode that refreshDisplay stored through ScoutCoreStatus.setScreenMode.
        return ScoutCoreStatus.getCurrentScreenMode();
    }

    /**
     * DP方式查看当前屏幕高度，单位dp
     */
    public static int getScreenHeightDp() {
        // 0 before any size is known, avoiding a division with an unset height.
        return screenHeight != 0 ? (int) (screenHeight / DensityAdapter.getEffectiveDensity()) : 0;
    }

    /**
     * 当前屏幕高度，单位像素(PX)
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 获取refreshDisplay时缓存的屏幕宽度，单位dp
     */
    public static int getCachedScreenWidthDp() {
        return screenWidthDp;
    }

    /**
     * 根据布局模式和屏幕宽高比计算屏幕方向：1=竖屏，2=横屏
     */
    public static int computeScreenMode() {
        // A top-bottom split layout is always treated as portrait.
        if (ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_PORT) {
            //分屏上下布局，强制竖屏
            return 1;
        }

        // Width over height: 1080x1920 gives 0.5625, portrait, and a square screen counts as
        // landscape; with height 0 a positive width gives infinity (landscape) and zero width
        // gives NaN (portrait).
        float mScreenWHW2H = screenWidth / (screenHeight * 1.0f);
        if (mScreenWHW2H >= 1) {
            //横屏
            return 2;
        } else {
            //竖屏
            return 1;
        }
    }

    public static ViewConfigInfo getViewConfig() {
        return viewConfigInfo;
    }

    public static ViewConfigInfo loadViewConfig(){
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        // Fetches the config fresh on each call and does not update the cached viewConfigInfo.
        return (ViewConfigInfo) adapterService.getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
    }

    /**
     * 使用沉浸式状态栏且未配置上边距时，以状态栏高度作为容器上边距
     */
    public static ViewConfigInfo getViewConfigWithMargin() {
        ViewConfigInfo viewConfig = loadViewConfig();
        if (viewConfig == null) {
            TLog.e("ScoutScreenAdapt", "getViewConfigContainerMarginTop configInfo is null");
            return null;
        }
        // Fills the top margin only if the status bar is shown, the config asks for immersive mode
        // and sets no margin; initStatusBarHeight must have run for the height to be nonzero.
        if(shouldUseImmersiveStatusBar() && viewConfig.containerMarginTop == 0 && viewConfig.immersiveStatusBar){
            viewConfig.containerMarginTop = statusBarHeight;
        }
        return viewConfig;
    }

    /**
     * DP方式查看当前屏幕宽度，单位dp
     */
    public static int getScreenWidthDp() {
        return screenWidth != 0 ? (int) (screenWidth / DensityAdapter.getEffectiveDensity()) : 0;
    }

    /**
     * 当前屏幕宽度，单位像素(PX)
     */
    public static int getScreenWidthPx() {
        return screenWidth;
    }

    public static int getLayoutModeType() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        // 1 for split portrait, 2 for split landscape and 0 for any other mode.
        if (layoutMode == LayoutMode.SPLIT_PORT){
            return 1;
        }

        if (layoutMode == LayoutMode.SPLIT_LAND){
            return 2;
        }
        return 0;
    }

    public static void initScreenConfig(Activity currentActivity) {
        TLog.e("ScoutScreenAdapt", "initScreenConfig :" + currentActivity.getClass().getSimpleName());
        // The device dimensions here are not captured in this mode, so density is not initialized
        // either.
        if (adaptType == 1) {
            TLog.i("ScoutScreenAdapt", "initScreenConfig current is ADAPT_TYPE_FLAVOR");
            return;
        }
        // Screen size must be refreshed before initDensity, which captures the screen size through
        // DisplayUtil.
        refreshDisplay(currentActivity);
        DensityAdapter.initDensity(AppUtils2.getApplication());

        ScreenAdaptManager.getInstance().setMultiWindow(currentActivity.isInMultiWindowMode());
        ScreenAdaptManager.getInstance().init(currentActivity.getApplication());
        // Recorded last so resetScreenAdapt resets only for this activity.
        mainActivityHash = currentActivity.hashCode();
    }

    public static void initStatusBarHeight(Activity activity){
        if (activity == null || activity.isFinishing()) {
            TLog.e("ScoutScreenAdapt", "getStatusBarHeight activity is null or finishing");
            return;
        }
        ViewConfigInfo viewConfig = getViewConfig();
        // With no config loaded yet the height is still read, as if immersive mode were on.
        if(viewConfig != null && !viewConfig.immersiveStatusBar){
            statusBarHeight = 0;
            return;
        }
        // The platform's status_bar_height dimension; if it is not found the previous height is
        // kept.
        int resourceId = activity.getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            TLog.d("ScoutScreenAdapt", "viewConfig === getStatusBarHeight: " + statusBarHeight);
        } else {
            TLog.e("ScoutScreenAdapt", "viewConfig === getStatusBarHeight resourceId <= 0");
        }
    }

    public static ViewConfigInfo initializeViewConfig() {
        TLog.d("ScoutScreenAdapt", "initializeViewConfig");
        ViewConfigInfo configInfo = null;
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        if (adapterService != null) {
            // Returns null without touching the cache when the adapter service or its config is
            // missing.
            configInfo = (ViewConfigInfo) adapterService.getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
        }
        if (configInfo != null) {
            viewConfigInfo = configInfo;
        } else {
            TLog.w("ScoutScreenAdapt", "initializeViewConfig configInfo = null");
        }
        return configInfo;
    }

    /**
     * 判断是否为分屏布局（通过LayoutMode.isSplit()判断）
     *
     * @return true: 分屏布局；false: 非分屏布局
     */
    public static boolean isSplitLayout() {
        LayoutMode layoutMode = ScreenAdaptManager.getInstance().getLayoutMode();
        // A null layout mode counts as non-split.
        return layoutMode != null && layoutMode.isSplit();
    }

    public static boolean isLandscape(){
        return getScreenMode() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isSplitMode(){
        return isSplitLayout();
    }

    public static boolean isSplitPortrait(){
        return ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_PORT;
    }

    public static boolean isSplitPortOrLand(){
        return ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_PORT
                || ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
    }

    /**
     * 判定当前屏幕宽度是否不超过533dp
     * @return boolean
     */
    public static boolean isNarrowScreen(){
        // Uses the live dp width, so a target density set later changes the result.
        return getScreenWidthDp() <= 533;
    }

    /**
     * 屏幕宽度不超过1920dp且非分屏布局
     */
    public static boolean isCompactLayout() {
        // 1920 px at density 1.0 is 1920 dp and still compact; any split layout never is.
        return ScreenAdapter2.getScreenWidthDp() <= 1920 && !isSplitLayout();
    }

    /**
     * 是否使用沉浸式状态栏
     * @return：true - 是
     */
    public static boolean shouldUseImmersiveStatusBar() {
        // Defaults to the config's showStatusBar, then lets the user-modified debug setting
        // override it.
        boolean immersiveStatusBar = ScreenAdapter2.isStatusBarShown();
        if(DebugConfigSettings.isUserModifySystemBar()){
            TLog.d("ScoutScreenAdapt", "viewConfig isUserModifySystemBar true");
            immersiveStatusBar = DebugConfigSettings.isShowSystemBar();
        }
        return immersiveStatusBar;
    }

    public static boolean isStatusBarShown() {
        // Reloads the config each call and reports false when none is available.
        ViewConfigInfo viewConfig = initializeViewConfig();
        if (viewConfig == null){
            TLog.e("ScoutScreenAdapt", "viewConfig is null");
            return false;
        }
        return viewConfig.showStatusBar;
    }

    public static boolean isScreenSizeChanged(int screenWidth, int screenHeight) {
        // Compares against the stored static size; the parameters shadow the fields of the same
        // names.
        return screenWidth != ScreenAdapter2.screenWidth || screenHeight != ScreenAdapter2.screenHeight;
    }

    // 横屏时宽度小于1440dp、竖屏时宽度小于800dp视为小屏
    public static boolean isSmallScreenForMode(){
        boolean isSmall = true;
        int mode = getScreenMode();
        // 1280 dp is small in landscape but not in portrait; modes other than landscape use the
        // 800 dp limit.
        if(mode == Configuration.ORIENTATION_LANDSCAPE){
            int  screenWidth = getScreenWidthDp();
            isSmall = screenWidth < 1440;
        }else {
            int  screenWidth = getScreenWidthDp();
            isSmall = screenWidth < 800;
        }
        return isSmall;
    }

    /**
     * 是否为SPLIT_LAND分屏布局
     */
    public static boolean isSplitLandscape() {
        // Only SPLIT_LAND counts; SPLIT_PORT and non-split modes return false.
        return ScreenAdaptManager.getInstance().getLayoutMode() == LayoutMode.SPLIT_LAND;
    }
}
