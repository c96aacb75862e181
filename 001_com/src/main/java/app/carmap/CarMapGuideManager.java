/*
 * Passes guidance data to the map business manager without keeping any of it here, and drops every
 * call when no manager is held. Several methods map onto manager methods with different names:
 * guidance goes to updateGuidanceSegmentInfo, traffic events to updateTrafficEventItems, light
 * countdowns to updateTrafficMultiLightCountdownTimer and high-frequency locations to
 * updateHighFreqLocInfo. The update and clear pairs for cameras, events, bubbles and the guide
 * line are separate calls, so stale items stay until their clear method runs.
 */
package app.carmap;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;

import java.util.ArrayList;

/**
 * Hands guidance data to the map business manager: guidance segments, cameras, traffic events and
 * bubbles, light countdowns, warning tips and the guide line. Calls are dropped while no manager
 * is held.
 */
public class CarMapGuideManager extends MapManagerBase {

    public CarMapGuideManager(CarFendaRenManager manager) {
        super(manager);
    }

    /**
     * The wildcard accepts guidance info carrying any subtype of the route guidance update type.
     */
    public void updateGuidance(GuidanceUpdateInfo<? extends RouteGuidanceUpdateInfo> info) {
        if (hasManager()) {
            manager.updateGuidanceSegmentInfo(info);
        }
    }

    public void updateSafetyCameraRawData(RouteCameraRefreshInfo<? extends RouteCameraInfo> data) {
        if (hasManager()) {
            manager.updateSafetyCameraRawData(data);
        }
    }

    /**
     * Only the cameras whose ids are listed are cleared, not every camera.
     */
    public void clearSafetyCameraRawData(int[] cameraIds) {
        if (hasManager()) {
            manager.clearSafetyCameraRawData(cameraIds);
        }
    }

    public void updateTrafficEvents(ArrayList<? extends TrafficEventInfo> events) {
        if (hasManager()) {
            manager.updateTrafficEventItems(events);
        }
    }

    /**
     * Takes the same list type as the update call, so the items to remove are the event objects
     * themselves.
     */
    public void clearTrafficEvents(ArrayList<? extends TrafficEventInfo> events) {
        if (hasManager()) {
            manager.clearTrafficEventItems(events);
        }
    }

    public void updateTrafficBubble(TrafficJamInfo info) {
        if (hasManager()) {
            manager.updateTrafficBubble(info);
        }
    }

    /**
     * Takes no arguments, so it clears the single bubble set by updateTrafficBubble.
     */
    public void clearTrafficBubble() {
        if (hasManager()) {
            manager.clearTrafficBubble();
        }
    }

    public void updateLightCountdown(MultiLightCountdownTimerInfo info) {
        if (hasManager()) {
            manager.updateTrafficMultiLightCountdownTimer(info);
        }
    }

    public void updateWarningTipBubble(WarningSignInfo info) {
        if (hasManager()) {
            manager.updateWarningTipBubble(info);
        }
    }

    /**
     * The line type and maximum length are passed unchanged; removeGuideLine takes the line away
     * again.
     */
    public void updateGuideLine(int lineType, double maxLength) {
        if (hasManager()) {
            manager.updateGuideLine(lineType, maxLength);
        }
    }

    public void removeGuideLine() {
        if (hasManager()) {
            manager.removeGuideLine();
        }
    }

    public void updateHighFreqLocResult(HighFreqLocResult result) {
        if (hasManager()) {
            manager.updateHighFreqLocInfo(result);
        }
    }
}
