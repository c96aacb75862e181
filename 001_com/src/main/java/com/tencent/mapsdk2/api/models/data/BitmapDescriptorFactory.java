/*
 * Static helpers that check their input and call the matching BitmapDescriptor constructor,
 * returning null for a null or empty path, a null Bitmap or View, or a resource ID of 0 or less.
 */
package com.tencent.mapsdk2.api.models.data;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.txmapsdk.TXBitmapUtil;

/**
 * BitmapDescriptorFactory中定义了创建BitmapDescriptor对象的方法。
 */
public class BitmapDescriptorFactory {
    //利用资产文件路径创建BitmapDescriptor对象。传入值如为null或空， 将返回null。
    public static BitmapDescriptor fromAsset(String assetName) {
        if (assetName != null && !assetName.isEmpty()) {
            return new BitmapDescriptor(assetName, BitmapDescriptor.SOURCE_ASSET);
        }
        return null;
    }

    //利用Bitmap对象创建BitmapDescriptor对象。传入值如为null， 将返回null。
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Marked as from a drawable but with scale 0, so getScaleForBitmap gives 0 and getTXBitmap
        // uses the plain density.
        return new BitmapDescriptor(bitmap, true, 0);
    }

    //利用文件路径创建BitmapDescriptor对象。传入值如为null或空， 将返回null。
    public static BitmapDescriptor fromFile(String path) {
        if (path != null && !path.isEmpty()) {
            return new BitmapDescriptor(path, BitmapDescriptor.SOURCE_FILE);
        }
        return null;
    }

    // 使用文件Path创建BitmapDescriptor
    public static BitmapDescriptor fromPath(String path) {
        if (path != null && !path.isEmpty()) {
            // Same as fromFile: both build a SOURCE_FILE descriptor from a non-empty path.
            return new BitmapDescriptor(path, BitmapDescriptor.SOURCE_FILE);
        }
        return null;
    }

    //利用图片资源ID创建BitmapDescriptor对象。 传入值不大于0时，将返回null。
    public static BitmapDescriptor fromResource(int resourceId) {
        if (resourceId <= 0) {
            return null;
        }
        return new BitmapDescriptor(resourceId);
    }

    //利用View对象生成内置Bitmap，以创建BitmapDescriptor对象。传入值为null或生成失败，将返回null。
    public static BitmapDescriptor fromView(View v) {
        if (v == null) {
            return null;
        }
        // The View is drawn into a new Bitmap, and the descriptor gets scale 0, so it is shown at
        // the map density.
        Bitmap bitmap = TXBitmapUtil.createFromView(v);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDescriptor(bitmap);
    }

    //通过Bitmap生成BitmapDescriptor，其中参数isFromDrawable表示Bitmap是否是来源于drawable的资源加载（缩放时乘以密度），scale表示bitmap的缩放比例。不用该功能传递scale = 0；
    public static BitmapDescriptor fromBitmap(Bitmap bitmap, boolean isFromDrawable, float scale) {
        if (bitmap == null) {
            return null;
        }
        // Scale 0 turns the scale off. With isFromDrawable true, a scale of 2 at density 3 becomes
        // 6.
        return new BitmapDescriptor(bitmap, isFromDrawable, scale);
    }
}
