/*
 * Serializable base for these view-state beans. Its visibility and landscape flags both default to
 * true.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

import java.io.Serializable;

public class RGBaseInfo implements Serializable {
    /**
     * 是否显示view
     */
    public boolean isVisiable = true;

    /**
     *  是否横屏
     */
    public boolean isOrientationLandScape = true;
}
