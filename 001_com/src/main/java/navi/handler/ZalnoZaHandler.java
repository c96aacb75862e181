/*
 * Relays green-wave segment data and speed-limit zone updates from guidance to the presenter's
 * guide view, skipping each view call when getGuideView() returns null. Zone updates always go to
 * ZalnoZaInfoManager first, and leaveZalnoZa resets that manager before clearing the view, so the
 * manager follows every update and leave even when nothing is drawn. Segment and zone display
 * happen only while navi.isRouteStateReady() is false. The over-speed info field is only stored
 * and read back here.
 */
package navi.handler;

import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveRsp;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;

import app.util.AppUtils2;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.ZalnoZaInfoManager;

public class ZalnoZaHandler {

    public final NaviGuidePresenter navi;
    public OverSpeedInfo overSpeedInfo;

    public ZalnoZaHandler(NaviGuidePresenter navi) {
        this.navi = navi;
    }

    public void reportGreenWaveDebugInfo(ReturnMessage returnMessage, GreenWaveRsp rsp) {
        // Debug output depends on a boolean kept in local preferences under
        // key_green_wave_debug_info, which defaults to false when unset. When it is on, the return
        // message and the response are each serialized to JSON and shown joined by a newline.
        if ((Boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_green_wave_debug_info",
                Boolean.class, false) && navi.getGuideView() != null) {
            String errMsg = GsonUtils.toJson(returnMessage);
            String rspStr = GsonUtils.toJson(rsp);
            navi.getGuideView().updateGreenWaveDebugInfo(errMsg + "\n" + rspStr);
        }
    }

    public OverSpeedInfo getOverSpeedInfo() {
        return overSpeedInfo;
    }

    public void setOverSpeedInfo(OverSpeedInfo info) {
        this.overSpeedInfo = info;
    }

    public void clearGreenWaveSeg() {
        if (navi.getGuideView() != null) {
            navi.getGuideView().showGreenWaveSeg(null);
        }
    }

    public void updateGreenWaveSeg(GreenWaveSegInfo info) {
        if (navi.getGuideView() != null) {
            if (!navi.isRouteStateReady()) {
                navi.getGuideView().showGreenWaveSeg(info);
            }
        }
    }

    public void leaveZalnoZa(RouteCameraInfo info) {
        TLog.d("ZalnoZaHandler", "onLeaveZalnoZa");
        ZalnoZaInfoManager.getInstance().reset();
        if (navi.getGuideView() != null) {
            navi.getGuideView().updateSpeedLimitZone(null);
        }
    }

    public void updateZalnoZa(SpeedLimitZoneUpdateInfo info) {
        TLog.d("ZalnoZaHandler", "onZalnoZaUpdate", info);
        ZalnoZaInfoManager.getInstance().onZalnoZaUpdate(info);
        if (navi.getGuideView() != null) {
            // The manager was already updated above; only drawing is skipped while the route state
            // is ready or the info board should hide.
            if (!navi.isRouteStateReady() && !navi.shouldInfoBoardHideHost()) {
                navi.getGuideView().updateSpeedLimitZone(info);
            }
        }
    }
}
