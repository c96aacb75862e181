/*
 * Lists the integer codes that choose how the map is rendered, each passed as the view type when a
 * map view is created, and defines an annotation so lint can flag arguments outside this set. Its
 * source retention means the check exists only at compile time and adds nothing at runtime.
 */
package com.tencent.mapsdk2.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MapViewType {
    int MAPVIEW_TYPE_GLSURFACEVIEW = 0;// 基于GLSurfaceView方式初始化TXMapSDK
    int MAPVIEW_TYPE_TEXTUREVIEW = 1;// 基于TextureView方式初始化TXMapSDK
    int MAPVIEW_TYPE_SURFACE = 2;// 基于Surfaceview方式初始化TXMapSDK
    int MAPVIEW_TYPE_UNITY = 3;// 基于Unity方式初始化TXMapSDK
    int MAPVIEW_TYPE_VULKAN_SURFACEVIEW = 4; // 基于VULKAN纹理初始化TXMapSDK
    int MAPVIEW_TYPE_VIRTUAL_VIEW = 5; // 基于VirtualView初始化TXMapSDK

    /**
     * The values are sequential (0 to 5), not bit flags, so they
     * must not be OR-combined.
     */
    @IntDef(flag = false,
            value = {
                    MAPVIEW_TYPE_GLSURFACEVIEW,
                    MAPVIEW_TYPE_TEXTUREVIEW,
                    MAPVIEW_TYPE_SURFACE,
                    MAPVIEW_TYPE_UNITY,
                    MAPVIEW_TYPE_VULKAN_SURFACEVIEW,
                    MAPVIEW_TYPE_VIRTUAL_VIEW,
            }
    )
    @Retention(RetentionPolicy.SOURCE)
    @interface MapViewTypeValue {}
}
