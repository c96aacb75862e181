/*
 * Callback that receives locator mode changes and supplies screen-centre offsets for a given
 * orientation, either as a vertical float or as a PointF.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

import android.graphics.PointF;

public interface LocatorViewCallback {
    /**
     * 切换模式回调
     *
     * @param modeType     模式类型
     * @param floatingMode 悬浮模式的类型
     */
    void onLocatorModeSet(int modeType, int floatingMode);

    float getScreenCenterYOffset(int orientation);

    PointF getNaviScreenCenterOffset(int orientation);
}
