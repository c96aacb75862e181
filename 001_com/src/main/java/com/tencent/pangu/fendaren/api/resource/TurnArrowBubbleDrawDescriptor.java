/*
 * Describes a turn-arrow bubble of type 10 with main and sub title font sizes 42 and 26, the
 * distance to the junction, and background and icon ARGB colours. Equality and hashing cover only
 * those three own fields. isValid also requires a distance of zero or more, so a default object
 * passes.
 */
package com.tencent.pangu.fendaren.api.resource;

import java.util.Objects;

public class TurnArrowBubbleDrawDescriptor extends BubbleDrawDescriptor {

    private static final int SIZE_MAIN_TITLE = 42;

    private static final int SIZE_SUB_TITLE = 26;

    public TurnArrowBubbleDrawDescriptor() {
        setBubbleType((short) 10);
        setFontSizeForMainTitle(SIZE_MAIN_TITLE);
        setFontSizeForSubTitle(SIZE_SUB_TITLE);
    }

    /**
     * @brief 离路口的距离(单位：米)
     */
    public int remain_distance = 0;

    /**
     * @brief 背景颜色-ARGB值
     */
    public int background_color = 0xFFFFFFFF;

    /**
     * @brief 图标颜色-ARGB值
     */
    public int icon_color = 0xFF0036BF;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TurnArrowBubbleDrawDescriptor that = (TurnArrowBubbleDrawDescriptor) o;
        return remain_distance == that.remain_distance &&
                background_color == that.background_color
                && icon_color == that.icon_color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(remain_distance, background_color, icon_color);
    }

    @Override
    public boolean isValid() {
        // A negative remain_distance, such as -1, fails validation even when the type is still 10.
        return getBubbleType() == 10 && remain_distance >= 0;
    }

    @Override
    public String toString() {
        return "TurnArrowBubbleDrawDescriptor{" +
                "remain_distance=" + remain_distance +
                "," + super.toString() +
                '}';
    }
}
