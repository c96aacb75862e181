/*
 * Collects the material settings for a 3D model through chained setters. They cover the image,
 * JSON and night image names, a metal-roughness image, an image array, a Material array, format,
 * model id and name, scale, spirit type, a zoom-with-map flag, and a corner mesh image with its
 * index. Each setter stores its argument as given, arrays by reference, and returns this. Only the
 * corner mesh name and index have getters in this class.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class MaterialOptions {
    private int mFormat = 0;
    private String mImageName;
    private String mJsonName;
    private String[] mImages = null;
    private String mMetalRoughImageName;
    private String mNightImageName;
    private int mId = 0;
    /**
     * Stays -1 until setMaterialsCornerMeshIndex is called; getMaterialsCornerMeshIndex returns it
     * unchanged.
     */
    private int mMaterialMeshIndex = -1;
    private String mCornerMeshImageName = null;
    private Material[] mMaterials = null;
    private float mScale = 1f;
    private int mSpiritType = 0;
    private String mModelName = null;
    private boolean m_isZoomWithMap = false;

    public String getMaterialsCornerMeshImageName() {
        return mCornerMeshImageName;
    }

    public int getMaterialsCornerMeshIndex() {
        return mMaterialMeshIndex;
    }

    public MaterialOptions setFormat(int format) {
        mFormat = format;
        return this;
    }

    public MaterialOptions setImageName(String imageName) {
        mImageName = imageName;
        return this;
    }

    public MaterialOptions setJsonName(String jsonName) {
        mJsonName = jsonName;
        return this;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array show here; setMaterials
     * behaves the same way.
     */
    public MaterialOptions setMaterialImages(String[] images) {
        mImages = images;
        return this;
    }

    public MaterialOptions setMaterials(Material[] materials) {
        mMaterials = materials;
        return this;
    }

    /**
     * 设置指定对象的CornerMesh网格材质，即模型角标材质
     *
     * @param imageName 模型角标材质
     */
    public MaterialOptions setMaterialsCornerMeshImage(String imageName) {
        mCornerMeshImageName = imageName;
        return this;
    }

    public MaterialOptions setMaterialsCornerMeshIndex(int index) {
        mMaterialMeshIndex = index;
        return this;
    }

    public MaterialOptions setMetalRoughnessImageName(String metalRoughImageName) {
        mMetalRoughImageName = metalRoughImageName;
        return this;
    }

    public MaterialOptions setModelId(int modelId) {
        mId = modelId;
        return this;
    }

    public MaterialOptions setModelName(String modelName) {
        mModelName = modelName;
        return this;
    }

    /**
     * 设置夜间模式的图片名称
     */
    public MaterialOptions setNightImageName(String nightImageName) {
        mNightImageName = nightImageName;
        return this;
    }

    public MaterialOptions setScale(float scale) {
        mScale = scale;
        return this;
    }

    public MaterialOptions setSpiritType(int type) {
        mSpiritType = type;
        return this;
    }

    /**
     * 设置模型是否跟随地图缩放
     */
    public MaterialOptions setZoomWithMap(boolean zoomWithMap) {
        m_isZoomWithMap = zoomWithMap;
        // Also writes the new flag value to the debug log under the tag setZoomWithMap.
        TXLogUtil.logDebugWithTag("setZoomWithMap", String.valueOf(zoomWithMap));
        return this;
    }
}
