/*
 * Extends the lane-level guide helper with flags for whether lane navigation is enabled, paused
 * and in day mode, plus shared status codes. Route planning, successful route updates, main-route
 * changes, guidance updates and lane matches all lead to refreshLaneLine(), which asks the main
 * page to redraw its lane line view. The redraw is posted to the handler when one is set and
 * otherwise runs on the calling thread. Switching lane navigation on or off, or starting route
 * planning, clears the pause. release() drops the handler and destroys the helper.
 */
package app.navi.lane;

import android.os.Handler;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.resource.ResourceVisitor;

import app.config.files.LaneLevelGuideHelper;
import app.mapview.MapController;
import app.navi.guide.NaviGuideView;

/**
 * Lane-level guidance during navigation, with the assisted-driving (ACC/LCC/NOA) status codes
 * shared by the guide views. Lane matching work is posted to the handler it is given.
 */
public class LaneLineGuideHelper extends LaneLevelGuideHelper {
    public static final int sceneNone = 0;
    public static final int sceneDefault = 1;
    /**
     * Scene values 0 to 2: none, default and refresh.
     */
    public static final int sceneRefresh = 2;

    public static final int noaModeIdle = 0;
    public static final int noaModeActive = 1;

    /**
     * Exit reason codes 5 to 9 for leaving assisted driving.
     */
    public static final int exitReasonSignalLost = 5;
    public static final int exitReasonNoaSignalLost = 6;
    public static final int exitReasonLccSignalLost = 7;
    public static final int exitReasonAccSignalLost = 8;
    public static final int exitReasonHmiException = 9;

    /**
     * NOA statuses 1..warningDistance carry the remaining distance warning.
     */
    public static final int warningDistance = 500;
    public static final int unusedThreshold = 1000;

    public static final int CNOA_STAGE_PROMPT = 1;
    public static final int CNOA_STAGE_PROMPT_ALT = 2;

    public Handler handler;
    /**
     * Volatile, so a flag written on one thread is seen by callbacks that read it on another.
     */
    public volatile boolean laneNaviEnabled;
    public volatile boolean laneNaviPaused;
    public volatile boolean dayMode = true;

    public LaneLineGuideHelper(NaviGuideView view, MainNaviViewApi mainPage, MapController mapController) {
        super(view, mainPage, mapController);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLaneNaviEnabled(boolean enabled) {
        laneNaviEnabled = enabled;
        // Any earlier pause is cleared whenever lane navigation is switched on or off.
        laneNaviPaused = false;
    }

    public void onLaneNaviPaused() {
        laneNaviPaused = true;
    }

    public void onMapStyleChanged(boolean isDayMode) {
        dayMode = isDayMode;
    }

    public void onRoutePlanning() {
        laneNaviPaused = false;
        refreshLaneLine();
    }

    public void onRouteUpdated(ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Only a successful route update, with error code 0, triggers a redraw.
        if (msg != null && msg.errorCode == 0) {
            refreshLaneLine();
        }
    }

    public void onMainRouteChanged(String mainRouteId, ResourceVisitor resourceVisitor) {
        refreshLaneLine();
    }

    public void onGuidanceUpdate(GuidanceUpdateInfo guidanceInfo, ResourceVisitor resourceVisitor) {
        if (guidanceInfo != null) {
            refreshLaneLine();
        }
    }

    public void updateLaneMatch(LaneMatchResult result) {
        if (result != null) {
            refreshLaneLine();
        }
    }

    /**
     * The lane line is redrawn on the lane-match handler while lane navigation runs and is not
     * paused.
     */
    public final void refreshLaneLine() {
        // mainPage is read once into a local, so the null check and the redraw use the same page.
        final MainNaviViewApi page = mainPage;
        if (page == null || !laneNaviEnabled || laneNaviPaused) {
            return;
        }
        if (handler != null) {
            // Posting defers the redraw to the handler's thread, and the page is the one captured
            // here even if mainPage changes first.
            handler.post(page::updateLaneLineView);
        } else {
            page.updateLaneLineView();
        }
    }

    public void release() {
        // After this, any refreshLaneLine() that still runs redraws on the calling thread.
        handler = null;
        destroy();
    }
}
