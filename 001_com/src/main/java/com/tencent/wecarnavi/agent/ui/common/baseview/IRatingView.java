/*
 * Defines a view whose displayed number of rating stars can be set.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.support.annotation.Keep;

@Keep
public interface IRatingView {

    /**
     * @param numStars 设置显示的星数
     */
    void setNumStars(int numStars);
}
