/*
 * Shows a group's trip plan as a list of points, marks them on the map and draws or opens a
 * planned route. onCreate feeds the plan into the view model as a local guide when it has a plan
 * and stages. The view model then publishes a summary and route results, which onViewCreated
 * observes. showSummary flattens the daily points into pointsOfInterest, which the markers, POI
 * clicks and route calculation all read. The last route is cached so switchRouteMode can draw or
 * remove the line, and onDestroyView clears the map and restores the stored map mode.
 */
package com.tencent.naviusercenter.zendara;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.naviusercenter.databinding.FragmentTripPlanDetailLayoutBinding;
import com.tencent.naviusercenter.travel.viewmodel.TravelPlanDetailViewModel;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

import app.zendara.ZendaRaModel;
import travelmodel.RouteCalcResult;
import travelmodel.RouteOverview;

/**
 * 组队行程 Tab：展示行程点，地图上按标注或路线展示，并可规划路线
 */
public class TripPlanDetailFragment extends BaseMVVMFragment<FragmentTripPlanDetailLayoutBinding> {
    private static final String TAG = "TripPlanDetailFragment";

    /**
     * Passed to the view model as the guide id in decimal form; 0 when the no-argument constructor
     * is used.
     */
    public final long groupId;
    /**
     * Null after the no-argument constructor, in which case onCreate loads no guide.
     */
    public final PlanDetailData planDetail;
    public TravelPlanDetailViewModel viewModel;
    public IMapApiManager mapApiManager;
    public INaviApiManager naviApiManager;
    public IMainApiManager mainApiManager;
    /**
     * Flat list of every day's points; openPoiDetail treats click positions from both trail views
     * as indexes into it.
     */
    public final ArrayList<PointOfInterest> pointsOfInterest = new ArrayList<>();
    /**
     * Last successful route; null before any result and again after an error.
     */
    public RouteCalcResult routeResult;
    /**
     * False at first; only switchRouteMode flips it, and showRouteLine draws only while it is
     * true.
     */
    public boolean routeMode;
    /**
     * Flipped by switchMapMode; onDestroyView restores the map setting but leaves this flag as it
     * is.
     */
    public boolean satelliteMode;

    /**
     * Used by the system when the fragment is restored; ZendaRaDetailFragment builds its pages
     * anew from its own fields.
     */
    public TripPlanDetailFragment() {
        // Group 0 and no plan, so onCreate skips loading the guide.
        this(0, null);
    }

    public TripPlanDetailFragment(long groupId, @Nullable PlanDetailData planDetail) {
        this.groupId = groupId;
        this.planDetail = planDetail;
        // The three managers are fetched once here, so the navi biz service must be reachable when
        // the fragment is constructed.
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        naviApiManager = ServiceManager.getInstance().getNaviBizService().getNaviApiManager();
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    @Override
    public FragmentTripPlanDetailLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentTripPlanDetailLayoutBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned for it across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(TravelPlanDetailViewModel.class);
        // The plan is shown as a local guide, so it is not fetched again from the guide service.
        if (planDetail != null && planDetail.plan != null && planDetail.stages != null) {
            // The trailing true and naviApiManager are passed through to the view model unchanged.
            viewModel.loadTravelGuide(String.valueOf(groupId),
                    ZendaRaModel.getInstance().buildTravelGuide(planDetail), true, naviApiManager);
        }
    }

