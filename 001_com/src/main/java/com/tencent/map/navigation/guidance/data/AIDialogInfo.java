/*
 * Describes an AI dialog bubble: a main tip, an optional sub-tip, a list of AIButtonInfo buttons
 * and a list of AIIconInfo icons. Two dialogs with the same content compare equal.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

public class AIDialogInfo {

    /**
     * 主提示
     */
    public String mainTips;
    /**
     * 按钮信息的列表
     */
    public ArrayList<AIButtonInfo> buttonInfos;

    /**
     * 副提示
     */
    public String subTips;
    /**
     * 标签列表
     */
    public ArrayList<AIIconInfo> icons;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AIDialogInfo that = (AIDialogInfo) object;

        if (!mainTips.equals(that.mainTips)) {
            return false;
        }

        // ArrayList.equals matches buttons pairwise in the same order using AIButtonInfo.equals,
        // so reordering the buttons makes two dialogs unequal.
        if (!buttonInfos.equals(that.buttonInfos)) {
            return false;
        }

        // subTips and icons may be null, and a null matches only another null.
        if (subTips != null ? !subTips.equals(that.subTips) : that.subTips != null) {
            return false;
        }

        return icons != null ? icons.equals(that.icons) : that.icons == null;
    }

    @Override
    public int hashCode() {
        // The hash folds the same four fields that equals compares, so equal dialogs hash alike; a
        // null subTips or icons adds 0.
        int hash = 31 * mainTips.hashCode() + buttonInfos.hashCode();
        hash = 31 * hash + (subTips != null ? subTips.hashCode() : 0);
        hash = 31 * hash + (icons != null ? icons.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "AI{" +
                "mainTips=" + mainTips +
                ", buttonInfos=" + (buttonInfos != null ? buttonInfos.toString() : "null") +
                ", subTips=" + subTips +
                ", icons=" + (icons != null ? icons.toString() : "null") +
                '}';
    }
}
