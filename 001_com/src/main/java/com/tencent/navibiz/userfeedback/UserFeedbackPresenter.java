/*
 * Feedback entry presenter: a received notice switches the red-dot setting on through
 * UserFeedbackSettingsImpl, and isShowing reports false while navigation is busy.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

import feedback.FeedbackNoticeListener;
import feedback.FeedbackCallback;
import feedback.FeedbackView;

import app.navi.guide.NaviSceneManager;

/**
 * 用户反馈入口Presenter
 */
public class UserFeedbackPresenter implements FeedbackView {
    public FeedbackNoticeListener contentView;
    public FeedbackCallback settingsImpl;

    public UserFeedbackPresenter(FeedbackNoticeListener contentView) {
        this.contentView = contentView;
        this.settingsImpl = new UserFeedbackSettingsImpl();
    }

    /**
     * fbInfo is not read; every notice sets the red dot to shown.
     */
    @Override
    public void show(FeedBackInfo fbInfo) {
        // 收到通知
        if (settingsImpl != null) {
            settingsImpl.onResult(true);
        }
    }

    // 导航中不弹出入口
    @Override
    public boolean isShowing() {
        return !NaviSceneManager.getInstance().isNaviBusy();
    }
}
