/*
 * Abstracts the data behind the theme settings: font type, day/night flags, skin mode, and car
 * logo selection, download and listing. In ThemeSettingModelImpl, most members read or write
 * shared settings or the skin update manager. Only loadCarLogoList delivers on the UI thread;
 * downloadCarLogo reports through the resource callback it is given.
 */
package setting.theme;

import com.tencent.navibiz.setting.ResultCallback;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.reshub.IXResCallback;

/**
 * 设置-主题设置的数据模型接口
 */
public interface ThemeSettingModel {


    void setFontType(int fontType);


    String getSkinName(boolean useShuXingYou);


    boolean isSkinEnabled();


    boolean isDayNightSwitchable();


    void setDayNightSwitch(boolean switchOn);


    void setDayNightFollowSys(boolean isFollowSys);


    int getFontType();

     boolean isDayNightFollowSys2();

     void setDayNightModeOn(boolean isOnFlag);

    /**
     * Returns whatever the skin update manager reports for applying the mode.
     */
    boolean setSkinMode(int skinMode);

    boolean isFollowSysDayNightModeVisible();

    /**
     * 保存当前选中的车标
     */
    void saveCarLogoInfo(CarLogoConfigInfo.CarLogoInfo carLogoInfo);

    /**
     * 下载车标资源
     * */
    void downloadCarLogo(String logoKey, IXResCallback callback);

     boolean isDayModeFromSysUI2();

    int getSkinMode();

    String getSkinModeName(int skinModeResId);

    boolean isAutoSkin();

    /**
     * 加载车标列表，结果在 UI 线程回调
     */
    void loadCarLogoList(ResultCallback<CarLogoConfigInfo> callback);
}