    @Override
    public void initView(View view) {
        // The two trail views share one handler, so both report positions into the same flat list.
        binding.tvRoutePlan.setOnClickListener(v -> calculateRoute());
        binding.vTravelSpotTrail.setPoiClickListener((v, position) -> openPoiDetail(position));
        binding.vDaysTravelSpotTrail.setPoiClickListener((v, position) -> openPoiDetail(position));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so observing stops with the view and resumes with the latest
        // value when a new view is made.
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), this::showSummary);
        viewModel.getRouteLineLiveData().observe(getViewLifecycleOwner(), this::onRouteLineChanged);
    }

    /**
     * Several days use the day list; a single day uses the plain trail.
     */
    public final void showSummary(RouteOverview summary) {
        // Rebuilt on each summary, in the map's value order: day 1 [A, B] and day 2 [C] give [A,
        // B, C] and multiDay true.
        pointsOfInterest.clear();
        for (List<PointOfInterest> pois : summary.dailyPois.values()) {
            pointsOfInterest.addAll(pois);
        }
        boolean hasData = !pointsOfInterest.isEmpty();
        boolean multiDay = summary.dailyPois.size() > 1;
        // With no points the empty-state image and tip show and the route button is disabled.
        binding.ivContentNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.tvTipNull.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.tvRoutePlan.setEnabled(hasData);
        binding.vDaysTravelSpotTrail.setVisibility(hasData && multiDay ? View.VISIBLE : View.GONE);
        binding.vTravelSpotTrail.setVisibility(hasData && !multiDay ? View.VISIBLE : View.GONE);
        // multiDay is tested alone, so a multi-day summary with no points still updates the hidden
        // day list.
        if (multiDay) {
            binding.vDaysTravelSpotTrail.updateDays(summary, false);
        } else {
            binding.vTravelSpotTrail.setSpotTrailData(summary, pointsOfInterest);
        }
        // Called even with no points, which hides the previous markers.
        showPoiMarkers();
        // Automatic calculation passes no callback and is skipped while the navigation API reports
        // scene mode.
        if (hasData && !naviApiManager.isInNaviSceneMode()) {
            viewModel.calculateRoutes(pointsOfInterest, null);
        }
    }

    public final void showPoiMarkers() {
        // Hides the layer first, so an empty list leaves no markers shown.
        mapApiManager.hideMarkersLayer("roadTrip");
        if (!pointsOfInterest.isEmpty()) {
            mapApiManager.showMarkersLayer("roadTrip", PoiUtils.convertRoadTripPoiInfoToPoiInfo(pointsOfInterest), null);
        }
    }

    /**
     * The result is kept so a later switch to route mode draws it without recalculating.
     */
    private void onRouteLineChanged(Resource<RouteCalcResult> resource) {
        // Other statuses, and SUCCESS without data, change nothing.
        if (resource.getStatus() == Resource.Status.SUCCESS && resource.getData() != null) {
            routeResult = resource.getData();
            // Both trail views get the distances, whichever one is visible.
            binding.vTravelSpotTrail.setDistanceAndTripCostData(routeResult.routePoints);
            binding.vDaysTravelSpotTrail.setDistanceAndTripCostData(routeResult.routePoints);
            // Draws only in route mode; otherwise showRouteLine just removes any line.
            showRouteLine();
        } else if (resource.getStatus() == Resource.Status.ERROR) {
            TLog.w(TAG, "onRouteLineChanged: " + resource.getError().getMessage());
            // Clearing the cache keeps a later switch to route mode from drawing a stale route.
            routeResult = null;
            mapApiManager.removeTravelRoutLine();
        }
    }

    public final void showRouteLine() {
        // Removes first, so turning route mode off or lacking a result leaves no line.
        mapApiManager.removeTravelRoutLine();
        if (routeMode && routeResult != null && routeResult.routeLine != null) {
            mapApiManager.showTravelRoutLine(routeResult.routeLine, -1);
        }
    }

    public void switchMapMode() {
        // Only the direct-effect setting is written; the stored layer_map_mode that onDestroyView
        // reads stays unchanged.
        satelliteMode = !satelliteMode;
        mainApiManager.setSetting("layer_map_mode_direct_effect", satelliteMode, true);
    }

    public void switchRouteMode() {
        // Both trail views follow the mode, then the map line is redrawn from the cached result
        // without recalculating.
        routeMode = !routeMode;
        binding.vTravelSpotTrail.setRouteLineVisible(routeMode);
        binding.vDaysTravelSpotTrail.setRouteLineVisible(routeMode);
        showRouteLine();
    }

    public final void openPoiDetail(int position) {
        // Positions outside the flat list, such as -1, are ignored.
        if (position < 0 || position >= pointsOfInterest.size()) {
            return;
        }
        PoiInfo poiInfo = PoiUtils.convertRoadTripPoiInfoToPoiInfo(pointsOfInterest.get(position));
        Bundle args = new Bundle();
        args.putString("from", TAG);
        args.putParcelable("poiInfo", poiInfo);
        args.putString("markerType", "roadTrip");
        openFragment("PoiDetailFragment", args);
    }

    public final void calculateRoute() {
        // Taps that isSingleClick rejects for this tag return before the loading dialog shows.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        showLoading("路线规划中");
        // Unlike the automatic calculation, this runs in scene mode too; the button is disabled
        // when the list is empty.
        viewModel.calculateRoutes(pointsOfInterest, resource -> {
            // Loading is hidden on every outcome; success opens the route list, failure shows the
            // error text when there is one.
            hideLoading();
            if (resource.getStatus() == Resource.Status.SUCCESS) {
                openFragment("RouteListFragment", new Bundle());
            } else if (resource.getError() != null) {
                showToast(resource.getError().getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The marker layer and route line live on the map, not in this view, so they are removed
        // when the view goes.
        mapApiManager.removeMarkersLayer("roadTrip");
        mapApiManager.removeTravelRoutLine();
        // Restores the user's stored map mode, undoing switchMapMode.
        boolean layerMode = (Boolean) mainApiManager.getSetting("layer_map_mode", Boolean.FALSE);
        mainApiManager.setSetting("layer_map_mode_direct_effect", layerMode, true);
        super.onDestroyView();
    }
}
