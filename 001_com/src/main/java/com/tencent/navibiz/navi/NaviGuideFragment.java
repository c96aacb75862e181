package com.tencent.navibiz.navi;

import android.os.Bundle;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.navi.guide.NaviSceneManager;

/**
 * The guidance screen: it is opened with the destination of the route being driven and stays on
 * the page stack until the navigation ends or the user leaves it.
 */
public class NaviGuideFragment extends BaseNavibizFragment {
    private static final String TAG = "NaviGuideFragment";

    public CommonPoiInfo currentPoi;
    public boolean commute;
    public boolean guidePanelVisible = true;
    public View guidePanel;

    @Override
    public String getFragmentTag() {
        return "NaviGuideFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_guide;
    }

    @Override
    public void initView(View view) {
        guidePanel = view;
        readArguments(getArguments());
    }

    public final void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        CommonPoiInfo endNode = bundle.getParcelable("endNode");
        if (endNode != null) {
            currentPoi = endNode;
        }
        commute = bundle.getBoolean("key_is_commute", commute);
    }

    public void onNewBundleReceived(Bundle bundle) {
        TLog.d(TAG, "onNewBundleReceived " + bundle);
        readArguments(bundle);
    }

    public CommonPoiInfo getCurrentPoi() {
        return currentPoi;
    }

    public boolean isNaviFinished() {
        return !NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    public void stopNavi() {
        TLog.i(TAG, "stopNavi");
        NaviSceneManager.getInstance().stopCurrentScene();
    }

    public void stopNavigation() {
        stopNavi();
    }

    /**
     * Stops the guidance and goes back to the home page; the exit is spoken only when the user
     * asked by voice.
     */
    public void onExitNaviClick(boolean isActiveVoice) {
        stopNavi();
        if (mainView != null) {
            mainView.exitNaviMode(true, isActiveVoice, false);
        }
    }

    public void closeGuidePage() {
        popBackView();
    }

    public void resetMapView() {
        if (getSceneMap() != null) {
            getSceneMap().getCurrentSceneController().restoreFollowMode();
        }
    }

    public void hideGuidePanel() {
        setGuidePanelVisible(false);
    }

    public void resumeGuide() {
        setGuidePanelVisible(true);
        resetMapView();
    }

    /**
     * A district shown over the guidance needs the map to itself.
     */
    public void prepareDistrictDisplay() {
        hideGuidePanel();
    }

    public void setGuidePanelVisible(boolean visible) {
        guidePanelVisible = visible;
        if (guidePanel != null) {
            guidePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A touch anywhere on the screen, while another page covers the guidance, keeps the guidance
     * awake.
     */
    public void onActivityDispatchTouchEvent(int action) {
        if (mainView != null) {
            mainView.updateActiveTime();
        }
    }
}
