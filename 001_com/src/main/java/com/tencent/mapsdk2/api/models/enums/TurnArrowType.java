package com.tencent.mapsdk2.api.models.enums;

/**
 * 转弯箭头类型枚举值
 *
 */
public class TurnArrowType {
    /**
     * 2D转弯箭头
     */
    public static final int TURN_ARROW_STYLE_2D = 0;

    /**
     * 3D转弯箭头
     */
    public static final int TURN_ARROW_STYLE_3D = 1;
}
