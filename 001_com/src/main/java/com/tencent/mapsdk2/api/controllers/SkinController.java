/*
 * Declares skin selection, initialization and style-mapping operations for a map, plus static
 * helpers that need no controller instance and pass their arguments directly to
 * SkinControllerImpl.
 */
package com.tencent.mapsdk2.api.controllers;

import android.content.Context;

import com.tencent.mapsdk2.api.listeners.callbacks.ISkinLoadCallback;
import com.tencent.mapsdk2.api.listeners.status.IMapSkinInitListener;
import com.tencent.mapsdk2.api.listeners.status.IMapSkinUpdateListener;
import com.tencent.txmapsdk.SkinControllerImpl;

import java.util.HashMap;

/**
 * 皮肤(Skin)控制
 */
@SuppressWarnings("unused")
abstract public interface SkinController {
  
    abstract public int getMapSkin();

    /**
     * 设置为指定样式
     */
    abstract void setMapSkinWithID(long id, boolean forceUpdate, final ISkinLoadCallback callback);

    /**
     * 设置为指定样式
     *
     * @param location_order 当前皮肤在列表中的位置
     * @param resetStyle     重置样式
     * @param animate        是否有渐变
     * @param duration       渐变时间（毫秒）
     */
    abstract void setMapSkinWithAnimation(int location_order, boolean resetStyle, boolean animate, int duration);

   
    /**
     * Static, so it can be called before any map exists; it returns whatever SkinControllerImpl
     * reports for installing the skin from the given url and temp path.
     */
    static boolean installMapSKin(int skinId, int tag, String url, String tempPath, Context context) {
        return SkinControllerImpl.installMapSKin(skinId, tag, url, tempPath, context);
    }

    /**
     * Returns the implementation's result for removing the given skin id.
     */
    static boolean uninstallMapSkin(int skinId, Context context) {
        return SkinControllerImpl.uninstallMapSkin(skinId, context);
    }

    static void setMapSkinForUpdate(int id, Context context) {
        SkinControllerImpl.setMapSkinForUpdate(id, context);
    }

    /**
     * Registers the listener with the static implementation, not with any one controller instance.
     */
    static void setMapSkinUpdateListener(IMapSkinUpdateListener listener) {
        SkinControllerImpl.setMapSkinUpdateListener(listener);
    }

    /**
     * 初始化皮肤
     *
     * @param time 时间 年份2位加月份2位
     * @param path model资源路径
     */
    abstract void initMapSkin(long time, String path, IMapSkinInitListener listener);


    /**
     * 设置自定义皮肤参数的mapping规则
     */
    abstract void setStyleMappingRule(HashMap<String, int[]> params);


    
}
