/*
 * Lazily inflates a ConstraintLayout group of navigation notices. On inflation each notice is
 * wired to the main UI and the root group, and the feedback and permission notices also to the
 * lane line view. The container margins from the view config are then added to each notice's
 * layout params. Most getters force inflation first; the permission getter does so only when
 * asked. Theme, pause and dismiss calls act only on notices that already exist and never inflate.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.campaign.CampaignNoticeView;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.miniapp.MiniAppNoticeView;
import com.tencent.navibiz.mobilesync.notice.MobileLanlaNoView;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.userfeedback.UserFeedbackLongLinkNoticeView;
import com.tencent.navibiz.lorvetia.notice.LocationLanlaNoView;
import com.tencent.navibiz.widget.NoticeView;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

public class NoticeGroupHolder extends StubViewHolder {

    public NoticeView permissionNotice;
    public NoticeView userFeedbackNotice;
    public NoticeView userFeedbackAfterNaviNotice;
    public UserFeedbackLongLinkNoticeView userFeedbackLongLinkNotice;
    public LocationLanlaNoView locationLanlaNo;
    public MobileLanlaNoView mobileLanlaNo;
    public CampaignNoticeView campaignNotice;
    public MiniAppNoticeView miniAppNotice;
    public BelmeRixNoticeView belmeRixNotice;

    public MainNaviViewApi mainUi;
    public LaneLineView laneLine;
    public ViewConfigInfo viewConfig;

    public NoticeGroupHolder(ViewStub viewStub, MainNaviViewApi mainUi, LaneLineView laneLine, ViewConfigInfo viewConfig) {
        super(viewStub);
        this.laneLine = laneLine;
        this.viewConfig = viewConfig;
        this.mainUi = mainUi;
    }

    /**
     * Runs from the stub's inflate listener, which sets inflatedView before calling here, so
     * casting inflatedView to ConstraintLayout reads the same root as view. The root must be a
     * ConstraintLayout and each notice's layout params must be ConstraintLayout params, or the
     * casts throw.
     */
    @Override
    public void onViewInflated(View view) {
        belmeRixNotice = (BelmeRixNoticeView) view.findViewById(R.id.esnv_explain_notice);
        ConstraintLayout group = (ConstraintLayout) inflatedView;
        userFeedbackNotice = view.findViewById(R.id.user_feed_back_nv);
        userFeedbackNotice.bindViews(mainUi, laneLine, group);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.MarginLayoutParams) userFeedbackNotice.getLayoutParams();
        // applyContainerMargins adds to the margins already in the layout rather than replacing
        // them. Example: an XML top margin of 12 with containerMarginTop 8 gives 20.
        applyContainerMargins(userFeedbackNotice, params, viewConfig);

        userFeedbackAfterNaviNotice = view.findViewById(R.id.user_feed_back_after_navi_nv);
        userFeedbackAfterNaviNotice.bindViews(mainUi, laneLine, group);
        params = (ConstraintLayout.MarginLayoutParams) userFeedbackAfterNaviNotice.getLayoutParams();
        applyContainerMargins(userFeedbackAfterNaviNotice, params, viewConfig);

        permissionNotice = view.findViewById(R.id.permission_notice_view);
        permissionNotice.bindViews(mainUi, laneLine, group);
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) permissionNotice.getLayoutParams();
        // When permissionNoticePosition is 1, the notice drops its top anchor and is pinned to the
        // parent's bottom with the card_margin_total margin. The container margins below are then
        // added on top of that margin.
        if (viewConfig != null && viewConfig.permissionNoticePosition == 1) {
            params1.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params1.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params1.bottomMargin = view.getResources().getDimensionPixelSize(R.dimen.card_margin_total);
            params1.topMargin = 0;
        }

        applyContainerMargins(permissionNotice, params1, viewConfig);

        // This notice and the ones after it are bound to the main UI and the group only, not to
        // the lane line view.
        locationLanlaNo = view.findViewById(R.id.wechat_link_notice_view);
        locationLanlaNo.bind(mainUi, group);
        params = (ConstraintLayout.MarginLayoutParams) locationLanlaNo.getLayoutParams();
        applyContainerMargins(locationLanlaNo, params, viewConfig);

        mobileLanlaNo = view.findViewById(R.id.wechat_mobile_share_view);
        mobileLanlaNo.bind(mainUi, group);
        params = (ConstraintLayout.MarginLayoutParams) mobileLanlaNo.getLayoutParams();
        applyContainerMargins(mobileLanlaNo, params, viewConfig);

        miniAppNotice = view.findViewById(R.id.mini_app_notice_view);
        // attach() takes the main UI as a MainUIActivity, so this cast throws if mainUi is any
        // other MainNaviViewApi implementation.
        miniAppNotice.attach((MainUIActivity) mainUi, group);
        params = (ConstraintLayout.MarginLayoutParams) miniAppNotice.getLayoutParams();
        applyContainerMargins(miniAppNotice, params, viewConfig);

        userFeedbackLongLinkNotice = view.findViewById(R.id.user_feed_back_long_link_nv);
        userFeedbackLongLinkNotice.bind(mainUi, group);
        params = (ConstraintLayout.MarginLayoutParams) userFeedbackLongLinkNotice.getLayoutParams();
        applyContainerMargins(userFeedbackLongLinkNotice, params, viewConfig);

        campaignNotice = view.findViewById(R.id.campaign_notice_view);
        campaignNotice.bind(mainUi, group);
        params = (ConstraintLayout.MarginLayoutParams) campaignNotice.getLayoutParams();
        applyContainerMargins(campaignNotice, params, viewConfig);
    }

    public CampaignNoticeView getCampaignNotice() {
        ensureInflated();
        return campaignNotice;
    }

    public BelmeRixNoticeView getBelmeRixNotice() {
        ensureInflated();
        return belmeRixNotice;
    }

    public LocationLanlaNoView getLocationLanlaNo() {
        ensureInflated();
        return locationLanlaNo;
    }

    public MiniAppNoticeView getMiniAppNotice() {
        ensureInflated();
        return miniAppNotice;
    }

    public MobileLanlaNoView getMobileLanlaNo() {
        ensureInflated();
        return mobileLanlaNo;
    }

    /**
     * With inflated false this never inflates, and it returns null until something else has
     * inflated the stub.
     */
    public NoticeView getPermissionNotice(boolean inflated) {
        if (inflated) {
            ensureInflated();
        }
        return permissionNotice;
    }

    public UserFeedbackLongLinkNoticeView getUserFeedbackLongLinkNotice() {
        ensureInflated();
        return userFeedbackLongLinkNotice;
    }

    public NoticeView getUserFeedbackAfterNaviNotice() {
        ensureInflated();
        return userFeedbackAfterNaviNotice;
    }

    public NoticeView getUserFeedbackNotice() {
        ensureInflated();
        return userFeedbackNotice;
    }

    /**
     * If the stub has already lost its parent, inflate() does nothing and the getters above return
     * null.
     */
    public final void ensureInflated() {
        if (isInflated()) {
            return;
        }
        inflate();
    }

    /**
     * Only the BelmeRix notice receives the theme change here.
     */
    public void onThemeUpdated() {
        if (isInflated()) {
            belmeRixNotice.onThemeUpdate();
        }
    }

    /**
     * Each notice is checked for null rather than for inflation, so this does nothing before the
     * group is inflated. After that it acts only on notices that are currently showing or visible.
     */
    public void pauseShareTips() {
        if (locationLanlaNo != null && locationLanlaNo.isShowing()) {
            locationLanlaNo.recordExposure();
        }
        if (mobileLanlaNo != null && mobileLanlaNo.isShowing()) {
            mobileLanlaNo.logShow();
        }
        if (miniAppNotice != null && miniAppNotice.isNoticeVisible()) {
            miniAppNotice.updateLayout();
        }
        if (userFeedbackLongLinkNotice != null && userFeedbackLongLinkNotice.isShowing()) {
            userFeedbackLongLinkNotice.showNotice();
        }
        if (campaignNotice != null && campaignNotice.isShowing()) {
            campaignNotice.removeNotice();
        }
    }

    /**
     * Returns early before inflation because the fields used below are null until then; only the
     * campaign notice is null-checked.
     */
    public void dismissAll() {
        if (!isInflated()) {
            return;
        }
        permissionNotice.updateLayout();
        userFeedbackNotice.updateLayout();
        userFeedbackAfterNaviNotice.updateLayout();
        userFeedbackLongLinkNotice.showNotice();
        if (campaignNotice != null) {
            campaignNotice.removeNotice();
        }
    }
}
