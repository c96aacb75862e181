/*
 * Tracks a status and navigation bar mode numbered 0 to 7 and turns it into window flags, bar
 * colors, layout padding and screen measurements. setSystemBarMode stores the chosen mode in
 * sBarMode, persists it through SPUtils and copies it into copyBarMode, the working mode that the
 * queries, padding getters and updateSystemBar read. onlyChangeNavigationBar and
 * onlyChangeStatusBar flip one bar inside copyBarMode through the two reverse-mode tables and
 * return matching visibility flags, and resetCopyBarMode puts the stored mode back.
 * updateSystemBar applies copyBarMode to a Window using the colors captured by
 * setDefaultSystemBarColor, so that capture has to happen first. Bar heights come from framework
 * dimension resources and are cached in static fields.
 */
package com.tencent.navicommon.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.taes.util.SPUtils;
import com.tencent.taes.util.ScreenUtils;

/**
 * 系统栏工具类
 */
public class SystemBarUtil {

    /**
     * 7,透明状态栏和隐藏导航栏
     */
    public static final int STATUS_TRANSLUCENT_NAVIGATION_HIDE = 7;
    /**
     * 6,显示导航栏和透明状态栏
     */
    public static final int STATUS_TRANSLUCENT_NAVIGATION_NORMAL = 6;
    /**
     * 0,显示导航栏和显示状态栏
     */
    public static final int STATUS_NAVIGATION_NORMAL = 0;
    /**
     * 5,隐藏状态栏和透明导航栏
     */
    public static final int STATUS_HIDE_NAVIGATION_TRANSLUCENT = 5;
    /**
     * 4,隐藏状态栏和显示导航栏
     */
    public static final int STATUS_HIDE_NAVIGATION_NORMAL = 4;
    /**
     * 3,显示状态栏和隐藏导航栏
     */
    public static final int STATUS_NORMAL_NAVIGATION_HIDE = 3;
    /**
     * 2,透明状态栏和透明导航栏
     */
    public static final int STATUS_NAVIGATION_TRANSLUCENT = 2;
    /**
     * 1,隐藏导航栏和隐藏状态栏
     */
    public static final int STATUS_NAVIGATION_HIDE = 1;
    /**
     * setSystemBarMode writes each newly chosen mode to shared preferences under this key.
     */
    private static final String KEY_STATUS_BAR_MODE = "KEY_SYSTEM_BAR_MODE";
    private static final String KEY_SYSTEM_BAR_CONFIG_FROM_B = "KEY_SYSTEM_BAR_CONFIG_FROM_B";

    public static final String TAG = "SystemBarUtil";
    /**
     * Cached navigation bar height in pixels; 0 means not yet computed, so when the lookup itself
     * yields 0 it is repeated on every call.
     */
    private static int mNavigationBarHeight = 0;
    /**
     * Cached status bar height in pixels, with the same rule: 0 is treated as not yet computed.
     */
    private static int mStatusBarHeight = 0;
    /**
     * Colors captured by setDefaultSystemBarColor; updateSystemBar uses them for every bar it does
     * not make transparent, and they stay 0 until that capture runs.
     */
    private static int defaultNavigationColor;
    private static int defaultStatusColor;
    private static boolean systemBarThemeIsDark;
    private static boolean bBarConfigFromConfigApp;
    /**
     * Mode last passed to setSystemBarMode; -1 until then, which matches none of the mode
     * constants.
     */
    private static int sBarMode = -1;
    /**
     * Working copy of the mode that the toggles change and all the queries read; it starts at 0
     * rather than -1, so before setSystemBarMode runs the queries behave as if both bars were
     * shown normally.
     */
    private static int copyBarMode;

    /**
     * 获取底部虚拟按键高度，可能为0
     *
     * @param context 上下文
     * @return 底部虚拟按键高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (mNavigationBarHeight == 0) {
            boolean hasNavBar = true;
            // Only checks that the framework declares this resource, not its boolean value, so
            // hasNavBar stays true on any device that defines it.
            if (context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") == 0) {
                hasNavBar = false;
            }

            if (hasNavBar) {
                // The cache is filled only on this path; without a navigation bar resource the
                // field keeps 0 and 0 is returned.
                int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                mNavigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return mNavigationBarHeight;
    }

    /**
     * 获取系统导航栏的显示方向
     * 通过比较屏幕实际尺寸与可用尺寸判断导航栏占用的方向
     *
     * @param context 上下文
     * @return 1：导航栏占用屏幕高度，2：导航栏占用屏幕宽度，0：不显示
     */
    public static int getNavigationBarShowDirection(Context context) {
        // getSize excludes system decorations while getRealSize covers the whole panel. Height is
        // compared first, so a real size of 1920x1080 with a usable 1920x1000 gives 1, and 2
        // results only when the heights are equal and the usable width is smaller.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        int ret = 0;
        if (realSize.y > size.y) {
            ret = 1;
        } else if (realSize.x > size.x) {
            ret = 2;
        }
        return ret;
    }

