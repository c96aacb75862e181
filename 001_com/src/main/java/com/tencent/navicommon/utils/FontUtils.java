package com.tencent.navicommon.utils;

import android.graphics.Typeface;

import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;

/**
 * 根据Feature Config返回合适的字体
 */
@SuppressWarnings("WeakerAccess")
public class FontUtils {
    private static final String TENCENT_FONT_NUMBER = "TencentSans W7-number.ttf";
    private static Typeface sTencentTypeface;

    private static Typeface sAppDefaultTypeface;
    private static Typeface sAppDefaultTypefaceBold;

    /**
     * Only Typeface.BOLD selects bold; every other style maps to regular.
     */
    public static Typeface getAppFont(int style) {
        return getAppFont(style == Typeface.BOLD);
    }
    /**
     * 获取应用字体，受全局字体模式配置影响
     */
    public static Typeface getAppFont(boolean useBold) {
        // The global font mode overrides the requested weight; any other mode keeps the caller's
        // choice.
        final int fontMode = AppFeatureConfigManager.getInstance().getConfigInfo().getGlobalFontMode();
        if (fontMode == AppFeatureConfigInfo.FontMode.BOLD.ordinal()) {
            useBold = true;
        } else if (fontMode == AppFeatureConfigInfo.FontMode.REGULAR.ordinal()) {
            useBold = false;
        }
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isUseSystemFont()) {
            // 使用系统默认字体
            if (useBold) {
                return Typeface.DEFAULT_BOLD;
            } else {
                return Typeface.DEFAULT;
            }
        } else {
            if (useBold) {
                // Weights 700 and 400 are loaded once and cached in unsynchronized static fields.
                if (sAppDefaultTypefaceBold == null) {
                    sAppDefaultTypefaceBold = AppUtils.getTypeface(700);
                }
                return sAppDefaultTypefaceBold;
            } else {
                if (sAppDefaultTypeface == null) {
                    sAppDefaultTypeface = AppUtils.getTypeface(400);
                }
                return sAppDefaultTypeface;
            }
        }
    }

    /**
     * 获取腾讯字体
     */
    public static Typeface getTencentFont() {
        // The asset font is loaded lazily on the first call and reused afterwards.
        if (sTencentTypeface == null) {
            sTencentTypeface = Typeface.createFromAsset(AppUtils.getContext().getAssets(), TENCENT_FONT_NUMBER);
        }
        return sTencentTypeface;
    }
}
