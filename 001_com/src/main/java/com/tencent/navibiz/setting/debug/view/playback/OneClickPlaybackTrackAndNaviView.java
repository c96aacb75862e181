/*
 * Debug view with one button that replays a built-in GPS track. A tap asks the playback presenter
 * to read that track's start and end points, and the presenter calls back into startRouteCalculate
 * here. That method hands the points to a route presenter bound to the main scene map. When the
 * route succeeds, this view opens the route list, turns on the HD navigation debug view and only
 * then starts the GPS simulation on the stored track path. The view is the callback target of both
 * presenters, and most route callbacks are left empty.
 */
package com.tencent.navibiz.setting.debug.view.playback;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navi.view.RouteView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class OneClickPlaybackTrackAndNaviView extends ConstraintLayout implements PlaybackTrackView, RouteView {
    /**
     * Created in the constructor with this view as its callback target; the click listener reaches
     * it through getPresenter.
     */
    public PlaybackTrackPresenter playbackPresenter;
    public RouteCalculateContract.Presenter routePresenter;

    public String trackPath;
    public final Context context;

    public OneClickPlaybackTrackAndNaviView(@NonNull Context context) {
        this(context, null);
    }
    public OneClickPlaybackTrackAndNaviView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playbackPresenter = new PlaybackTrackPresenter(this, context);
        // The context must be a MainUIActivity, because it is cast to one here to obtain the scene
        // map for route calculation.
        routePresenter = new RouteCalculatePresenter(this, ((MainUIActivity)context).getMainSceneMap());
        setupClickListener(LayoutInflater.from(context).inflate(R.layout.view_setting_oneclick_playbacktrack_and_navi, this));
        // This relative path with its "track/" prefix is what the simulator receives; the click
        // handler passes only the file name, which the model matches by substring.
        trackPath = "track/顾村镇海蓝学校.gps";
    }

    public final void setupClickListener(View view) {
        view.findViewById(R.id.btn_oneclick_playbacktrack_and_navi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chain: the presenter loads the points and calls startRouteCalculate
                // on this view only if both point lists are non-empty.
                getPresenter(OneClickPlaybackTrackAndNaviView.this).handleTrackClick("顾村镇海蓝学校.gps");
            }
        });
    }

    @Override
    public void showToast(String msg) {
        // instanceof is false for null, so with a non-activity context the message is dropped
        // without any error.
        if (context instanceof MainUIActivity) {
            MainUIActivity mainActivity = (MainUIActivity) context;
            if (null != mainActivity) {
                mainActivity.showToast(msg);
            }
        }
    }

    @Override
    public void startRouteCalculate(CommonPoiInfo startNode, CommonPoiInfo destNode, ArrayList<CommonPoiInfo> viaPointList) {
        // The presenter passes null via points, and they are forwarded unchanged to the route
        // presenter.
        CalculateRouteExtraBean extra = new CalculateRouteExtraBean("playback_track");
        routePresenter.calculateRoute(startNode, destNode, viaPointList, extra);
    }

    @Override
    public void showRouteCalculateFail(int failType, String errMsg) {
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo destNode, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extra) {

    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo destNode, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extra) {
        TLog.e("PlaybackTrackAndNavi", "showRouteCalculateSuccess destination=", destNode);

        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", startNode);
        bundle.putParcelable("endNode", destNode);
        String reportFrom;
        // The extra may be null, in which case an empty reportFrom is put into the bundle.
        if (extra == null) {
            reportFrom = "";
        } else {
            reportFrom = extra.getReportFrom();
        }
        bundle.putString("reportFrom", reportFrom);
        bundle.putParcelableArrayList("viaPointList", viaPointList);
        bundle.putInt("directNaviType", 0);
        if (null != context && context instanceof MainUIActivity) {
            MainUIActivity mainActivity = (MainUIActivity) context;
            if (null != mainActivity) {
                mainActivity.openFragment("RouteListFragment", bundle);
                // Saves the HD navigation debug-info switch as on before toggling the debug view
                // in the activity.
                LocalDataStoreUtils.putSP(context, "key_hd_navi_debug_info", true);
                mainActivity.toggleHDNaviDebugView();
            }
        }
        // Runs last, after the route list is opened, and runs whether or not the activity branch
        // above executed.
        playbackPresenter.startSimulation(trackPath);
    }

    @Override
    public void showRouteCalculateCancel() {
    }

    @Override
    public void showLoading(String loadingMsg, IDialogCloseCallback dialogCloseCallback) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public MainNaviViewApi getMainView() {
        return null;
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
    }

    @Override
    public void onRoutePopupToPreciseDestination() {
    }

    @Override
    public void openFragment(String s, Bundle bundle) {
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo poiInfo, List<CommonPoiInfo> routeViaPoints) {
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> calculateViaPoints, List<CommonPoiInfo> routeViaPoints) {
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo poiInfo, List<CommonPoiInfo> routeViaPoints) {
    }

    /**
     * Static accessor used by the anonymous click listener to reach the playback presenter.
     */
    public static PlaybackTrackPresenter getPresenter(OneClickPlaybackTrackAndNaviView view) {
        return view.playbackPresenter;
    }
}
