/*
 * Shows a dismissable notice in one of two modes and reacts to its buttons. showPoiInfo fills the
 * card with a shared place, records the share source off the calling thread and switches to place
 * mode, while showBindState switches to a prompt for linking WeChat. The current mode is kept in
 * actionType and the pending place in sharePoiInfo. onClick reads both to decide whether the
 * action button hands the place to the user-center presenter or opens the link fragment. Every
 * button path ends by hiding the notice.
 */
package com.tencent.navibiz.lorvetia.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseShareTipNoticeView;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.taes.util.ThreadPool;

import user.center.ui.UserCenterCallback;
import user.center.ui.UserCenterPresenter;
import user.center.ui.UserCenterView;

public class LocationLanlaNoView extends BaseShareTipNoticeView implements View.OnClickListener, UserCenterView {

    /**
     * Place waiting to be shared. Only showPoiInfo sets it, and only with a non-null argument. The
     * action button clears it after handing it on.
     */
    public LocationSharePoiInfo sharePoiInfo;
    // 1; 定位分享（查看地点） 2：跳转微信绑定位预指导页
    public int actionType = 1;
    public UserCenterCallback presenter;

    public LocationLanlaNoView(@NonNull Context context) {
        this(context, null);
    }

    public LocationLanlaNoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationLanlaNoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LocationLanlaNoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Relies on the base constructor having already created actionView and closeView. Clicks
        // on both are handled by onClick below.
        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        this.presenter = new UserCenterPresenter(this);
    }

    /**
     * Runs on a ThreadPool worker started from showPoiInfo. It stores the source code (1 or 2)
     * together with the time captured on the caller's thread.
     */
    public static void reportSource(int source, long timeStamp) {
        TLog.d("LocationLanlaNoView", "source: " + source + "; timestamp: " + timeStamp);
        SettingManager.UserSettings.setLastLocationShareSource(source, timeStamp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_notice_action) {
            if (actionType == 1) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_MESSAGE);
                // Because the place is cleared after sharing, a repeat tap skips the presenter.
                // The unread count below is still decremented on every tap in this mode.
                if (null != sharePoiInfo) {
                    presenter.shareLocation(sharePoiInfo);
                    sharePoiInfo = null;
                }
                ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                        .decrementUserRecMessageAndUnreadCount();
                hide();
            } else if (actionType == 2) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.WECHAT_LINK_ENTRY);
                // In this mode hide() runs before the fragment is requested. The place mode does
                // the reverse: it shares first and hides last.
                hide();
                presenter.showFragment(UserCenterConstant.FragmentType.WECHAT_LINK);
            }
        } else if (id == R.id.iv_notice_close) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
            hide();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void recordExposure() {
        refreshLayout("LocationLanlaNoView");
    }

    public void showPoiInfo(LocationSharePoiInfo info) {
        actionType = 1;
        setGradientView(R.drawable.bg_wechat_link_notice_img);
        // A null info keeps the previous place, title and address, but the card is still shown in
        // place mode.
        if (null != info) {
            this.sharePoiInfo = info;
            titleView.setText(getResources().getString(R.string.location_share_notice_view_tips_text, info.getSource()));
            addressView.setText(info.getName());
            // Source code is 1 when the source text equals the WeChat label exactly, otherwise 2.
            final int source = "微信".equals(info.getSource()) ? 1 : 2;
            // The timestamp is taken here rather than inside the task, so the stored time is the
            // moment of display and not when the pool gets to run it.
            final long currentTimeMillis = System.currentTimeMillis();
            ThreadPool.execute(() -> reportSource(source, currentTimeMillis));
        }
        actionView.setText("去这里");
        poiContent.setVisibility(View.VISIBLE);
        unbindContent.setVisibility(View.GONE);
        show();
    }

    public void showBindState() {
        actionType = 2;
        actionView.setText("去绑定");
        unbindContent.setVisibility(View.VISIBLE);
        poiContent.setVisibility(View.GONE);
        show();
    }

}
