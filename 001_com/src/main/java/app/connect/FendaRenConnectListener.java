/*
 * Passes lane-level guidance geometry from FendaRen events to a location delegate. Each callback
 * acts only when a delegate has been set, the payload is non-null and lane navigation is enabled
 * in the navigation config. The delegate stays null until setLocationDelegate is called, so events
 * that arrive earlier are dropped without a log entry.
 */
package app.connect;

import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.GuideLineData;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.virtualbus.delegate.LocationDelegate;

public class FendaRenConnectListener extends FendaRenEventListener {
    public final CarMapConnectManager connectManager;
    /**
     * Stays null until setLocationDelegate is called; both callbacks check it before use.
     */
    public LocationDelegate locationDelegate = null;
    public ILogger logger = new DefaultLogger();

    public FendaRenConnectListener(CarMapConnectManager connectManager) {
        this.connectManager = connectManager;
    }

    public void setLocationDelegate(LocationDelegate locationDelegate) {
        logger.i("FendaRenConnectListener", "[setLocationDelegate]");
        this.locationDelegate = locationDelegate;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }


    @Override
    public void onGuideLineDataUpdate(GuideLineData guideLineData) {
        if (locationDelegate != null && guideLineData != null && connectManager.getNavigationConfig().getLaneNavi()) {
            logger.i("FendaRenConnectListener", "[onGuideLineDataUpdate] guideLineData = " + guideLineData);
            // The check comes after the log line, so guide line data with this status still
            // appears in the log, but setGuideLineInfo is not called for it.
            if(guideLineData.status == GuideLineData.STATUS_FAILED_FORBID_SWITCH) {
                return;
            }
            // Only the toPosEngine part of the guide line data is passed on.
            locationDelegate.setGuideLineInfo(guideLineData.toPosEngine);
        }
    }

    @Override
    public void onGuidanceAreaCenterLine(GuideAreaCenterLineData guideAreaCenterLineData) {
        if (locationDelegate != null && guideAreaCenterLineData != null && connectManager.getNavigationConfig().getLaneNavi()) {
            logger.i("FendaRenConnectListener", "[onGuidanceAreaCenterLine] centerLineData = " + guideAreaCenterLineData);
            locationDelegate.setGuideArea(guideAreaCenterLineData);
        }
    }
}
