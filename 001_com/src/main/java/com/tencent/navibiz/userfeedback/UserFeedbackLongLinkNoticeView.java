/*
 * A dismissible user-feedback notice. Its action button opens the feedback list and its close
 * button hides the notice; both clicks pass one throttle and log an operation summary first. A
 * presenter built in the constructor takes feedback info through handleFeedbackInfo and answers
 * canShow. showSupplementNotice feeds that presenter, switches the inherited icon, background,
 * texts and content blocks to the supplement variant, and then shows the view. The inherited views
 * must already exist when the subclass constructor body runs, because it wires their listeners.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseShareTipNoticeView;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

import app.diagnosis.DiagnosisManager;
import feedback.FeedbackNoticeListener;
import feedback.FeedbackView;
import app.skin3.ResourceUtils2;
import app.util.AppUtils2;

public class UserFeedbackLongLinkNoticeView extends BaseShareTipNoticeView implements
    FeedbackNoticeListener, View.OnClickListener {
    public FeedbackView presenter;

    public UserFeedbackLongLinkNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public UserFeedbackLongLinkNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFeedbackLongLinkNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UserFeedbackLongLinkNoticeView(@NonNull Context context, @Nullable AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The listeners are set after super(), because actionView and closeView are inherited from
        // the base class. Both buttons route to onClick below.
        actionView.setOnClickListener(this); // 通知栏action = 前往处理
        closeView.setOnClickListener(this);  // 关闭notice
        // The presenter is given this view, so it can call back into it. It is created last, after
        // the buttons are wired.
        presenter = new UserFeedbackPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one throttle key, so a click on either one counts against the other
        // while the throttle window is open.
        String throttleKey = "UserFeedbackLongLinkNoticeView";
        if (!AppUtils2.isThrottlePassed(throttleKey)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_notice_action) {        // 点击前往处理
            // 记录用户动作
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_MESSAGE);
            // The list fragment is opened with an empty Bundle, so it starts with no arguments.
            openFragment(UserFeedbackListFragment.newInstance(new Bundle()));
        } else if (id == R.id.iv_notice_close) {  // 点击隐藏 (用户手动关闭)
            // 记录用户动作
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
            hide();
        }
    }

    public boolean canShow() {
        // The answer comes from presenter.isShowing(). The result is false only when the public
        // presenter field has been cleared to null.
        if (presenter != null) {
            return presenter.isShowing();
        }
        return false;
    }

    public void showNotice() {
        // This only refreshes the layout under this class's tag; unlike showSupplementNotice, it
        // never calls show() itself.
        refreshLayout("UserFeedbackLongLinkNoticeView");
    }

    public void showSupplementNotice(FeedBackInfo feedBackInfo) {
        // The info goes to the presenter and the red dot is raised before the supplement styling
        // is applied and the view is shown.
        handleFeedbackInfo(feedBackInfo); // 补录顺便刷新一次
        iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.user_fb_supplement_notice_ic));
        setGradientView(R.drawable.bg_user_fb_supplement_tips);
        titleView.setText(getResources().getString(R.string.user_fb_supplement_notice_tips));
        addressView.setText(getResources().getString(R.string.user_fb_supplement_notice_content));
        actionView.setText(getResources().getString(R.string.user_fb_supplement_notice_action));
        // The supplement variant shows the POI content block and removes the unbind block from
        // layout.
        poiContent.setVisibility(View.VISIBLE);
        unbindContent.setVisibility(View.GONE);
        show();
    }

    public void handleFeedbackInfo(FeedBackInfo info) {
        if (presenter != null) {
            // A null info skips the presenter, but the red dot is still shown on every call.
            if (info != null) {
                presenter.show(info);
            }
        }
        RedDotManager.getInstance().showUserFbRedDot();
    }
}
