package com.tencent.wecarnavi.business.map.controller.customlayer.listener;

import com.tencent.wecarnavi.business.map.controller.customlayer.BaseCustomLayer;

/**
 * 自定义图层的状态变化回调.
 */
public interface ICustomLayerStatusChangeListener {

    /**
     * 图层被移除
     */
    void onLayerRemove(Class<? extends BaseCustomLayer> clazz);
}
