/*
 * Configures a dashed route line with type 1. It holds an array of solid/dash length pairs and an
 * optional texture. Setting the texture clears the color set.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

/**
 * 虚线显示配置
 */
public class RoutelineDashOptions extends RoutelineOptions {

    /**
     * 虚实色段枚举
     */
    public static class LineDashPattern {
        private int mDashLength;
        private int mSolidLength;

        /**
         * @param solidLength 实线长度
         * @param dashLength  虚线长度
         */
        public LineDashPattern(int solidLength, int dashLength) {
            // The argument order is solid then dash, the reverse of the field declarations.
            mSolidLength = solidLength;
            mDashLength = dashLength;
        }

        public int getDashLength() {
            return mDashLength;
        }

        public int getSolidLength() {
            return mSolidLength;
        }

        @Override
        public String toString() {
            StringBuilder strBuilder = new StringBuilder();
            // A pattern built as (8, 4) prints "[TXLineDashPattern]8-4", solid length first.
            strBuilder.append("[TXLineDashPattern]").append(mSolidLength).append("-").append(mDashLength);
            return strBuilder.toString();
        }
    }

    /**
     * 虚线显示配置
     */
    public RoutelineDashOptions() {
        super();
        setType(1);
    }

    /**
     * 获取线条虚实间隔
     */
    public RoutelineDashOptions.LineDashPattern[] getDashPattern() {
        return mDashPattern;
    }

    /**
     * 获取线条纹理信息
     */
    public BitmapDescriptor getTextureImage() {
        return mTexture;
    }

    /**
     * 设置线条虚实间隔
     */
    public RoutelineDashOptions setDashPattern(RoutelineDashOptions.LineDashPattern[] pattern) {
        mDashPattern = pattern;
        return this;
    }

    /**
     * 设置线纹理信息
     */
    public RoutelineDashOptions setTextureImage(BitmapDescriptor textureImage) {
        // Takes one cache reference per call on a non-null texture and clears the RGBA color set.
        mTexture = textureImage;
        if (null != mTexture) {
            mTexture.addCache();
        }
        mColorSet = null;
        return this;
    }
}
