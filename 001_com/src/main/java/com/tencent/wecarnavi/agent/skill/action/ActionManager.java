/*
 * Process-wide singleton that turns voice-agent actions, each carried in a Bundle, into calls on
 * one ActionListenerImpl, mostly after a debug log. Calls that need the map on screen check
 * AsrController first. Some run at once when the map is resumed or the navigation is in front;
 * otherwise they are posted to the main thread after WAIT_NAVI_TO_FRONT, sometimes after
 * AsrController is asked to resume the map. A few methods add keys to the incoming Bundle before
 * forwarding it, so the caller's Bundle is changed in place. Favorites and the detail page actions
 * bypass the listener and go to NaviSdk or AsrProxy instead.
 */
package com.tencent.wecarnavi.agent.skill.action;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.ActionListenerImpl;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.fastui.asr.bundle.BundlePoiReader;
import com.tencent.wecarnavi.navisdk.fastui.asr.converter.PoiJsonConverter;
import com.tencent.wecarnavi.navisdk.fastui.asr.listener.ActionListener;
import com.tencent.wecarnavi.navisdk.fastui.asr.proxy.AsrProxy;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class ActionManager {
    /**
     * Delay handed to runOnMainThreadDelayed when the map or navigation screen is not yet in
     * front, giving it time to come up before the listener runs; 0 is used instead when it already
     * is.
     */
    public static final int WAIT_NAVI_TO_FRONT = 3000;
    /**
     * Single receiver of the forwarded actions; it is created once with the singleton and never
     * reassigned, so every method below shares it.
     */
    private ActionListener mActionListener = new ActionListenerImpl();
    private final String TAG = ActionManager.class.getSimpleName();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen exactly once, even across threads.
     */
    private static class InnerHolder {
        private static final ActionManager INSTANCE = new ActionManager();
    }

    public static ActionManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ActionManager() {

    }

    public void startNavigation(Bundle bundle) {
        LogUtils2.debug("Agent", "startNavigation bundle: " + bundle);

        // The delay is decided now, not when the task runs: if navigation is already in front the
        // Runnable is posted with 0, otherwise it waits 3000 before reaching the listener.
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mActionListener.onCancelNavigation(bundle);
            }
        }, AsrController.getInstance().isNaviInFront() ? 0 : WAIT_NAVI_TO_FRONT);
    }

    /**
     * Unlike startNavigation, this calls the listener directly on the caller's thread, with no
     * wait for the navigation screen.
     */
    public void cancelNavigation(Bundle bundle) {
        LogUtils2.debug("Agent", "cancelNavigation bundle: " + bundle);
        mActionListener.onCancelNavigation(bundle);
    }

    public void zoomMap(Bundle bundle) {
        LogUtils2.debug("Agent", "zoomMap bundle: " + bundle);
        mActionListener.onZoomMap(bundle);
    }

    public void switchNightMode(Bundle bundle) {
        LogUtils2.debug("Agent", "switchNightMode bundle: " + bundle);
        mActionListener.onSwitchNightMode(bundle);
    }

    public void switchOverviewMode(Bundle bundle) {
        LogUtils2.debug("Agent", "switchOverviewMode bundle: " + bundle);
        mActionListener.onSwitchOverviewMode(bundle);
    }

    public void switchNaviPreference(Bundle bundle) {
        LogUtils2.debug("Agent", "switchNaviPreference bundle: " + bundle);

        // Gated on isMapResumed rather than isNaviInFront; a map that is not resumed delays the
        // call by WAIT_NAVI_TO_FRONT, but nothing here asks the map to resume.
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mActionListener.onSwitchNaviPreference(bundle);
            }
        }, AsrController.getInstance().isMapResumed() ? 0 : WAIT_NAVI_TO_FRONT);
    }

    public void searchNavigationType(Bundle bundle) {
        LogUtils2.debug("Agent", "searchNavigationType bundle: " + bundle);
    }

    public void askTheRoadAhead(Bundle bundle) {
        LogUtils2.debug("Agent", "askTheRoadAhead bundle: " + bundle);
    }

    public void repeatNaviReminder(Bundle bundle) {
        LogUtils2.debug("Agent", "repeatNaviReminder bundle: " + bundle);
    }

    public void naviReturn(Bundle bundle) {
        LogUtils2.debug("Agent", "naviReturn bundle: " + bundle);
    }

    public void askDistanceTime(Bundle bundle) {
        LogUtils2.debug("Agent", "askDistanceTime bundle: " + bundle);
        mActionListener.onAskDistanceTime(bundle);
    }

    public void switchViewMode(Bundle bundle) {
        LogUtils2.debug("Agent", "switchViewMode bundle: " + bundle);

        // When the map is already resumed, the switch only hops onto the main thread; otherwise
        // resumeMap is requested first and the polling helper below waits for the navigation
        // screen before switching.
        if (AsrController.getInstance().isMapResumed()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mActionListener.onSwitchViewMode(bundle);
                }
            });
        } else {
            AsrController.getInstance().resumeMap();
            switchViewModeAfterMapResume(bundle);
        }

    }

    // Retries until the navigation is in front, then switches the view mode.
    private void switchViewModeAfterMapResume(final Bundle bundle) {
        // The delay is worked out each time a retry is posted: 0 once the map reports resumed,
        // else WAIT_NAVI_TO_FRONT. So while the map is still coming back each check waits 3000,
        // and afterwards checks repeat with no wait. There is no retry cap; the loop ends only
        // when isNaviInFront returns true.
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (AsrController.getInstance().isNaviInFront()) {
                    mActionListener.onSwitchViewMode(bundle);
                } else {
                    switchViewModeAfterMapResume(bundle);
                }
            }
        }, AsrController.getInstance().isMapResumed() ? 0 : WAIT_NAVI_TO_FRONT);
    }

    public void switchMapVisual(Bundle bundle) {
        LogUtils2.debug("Agent", "switchMapVisual bundle: " + bundle);
    }

    public void setCameraWarning(Bundle bundle) {
        LogUtils2.debug("Agent", "setCameraWarning bundle: " + bundle);
        mActionListener.onSetCameraWarning(bundle);
    }

    public void launchTeamTrip(Bundle bundle) {
        // Posts to the main thread with no delay and no check of which screen is in front.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mActionListener.onLaunchTeamTrip(bundle);
            }
        });
    }

    public void cancelFleet(Bundle bundle) {
        LogUtils2.debug("Agent", "cancelFleet bundle: " + bundle);
        mActionListener.onCancelFleet(bundle);
    }

    public void joinFleet(Bundle bundle) {
        LogUtils2.debug("Agent", "joinFleet bundle: " + bundle);
        mActionListener.onJoinFleet(bundle);
    }

    public void joinLastfleet(Bundle bundle) {
        LogUtils2.debug("Agent", "joinLastfleet bundle: " + bundle);
        mActionListener.onJoinLastFleet(bundle);
    }

    public void openTrafficReport(Bundle bundle) {
        LogUtils2.debug("Agent", "openTrafficReport bundle: " + bundle);
        // resumeMap is requested before the delay is computed, so if isMapResumed already reports
        // true at that point the report opens with no wait; otherwise it opens after
        // WAIT_NAVI_TO_FRONT.
        AsrController.getInstance().resumeMap();

        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mActionListener.onOpenTrafficReport(bundle);
            }
        }, AsrController.getInstance().isMapResumed() ? 0 : WAIT_NAVI_TO_FRONT);
    }

    public void queryTrafficAhead(Bundle bundle) {
        LogUtils2.debug("Agent", "queryTrafficAhead bundle: " + bundle);

        // Same resume-then-delay sequence as openTrafficReport, ending in onQueryTrafficAhead;
        // onSearchTraffic reaches the same listener method without resuming the map.
        AsrController.getInstance().resumeMap();

        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mActionListener.onQueryTrafficAhead(bundle);
            }
        }, AsrController.getInstance().isMapResumed() ? 0 : WAIT_NAVI_TO_FRONT);
    }

    public void selfPositioning(Bundle bundle) {
        LogUtils2.debug("Agent", "selfPositioning bundle: " + bundle);
        mActionListener.onSelfPositioning(bundle);
    }

    public void exitNaviApp(Bundle bundle) {
        LogUtils2.debug("Agent", "exitNaviApp bundle: " + bundle);
        mActionListener.onExitNaviApp(bundle);
    }

    public void openCloseApp(Bundle bundle) {
        LogUtils2.debug("Agent", "openCloseApp bundle: " + bundle);

        mActionListener.onExitNaviApp(bundle);
    }

    public void quickNaviToPoi(Bundle bundle) {
        LogUtils2.debug("Agent", "quickNaviToPoi bundle: " + bundle);
        mActionListener.onQuickNaviToPoi(bundle);
    }

    public void onNaviShowPoiList(Bundle bundle) {
        LogUtils2.debug("Agent", "onNaviShowPoiList bundle: " + bundle);
        // Tags the bundle with RESULT_TYPE -2, the same code the two-argument overload writes when
        // neither pois nor cities are usable.
        bundle.putInt("RESULT_TYPE", -2);
        mActionListener.onShowPoiList(bundle);
    }

    public void onNaviShowPoiList(Bundle bundle, PoiSearchResult2 poiResult) {
        LogUtils2.debug("Agent", "onNaviShowPoiList bundle: " + bundle);
        // A null poiResult falls back to the one-argument overload, which tags -2.
        if (poiResult == null) {
            onNaviShowPoiList(bundle);
        } else {
            // RESULT_TYPE picks what RESULT holds: 0 with a JSON poi list plus poitype, 1 with a
            // JSON city list, -2 with no RESULT. For example, 0 pois with a first city of poiCount
            // 5 gives type 1, while 0 pois with a first city of poiCount 0 gives -2. Only the
            // first city's count is checked.
            if (poiResult.mPoiList.size() > 0) {
                bundle.putInt("RESULT_TYPE", 0);
                bundle.putInt("poitype", poiResult.mPoiType);
                bundle.putString("RESULT", PoiJsonConverter.poiListToJson(poiResult.mPoiList));
            } else if (poiResult.mSearchCityList.size() > 0 && poiResult.mSearchCityList.get(0).poiCount > 0) {
                bundle.putInt("RESULT_TYPE", 1);
                bundle.putString("RESULT", PoiJsonConverter.cityListToJson(poiResult.mSearchCityList));
            } else {
                bundle.putInt("RESULT_TYPE", -2);
            }

            mActionListener.onShowPoiList(bundle);
        }

    }

    public void setHome(Bundle bundle) {
        // EXTRA_TYPE 0 here and 1 in setCompany let one listener method handle both cases; the key
        // is written into the caller's Bundle.
        bundle.putInt("EXTRA_TYPE", 0);
        mActionListener.onSetHomeOrCompany(bundle);
    }

    public void setCompany(Bundle bundle) {
        bundle.putInt("EXTRA_TYPE", 1);
        mActionListener.onSetHomeOrCompany(bundle);
    }

    public void addFleetPoint(Bundle bundle) {
        LogUtils2.debug("Agent", "addFleetPoint bundle: " + bundle);
        mActionListener.onAddFleetPoint(bundle);
    }


    public void favoriteNormal(Bundle bundle) {
        // Skips the listener: the poi is read from the bundle by BundlePoiReader, cast to Poi,
        // converted by PoiConverter and stored through NaviSdk's favorite manager, all on the
        // caller's thread. The cast throws ClassCastException if readPoi returns a non-null object
        // of another type.
        Poi poi = (Poi) BundlePoiReader.getInstance().readPoi(bundle);
        NaviSdk.getFavoriteManager().addFavorite(PoiConverter.convertPoi(poi));
    }

    public void onSearchAlongRoute(Bundle bundle) {
        LogUtils2.debug("Agent", "onSearchAlongRoute bundle: " + bundle);
        mActionListener.onSearchAlongRoute(bundle);
    }

    public void onSearchTraffic(Bundle bundle) {
        LogUtils2.debug("Agent", "onSearchTraffic bundle: " + bundle);
        mActionListener.onQueryTrafficAhead(bundle);
    }

    public void addPoiVia(Bundle bundle) {
        LogUtils2.debug("Agent", "addPoiVia bundle: " + bundle);
        // Reuses the quick-navigate listener call, tagging the bundle with RPTYPE 1 so
        // onQuickNaviToPoi can tell this call apart from quickNaviToPoi, which sends no RPTYPE.
        bundle.putInt("RPTYPE", 1);
        mActionListener.onQuickNaviToPoi(bundle);
    }

    public void bindWechat() {
        LogUtils2.debug("Agent", "bindWechat");
        // A fresh Bundle is built, so no caller data is passed on; it carries only the FRAG_FROM
        // marker for the binding screen that FastUiUtils opens.
        Bundle bundle = new Bundle();
        bundle.putString("FRAG_FROM", "LaunchInviteTeamTrip");
        FastUiUtils.openWechatBinding(bundle);
    }


    public void resumeNavigation(Bundle bundle) {
        LogUtils2.debug("Agent", "resumeNavigation bundle: " + bundle);
        mActionListener.onResumeNavigation(bundle);
    }


    public void detailPageAddFavorite() {
        // Posts the action string to AsrProxy on the main thread; detailPageCancelFavorite does
        // the same with remove_favorite.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AsrProxy.getInstance().performAction("add_favorite");
            }
        });
    }

    public void detailPageCancelFavorite() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AsrProxy.getInstance().performAction("remove_favorite");
            }
        });
    }

    public void bringActivityToFront() {
        LogUtils2.debug(TAG, "bringActivityToFront");

        // Asks AsrController to bring navigation forward only when it is not already in front, so
        // no redundant request is made.
        if (!AsrController.getInstance().isNaviInFront()) {
            AsrController.getInstance().bringNaviToFront();
        }
    }

}
