/*
 * Minimal contract every layer shares: clearing its overlays, a unique id, and a visibility flag
 * with a getter and a setter.
 */
package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

@Keep
public interface Layer {
    /*
     * 清空覆盖物
     * */
    void clear();

    /**
     * 获取图层唯一标志
     */
    String getLayerUid();

    /**
     * 获取所有Overlay是否可见
     */
    boolean isVisible();

    /**
     * 显隐控制
     */
    void setVisible(boolean visible);
}
