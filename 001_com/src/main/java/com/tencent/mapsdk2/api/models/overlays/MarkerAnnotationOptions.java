/*
 * Carries the label settings for a marker. The outer options object stores a MarkerAnnotationInfo
 * in a field inherited from MarkerOptions. The nested info class holds the text, font and halo
 * sizes, spacing, ARGB colors, a layout effect, up to five text directions, click and debug flags,
 * and a switch to hide the text when avoidance fails. Most setters store input as given. Two
 * reshape it: the direction setter truncates to MAX_DIRECTION_COUNT entries, and the row-spacing
 * setter clamps to the range from -99 to 99.
 */
package com.tencent.mapsdk2.api.models.overlays;

/**
 * LabelMarker对象类型
 * 通过{@link MarkerAnnotationInfo}设置标签文字相关属性
 */

public final class MarkerAnnotationOptions extends MarkerOptions {
    /**
     * 默认构造函数
     */
    public MarkerAnnotationOptions() {
    }

    /**
     * 设置头顶文字信息
     * @param bInfo
     * @return
     */
    public MarkerAnnotationOptions setAnnotationInfo(MarkerAnnotationInfo bInfo) {
        // Writes into the mAnnotationInfo field inherited from MarkerOptions and returns this for
        // chaining; null is stored as is.
        mAnnotationInfo = bInfo;
        return this;
    }

    /**
     * 获取头顶文字信息
     * @return
     */
    public MarkerAnnotationInfo getAnnotationInfo() {
        // Returns the same instance that was set, not a copy.
        return mAnnotationInfo;
    }

    /**
     * Cloneable lets super.clone() in clone() succeed.
     */
    public static class MarkerAnnotationInfo implements Cloneable {
        /**
         * The named text positions take the even values 0, 2, 4, 6, 8 and 10, with 0 meaning no
         * position.
         */
        public final static int TXT_INVALID = 0;
        /** text */
        public final static int TXT_BOTTOM = 2;
        public final static int TXT_LEFT = 4;
        public final static int TXT_RIGHT = 6;
        public final static int TXT_TOP = 8;
        public final static int TXT_MIDDLE = 10;

        /**
         * 最多支持5个方向
         */
        public static final int MAX_DIRECTION_COUNT = 5;

        /**
         * 字体方向,最多支持五个方向
         */
        private byte[] mTextDirection = null;
        /**
         * Starts at 0, the same value as TXT_INVALID, until setEffect is called.
         */
        private byte mEffect = 0;
        /**
         * All numeric sizes and spacings start at 0 until a setter gives them a value.
         */
        private float mFontSize = 0;
        private float mHaloSize = 0;    // 字体描边效果
        private float mTextSpace = 0;
        private int mTextRowSpace = 0;// 行间距
        private float mIconSpace = 0;
        /**
         * Both colors start at 0, which in ARGB is zero alpha, so they stay transparent unless
         * set.
         */
        private int mTextColor = 0;
        private int mBackgroundColor = 0;
        /**
         * 是否可点击，默认true
         */
        private boolean mInteractive = true;
        /**
         * 标签内容
         */
        private String mText = null;
        /**
         * 是否显示调试矩形框
         */
        private boolean mDebugRectVisible = false;
        /**
         * 避让失败时,是否隐藏文字
         */
        private boolean mIsHideTextWhenAvoidFailed = false;

        public int getBackgroundColor() {
            return mBackgroundColor;
        }

        public byte getEffect() {
            return mEffect;
        }

        public float getFontSize() {
            return mFontSize;
        }

        public float getHaloSize(){ return mHaloSize;}

        public float getIconSpace() {
            return mIconSpace;
        }

        public String getText() {
            return mText;
        }

        public int getTextColor() {
            return mTextColor;
        }

        /**
         * Returns the internal array itself, or null if none was set or null was passed to the
         * setter.
         */
        public byte[] getTextDirection() {
            return mTextDirection;
        }

        public float getTextSpace() {
            return mTextSpace;
        }

        public boolean isDebugRectVisible() {
            return mDebugRectVisible;
        }

        /**
         *  避让失败的时候是否隐藏文字
         */
        public boolean isHideTextWhenAvoidFailed() {
            return mIsHideTextWhenAvoidFailed;
        }

