package maplistener;

/**
 * Callback fired with the new map style mode.
 */
public interface StyleModeListener {
    /**
     * 当地图样式模式改变时调用
     *
     * @param currentStyleMode 地图的当前样式模式
     */
    void onStyleModeChanged(int currentStyleMode);
}