    /**
     * Maps a mode to the one with the navigation bar toggled between hidden and visible while the
     * status part is kept, e.g. 0 to 3, 3 to 0, 6 to 7 and 7 to 6. Translucent navigation counts
     * as visible, so 2 goes to 7 and both 4 and 5 go to 1, while 1 goes to 4. Any other value,
     * such as the initial -1, yields 3.
     */
    private static int getNavigationReverseMode(int curMode) {
        int nTargetMode = 3;
        switch (curMode) {
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL: {
                nTargetMode = SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_NORMAL: {
                nTargetMode = SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_TRANSLUCENT:
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL: {
                nTargetMode = SystemBarUtil.STATUS_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_NAVIGATION_NORMAL;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT: {
                nTargetMode = SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL;
                break;
            }
        }
        return nTargetMode;
    }

    /**
     * 获取rootView透明导航栏对应的paddingBottom
     *
     * @param context 上下文
     * @return paddingBottom值
     */
    public static int getPaddingBottom(Context context) {
        int dPaddingBottom = 0;
        // In portrait the navigation bar sits at the bottom, so the pad equals its height only
        // when the status bar mode is translucent and a bar currently takes screen space;
        // otherwise it is 0.
        if (isStatusBarTranslucent() && ScreenUtils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            dPaddingBottom = getSoftKeyHeightIfVisible(context);
        }
        return dPaddingBottom;
    }

    /**
     * 最大化窗口高度
     */
    public static boolean isNeedCalcStatusBarHeight() {
        boolean bNeed = false;
        // True only for modes 3 and 0, the two modes in which the status bar is shown opaque,
        // neither hidden nor translucent.
        switch (copyBarMode) {
            case 3:
            case 0:
                bNeed = true;
                break;

            default:
                break;
        }
        return bNeed;
    }

    /**
     * rootView需要显示虚拟状态栏
     */
    private static boolean isStatusBarTranslucent() {
        boolean bTranslucent = false;
        // Modes 7, 6 and 2 let content draw under a transparent status bar, which is why the
        // padding getters add space only in these modes.
        switch (copyBarMode) {
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE:
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
            case SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT:
                bTranslucent = true;
                break;
        }
        return bTranslucent;
    }

    /**
     * 最大化窗口宽度
     *
     * @return 是否要求最大化宽度
     */
    public static boolean isNeedCalcNavigationBarWidth() {
        boolean bNeed = false;
        // True for modes 6, 0 and 4, the ones whose navigation bar is shown opaque.
        switch (copyBarMode) {
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
            case SystemBarUtil.STATUS_NAVIGATION_NORMAL:
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL:
                bNeed = true;
                break;
        }
        return bNeed;
    }

    /**
     * 获取rootView透明状态栏对应的paddingRight
     *
     * @param context 上下文
     * @return paddingRight值
     */
    public static int getPaddingRight(Context context) {
        int dPaddingRight = 0;
        // Landscape counterpart of getPaddingBottom: the navigation bar height becomes right
        // padding instead.
        if (isStatusBarTranslucent() && ScreenUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            dPaddingRight = getSoftKeyHeightIfVisible(context);
        }
        return dPaddingRight;
    }

    /**
     * 获取rootView透明状态栏对应的paddingTop值
     *
     * @param context 上下文
     * @return paddingTop值
     */
    public static int getPaddingTop(Context context) {
        int paddingTop = 0;
        // Pads by the status bar height whenever the status bar is translucent, in either
        // orientation.
        if (isStatusBarTranslucent()) {
            paddingTop = getStatusBarHeight(context);
        }
        return paddingTop;
    }

    /**
     * 获取屏幕实际分辨率
     *
     * @param context 上下文
     * @return 屏幕分辨率
     */
    public static DisplayMetrics getRealDisplay(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics cover the areas under the status and navigation bars as well.
        display.getRealMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕的物理高度
     *
     * @param context 上下文
     * @return 包含系统状态栏/包含导航栏
     */
    public static int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        // getRealSize measures the full panel, so the result does not shrink while bars are shown.
        display.getRealSize(realSize);
        Log.i(TAG, "realSize.y=" + realSize.y);
        return realSize.y;
    }

    /**
     * 获取屏幕的物理宽度
     *
     * @param context 上下文
     * @return 包含系统状态栏/包含导航栏
     */
    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        Log.i(TAG, "realSize.x=" + realSize.x);
        return realSize.x;
    }

    /**
     * 获取虚拟按键/菜单/返回键所占的空间
     *
     * @param context 上下文
     * @return 导航栏高度
     */
    public static int getSoftKeyHeightIfVisible(Context context) {
        // Yields 0 when no bar takes screen space, so callers can add the result as padding
        // without another check.
        return isNavigationBarShow(context) ? getNavigationBarHeight(context) : 0;
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (mStatusBarHeight == 0) {
            mStatusBarHeight = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Falls back to the portrait-specific dimension when the generic one is not declared;
            // a resulting 0 is not cached, so the lookup repeats.
            if (resourceId > 0) {
                mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                int portraitId = context.getResources().getIdentifier("status_bar_height_portrait", "dimen", "android");
                mStatusBarHeight = context.getResources().getDimensionPixelSize(portraitId);
            }
        }
        return mStatusBarHeight;
    }

    /**
     * Toggles the status bar between hidden and shown while keeping the navigation part: 0 and 6
     * go to 4, 2 to 5, 4 and 5 to 0, 1 to 3, 3 to 1, and 7 to 1. Translucent status counts as
     * shown, so hiding from 6 or 7 drops the translucency, and showing from 4 or 5 always gives an
     * opaque status bar. Unknown values give 4.
     */
    private static int getStatusReverseMode(int curMode) {
        int nTargetMode;
        switch (curMode) {
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
            case SystemBarUtil.STATUS_NAVIGATION_NORMAL: {
                nTargetMode = SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT:
                nTargetMode = SystemBarUtil.STATUS_HIDE_NAVIGATION_TRANSLUCENT;
                break;
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_TRANSLUCENT:
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL: {
                nTargetMode = SystemBarUtil.STATUS_NAVIGATION_NORMAL;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_NAVIGATION_HIDE;
                break;
            }
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE: {
                nTargetMode = SystemBarUtil.STATUS_NAVIGATION_HIDE;
                break;
            }
            default: {
                nTargetMode = SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL;
                break;
            }
        }
        return nTargetMode;
    }

    // 0 显示导航栏和显示状态栏
    // 1 隐藏导航栏和隐藏状态栏
    // 2 透明状态栏和透明导航栏
    // 3 显示状态栏和隐藏导航栏
    // 4 隐藏状态栏和显示导航栏
    // 5 隐藏状态栏和透明导航栏
    // 6 显示导航栏和透明状态栏
    // 7 透明状态栏和隐藏导航栏
    public static int getSystemBarMode(Context context) {
        // Returns the stored mode, not the working copy, and does not use the context; it is -1
        // until setSystemBarMode runs.
        int curStatusMode = sBarMode;
        return curStatusMode;
    }

    /**
     * Builds the same systemUiVisibility flag sets that updateSystemBar applies, without touching
     * any window. Every mode other than 0 includes IMMERSIVE_STICKY, so bars swiped into view hide
     * again by themselves. Mode 0 and unknown values give 0, which shows both bars.
     */
    private static int getVisibilityByMode(int nBarMode) {
        int visibility = 0;
        switch (nBarMode) {
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_NORMAL: {
                visibility = 0;
                break;
            }
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_TRANSLUCENT: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            }
            case SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            }
            case SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            }
            case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            }
            case SystemBarUtil.STATUS_NAVIGATION_HIDE: {
                visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            }
        }
        return visibility;
    }

    public static boolean isNavigationBarShow(Context context) {
        // A bar counts as shown whenever the usable display is smaller than the real display in
        // either dimension.
        return getNavigationBarShowDirection(context) != 0;
    }

    public static boolean shouldShowNavigationBar() {
        boolean bShow;
        // Translucent navigation counts as shown, so only modes 1, 3 and 7 report false.
        switch (SystemBarUtil.copyBarMode) {
            case STATUS_HIDE_NAVIGATION_TRANSLUCENT:
            case STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
            case STATUS_NAVIGATION_TRANSLUCENT:
            case STATUS_HIDE_NAVIGATION_NORMAL:
            case STATUS_NAVIGATION_NORMAL:
                bShow = true;
                break;
            default:
                bShow = false;
                break;
        }
        return bShow;
    }

    public static boolean shouldShowStatusBar() {
        boolean bShow;
        // Only modes 1, 4 and 5, where the status bar is hidden, report false.
        switch (SystemBarUtil.copyBarMode) {
            case STATUS_TRANSLUCENT_NAVIGATION_NORMAL:
            case STATUS_NAVIGATION_NORMAL:
            case STATUS_NAVIGATION_TRANSLUCENT:
            case STATUS_NORMAL_NAVIGATION_HIDE:
            case STATUS_TRANSLUCENT_NAVIGATION_HIDE:
                bShow = true;
                break;
            default:
                bShow = false;
                break;
        }
        return bShow;
    }

    public static int onlyChangeNavigationBar(boolean bForceShow) {
        int visibility;
        // Flips the navigation part of copyBarMode only when the requested state differs from the
        // current one; both branches return the flags of the resulting working mode and nothing is
        // applied to a view. Example: copyBarMode 0 with bForceShow false becomes 3 and
        // IMMERSIVE_STICKY | HIDE_NAVIGATION is returned; a second identical call finds the bar
        // already hidden and keeps 3.
        if (bForceShow != shouldShowNavigationBar()) {
            SystemBarUtil.copyBarMode = getNavigationReverseMode(SystemBarUtil.copyBarMode);
            visibility = getVisibilityByMode(SystemBarUtil.copyBarMode);
        } else {
            visibility = getVisibilityByMode(SystemBarUtil.copyBarMode);
        }
        return visibility;
    }

    public static int onlyChangeStatusBar(boolean bShow) {
        int visibility;
        // Same pattern for the status bar: from 6 with bShow false the working mode becomes 4 and
        // IMMERSIVE_STICKY | FULLSCREEN is returned. sBarMode is left untouched, so
        // resetCopyBarMode can undo the change.
        if (bShow != shouldShowStatusBar()) {
            SystemBarUtil.copyBarMode = getStatusReverseMode(SystemBarUtil.copyBarMode);
            visibility = getVisibilityByMode(SystemBarUtil.copyBarMode);
        } else {
            visibility = getVisibilityByMode(SystemBarUtil.copyBarMode);
        }
        return visibility;
    }

    /**
     * 重置临时数据, 与原始状态一致
     */
    public static void resetCopyBarMode() {
        SystemBarUtil.copyBarMode = sBarMode;
    }

    /**
     * 设置或清除状态栏浅色背景标记，使状态栏图标和文字显示为暗色
     */
    public static boolean setCommonUI(Activity activity, boolean lightMode) {
        // Reads the decor view's current flags and sets or clears only this one bit, so layout and
        // hide flags set by updateSystemBar survive; the view is written only when the value
        // changes. Returns false only when there is no decor view.
        View view = activity.getWindow().getDecorView();
        if (view != null) {
            int vis = view.getSystemUiVisibility();
            if (lightMode) {
                int newVis = vis | 0x00002000;
                if (view.getSystemUiVisibility() != newVis) {
                    view.setSystemUiVisibility(newVis);
                }
            } else {
                int newVis = vis & ~0x00002000;
                if (view.getSystemUiVisibility() != newVis) {
                    view.setSystemUiVisibility(newVis);
                }
            }
            return true;
        }
        return false;
    }

    public static void setDefaultSystemBarColor(Window w) {
        if (w == null) {
            return;
        }
        // Must run before updateSystemBar, which reuses these colors for every bar it keeps
        // opaque; a null window leaves the earlier values in place.
        defaultStatusColor = w.getStatusBarColor();
        defaultNavigationColor = w.getNavigationBarColor();
    }

    /**
     * 设置根布局是否适配系统窗口
     *
     * @param isInFullScreen 传给根布局 setFitsSystemWindows 的值
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean isInFullScreen) {
        // Works on the first child of the content frame, the layout given to setContentView, and
        // does nothing when the frame has no children.
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent != null && parent.getChildCount() > 0) {
            ViewGroup rootView = (ViewGroup) parent.getChildAt(0);
            if (rootView != null) {
                rootView.setFitsSystemWindows(isInFullScreen);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        activity.getWindow().setStatusBarColor(statusColor);
    }

    /**
     * 设置状态栏图标为深色
     *
     * @param activity    需要设置的activity
     * @param bDarkColor , true 表示深色
     * @return 始终返回true
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean bDarkColor) {
        setStatusBarFontIconDark(activity, bDarkColor);
        return true;
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity    需要设置的activity
     * @param bDarkColor , true 表示深色
     * @return boolean 成功执行返回true
     */
    public static boolean setStatusBarFontIconDark(Activity activity, boolean bDarkColor) {
        return setCommonUI(activity, bDarkColor);
    }

    public static void setSystemBarMode(Context context, int barMode) {
        // An unchanged mode is ignored, so a repeated call neither persists again nor discards
        // toggles already made to copyBarMode; a new mode overwrites the working copy.
        if (barMode != SystemBarUtil.sBarMode) {
            SystemBarUtil.sBarMode = barMode;
            SystemBarUtil.copyBarMode = SystemBarUtil.sBarMode;
            SPUtils.putSP(context, KEY_STATUS_BAR_MODE, barMode);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        // Drawing the system bar backgrounds is what makes the window's status bar color take
        // effect, here set to transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     *  * 根据状态栏模式来设置获取系统菜单透明状态
     *  * @param context 上下文
     *  * @param window activity的窗口对象
     */
    public static void updateSystemBar(Context context, Window window) {
        // With a null context or window the method only logs.
        if (context != null && window != null) {
            // The stored mode is only logged; the switch below reads copyBarMode so that toggles
            // made through the onlyChange methods are applied.
            int iNavBarMode = SystemBarUtil.getSystemBarMode(context);
            int nStatusBarColor = SystemBarUtil.defaultStatusColor;
            int nNavigationBarColor = SystemBarUtil.defaultNavigationColor;
            Log.d(TAG, "updateSystemBar:" + iNavBarMode + ", copyBarMode = " + SystemBarUtil.copyBarMode);
            int layoutParams = 0;
            int systemUiVisibility = 0;
            // Status color turns transparent in modes 6, 2 and 7, navigation color in modes 5 and
            // 2, and FLAG_FULLSCREEN is requested in modes 1, 5 and 4. Mode 0 and unknown values
            // keep visibility 0 and the default colors for both bars.
            switch (SystemBarUtil.copyBarMode) {
                case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_NORMAL: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    nStatusBarColor = Color.TRANSPARENT;
                    break;
                }
                case SystemBarUtil.STATUS_NAVIGATION_HIDE: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    layoutParams = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    break;
                }
                case SystemBarUtil.STATUS_HIDE_NAVIGATION_TRANSLUCENT: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    layoutParams = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    nNavigationBarColor = Color.TRANSPARENT;
                    break;
                }
                case SystemBarUtil.STATUS_HIDE_NAVIGATION_NORMAL: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    layoutParams = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    break;
                }
                case SystemBarUtil.STATUS_NORMAL_NAVIGATION_HIDE: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
                }
                case SystemBarUtil.STATUS_NAVIGATION_TRANSLUCENT: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    nStatusBarColor = Color.TRANSPARENT;
                    nNavigationBarColor = Color.TRANSPARENT;
                    break;
                }
                case SystemBarUtil.STATUS_TRANSLUCENT_NAVIGATION_HIDE: {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    nStatusBarColor = Color.TRANSPARENT;
                    break;
                }
            }

            // 改变系统栏可见度
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            // 改变系统栏背景颜色
            window.setStatusBarColor(nStatusBarColor);
            window.setNavigationBarColor(nNavigationBarColor);

            // FLAG_FULLSCREEN is added for modes that hide the status bar and cleared when
            // switching to a mode that shows the status bar.
            if (layoutParams != 0) {
                window.addFlags(layoutParams);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            Log.d(TAG, "updateSystemBar error null");
        }
    }

    /**
     * View-level form of setCommonUI for callers that hold a view rather than an activity; returns
     * false only for a null view.
     */
    public static boolean setStatusBarDarkTheme(View view, boolean bDarkColor) {
        if (view != null) {
            int vis = view.getSystemUiVisibility();
            if (bDarkColor) {
                int newVis = vis | 0x00002000;
                if (view.getSystemUiVisibility() != newVis) {
                    view.setSystemUiVisibility(newVis);
                }
            } else {
                int newVis = vis & ~0x00002000;
                if (view.getSystemUiVisibility() != newVis) {
                    view.setSystemUiVisibility(newVis);
                }
            }
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean hasMiuiV6) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int option;
        // When the flag is false the light-status-bar flag is added too, giving dark status icons
        // on the transparent bar; when true the result matches setTranslucentStatus(Activity).
        if (hasMiuiV6) {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
