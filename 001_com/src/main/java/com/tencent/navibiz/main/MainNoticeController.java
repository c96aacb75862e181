/*
 * Shows and hides the notice views that a NoticeGroupHolder exposes for the main screen: a warning
 * tip built on the permission notice, a bulk hide of the location, mobile, BelmeRix and mini-app
 * notices, and access to the user feedback notice. Every operation goes through the single host
 * given at construction, and the controller holds no other state.
 */
package com.tencent.navibiz.main;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseShareTipNoticeView;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.miniapp.MiniAppNoticeView;
import com.tencent.navibiz.widget.NoticeView;

import app.views.NoticeGroupHolder;

/**
 * Controls main entry notice views.
 */
public class MainNoticeController {

    public final NoticeGroupHolder host;

    public MainNoticeController(@NonNull NoticeGroupHolder host) {
        this.host = host;
    }

    /**
     * Shows tip as a yellow warning tip with no buttons and up to three lines, after hiding the
     * other notices. Does nothing visible if the permission notice is unavailable.
     */
    public void showWarningTip(String tip) {
        // Fetched before the other notices are hidden. dismissNotices never touches the permission
        // notice, so that call does not hide the tip shown below.
        NoticeView permissionTimelinessBinding = host.getPermissionNotice(true);
        dismissNotices();
        if (permissionTimelinessBinding != null) {
            permissionTimelinessBinding.setPositiveActionBtnVisible(false);
            permissionTimelinessBinding.setCloseBtnVisible(false);
            permissionTimelinessBinding.setIcon(R.drawable.ic_tips_yellow_warning);
            permissionTimelinessBinding.setGradientStyle(2);
            permissionTimelinessBinding.setTipContent(tip);
            permissionTimelinessBinding.setContentTipMaxLine(3);
            permissionTimelinessBinding.show();
        }
    }

    /**
     * Hides each of the four notices only if it is currently showing. The host getters are used
     * directly, so the host must return non-null views for all four. The permission and user
     * feedback notices are left as they are.
     */
    public void dismissNotices() {
        BaseShareTipNoticeView locationLanlaNo = host.getLocationLanlaNo();
        BelmeRixNoticeView belmeRixNotice = host.getBelmeRixNotice();
        BaseShareTipNoticeView mobileLanlaNo = host.getMobileLanlaNo();
        if (locationLanlaNo.isShowing()) {
            locationLanlaNo.hide();
        }
        if (mobileLanlaNo.isShowing()) {
            mobileLanlaNo.hide();
        }
        if (belmeRixNotice.getVisibility() == View.VISIBLE) {
            belmeRixNotice.hideExplainNotice();
        }
        MiniAppNoticeView miniAppNoticeView = host.getMiniAppNotice();
        if (miniAppNoticeView.isNoticeVisible()) {
            miniAppNoticeView.hide();
        }
    }

    public void dismissTipNotice() {
        // Passes false where showWarningTip passes true, and treats a null result as nothing to
        // hide.
        NoticeView permissionTimelinessBinding = host.getPermissionNotice(false);
        if (permissionTimelinessBinding != null) {
            permissionTimelinessBinding.hide();
        }
    }

    /**
     * The notice that user feedback tips are shown in.
     */
    public NoticeView getNoticeView() {
        return host.getUserFeedbackNotice();
    }
}
