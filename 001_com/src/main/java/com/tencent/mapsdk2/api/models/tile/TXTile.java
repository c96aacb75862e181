/*
 * Represents one map tile: its position parameters, a flag saying whether tile data exists, an
 * optional bitmap wrapped as TXMapBitmap, and the URL it came from. The x, y and z getters read
 * through the TXTileParam and return 0 when no parameter was given. A null bitmap passed to either
 * the constructor or setBitmap leaves the stored one unchanged, so the bitmap can be replaced but
 * not cleared. toString joins the parameter, the data flag, the URL and, when present, the bitmap
 * into one text.
 */
package com.tencent.mapsdk2.api.models.tile;

import android.graphics.Bitmap;

import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;

public class TXTile {

    private TXTileParam mParam;
    /**
     * Starts true, so a tile counts as having data until setHasData(false) is called, even when no
     * bitmap was supplied.
     */
    private boolean mHasData = true;
    private TXMapBitmap mBitmap;
    private String mUrl;

    public TXTile(TXTileParam param) {
        mParam = param;
    }

    public TXTile(TXTileParam param, Bitmap bitmap) {
        mParam = param;
        // With a null bitmap, mBitmap stays null and the flag keeps its default of true.
        if (bitmap != null) {
            mBitmap = new TXMapBitmap(bitmap);
            mHasData = true;
        }
    }

    /**
     * 获取当前瓦片横向位置
     *
     * @return 横向位置
     */
    public int getX() {
        return mParam != null ? mParam.getX() : 0;
    }

    /**
     * 获取当前瓦片竖向位置
     *
     * @return 竖向位置
     */
    public int getY() {
        return mParam != null ? mParam.getY() : 0;
    }

    /**
     * 获取当前瓦片层级
     *
     * @return 层级
     */
    public int getZ() {
        return mParam != null ? mParam.getZ() : 0;
    }

    /**
     * 获取当前瓦片参数
     *
     * @return 瓦片参数
     */
    public TXTileParam getParam() {
        return mParam;
    }

    /**
     * 判断当前瓦片是否有对应的瓦片数据
     *
     * @return 是否有瓦片数据
     */
    public boolean hasData() {
        return mHasData;
    }

    /**
     * 设置瓦片是否有数据
     *
     * @param hasData 是否有瓦片数据
     */
    public void setHasData(boolean hasData) {
        mHasData = hasData;
    }

    /**
     * 获取当前瓦片版本
     *
     * @return 瓦片版本号
     */
    public int getVersion() {
        // Returns the constant 0; the tile stores no version value.
        return 0;
    }

    /**
     * 设置瓦片数据, Bitmap格式
     *
     * @param bitmap 瓦片对应Bitmap数据
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mBitmap = new TXMapBitmap(bitmap);
    }

    /**
     * @param url 瓦片数据url
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * 获取瓦片参数图片内容
     */
    public TXMapBitmap getBitmap() {
        return mBitmap;
    }

    /**
     * 获取瓦片的url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 获取对应的参数描述
     *
     * @return 参数描述字符串
     */
    @Override
    public String toString() {
        String result;
        if (mParam == null) {
            // Without a parameter there is no position to show, so the flag, URL and bitmap are
            // left out.
            return "[TXTile]invalid";
        } else {
            StringBuilder paramBuilder = new StringBuilder();
            paramBuilder.append(mParam.toString());
            paramBuilder.append("-").append(Boolean.toString(mHasData)).append("-");
            // For a parameter printing as P, data true and URL u, this gives "P-true-{u}"; a null
            // URL is appended as the text null.
            paramBuilder.append("{").append(mUrl).append("}");
            if (mBitmap != null) {
                paramBuilder.append("(").append(mBitmap.toString()).append(")");
            }
            result = paramBuilder.toString();
        }
        return result;
    }
}
