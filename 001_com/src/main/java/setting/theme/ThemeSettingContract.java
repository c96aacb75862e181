/*
 * Declares what the theme settings page presenter offers: font type, day/night follow-system and
 * manual mode, skin mode and its display name, and the locator-change feature flag.
 */
package setting.theme;

/**
 * 设置-主题设置页 Presenter 的接口
 */
public interface ThemeSettingContract {


    boolean isDayModeFromSysUI();


    boolean isLocatorChangeSupported3();


    void setFontType(int fontType);


    boolean isDayNightFollowSys();


    boolean isDayNightSwitchable();


    void setDayNightFollowSys(boolean isFollowSys);


    void setDayNightModeOn(boolean isOnFlag);


    boolean isFollowSysDayNightModeVisible();


    int getFontType();


    boolean applySkinMode(int mode);

    int getSkinMode();

    boolean isSkinEnabled();
    boolean isAutoSkin();

    String getSkinModeName(int skinModeResId);

    String getSkinName(boolean allowShuXingYou);

    /**
     * Unlike setDayNightModeOn, the implementation of this method also notifies the view.
     */
    void updateDayNightMode(boolean isOnFlag);
}
