/*
 * Holds one AI-dialog button: its type and selection state as ints, and its label and click-action
 * data as strings. Value-based equals, hashCode and toString let buttons be compared inside lists.
 */
package com.tencent.map.navigation.guidance.data;

public class AIButtonInfo {

    /**
     * 按钮类型
     */
    public int buttonType;
    /**
     * 选中状态
     */
    public int choosedStatus;
    /**
     * 展示的文本
     */
    public String showText;
    /**
     * 按钮点击行为数据
     */
    public String buttonMCP;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AIButtonInfo that = (AIButtonInfo) object;

        // The cheap int fields are checked before the string comparisons, so a differing type or
        // state returns without touching the strings.
        if (buttonType != that.buttonType) {
            return false;
        }

        if (choosedStatus != that.choosedStatus) {
            return false;
        }

        if (!showText.equals(that.showText)) {
            return false;
        }

        return buttonMCP.equals(that.buttonMCP);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a multiplier of 31. For example,
        // buttonType 1 and choosedStatus 0 give 31 before the two string hashes are folded in.
        int hash = buttonType;
        hash = 31 * hash + choosedStatus;
        hash = 31 * hash + showText.hashCode();
        hash = 31 * hash + buttonMCP.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "AIButtonInfo{" +
                "buttonType=" + buttonType +
                ", choosedStatus=" + choosedStatus +
                ", showText=" + showText +
                ", buttonMCP=" + buttonMCP +
                '}';
    }
}
