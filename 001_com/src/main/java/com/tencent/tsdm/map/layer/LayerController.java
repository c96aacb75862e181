/*
 * Factory for line, marker and polygon layers, plus removal of a layer and a hook for a custom
 * bubble-drawing callback; addMarkerLayer takes a capacity argument.
 */
package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;

@Keep
public interface LayerController {

    /**
     * 添加LineLayer
     */
    LineLayer addLineLayer();

    /**
     * 添加MarkerLayer
     */
    MarkerLayer addMarkerLayer(int capacity);

    /**
     * 添加PolygonLayer
     */
    PolygonLayer addPolygonLayer();

    /**
     * 移除Layer
     *
     * @param layer
     */
    void remove(Layer layer);

    /**
     * 设置自定义绘制回调
     *
     * @param drawOverlayCallback 绘制回调
     */
    void setDrawOverlayCallback(IDrawBubbleCallback drawOverlayCallback);
}
