package navi.handler;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.location2.LocationController;

/**
 * Routes engine yaw callbacks into the guide view; yawStatus is the only state kept and is pushed
 * to the view on every change.
 */
public class YawHandler {
    public final NaviGuidePresenter host;
    // 0: 偏航中, 1: 偏航结束, 2: 偏航重算失败; a navigation starts on its route (1), as its snapshot does
    public int yawStatus = 1;

    public YawHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    public final void hideSwitchRouteBtn() {
        NaviGuideView viewHost = host.getGuideView();
        if (viewHost != null) {
            viewHost.setHintBtnGone();
        } else {
            TLog.w("YawHandler", "clearSwitchRouteBtnVisibility: viewHost is null");
        }
    }

    /**
     * Status 2 counts as still yawing: a failed recalculation leaves the user off-route until a
     * later begin or end arrives.
     */
    public boolean isYawActive() {
        return yawStatus == 0
                || yawStatus == 2;
    }

    // 仅偏航开始时关闭 switch view
    public void onDeviationBegin() {
        TLog.d("YawHandler", "onDeviationBegin");
        updateYawStatus(0);
        if (host.isParallelSwitchShown()) {
            hideSwitchRouteBtn();
        }
    }

    // 偏航结束
    public void onDeviationEnd() {
        TLog.d("YawHandler", "onDeviationEnd");
        updateYawStatus(1);
    }

    public void onYawBegin() {
        TLog.d("YawHandler", "onYawBegin");
    }

    /**
     * Any error code outside the success set moves status to 2; success codes leave the status
     * untouched.
     */
    public void onYawEnd(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
        TLog.d("YawHandler", "onYawEnd: errorCode = " + returnMessage.errorCode + " , message = "
                + returnMessage.message);
        int errorCode = returnMessage.errorCode;
        // 0、3008、3009、3015 按算路成功处理
        if (errorCode != 0 && errorCode != 3008 && errorCode != 3009 && errorCode != 3015) {
            updateYawStatus(2);
        } else {
            TLog.d("YawHandler", "onYawEnd calculate route success, do nothing");
        }
    }

    /**
     * The field is stored before the view check, so the status stays current even when no view
     * exists to show it.
     */
    public void updateYawStatus(int yawStatus) {
        this.yawStatus = yawStatus;
        NaviGuideView guideView = host.getGuideView();
        if (guideView == null) {
            TLog.w("YawHandler", "updateYawStatus: viewHost is null");
            return;
        }
        // Indoor positioning outside commute mode routes the status through setTollState instead
        // of setViewMode.
        if (LocationController.getInstance().isIndoorStatus() && !host.isCommute()) {
            guideView.setTollState(yawStatus, true);
        } else {
            guideView.setViewMode(yawStatus);
        }
    }
}
