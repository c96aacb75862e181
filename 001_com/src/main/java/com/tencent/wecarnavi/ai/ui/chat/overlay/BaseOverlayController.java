/*
 * Base class for map overlay controllers: each subclass draws one kind of data through the shared
 * map API manager in show(T) and returns a RectF bound that callers can use to fly the map. Unless
 * a subclass overrides them, the no-argument show, hide and clear do nothing and getOverviewRect
 * returns null. convert maps the AI bean POI into the search POI type that marker layers take.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * 地图覆盖物控制器基类
 * 泛型参数表示控制器处理的数据类型
 *
 */
public abstract class BaseOverlayController<T> {
    /**
     * Looked up once per controller instance, when this field initializer runs during
     * construction.
     */
    protected final IMapApiManager mMapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();

    /**
     * 显示覆盖物
     *
     * @param data 覆盖物相关数据，可能是 poi／行程 列表
     * @return 显示范围，可用于地图飞行
     */
    public abstract RectF show(T data);

    /**
     * 显示覆盖物
     */
    public void show() {

    }

    /**
     * 隐藏覆盖物
     */
    public void hide() {

    }

    /**
     * 清除覆盖物
     */
    public void clear() {

    }

    /**
     * 获取概览区域
     */
    @Nullable
    public RectF getOverviewRect() {
        return null;
    }

    @NonNull
    public PoiInfo convert(@NonNull com.tencent.tsdm.ai.bean.commonData.PoiInfo poiInfo) {
        // Copies the id, names and address field by field; when the source coordinate is null, the
        // target keeps whatever coordinate its constructor gave it.
        PoiInfo poiInfo1 = new PoiInfo();
        poiInfo1.setPoiId(poiInfo.poiId);
        poiInfo1.setPoiName(poiInfo.poiName);
        poiInfo1.setPoiShowName(poiInfo.poiShowName);
        poiInfo1.setAddress(poiInfo.address);
        com.tencent.tsdm.ai.bean.commonData.GeoCoordinate coordinate = poiInfo.coordinate;
        if (coordinate != null) {
            // 目标坐标构造参数顺序为 (lng, lat)
            poiInfo1.setCoordinate(new com.tencent.pangu.mapbase.common.GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
        }
        return poiInfo1;
    }
}
