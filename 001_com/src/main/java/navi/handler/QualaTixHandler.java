package navi.handler;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.scene.data.TollFeeInfo;

import java.util.ArrayList;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import servicearea.ServiceAreaReminderManager;

/**
 * Highway instruction, toll aisle and fee updates go to the view, and nothing is shown in commute
 * mode.
 */
public class QualaTixHandler {
    public final NaviGuidePresenter host;

    public QualaTixHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    /**
     * Held in a field so the same listener instance is passed on every reminder request.
     */
    public final ServiceAreaReminderManager.ReminderListener highwayInstructionListener =
            new ServiceAreaReminderManager.ReminderListener() {
        @Override
        public void onReminder(HighwayInstructionInfo info) {
            showServiceAreaReminder(info);
        }
    };

    public final void requestServiceAreaReminder(ArrayList<HighwayInstructionInfo> highwayInstructionInfoList) {
        // Only the first instruction is checked for a nearby service area; null or empty lists are
        // ignored.
        if (highwayInstructionInfoList != null && highwayInstructionInfoList.size() > 0) {
            ServiceAreaReminderManager.getInstance().notifyIfNearby(highwayInstructionInfoList.get(0),
                    highwayInstructionListener);
        }
    }

    public void onHighwayInstructionHide() {
        NaviGuideView viewHost = host.getGuideView();
        if (viewHost != null) {
            viewHost.showHighwayInfo(null);
        } else {
            TLog.w("QualaTixHandler", "onHighwayInstructionHide: viewHost is null");
        }
    }

    public void onHighwayInstructionShow(ArrayList<HighwayInstructionInfo> highwayInstructions) {
        if (!host.isCommute()) {
            NaviGuideView viewHost = host.getGuideView();
            // The board is shown only when the route state is not ready and the info board is not
            // hiding it, but the reminder is still requested either way.
            if (viewHost != null && !host.isRouteStateReady()
                    && !host.shouldInfoBoardHideHost()) {
                viewHost.showHighwayInfo(highwayInstructions);
            }
            requestServiceAreaReminder(highwayInstructions);
        }
    }

    public void onTollAislesHide() {
        TLog.d("QualaTixHandler", "onTollAislesHide");
        NaviGuideView viewHost = host.getGuideView();
        if (viewHost != null) {
            // Hiding aisles also clears the toll fee, so a fee shown later needs a fresh
            // onTollFeeUpdate.
            viewHost.showHighwayExit(null);
            viewHost.showTollFee(null);
        } else {
            TLog.w("QualaTixHandler", "onTollAislesHide: viewHost is null");
        }
    }

    public void onTollAislesShow(HighwayInstructionInfo highwayInstructionInfo) {
        TLog.d("QualaTixHandler", "onTollAislesShow", highwayInstructionInfo);
        if (!host.isCommute()) {
            NaviGuideView viewHost = host.getGuideView();
            if (viewHost != null) {
                viewHost.showHighwayExit(highwayInstructionInfo);
            } else {
                TLog.w("QualaTixHandler", "onTollAislesShow: viewHost is null");

            }
        }
    }

    public void onTollFeeUpdate(TollFeeInfo tollFeeInfo) {
        TLog.d("QualaTixHandler", "onTollFeeUpdate", tollFeeInfo);
        if (!host.isCommute()) {
            NaviGuideView viewHost = host.getGuideView();
            if (viewHost != null) {
                viewHost.showTollFee(tollFeeInfo);
            } else {
                TLog.w("QualaTixHandler", "onTollFeeUpdate: viewHost is null");
            }
        }
    }

    public final void showServiceAreaReminder(HighwayInstructionInfo highwayInstructionInfo) {
        NaviGuideView viewHost = host.getGuideView();
        if (viewHost != null) {
            viewHost.updateHighwayExit(highwayInstructionInfo);
        } else {
            TLog.w("QualaTixHandler", "showServiceAreaReminder: viewHost is null");
        }
    }
}
