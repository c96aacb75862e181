/*
 * Holds one map view operator and context, and lazily builds the two controllers that work on
 * them, passing itself to each so they can reach the operator. The custom layer controller
 * registers through this object on the event controller, so asking for it also creates the event
 * controller. destroy tears down whichever controllers exist and drops the context.
 */
package com.tencent.wecarnavi.business.map;

import android.content.Context;

import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.map.controller.customlayer.CustomLayerController;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventController;

/**
 * 地图的实体类，作为在Manager和Controller之间的传值对象
 */
public class Map {
    private final IMapViewOperator mMapViewOperator;
    private Context mContext;
    private MapEventController mMapEventController;
    private CustomLayerController mCustomLayerController;

    public Map(IMapViewOperator iMapViewOperator, Context context) {
        this.mMapViewOperator = iMapViewOperator;
        this.mContext = context;
    }

    public IMapViewOperator getMapViewOperator() {
        return mMapViewOperator;
    }

    public CustomLayerController getCustomLayerController() {
        if (mCustomLayerController == null) {
            mCustomLayerController = new CustomLayerController(this, mContext);
        }
        return mCustomLayerController;
    }

    public MapEventController getMapEventController() {
        if (mMapEventController == null) {
            mMapEventController = new MapEventController(this);
        }
        return mMapEventController;
    }

    public void destroy() {
        // The layer controller is torn down first because its onDestroy unregisters through
        // getMapEventController; with the event controller already nulled, that call would build a
        // fresh one.
        if (mCustomLayerController != null) {
            mCustomLayerController.onDestroy();
            mCustomLayerController = null;
        }
        if (mMapEventController != null) {
            mMapEventController.onDestroy();
            mMapEventController = null;
        }

        mContext = null;
    }
}
