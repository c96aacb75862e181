/*
 * Configures the activity's notice view as a user-feedback prompt and shows it. It first attaches
 * a NoticeClickListener that holds this runnable, so the listener can later reach the same
 * activity and bundle. It then sets the hint text, button text, icon, gradient style, visible
 * positive button and auto-hide, and calls show last.
 */
package com.tencent.navibiz.main;

import android.os.Bundle;

import com.tencent.navibiz.R;

public class FeedbackNoticeRunnable implements Runnable {
    public final MainUIActivity activity;
    /**
     * Passed unchanged to the feedback detail fragment when the positive button is clicked.
     */
    public final Bundle bundle;

    public FeedbackNoticeRunnable(MainUIActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {

        MainUIActivity.getNoticeManager(activity).getNoticeView()
                .setNoticeClickListener(new NoticeClickListener(this));
        MainUIActivity.getNoticeManager(activity).getNoticeView()
                .setTipContent(activity.getResources().getString(R.string.user_feedback_notice_hint));
        MainUIActivity.getNoticeManager(activity).getNoticeView()
                .setPositiveActionText(
                        activity.getResources().getString(R.string.user_feedback_notice_btn));
        MainUIActivity.getNoticeManager(activity).getNoticeView().setIcon(R.drawable.ic_commom);
        MainUIActivity.getNoticeManager(activity).getNoticeView().setGradientStyle(1);
        MainUIActivity.getNoticeManager(activity).getNoticeView().setPositiveActionBtnVisible(true);
        MainUIActivity.getNoticeManager(activity).getNoticeView().setAutoHide(true);
        MainUIActivity.getNoticeManager(activity).getNoticeView().show();
    }
}
