/*
 * Callback contract for events pushed over the group long connection. These events are connection
 * status, initialization result, share-switch changes, group info, destination and travel updates,
 * shared locations and group completion. Instances are handed to
 * IGroupLongLinkService.registerListener and removed with unRegisterListener.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.constants.GroupDestinationInfo;
import com.tencent.tsdm.usercenter.constants.GroupFinishInfo;
import com.tencent.tsdm.usercenter.constants.GroupInfo;
import com.tencent.tsdm.usercenter.constants.LocusDownInfo;
import com.tencent.tsdm.usercenter.constants.TravelUpdateInfo;

/**
 * This is an abstract class rather than an interface so that onNotifyDestinationChanged and
 * onNotifyGroupFinish can default to doing nothing. A subclass must implement the other six
 * callbacks.
 */
public abstract class IGroupLongLinkListener {

    /**
     * 链接状态发生改变
     * @param connected
     */
    public abstract void onConnectStatusChanged(boolean connected);

    /**
     * 位置共享开关状态变更通知
     */
    public abstract void onNotifyShareSwitchStatus();

    /**
     * 组队信息通知
     */
    public abstract void onNotifyGroupInfo(GroupInfo groupInfo);

    /**
     * 接收长连接初始化成功
     * @param isSuccess
     */
    public abstract void onNotifyInited(boolean isSuccess);

    /**
     * 下行行程指南（目的地）变更通知
     * @param groupDestinationInfo
     */
    public void onNotifyDestinationChanged(GroupDestinationInfo groupDestinationInfo) {};

    /**
     * 下行行程变更通知
     * @param travelUpdateInfo
     */
    public abstract void onNotifyTravelUpdate(TravelUpdateInfo travelUpdateInfo);

    /**
     * 下行位置共享通知
     * @param locusDownInfo
     */
    public abstract void onNotifyShareLocationInfo(LocusDownInfo locusDownInfo);

    /**
     * 组队完成通知
     * @param groupFinishInfo
     */
    public void onNotifyGroupFinish(GroupFinishInfo groupFinishInfo) {};

}
