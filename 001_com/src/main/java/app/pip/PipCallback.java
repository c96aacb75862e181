package app.pip;

/**
 * 小窗地图Presenter to小窗地图模块View的接口, 把操作抽象, 隐藏实现的细节
 */
public interface PipCallback {

    /**
     * 设置小窗地图日夜模式
     *
     * @param isDayMode
     */
    void setDayNightMode(boolean isDayMode);

    /**
     * 点击继续导航按钮
     *
     */
    void onSwitchBackClicked();

    /**
     * 点击小窗事件
     */
    void onPipClicked();
}
