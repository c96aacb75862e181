/*
 * Callbacks a feedback record card implements so its owner can show an item, drive voice recording
 * and pass on lifecycle events.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.utils.UIHandler;

/**
 * 用户反馈记录卡片View
 *
 */
public interface UserFeedbackPageView {
    void onViewShown();

    void showItem(UserFeedbackItem item);

    void onRecordStart();

    void onRecordStop();

    boolean isRecording();

    void onPause();

    void setHandler(UIHandler handler);

    void onResume();

    void onStop();

    void clearView();

    void onDestroy();
}
