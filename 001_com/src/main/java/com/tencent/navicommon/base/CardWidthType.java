/*
 * Immutable description of a page card: its width and height as layout values, plus flags for the
 * global shadow, whether the shadow can be clicked, edge safe spacing and space for a left-bottom
 * button. The constructors are private, so instances come only from a static factory method, which
 * fixes the size, and then the Builder, whose setters adjust the flags before build() copies them
 * in. BaseNewFragment reads the shadow flags when a page is shown, when it is hidden and when its
 * shadow is tapped.
 */
package com.tencent.navicommon.base;

import android.view.ViewGroup;

public class CardWidthType {

    private int width;
    private int height;
    private boolean addAutoGlobalShadow;
    private boolean isGlobalShadowClickable;
    private boolean addDefaultCardEdgeSpace;
    private boolean leftBottomButtonSpace;

    public static Builder buildWrapCard() {
        return new Builder(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static Builder buildFullScreenCard() {
        return new Builder(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取宽wrap高match的builder
     */
    public static Builder buildWrapMatchCard() {
        return new Builder(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取高wrap 宽match的Builder
     */
    public static Builder buildMatchWrapCard() {
        return new Builder(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取高满屏（match_parent），宽wrap的Builder
     */
    public static Builder buildFullHeightCard() {
        return new Builder(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static class Builder {
        private int width;
        private int height;
        /**
         * Builder defaults: no shadow, shadow not clickable, edge space on and no left-bottom
         * button space.
         */
        private boolean addAutoGlobalShadow = false;
        private boolean isGlobalShadowClickable = false;
        private boolean addDefaultCardEdgeSpace = true;//默认需要全屏卡片左右添加安全距离。
        private boolean leftBottomButtonSpace = false;
        private boolean isBottomContainer = false;

        /**
         * The one-argument form always makes the shadow non-clickable, even if an earlier call had
         * made it clickable.
         */
        public Builder addAutoGlobalShadow(boolean addAutoGlobalShadow) {
            return addAutoGlobalShadow(addAutoGlobalShadow, false);
        }
        public Builder leftBottomButtonSpace(boolean leftBottomButtonSpace){
            this.leftBottomButtonSpace = leftBottomButtonSpace;
            return this;
        }

        /**
         * 全面屏情况，是否需要添加两端安全距离。
         */
        public Builder addDefaultCardEdgeSpace(boolean addDefaultCardEdgeSpace) {
            this.addDefaultCardEdgeSpace = addDefaultCardEdgeSpace;
            return this;
        }

        /**
         * @param addAutoGlobalShadow     是否添加遮罩
         * @param isGlobalShadowClickable 遮罩是否可点击
         */
        public Builder addAutoGlobalShadow(boolean addAutoGlobalShadow, boolean isGlobalShadowClickable) {
            this.addAutoGlobalShadow = addAutoGlobalShadow;
            this.isGlobalShadowClickable = isGlobalShadowClickable;
            return this;
        }


        /**
         * Private, so a builder can be obtained only through the static factory methods.
         */
        private Builder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public CardWidthType build() {
            return new CardWidthType(width, height, addAutoGlobalShadow, isGlobalShadowClickable, addDefaultCardEdgeSpace,leftBottomButtonSpace);
        }
    }

    public boolean isLeftBottomButtonSpace(){
        return leftBottomButtonSpace;
    }
    public boolean addDefaultCardEdgeSpace() {
        return addDefaultCardEdgeSpace;
    }

    /**
     * Returns a boxed Boolean, which callers unbox automatically when they use it in conditions.
     */
    public Boolean isAddAutoGlobalShadow() {
        return addAutoGlobalShadow;
    }

    public Boolean isGlobalShadowClickable() {
        return isGlobalShadowClickable;
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT are negative constants, so every card built from the factory
     * methods reports false here. Only a positive pixel size counts as valid.
     */
    public boolean isWidthValid() {
        return width > 0;
    }

    public boolean isHeightValid() {
        return height > 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private CardWidthType(int width, int height, boolean addAutoGlobalShadow, boolean isGlobalShadowClickable, boolean addDefaultCardEdgeSpace, boolean leftBottomButtonSpace) {
        this.width = width;
        this.height = height;
        this.addAutoGlobalShadow = addAutoGlobalShadow;
        this.isGlobalShadowClickable = isGlobalShadowClickable;
        this.addDefaultCardEdgeSpace = addDefaultCardEdgeSpace;
        this.leftBottomButtonSpace = leftBottomButtonSpace;
    }

    @Override
    public String toString() {
        return "CardWidthType{" +
                "width=" + width +
                ", height=" + height +
                ", addAutoGlobalShadow=" + addAutoGlobalShadow +
                ", isGlobalShadowClickable=" + isGlobalShadowClickable +
                ", addDefaultCardEdgeSpace=" + addDefaultCardEdgeSpace +
                ", leftBottomButtonSpace=" + leftBottomButtonSpace +
                '}';
    }
}
