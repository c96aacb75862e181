package com.tencent.navicommon.service.adapter.listener;

/**
 * Carries the card id and the day flag together so the receiver can redraw in the matching theme.
 */
public interface IPushMessageUpdateCallback {
    /**
     * 当前卡片有更新
     * @param guid
     *  当前卡片唯一标识
     * @param isDay
     *  当前是否是白天
     */
     void onPushMessageUpdate(String guid,boolean isDay);
}