        /**
         * 是否可点击
         */
        public boolean isInteractive() {
            return mInteractive;
        }

        /**
         * 标签背景色
         * @param bg
         *          ARGB格式
         */
        public void setBackgroundColor(int bg) {
            mBackgroundColor = bg;
        }

        /**
         * 设置是否显示调试矩形框
         *
         * @param debug
         */
        public void setDebugRectVisible(boolean debug) {
            mDebugRectVisible = debug;
        }

        /**
         * 文字排版效果设置
         * @param effect
         *          TXT_xxx方向值的组合
         */
        public void setEffect(byte effect) {
            // Stored unchecked, so any byte is accepted, including values that match none of the
            // TXT_ constants.
            mEffect = effect;
        }

        /**
         * 标签字体大小
         *
         * @param fontSize：自定义字体大小
         */
        public void setFontSize(float fontSize) {
            mFontSize = fontSize;
        }

        public void setHaloSize(float haloSize) { mHaloSize = haloSize;}

        /**
         * 避让失败时,是否隐藏文字
         *
         * @param isHide
         */
        public void setHideTextWhenAvoidFailed(boolean isHide) {
            mIsHideTextWhenAvoidFailed = isHide;
        }

        /**
         * 图标与文字间距
         *
         * @param t
         */
        public void setIconSpace(float t) {
            mIconSpace = t;
        }

        /**
         * 设置标签是否可点击
         *
         * @param inter
         */
        public void setInteractive(boolean inter) {
            mInteractive = inter;
        }

        /**
         * 设置标签内容
         *
         * @param text
         */
        public void setText(String text) {
            mText = text;
        }

        /**
         * 设置标签字体颜色
         *
         * @param color
         *         ARGB格式
         */
        public void setTextColor(int color) {
            mTextColor = color;
        }

        /**
         * 字体方向,最多取前五个方向
         *
         * @param dirs
         */
        public void setTextDirection(byte[] dirs) {
            // A null input clears the directions instead of leaving the previous array in place.
            if (dirs == null) {
                mTextDirection = null;
                return;
            }
            // Caps the count at five. A 7-entry input keeps its first 5 entries, a 3-entry input
            // keeps all 3, and an empty input gives an empty array rather than null.
            int dirCount = Math.min(MAX_DIRECTION_COUNT, dirs.length);
            // A new array is always allocated, so later edits to the caller's array do not reach
            // the stored directions.
            mTextDirection = new byte[dirCount];
            for (int i = 0; i < dirCount; i++) {
                mTextDirection[i] = dirs[i];
            }
        }

        /**
         * 多行文本的行间距，取值限制在[-99, 99]
         * @param dirs
         *          行间距
         */
        public void setTextRowSpace(int dirs) {
            // Clamps out-of-range values to the nearest bound: 150 becomes 99, -120 becomes -99,
            // and 40 stays 40.
            if (dirs > 99) {
                dirs = 99;
            }
            if (dirs < -99) {
                dirs = -99;
            }
            mTextRowSpace = dirs;
        }

        /**
         * 文字间距
         *
         * @param st
         */
        public void setTextSpace(float st) {
            mTextSpace = st;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Builds a debug string from the effect, the sizes and spacings, the colors and the
            // text; the text appears as "null" when it has not been set.
            sb.append("[MarkerAnnotationInfo]")
                .append("effect=")
                .append(mEffect)
                .append(";fontSize=")
                .append(mFontSize)
                .append(";haloSize=")
                .append(mHaloSize)
                .append(";textSpace=")
                .append(mTextSpace)
                .append(";iconSpace=")
                .append(mIconSpace)
                .append(";textColor=")
                .append(mTextColor)
                .append(";backgroundColor=")
                .append(mBackgroundColor)
                .append(";text=")
                .append(mText);
            return sb.toString();
        }

        @Override
        public MarkerAnnotationInfo clone() throws CloneNotSupportedException {
            // A field-by-field copy with nothing replaced afterward, so the clone refers to the
            // same text string and direction array as the source.
            MarkerAnnotationInfo target = (MarkerAnnotationInfo)super.clone();    //浅复制
            return target;
        }
    }
}
