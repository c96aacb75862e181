/*
 * Holds one building light setting (spotlight color, angle, height, edge line and blur, plus roof,
 * wall and mix-mode values) and writes it as a fixed 36-byte record. Each int or float becomes 4
 * bytes through ByteUtils and goes to a fixed offset.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.txmapsdk.ByteUtils;

//室内地图建筑物光照具体参数。
public class BuildingLightAttribute {

    //聚光灯部分：颜色。
    private int spotColor = 0;
    //聚光灯部分：角度，球冠所张开的角。
    private int spotAngle = 0;
    //聚光灯部分：聚光灯高度。
    private float spotHeight = 0;
    //聚光灯部分：包围盒颜色，包围盒位于聚光灯内。
    private int spotEdgeLineColor = 0;
    //聚光灯部分：包围盒线条宽度。
    private float spotEdgeLineWidth = 0;
    //聚光灯部分：聚光灯底部晕染颜色。
    private int blurColor = 0;
    //屋顶高亮颜色配置
    private int roofHighlightColor = 0;
    //墙面高亮颜色配置
    private int wallHighlightColor = 0;
    //建筑物混合方式配置
    private int mixMode = 0;

    /**
     * Every field keeps its initial 0.
     */
    public BuildingLightAttribute() {
        super();
    }

    /**
     * Spot-only form, in which roofHighlightColor, wallHighlightColor and mixMode stay 0.
     */
    public BuildingLightAttribute(int spotColor, int spotAngle, float spotHeight,
            int spotEdgeLineColor, float spotEdgeLineWidth, int blurColor) {
        super();
        this.spotColor = spotColor;
        this.spotAngle = spotAngle;
        this.spotHeight = spotHeight;
        this.spotEdgeLineColor = spotEdgeLineColor;
        this.spotEdgeLineWidth = spotEdgeLineWidth;
        this.blurColor = blurColor;
    }

    public BuildingLightAttribute(int spotColor, int spotAngle, float spotHeight,
            int spotEdgeLineColor, float spotEdgeLineWidth, int blurColor, int roofHighlightColor,
            int wallHighlightColor, int mixMode) {
        super();
        this.spotColor = spotColor;
        this.spotAngle = spotAngle;
        this.spotHeight = spotHeight;
        this.spotEdgeLineColor = spotEdgeLineColor;
        this.spotEdgeLineWidth = spotEdgeLineWidth;
        this.blurColor = blurColor;
        this.roofHighlightColor = roofHighlightColor;
        this.wallHighlightColor = wallHighlightColor;
        this.mixMode = mixMode;
    }


    public int getBlurColor() {
        return this.blurColor;
    }

    public int getMixMode() {
        return mixMode;
    }

    public int getRoofHighlightColor() {
        return roofHighlightColor;
    }

    public int getSpotAngle() {
        return this.spotAngle;
    }

    public int getSpotColor() {
        return this.spotColor;
    }

    public int getSpotEdgeLineColor() {
        return this.spotEdgeLineColor;
    }

    public float getSpotEdgeLineWidth() {
        return this.spotEdgeLineWidth;
    }

    public float getSpotHeight() {
        return this.spotHeight;
    }

    public int getWallHighlightColor() {
        return wallHighlightColor;
    }

    public void setBlurColor(int blurColor) {
        this.blurColor = blurColor;
    }

    public void setMixMode(int mixMode) {
        this.mixMode = mixMode;
    }

    public void setRoofHighlightColor(int roofHighlightColor) {
        this.roofHighlightColor = roofHighlightColor;
    }

    public void setSpotAngle(int spotAngle) {
        this.spotAngle = spotAngle;
    }

    public void setSpotColor(int spotColor) {
        this.spotColor = spotColor;
    }

    public void setSpotEdgeLineColor(int spotEdgeLineColor) {
        this.spotEdgeLineColor = spotEdgeLineColor;
    }

    public void setSpotEdgeLineWidth(float spotEdgeLineWidth) {
        this.spotEdgeLineWidth = spotEdgeLineWidth;
    }

    public void setSpotHeight(float spotHeight) {
        this.spotHeight = spotHeight;
    }

    public void setWallHighlightColor(int wallHighlightColor) {
        this.wallHighlightColor = wallHighlightColor;
    }

    /**
     * 序列化接口
     *
     * @return byte[]
     */
    public byte[] toBytes() {
        byte[] attributeData = new byte[4 * 3 + 4 * 5 + 4]; // spotColor spotEdgeLineColor blurColor 3 * 4
        // spotAngle spotHeight spotEdgeLineWidth roofColor wallColor 5 * 4
        // mixMode 1 * 4

        System.arraycopy(ByteUtils.intToBytes(spotColor), 0, attributeData, 0, 4);
        // Offsets are 0 spotColor, 4 spotAngle, 8 spotHeight, 12 spotEdgeLineColor, 16
        // spotEdgeLineWidth, 20 blurColor, 24 roof, 28 wall and 32 mixMode. The bytes follow this
        // order, not the type grouping in the size comment.
        System.arraycopy(ByteUtils.intToBytes(spotAngle), 0, attributeData, 4, 4);
        System.arraycopy(ByteUtils.floatToBytes(spotHeight), 0, attributeData, 8, 4);
        System.arraycopy(ByteUtils.intToBytes(spotEdgeLineColor), 0, attributeData, 12, 4);
        System.arraycopy(ByteUtils.floatToBytes(spotEdgeLineWidth), 0, attributeData, 16, 4);
        System.arraycopy(ByteUtils.intToBytes(blurColor), 0, attributeData, 20, 4);

        // BuildingSpotLightInfo copies only bytes 0 to 19, the five spot fields, so blurColor and
        // these three fields reach the engine only in BuildingLightInfo's full 36-byte copy.
        System.arraycopy(ByteUtils.intToBytes(roofHighlightColor), 0, attributeData, 24, 4);
        System.arraycopy(ByteUtils.intToBytes(wallHighlightColor), 0, attributeData, 28, 4);
        System.arraycopy(ByteUtils.intToBytes(mixMode), 0, attributeData, 32, 4);


        return attributeData;
    }

}
