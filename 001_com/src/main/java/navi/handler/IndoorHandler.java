/*
 * Reacts to indoor entry, exit and floor updates by reshaping the guidance screen through the
 * shared NaviGuidePresenter. It toggles the ETA/GPS view mode, shows or removes the in-park
 * pre-pay card, hides or restores the compass, and swaps the road-name label between a formatted
 * floor name and the last snapshot road name. Outside commute mode, the entry and exit paths also
 * switch the map's indoor view and refresh locator transparency. The map-free variants only flip
 * the ETA/GPS mode. Every presenter sub-object is fetched fresh on each call, and the class keeps
 * no state beyond the host.
 */
package navi.handler;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;

import app.util.AppUtils2;
import app.util.TextMatchUtils;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

import app.prepay.PrePayInParkManager;

public class IndoorHandler {
    public final NaviGuidePresenter host;

    public IndoorHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    // The pre-pay card is only allowed when available and either commuting or not suppressed by the scene
    public boolean checkIndoorAllowed(boolean calculatePrePayAvailable) {
        // The flag picks where availability comes from: true asks the debug availability check,
        // which is the exit path's choice, and false asks whether a card exists, which is the
        // entry path's choice.
        boolean allowed;
        if (calculatePrePayAvailable) {
            allowed = PrePayInParkManager.getInstance().isDebugPrePayAvailable();
        } else {
            allowed = PrePayInParkManager.getInstance().hasPrePayCard();
        }
        return allowed && (host.isCommute() || !NaviSceneManager.getInstance().isSpecialScene());
    }

    public void onEnterIndoor(String buildingId, String floorName) {
        TLog.d("IndoorHandler", "onEnterIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        // Without a guide view nothing on this path runs, including the ETA/GPS switch, so a
        // missing view leaves the whole screen unchanged.
        if (host.getGuideView() == null) {
            return;
        }
        if (host.getMainPage() != null) {
            host.getMainPage().showEtaAndGpsViewByMode(true, false);
        }
        if (checkIndoorAllowed(false)) {
            host.getGuideView().showPrePayCard(PrePayInParkManager.getInstance().getPrePayInfo());
        }
        if (host.getLaneMatchHelper() != null) {
            host.getLaneMatchHelper().updateCompassVisibility(false);
        }
        // The floor label is set only when both ids are non-blank; a blank building or floor keeps
        // whatever road name was shown before.
        if (host.getGuideView() != null && !TextMatchUtils.isBlankText(buildingId) && !TextMatchUtils.isBlankText(floorName)) {
            host.getGuideView().refreshCurrentRoadName(String.format(AppUtils2.getAppContext().getString(R.string.indoor_floor_name), floorName));
        }
        // In commute mode the map's indoor view, map mode and locator are left alone, and only the
        // overlay changes above apply.
        if (!host.isCommute()) {
            if (host.getMapSettingHelper() != null) {
                host.getMapSettingHelper().enterIndoorView(buildingId, floorName);
            }
            if (host.getMapPresenter() != null) {
                // Re-applies the map mode, using the current skin id, after the indoor view
                // switch.
                host.getMapPresenter().setMapMode(host.getMapPresenter().getSkinId());
            }
            refreshLocatorTransparency();
        }
    }

    public void onEnterMapfreeIndoor() {
        TLog.d("IndoorHandler", "onEnterMapfreeIndoor");
        if (host.getMainPage() != null) {
            host.getMainPage().showEtaAndGpsViewByMode(true, false);
        }
    }

    public void onExitIndoor(String buildingId, String floorName) {
        TLog.d("IndoorHandler", "onExitIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (host.getGuideView() == null) {
            return;
        }
        if (host.getMainPage() != null) {
            host.getMainPage().showEtaAndGpsViewByMode(false, false);
        }
        // The card is shown here only if the debug availability check passes. The countdown check
        // below runs afterwards, so a finished countdown hides and removes the card even if it was
        // just shown.
        if (checkIndoorAllowed(true)) {
            host.getGuideView().showPrePayCard(PrePayInParkManager.getInstance().getPrePayInfo());
        }
        if (PrePayInParkManager.getInstance().isCountDownFinished()) {
            host.getGuideView().hidePrePayCard();
            PrePayInParkManager.getInstance().removePrePayCardView(true);
        }
        if (host.getLaneMatchHelper() != null) {
            host.getLaneMatchHelper().updateCompassVisibility(true);
        }
        // Restores the outdoor road name from the latest navigation snapshot; with no snapshot the
        // floor label stays on screen.
        NaviInfoSnapshot snapshot = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
        if (snapshot != null) {
            host.getGuideView().refreshCurrentRoadName(snapshot.mCurrentRoadName);
        }
        if (!host.isCommute()) {
            host.getMapSettingHelper().exitIndoorView();
            if (host.getLaneMatchHelper() != null) {
                host.getLaneMatchHelper().updateOperateMode();
            }
            refreshLocatorTransparency();
        }
    }

    public void onExitMapfreeIndoor() {
        TLog.d("IndoorHandler", "onExitMapfreeIndoor");
        if (host.getMainPage() != null) {
            host.getMainPage().showEtaAndGpsViewByMode(false, false);
        }
    }

    public void onUpdateIndoor(String buildingId, String floorName) {
        TLog.d("IndoorHandler", "onUpdateIndoor: buildingId=" + buildingId + ", floorName=" + floorName);
        if (host.getGuideView() == null) {
            return;
        }
        if (!TextMatchUtils.isBlankText(buildingId) && !TextMatchUtils.isBlankText(floorName)) {
            host.getGuideView().refreshCurrentRoadName(String.format(AppUtils2.getAppContext().getString(R.string.indoor_floor_name), floorName));
        }
    }

    public void refreshLocatorTransparency() {
        if (host.getSceneMap() == null || host.getSceneMap().getLocatorViewController() == null) {
            return;
        }
        // Passes null to the locator controller, and returns early when the scene map or its
        // locator controller is absent.
        host.getSceneMap().getLocatorViewController().updateLocatorTransparency(null);
    }
}
