package com.tencent.mapsdk2.api.models.enums;

/**
 * 地图模式枚举类
 * 用于定义地图的不同显示模式
 */
public enum MapMode {
    /** 浅色模式，适用于白天或明亮环境 */
    BRIGHT(1, "浅色模式"),  // 模拟3D场景影响地图，背景亮色基调，用于自然地图背景，接近矢量底图

    /** 深色模式，适用于夜晚或暗光环境 */
    DARK(2, "深色模式"), // 模拟3D场景影响地图，背景暗色基调，用于自然地图背景，接近矢量底图

    /** 24小时光照模式，模拟全天候光照变化 */
    LIGHT(3, "24小时光照模式"); // 模拟连续的24h循环，用于自然地图背景，接近矢量底图

    /** 模式值，用于内部标识 */
    private final int value;
    /** 模式描述，用于显示和调试 */
    private final String description;

    /**
     * 构造函数
     * @param value 模式值
     * @param description 模式描述
     */
    MapMode(int value, String description) {
        // value is the public code used by fromValue and getValue, and it starts at 1, not at the
        // ordinal.
        this.value = value;
        this.description = description;
    }

    /**
     * 根据值获取对应的地图模式
     * @param value 模式值
     * @return 对应的MapMode枚举值，如果找不到则返回null
     */
    public static MapMode fromValue(int value) {
        // This is a linear scan over all modes; with three entries the cost is trivial.
        for (MapMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Unknown codes, including 0, give null rather than an exception, so callers must check
        // for null.
        return null;
    }

    /**
     * 根据值判断是否是有效的地图模式
     * @param value 模式值
     * @return 如果值对应一个有效的地图模式则返回true，否则返回false
     */
    public static boolean isValidMode(int value) {
        // This is true only for 1, 2 or 3.
        return fromValue(value) != null;
    }

    /**
     * 获取模式描述
     * @return 模式的描述字符串
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取模式值
     * @return 模式的整数值
     */
    public int getValue() {
        return value;
    }

    /**
     * 重写toString方法，返回模式的描述信息
     * @return 包含模式描述和值的字符串
     */
    @Override
    public String toString() {
        // For example, DARK prints as its description followed by "(2)".
        return description + "(" + value + ")";
    }
}
