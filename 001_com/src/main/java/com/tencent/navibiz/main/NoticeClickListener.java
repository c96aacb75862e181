/*
 * Handles the two buttons of the feedback notice shown by FeedbackNoticeRunnable, reaching the
 * activity and bundle through that runnable. Each click is logged as a user operation before the
 * UI changes.
 */
package com.tencent.navibiz.main;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.userfeedback.UserFeedbackDetailFragment;
import com.tencent.navibiz.widget.NoticeView;
import com.tencent.navicommon.common.UserOperation;

public class NoticeClickListener implements NoticeView.NoticeClickListener {
    public final FeedbackNoticeRunnable runnable;

    public NoticeClickListener(FeedbackNoticeRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositiveActionClick() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FEEDBACK_DETAIL);

        // Opens the detail page with the same bundle the runnable was created with.
        runnable.activity.openFragment(UserFeedbackDetailFragment.newInstance(runnable.bundle));

        // Hiding and stopping auto-hide both run after the fragment opens; the close button below
        // only hides and leaves auto-hide untouched.
        MainUIActivity.getNoticeManager(runnable.activity).getNoticeView().hide();
        MainUIActivity.getNoticeManager(runnable.activity).getNoticeView().stopAutoHide();
    }

    @Override
    public void onCloseClick() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
        MainUIActivity.getNoticeManager(runnable.activity).getNoticeView().hide();
    }
}
