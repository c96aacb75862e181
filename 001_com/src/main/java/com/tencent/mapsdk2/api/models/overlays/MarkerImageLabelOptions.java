/*
 * Carries the settings for a marker drawn as an image label. The outer class adds one
 * MarkerImageLabelInfo reference to the fields it inherits from MarkerOptions. The nested class
 * holds the label's text styling, spacing, colours, the label and close images, and their anchors.
 * Callers fill an info object through its setters, hand it to setImageLabelInfo, and read it back
 * through the getters. Apart from the row-spacing clamp, every setter stores its value as given.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

/**
 * 图片标注实现元素
 */
public final class MarkerImageLabelOptions extends MarkerOptions {

    /**
     * Returns the stored reference itself, so changes made through it show in these options; it is
     * null until setImageLabelInfo is called.
     */
    public MarkerImageLabelInfo getImageLabelInfo() {
        return this.mImageLabelInfo;
    }

    /**
     * Stores the given object by reference, null included, and returns this for chaining; the
     * inherited setters return MarkerOptions, so call this one before them in a chain.
     */
    public MarkerImageLabelOptions setImageLabelInfo(MarkerImageLabelInfo mAnnoInfo) {
        this.mImageLabelInfo = mAnnoInfo;

        return this;
    }

    /**
     * Plain settings holder for an image label; clone() copies the anchor PointF objects and shares
     * the bitmaps with the source.
     */
    public static class MarkerImageLabelInfo implements Cloneable {
        /**
         * 标注字体无效值
         */
        public static final int TXT_INVALID = 0;
        /**
         * 标注中的文字显示样式
         */
        private byte mEffect = 0;
        /**
         * 字体大小
         */
        private float mFontSize = 0.f;
        /**
         * 字体描边大小
         */
        private float mHaloSize = 0.f;
        /**
         * 标注元素之间的距离
         */
        private float mTextSpace = 0.f;

        private int mTextRowSpace = 0;//文字绘制到多行时的行间距，限制在-99~99之间


        private float mIconSpace = 0.f;
        /**
         * 字体颜色
         */
        private int mTextColor = 0; //字体颜色
        /**
         * icon后背景图颜色
         */
        private int mBackgroundColor = 0;
        private boolean mInteractive = true; //是否可交互
        private String mText = null; //文字内容
        private boolean mDebugRectVisible = false;
        private BitmapDescriptor mLabelImage = null;//图片
        private BitmapDescriptor mCloseImage = null;//关闭按钮图片
        /**
         * Both anchors start at (0.5, 0.5); the anchor setters write into these PointF objects in
         * place rather than replacing them.
         */
        private PointF mLabelImgAnchor = new PointF(0.5f, 0.5f);//图片锚点
        private PointF mCloseImgAnchor = new PointF(0.5f, 0.5f);//关闭按钮图片锚点

        public MarkerImageLabelInfo() {

        }

        public int getBackgroundColor() {
            return this.mBackgroundColor;
        }

        public BitmapDescriptor getCloseImage() {
            return mCloseImage;
        }

        /**
         * Returns the live PointF, so a reference taken earlier follows later setCloseImageAnchor
         * calls, and writing to it changes these settings.
         */
        public PointF getCloseImageAnchor() {
            return mCloseImgAnchor;
        }

        /**
         * Gives the close image's key, or null when no close image is set.
         */
        public String getCloseImageName() {
            if (mCloseImage != null) {
                return mCloseImage.getKey();
            } else {
                return null;
            }
        }

        public byte getEffect() {
            return mEffect;
        }

        public float getFontSize() {
            return mFontSize;
        }

        public float getHaloSize() {
            return this.mHaloSize;
        }

        public float getIconSpace() {
            return this.mIconSpace;
        }

        public BitmapDescriptor getLabelImage() {
            return mLabelImage;
        }

        public PointF getLabelImageAnchor() {
            return mLabelImgAnchor;
        }

        /**
         * Same as getCloseImageName, but for the label image.
         */
        public String getLabelImageName() {
            if (mLabelImage != null) {
                return mLabelImage.getKey();
            } else {
                return null;
            }
        }

        public String getText() {
            return mText;
        }

        public int getTextColor() {
            return this.mTextColor;
        }

        public float getTextSpace() {
            return this.mTextSpace;
        }

        public boolean isDebugRectVisible() {
            return mDebugRectVisible;
        }

        public boolean isInteractive() {
            return mInteractive;
        }

        public void setBackgroundColor(int color) {
            mBackgroundColor = color;
        }

        public void setCloseImage(final BitmapDescriptor closeImage) {
            this.mCloseImage = closeImage;
        }

        public void setCloseImageAnchor(final float u, final float v) {
            mCloseImgAnchor.x = u;
            mCloseImgAnchor.y = v;
        }

        public void setDebugRectVisible(boolean visible) {
            this.mDebugRectVisible = visible;
        }

        public void setEffect(byte effect) {
            mEffect = effect;
        }

        public void setFontSize(float size) {
            mFontSize = size;
        }

        public void setHaloSize(float size) {
            this.mHaloSize = size;
        }

        public void setIconSpace(float space) {
            this.mIconSpace = space;
        }

        public void setInteractive(boolean interactive) {
            this.mInteractive = interactive;
        }

        public void setLabelImage(final BitmapDescriptor lableImage) {
            this.mLabelImage = lableImage;
        }

        public void setLabelImageAnchor(final float u, final float v) {
            mLabelImgAnchor.x = u;
            mLabelImgAnchor.y = v;
        }

        public void setText(String strText) {
            this.mText = strText;
        }

        public void setTextColor(int color) {
            mTextColor = color;
        }

        /**
         * Clamps into -99..99 before storing: 150 becomes 99, -120 becomes -99, and 40 is kept as
         * is.
         */
        public void setTextRowSpace(int space) {
            if (space > 99) {
                space = 99;
            }
            if (space < -99) {
                space = -99;
            }
            mTextRowSpace = space;
        }

        public void setTextSpace(float space) {
            this.mTextSpace = space;
        }

        /**
         * Prints only the style and text fields; the images, anchors, row spacing and the
         * interactive and debug flags are left out of the output.
         */
        @Override
        public String toString() {
            return "[MarkerAnnotationInfo]" + "effect=" + mEffect + ";fontSize=" + mFontSize + ";haloSize=" + mHaloSize + ";textSpace=" + mTextSpace + ";iconSpace=" + mIconSpace + ";textColor=" + mTextColor + ";backgroundColor=" + mBackgroundColor + ";text=" + mText;
        }

        @Override
        public MarkerImageLabelInfo clone() throws CloneNotSupportedException {
            // The anchors are copied, so setting one on the clone leaves the source's in place; the
            // BitmapDescriptors are shared with the original.
            MarkerImageLabelInfo annoInfo = (MarkerImageLabelInfo) super.clone();
            annoInfo.mLabelImgAnchor = new PointF(mLabelImgAnchor.x, mLabelImgAnchor.y);
            annoInfo.mCloseImgAnchor = new PointF(mCloseImgAnchor.x, mCloseImgAnchor.y);
            return annoInfo;
        }
    }
}
