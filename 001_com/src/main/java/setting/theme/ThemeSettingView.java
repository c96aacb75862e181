package setting.theme;

/**
 * 主题设置逻辑的 View
 */
public interface ThemeSettingView {

    /**
     * 设置页面日夜模式是否变化。
     */
    void onDayNightChanged(boolean isDayMode);

}
