/*
 * Controls the skin and day-night mode. It reports and sets the skin mode, can follow the system
 * or Pal day-night state, and tracks sunrise and skybox mode. Observers register for skin updates,
 * sunrise changes and skin-change checks, and notifySkinUpdateSuccess reports whether an update
 * worked.
 */
package com.tencent.navicommon.service.adapter.base;

import android.content.Context;

import com.tencent.navicommon.service.adapter.listener.ISkinChangeCheckListener;
import com.tencent.navicommon.service.adapter.listener.ISkinUpdateCallback;
import com.tencent.navicommon.service.adapter.listener.ISunRiseChangeCallback;

public interface ISkinUpdateManager {


    void preInit();

    int getSkinMode();
    void init(Context context);

    void addSkinUpdateCallback(ISkinUpdateCallback callback);
    void removeSkinUpdateCallback(ISkinUpdateCallback callback);

    boolean isUsePalSkinModeInAutoMode();
    boolean isForceUsePalDayNightMode();
    boolean isFollowSysDayNightModeVisible();
    boolean isSupportPalDayNightMode();
    boolean isDayNightFollowSys();
    void setDayNightFollowSys(boolean isOpen);
    /**
     * Its boolean result reports whether the mode was set.
     */
    boolean setSkinMode(int skinMode);

    boolean isDay();

    boolean isSunRise();

    /**
     * 判断车机系统日夜间模式是否为白天
     *
     * @return true为白天，否则为夜间
     */
    boolean isDayModeFromSysUI();
    /**
     * 系统日夜间模式、皮肤自动调整功能（居然是个 int）
     */
    public void updateSystemSkinModeInConfig(int isAutoModeOpen);


    /**
     * 系统日夜间模式、皮肤自动调整功能
     */
    void updateSystemSkinMode(int isAutoModeOpen);

    boolean isAutoSkinMode();
    String getAutoModeSkinText();
    void updateSkinTheme();

    void updateSkyboxMode(int mode);

    /**
     * Each observer type has an add and remove pair; pass the same object to remove that was
     * added.
     */
    void addSunRiseChangeCallback(ISunRiseChangeCallback callbacks);
    void removeSunRiseChangeCallback(ISunRiseChangeCallback callback);

    void addSkinChangeCheckListeners(ISkinChangeCheckListener listener);

    void removeSkinChangeCheckListeners(ISkinChangeCheckListener listener);

    void notifySkinUpdateSuccess(boolean isSuccess);



    public int getDefaultSkinRefreshTime();
    public int getDefaultSkyboxMode();
    void updateDefaultSkinRefreshTime(int refreshTime);
}
