/*
 * Decides per event type whether a free-mode event leaves listener handling.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

public interface MapEventInterceptor {

    /**
     * 自由模式下事件脱离监听回调
     * */
    boolean interceptFreeModeEvent(int eventType);

}
