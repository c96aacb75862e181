/*
 * Declares the callbacks that chat item views raise toward their host: sending text, keyword,
 * retry and cancel taps, intent-recognition feedback, and POI, travel-guide, pair and day-plan
 * actions. Item views find the implementation through the tag lookup in
 * ChatViewTreeUtils.findOwner.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;

import chat.DayPlanMessage;
import chat.MessageWrapper;
import chat.TravelGuideMessage;

public interface ChatClickListener {
    /**
     * 提问
     */
    void onSendText(String text);

    void onKeywordClick(String serviceId);

    /**
     * 点击重试
     */
    void onRetry();

    /**
     * 点击取消
     */
    void onCancelClick();

    /**
     * 意图识别反馈
     * @param callback 意图识别反馈回调
     */
    void onIntentResult(@NonNull IIntentRecognitionEngine.IntentResultCallback callback);

    /**
     * 点击POI
     */
    void onPoiClick(PoiInfo poiInfo, @Nullable MessageWrapper message);

    /**
     * 旅行攻略点击事件
     */
    void onActionClick(@NonNull TravelGuideMessage cardData);

    /**
     * pair信息点击
     */
    void onPairClick(String signature, String nickname);

    void onItemAction(DayPlanMessage.GuideState state);
}
