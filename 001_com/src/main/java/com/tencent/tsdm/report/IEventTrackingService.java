/*
 * Reports navigation start and stop events and tells whether tracking is initialized.
 */
package com.tencent.tsdm.report;

/***
 * 在开始和结束导航的时候都需要上报: reportStartNaviEvent()/reportStopNaviEvent
 */

public interface IEventTrackingService {
    boolean isInitialized();

    void reportStartNaviEvent();// 开始导航上报事件

    void reportStopNaviEvent(); // 结束导航上报事件

}
