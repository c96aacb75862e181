package app.mapstyle;

/**
 * View operations the style presenter drives; style indices are opaque integers.
 */
public interface MapStyleView {
    /**
     * 设置底图样式
     * @param styleIndex 底图样式索引
     */
    void setBaseStyle(int styleIndex);

    /**
     * 设置室内楼详样式
     * @param styleIndex 样式索引
     */
    void setIndoorBuildingStyle(int styleIndex);

    /**
     * 计算地图样式索引
     * @param naviMode 当前导航模式
     * @param trafficEnabled 路况开关
     * @param dayMode 是否日间模式
     * @return 样式索引
     */
    int calcMapStyleIndex(boolean fromNewApi, int naviMode, boolean trafficEnabled, boolean lightnessEnabled,
                          boolean dayMode, boolean useStrongHint, boolean isHighMode);

    /**
     * Implementations may map this to something other than a style switch.
     */
    void setNightMode(boolean nightMode);

    /**
     * 设置地图样式
     * @param mapStyleIndex 地图样式索引
     * @param duration 动画时间
     */
    void setMapStyle(int mapStyleIndex, boolean withBubbles, int duration);


}
