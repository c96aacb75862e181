package com.tencent.navicommon.service.adapter.listener;

/**
 * Status arrives as a plain int; its values are defined by whoever calls this listener.
 */
public interface IPowerChangeListener {

    /**
     * 车辆电池状态变化（供电状态变化）
     *
     * @param status     供电状态
     */
    void onPowerStatusChange(int status);
}
