/*
 * Shows a campaign or coupon tip banner from a message item and tracks what happens to it.
 * showCampaignTipsView copies the item's activity id, message type, title and button URL into
 * public fields, fills the inherited views, shows the banner, reports an exposure event and starts
 * a 10-second auto-hide timer. A tap on the action or close view cancels that timer, reports a
 * click and hides the banner. The action tap also opens a detail fragment for the stored button
 * URL. The report methods read the fields set by the last successful showCampaignTipsView call, so
 * they are meant to run after it.
 */
package com.tencent.navibiz.campaign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseShareTipNoticeView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.BannerContent;

import app.util.AppUtils2;
import app.util.EventReportManager;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;

public class CampaignNoticeView extends BaseShareTipNoticeView implements View.OnClickListener {

    private static final String TAG = "CampaignNoticeView";

    /**
     * Set by showCampaignTipsView and read later by onClick; null until an item with banner
     * content has been shown.
     */
    public String buttonUrl;
    public String title;
    public String activityId;
    /**
     * Compared with "coupon" to pick both the background drawable and the analytics event family.
     * Any other value, including null, takes the activity branch.
     */
    public String msgType;


    public CampaignNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public CampaignNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampaignNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CampaignNoticeView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Both inherited views send taps to onClick, which tells them apart by view id.
        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void showCampaignTipsView(ActivityInfo.MessageItem item) {
        // A null item or banner returns before any field is written, so values and visibility from
        // an earlier banner stay as they were.
        if (item == null) {
            TLog.w(TAG, "showCampaignTipsView: item is null");
            return;
        }
        BannerContent banner = item.getBannerContent();
        if (banner == null) {
            TLog.w(TAG, "showCampaignTipsView: banner content is null");
            return;
        }

        activityId = item.getActivityId();
        msgType = item.getMsgType();
        title = banner.getTitle();
        buttonUrl = banner.getButtonUrl();

        if ("coupon".equals(msgType)) {
            setGradientView(R.drawable.bg_campaign_coupon_tips);
        } else {
            setGradientView(R.drawable.bg_campaign_activity_tips);
        }

        Glide.with(getContext())
                .load(banner.getIconUrl())
                .into(iconView);

        // The banner title is shown in addressView while titleView is hidden.
        titleView.setVisibility(GONE);
        addressView.setText(TextUtils.isEmpty(banner.getTitle()) ? "" : banner.getTitle());
        String buttonText = banner.getButtonText();
        // Null or empty button text is set as an empty string, so text from an earlier banner is
        // not left behind.
        actionView.setText(!TextUtils.isEmpty(buttonText) ? buttonText : "");

        poiContent.setVisibility(VISIBLE);
        unbindContent.setVisibility(GONE);

        // The timer starts after show. Calling this method again restarts the 10-second countdown,
        // because scheduleAutoDismiss first removes any pending dismissRunnable.
        show();
        reportShow();
        scheduleAutoDismiss();
    }

    @Override
    public void onClick(View v) {
        // 防止重复点击
        if (!AppUtils2.isThrottlePassed(TAG)) return;

        // Ids other than these two fall through and do nothing.
        int viewId = v.getId();
        if (viewId == R.id.tv_notice_action) {
            // Cancelling first stops the pending dismissRunnable from calling hide again after
            // this tap has already hidden the banner.
            cancelAutoDismiss();
            reportClick("view_detail");
            // Uses the URL stored at show time. An empty URL only logs a warning, and the banner
            // is hidden either way.
            openCampaignDetail(buttonUrl);
            hide();
        } else if (viewId == R.id.iv_notice_close) {
            cancelAutoDismiss();
            reportClick("close");
            hide();
        }
    }

    public final void scheduleAutoDismiss() {
        // Without a handler no timer is set.
        if (uiHandler == null) return;
        // Removing before posting keeps at most one dismiss pending, so repeated calls restart the
        // delay instead of stacking it.
        uiHandler.removeCallbacks(dismissRunnable);
        uiHandler.postDelayed(dismissRunnable, 10_000);
    }

    public final void cancelAutoDismiss() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(dismissRunnable);
        }
    }

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.i(TAG, "auto dismiss after 10000ms");
            hide();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        // Drops the pending dismiss so hide is not run for a view that has left the window.
        cancelAutoDismiss();
        super.onDetachedFromWindow();
    }

    public final void openCampaignDetail(String url) {
        if (TextUtils.isEmpty(url)) {
            TLog.w(TAG, "openCampaignDetail: url is empty");
            return;
        }
        // The URL goes under the key "url" in the Bundle passed to the user center service's
        // campaign detail fragment.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openFragment(ServiceManager.getInstance().getUserCenterService()
                .getFragment(UserCenterConstant.FragmentType.CAMPAIGN_DETAIL, bundle));
    }

    public void removeNotice() {
        refreshLayout(TAG);
    }

    public final void reportShow() {
        // activity_id is added only when it is non-empty.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }
        String event;
        // For example, msgType "coupon" sends coupon_notify_show with notify_type=popup.
        // "activity", null or any other value sends activity_exposure with show_scene=popup, and
        // values other than "activity" also log a warning.
        if ("coupon".equals(msgType)) {
            params.put("notify_type", "popup");
            event = "coupon_notify_show";
        } else {
            if (!"activity".equals(msgType)) {
                TLog.w(TAG, "reportShow: unknown msgType=" + msgType + ", fallback to activity_exposure");
            }
            params.put("show_scene", "popup");
            event = "activity_exposure";
        }
        EventReportManager.getInstance().reportEventWithParams(false, event, params);
    }

    public final void reportClick(String buttonName) {
        // Builds the same parameters as reportShow and adds button_name before sending the click
        // event of the matching family.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activity_id", activityId);
        }
        String event;
        if ("coupon".equals(msgType)) {
            params.put("notify_type", "popup");
            event = "coupon_notify_click";
            buttonName = "view_coupon";
        } else {
            if (!"activity".equals(msgType)) {
                TLog.w(TAG, "reportClick: unknown msgType=" + msgType + ", fallback to activity_click");
            }
            params.put("show_scene", "popup");
            event = "activity_click";
        }
        params.put("button_name", buttonName);
        EventReportManager.getInstance().reportEventWithParams(false, event, params);
    }

}
