/*
 * Shows the detail page of one performance. initView binds the views, creates two view models
 * scoped to this fragment and asks the detail model to load by the id taken from the arguments.
 * Detail states arrive in onDetailChanged, which fills the text views, the HTML web view and the
 * two buttons. The go-here button asks the route model to plan a route; its result reaches
 * onRouteResult, which opens the route list or shows the reason it failed. The loading indicator
 * shown for either request is hidden by the matching callback.
 */
package com.tencent.navibiz.search.cityactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.databinding.FragmentCityActivityDetailBinding;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;

import java.util.ArrayList;

/**
 * Detail page of one city activity (a performance), loaded by the "performanceUniqueId" argument.
 */
public class CityActivityDetailFragment extends BaseNavibizFragment {
    private static final String TAG = "CityActivityDetailFragment";

    /**
     * Public and assigned only in initView, so binding and viewModel are null until that has run.
     */
    public FragmentCityActivityDetailBinding binding;
    public CityActivityDetailViewModel viewModel;
    /** Plans the route of 去这里, as the list's route icon does. */
    public CityActivityListViewModel routeViewModel;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_activity_detail;
    }

    @Override
    public void initView(View rootView) {
        // Binds to the root that was already inflated, so it relies on the layout returned by
        // getLayoutId; every view used below is read from this binding.
        binding = FragmentCityActivityDetailBinding.bind(rootView);
        binding.ivActivityDetailBack.setOnClickListener(v -> popBackView());
        // Set up before any result is observed, so the web view is ready when showPerformance
        // loads HTML into it.
        DetailWebViewHelper.setupWebView(binding.wvActivityDetailH5, binding.scrollviewActivityContent);
        viewModel = new ViewModelProvider(this).get(CityActivityDetailViewModel.class);
        // Observed with this fragment as owner, so detail states stop arriving once the fragment
        // is destroyed.
        viewModel.getResultLiveData().observe(this, this::onDetailChanged);
        // A lookup of a different class from the same provider gives a separate model, also scoped
        // to this fragment and used here only for route planning.
        routeViewModel = new ViewModelProvider(this).get(CityActivityListViewModel.class);
        routeViewModel.getRouteLiveData().observe(this, this::onRouteResult);
        Bundle args = getArguments();
        // When the arguments or the key are missing, the id is null and is still passed on to
        // loadDetail.
        String performanceUniqueId = args != null ? args.getString("performanceUniqueId") : null;
        TLog.d(TAG, "initView performanceUniqueId:" + performanceUniqueId);
        // Called last, after both observers are attached.
        viewModel.loadDetail(performanceUniqueId);
    }

    private void onDetailChanged(Resource<SearchPerformInfoResult> resource) {
        if (resource == null) {
            return;
        }
        // LOADING shows the indicator and returns. Every other non-null state hides it first, so
        // the indicator does not stay up after a final state.
        if (resource.getStatus() == Resource.Status.LOADING) {
            showLoading("加载中");
            return;
        }
        hideLoading();
        // Only SUCCESS with data, EMPTY, and ERROR with an error object change the page. Any other
        // combination, such as an ERROR with no error object, just hides the indicator.
        if (resource.getStatus() == Resource.Status.SUCCESS && resource.getData() != null) {
            // The view model only reports success when the first POI has a first performance.
            PoiPerformanceInfo poi = resource.getData().poiPerformanceList.get(0);
            showPerformance(poi, poi.performances.get(0));
        } else if (resource.getStatus() == Resource.Status.EMPTY) {
            showToast("抱歉，没有找到结果");
        } else if (resource.getStatus() == Resource.Status.ERROR && resource.getError() != null) {
            showToast(resource.getError().getMessage());
        }
    }

    private void showPerformance(PoiPerformanceInfo poi, PerformanceInfo performance) {
        binding.tvActivityDetailTitle.setText(performance.name);
        binding.tvActivityDetailVenue.setText(poi.poiName);
        // With an end time the line reads "begin - end", so a begin of 19:30 and an end of 21:00
        // give "19:30 - 21:00". An empty end time shows the begin time alone.
        binding.tvActivityDetailTime.setText(TextUtils.isEmpty(performance.endTime)
                ? performance.beginTime : performance.beginTime + " - " + performance.endTime);
        binding.tvActivityDetailPrice.setText(performance.minPrice);
        // The suffix is hidden when there is no minimum price, so an empty price leaves no stray
        // suffix beside it.
        binding.tvActivityDetailPriceSuffix.setVisibility(TextUtils.isEmpty(performance.minPrice) ? View.GONE : View.VISIBLE);
        // The detail HTML is loaded only when present; otherwise the web view is left as it was.
        if (!TextUtils.isEmpty(performance.detail)) {
            DetailWebViewHelper.loadHtml(binding.wvActivityDetailH5, performance.detail);
        }
        // The listener captures this poi, so a later success replaces it with a listener for the
        // new one.
        binding.btnActivityGoHere.setOnClickListener(v -> {
            // A tap that AppUtils.isSingleClick rejects does nothing: it neither shows the
            // indicator nor asks for a route.
            if (AppUtils.isSingleClick(TAG)) {
                showLoading(R.string.common_tip_route_calc);
                // The indicator shown just above is hidden in onRouteResult, whether planning
                // succeeds or fails.
                routeViewModel.calculateRouteToActivity(poi, "city_activity_card");
            }
        });
        // Launches the mini app with the performance's app id and path exactly as they came in the
        // result; nothing is checked here.
        binding.btnActivityBuyTicket.setOnClickListener(v ->
                MiniAppHelper.getInstance().launchMiniApp(performance.miniappAppId, performance.miniappPath));
    }

    /** A planned route opens the route list, as from the list; a failure says why. */
    private void onRouteResult(CityActivityListViewModel.RouteResult result) {
        // Hidden before the success check, so a failed plan also clears the indicator.
        hideLoading();
        if (!result.success) {
            showToast(result.errorMessage);
            return;
        }
        Bundle args = new Bundle();
        // Start and end come from the route model's result, not from this page's own data.
        args.putParcelable("startNode", result.startPoi);
        args.putParcelable("endNode", result.endPoi);
        // Passes an empty via list, so the route list gets no via points.
        args.putParcelableArrayList("viaPointList", new ArrayList<>());
        // reportFrom carries the activity id that came back with the result.
        args.putString("reportFrom", result.activityId);
        // Marks the request as coming from this detail page, using
        // CommonConstans.FROM_CITY_ACTIVITY_DETAIL.
        args.putString("from", CommonConstans.FROM_CITY_ACTIVITY_DETAIL);
        // Opens the route list by its tag name with the bundle built above.
        openFragment("RouteListFragment", args);
    }
}
