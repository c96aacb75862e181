/*
 * Callback contract delivering positioning and match timing as a LocationTimeInfoBean.
 */
package com.tencent.wecarnavi.business.location;

public interface LocationTimeInfoListener {
    //返回解算信号有关的时间信息
    void onLocationTimeInfoUpdate(LocationTimeInfoBean infoBean);
}
