/*
 * Shows a notice card for items pushed from the phone: group events, travel guides and route sync
 * requests. Each show method stores a NoticeType with its data object through setNotice, fills the
 * inherited icon, title, address and action views, and calls show(). A tap on the action button is
 * throttled, counts the message as read, dispatches the stored pair in handleActionClick to the
 * LanlaNoContract presenter and then dismisses the card; the close button only logs and dismisses.
 * dismissNotice clears the pair, so the dispatch has to happen before it.
 */
package com.tencent.navibiz.mobilesync.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseShareTipNoticeView;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.taes.util.ThreadPool;

import app.diagnosis.DiagnosisManager;

import java.util.HashMap;

import app.skin3.ResourceUtils2;

import app.lanlano.LanlaNoContract;
import app.lanlano.LanlaNoPresenter;
import app.lanlano.LanlaNoView;

import app.util.AppUtils2;
import app.util.EventReportManager;

/**
 * @desc up notice 推送view
 */
public class MobileLanlaNoView extends BaseShareTipNoticeView
        implements View.OnClickListener, LanlaNoView {

    /**
     * Created in the constructor as a LanlaNoPresenter bound to this view; every save and open
     * request goes through it.
     */
    public LanlaNoContract actionHandler;

    /**
     * Each type fixes the class of noticeData. ROUTE_SYNC carries MobileZenmeVioInfo, TRAVEL_GUIDE
     * carries RoadTripGuideBean, and the GROUP_* types carry GroupInfoBean. handleActionClick
     * casts by this pairing.
     */
    public enum NoticeType {
        ROUTE_SYNC,
        TRAVEL_GUIDE,
        GROUP_INFO,
        GROUP_UPDATE,
        GROUP_FINISH,
        GROUP_DEST_CHANGED
    }

    public NoticeType noticeType;
    public Object noticeData;

    public MobileLanlaNoView(@NonNull Context context) {
        this(context, null);
    }

    public MobileLanlaNoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileLanlaNoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MobileLanlaNoView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Relies on the superclass constructor having already created actionView and closeView.
        actionView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        actionHandler = new LanlaNoPresenter(this);
    }

    public void logShow() {
        refreshLayout("MobileLanlaNoView");
    }

    /**
     * After clearing, handleActionClick finds no data and returns after a warning.
     */
    public final void clearNotice() {
        noticeType = null;
        noticeData = null;
    }

    public final void setNotice(NoticeType type, Object data) {
        noticeType = type;
        noticeData = data;
    }

    public final void dismissNotice() {
        hide();
        clearNotice();
    }

    /**
     * 组队通知
     */
    public void showGroupNotice(GroupInfoBean groupInfoBean) {
        // The action string selects the type: action_teams_succ gives GROUP_INFO,
        // action_plan_finish gives GROUP_FINISH, setting or deleting the destination gives
        // GROUP_DEST_CHANGED, and anything else, null included, gives GROUP_UPDATE.
        String action = groupInfoBean.getEffectiveAction();
        if ("action_teams_succ".equals(action)) {
            setNotice(NoticeType.GROUP_INFO, groupInfoBean);
            addressView.setText("手机端已组队成功");
            // The save runs on ThreadPool, off the calling thread, so the card shows without
            // waiting for it; GROUP_UPDATE does the same through refreshGroupRoute.
            ThreadPool.execute(() -> refreshGroupInfo(groupInfoBean));
        } else if ("action_plan_finish".equals(action)) {
            setNotice(NoticeType.GROUP_FINISH, groupInfoBean);
            addressView.setText("您参与的组队已解散");
        } else if ("action_set_destination".equals(action)
                || "action_del_destination".equals(action)) {
            setNotice(NoticeType.GROUP_DEST_CHANGED, groupInfoBean);
            addressView.setText("您参与的组队，目的地已变更");
        } else {
            setNotice(NoticeType.GROUP_UPDATE, groupInfoBean);
            addressView.setText("组队行程已更新");
            ThreadPool.execute(() -> refreshGroupRoute(groupInfoBean));
        }
        iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_mobile_group_meet_notice));
        setGradientView(R.drawable.bg_mobile_trip_tips);
        // A null or empty group name shows an empty title.
        titleView.setText(TextUtils.isEmpty(groupInfoBean.getGroupName()) ? "" : groupInfoBean.getGroupName());
        actionView.setText("查看");
        // Only the disbanded-group notice passes false here; every other group notice keeps the
        // button.
        setActionButtonVisibility(!"action_plan_finish".equals(action));
        poiContent.setVisibility(VISIBLE);
        unbindContent.setVisibility(GONE);
        show();
    }

    /**
     * 旅行指南
     */
    public void showRoadTripGuide(RoadTripGuideBean roadTripGuide) {
        TLog.d("MobileLanlaNoView", "[showTipsView] roadTripGuide: " + roadTripGuide.travelGuideName + "; " + roadTripGuide.guideId);
        setNotice(NoticeType.TRAVEL_GUIDE, roadTripGuide);
        iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_mobile_road_trip_notice));
        setGradientView(R.drawable.bg_mobile_trip_tips);
        titleView.setText(roadTripGuide.travelGuideName);
        addressView.setText("收到手机发来的行程指南");
        actionView.setText("查看");
        setActionButtonVisibility(true);
        poiContent.setVisibility(VISIBLE);
        unbindContent.setVisibility(GONE);
        show();
    }

    public final String getRouteSyncText(@NonNull MobileZenmeVioInfo syncInfo) {
        String tips;
        // If routeType == 1 matches isMotorEnergy(), both true or both false, the fixed prompt is
        // used. routeType 1 with a non-motor config gives mobile_route_sync_tips_motorcycle, and
        // any other routeType with a motor config gives mobile_route_sync_tips_car.
        boolean isMotorSync = syncInfo.routeType == 1;
        if (isMotorSync == isMotorEnergy()) {
            tips = "收到手机端路线，是否同步";
        } else if (isMotorSync) { //摩托车路线同步到车
            tips = AppUtils2.getAppContext().getString(R.string.mobile_route_sync_tips_motorcycle);
        } else {
            tips = AppUtils2.getAppContext().getString(R.string.mobile_route_sync_tips_car);
        }
        return tips;
    }

    public static boolean isMotorEnergy() {
        // Reads the new_energy_config entry; a missing config counts as not motor.
        NewSelvoFenInfo configInfo = EasyConfigHelper.getConfig("new_energy_config", NewSelvoFenInfo.class);
        return configInfo != null && configInfo.isMotor();
    }

    /**
     * 路线同步
     */
    public void showRouteSync(MobileZenmeVioInfo syncInfo) {
        setNotice(NoticeType.ROUTE_SYNC, syncInfo);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_mobile_route_notice));
        setGradientView(R.drawable.bg_mobile_route_tips);
        titleView.setText(getRouteSyncText(syncInfo));
        // start and dest must both be non-null, because their names are read directly.
        addressView.setText(String.format("起点：%s 终点：%s", syncInfo.start.getName(), syncInfo.dest.getName()));
        actionView.setText("同步");
        setActionButtonVisibility(true);
        poiContent.setVisibility(VISIBLE);
        unbindContent.setVisibility(GONE);
        // The show event is reported every time, with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        EventReportManager.getInstance().reportEventWithParams(false, "route_push_show_success", map);
        show();
    }

    private void refreshGroupInfo(GroupInfoBean groupInfoBean) {
        actionHandler.saveZendaRaInfo(groupInfoBean);
    }

    private void refreshGroupRoute(GroupInfoBean groupInfoBean) {
        actionHandler.saveGroupInfo(groupInfoBean);
    }

    /**
     * 处理各自点击逻辑
     */
    public final void handleActionClick() {
        // A null in either field means nothing was set or the notice was already dismissed.
        if (noticeType == null || noticeData == null) {
            TLog.w("MobileLanlaNoView", "handleActionClick: no valid data");
            return;
        }
        // Casts follow the pairing set by the show methods. GROUP_FINISH has no case and reaches
        // the default branch; its card was shown with setActionButtonVisibility(false).
        switch (noticeType) {
            case ROUTE_SYNC:
                actionHandler.saveZenmeVioInfo((MobileZenmeVioInfo) noticeData);
                break;
            case TRAVEL_GUIDE:
                // The guide goes to the presenter as a plain Object, along with the
                // TRAVEL_GUIDE_DETAIL fragment type.
                actionHandler.openFragmentAfterStop(noticeData, UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL);
                break;
            case GROUP_INFO: //fall through
            case GROUP_UPDATE: //fall through
            case GROUP_DEST_CHANGED:
                actionHandler.openZendaRaDetail((GroupInfoBean) noticeData);
                break;
            default:
                TLog.w("MobileLanlaNoView", "handleActionClick: unknown notice type: " + noticeType);
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        // Clicks that fail the throttle keyed on this class name are dropped, with no logging or
        // dismissing.
        if (!AppUtils2.isThrottlePassed("MobileLanlaNoView")) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_notice_action) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_MESSAGE);
            //减少未读
            ServiceManager.getInstance().getUserCenterService().getUserMessageRepository()
                    .decrementUserRecMessageAndUnreadCount();
            // handleActionClick must run before dismissNotice, which clears the noticeType and
            // noticeData that the dispatch reads.
            handleActionClick();
            dismissNotice();
        } else if (id == R.id.iv_notice_close) {
            // Closing dismisses the card without changing the unread count or dispatching
            // anything.
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CLOSE_NOTICE_DIALOG);
            dismissNotice();
        }
    }
}
