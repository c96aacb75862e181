/*
 * Configures a dotted route line with type 2 and the dotted flag set. Its dash pattern is not set
 * directly: it is rebuilt from the width and stroke width whenever either setter runs. Setting a
 * texture takes a cache reference and clears the color set.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

/**
 * 点线显示配置，虚实间隔随线宽和描边宽度更新
 */
public class RoutelineDotOptions extends RoutelineOptions {

    /**
     * 点线显示配置
     */
    public RoutelineDotOptions() {
        super();
        mIsDottedLine = true;

        setType(2);
    }

    /**
     * 更新点线虚实间隔，实段与虚段均为线宽与描边宽度之和
     */
    private void updateDashPattern(float width, float strokeWidth) {
        // The sum is truncated to int; width 10 and stroke 2.6 give 12, so the single pattern is
        // 12 solid and 12 gap.
        int lineSegwidthLength = (int)(width + strokeWidth);
        mDashPattern = new RoutelineDashOptions.LineDashPattern[]{new RoutelineDashOptions.LineDashPattern(lineSegwidthLength, lineSegwidthLength)};
    }

    /**
     * 获取线条纹理信息
     */
    public BitmapDescriptor getTextureImage() {
        return mTexture;
    }

    @Override
    public RoutelineOptions setStrokeWidth(float strokeWidth) {
        // Uses the incoming stroke width before the superclass stores it, paired with the current
        // mWidth.
        updateDashPattern(mWidth, strokeWidth);
        return super.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置线纹理信息
     *
     * @param textureImage 线纹理图片
     * @return {@link RoutelineDotOptions}
     */
    public RoutelineDotOptions setTextureImage(BitmapDescriptor textureImage) {
        mTexture = textureImage;

        if (null != mTexture) {
            mTexture.addCache();
        }

        mColorSet = null;
        return this;
    }

    /**
     * 点线不允许指定虚实段间隔，默认保持线宽和描边宽度之等长
     *
     * @param width 所画线条宽度
     */
    @Override
    public RoutelineOptions setWidth(float width) {
        // The superclass call runs first so that mWidth already holds the new width when the
        // pattern is rebuilt with the stored mBorderWidth.
        RoutelineOptions result = super.setWidth(width);
        updateDashPattern(mWidth, mBorderWidth);
        return result;
    }
}
