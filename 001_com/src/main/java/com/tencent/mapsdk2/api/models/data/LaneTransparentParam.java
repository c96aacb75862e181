package com.tencent.mapsdk2.api.models.data;

/**
 * @brief 道路分离渐隐参数
 */
public class LaneTransparentParam {

    /**
     * Every alpha defaults to 1.0 and the setters store any float unchecked, so range clamping, if
     * any, is left to whatever consumes these values.
     */
    private float mRoadGradualElemAlpha = 1.0f;
    private float mRoadGradualFenceAlpha = 1.0f;
    /**
     * Road, element and fence alphas are kept separately, so one can fade while another stays
     * opaque.
     */
    private float mHighTransparentRoadAlpha = 1.0f;
    private float mHighTransparentElemAlpha = 1.0f;
    private float mHighTransparentFenceAlpha = 1.0f;

    /**
     * @brief 获取渐隐全息半透后全息转场的透明度
     * @return 渐隐全息半透后全息转场的透明度
     */
    public float getHighTransparentElemAlpha() {
        return mHighTransparentElemAlpha;
    }

    /**
     * @brief 获取渐隐全息半透后围栏的透明度
     * @return 渐隐全息半透后围栏的透明度
     */
    public float getHighTransparentFenceAlpha() {
        return mHighTransparentFenceAlpha;
    }

    /**
     * @brief 获取全息半透时半透道路的透明度
     * @return 全息半透时半透道路的透明度
     */
    public float getHighTransparentRoadAlpha() {
        return mHighTransparentRoadAlpha;
    }

    /**
     * @brief 获取渐变区域全息转场透明度
     * @return 渐变区域全息转场透明度
     */
    public float getRoadGradualElemAlpha() {
        return mRoadGradualElemAlpha;
    }

    /**
     * @brief 获取渐变区域围栏透明度
     * @return 渐变区域围栏透明度
     */
    public float getRoadGradualFenceAlpha() {
        return mRoadGradualFenceAlpha;
    }

    /**
     * @brief 设置渐隐全息半透后全息转场的透明度
     * @param alpha 渐隐全息半透后全息转场的透明度
     */
    public void setHighTransparentElemAlpha(float alpha) {
        // The value is stored as given, with no clamping to the 0 to 1 range.
        this.mHighTransparentElemAlpha = alpha;
    }

    /**
     * @brief 设置渐隐全息半透后围栏的透明度
     * @param alpha 渐隐全息半透后围栏的透明度
     */
    public void setHighTransparentFenceAlpha(float alpha) {
        this.mHighTransparentFenceAlpha = alpha;
    }

    /**
     * @brief 设置全息半透时半透道路的透明度
     * @param alpha 全息半透时半透道路的透明度
     */
    public void setHighTransparentRoadAlpha(float alpha) {
        this.mHighTransparentRoadAlpha = alpha;
    }

    /**
     * @brief 设置渐变区域全息转场透明度
     * @param alpha 渐变区域全息转场透明度
     */
    public void setRoadGradualElemAlpha(float alpha) {
        this.mRoadGradualElemAlpha = alpha;
    }

    /**
     * @brief 设置渐变区域围栏透明度
     * @param alpha 渐变区域围栏透明度
     */
    public void setRoadGradualFenceAlpha(float alpha) {
        this.mRoadGradualFenceAlpha = alpha;
    }
}
