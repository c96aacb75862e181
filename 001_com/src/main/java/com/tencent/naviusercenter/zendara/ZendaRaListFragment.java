/*
 * Runs the plan list screen: it sets up the RecyclerView and adapter, observes the view model's
 * list and detail LiveData, and turns each Resource state into loading indicators, toasts and
 * page-counter changes. onViewCreated subscribes the observers. showLoggedInContent shows the
 * stored first page and then asks the network for page 1. Scrolling to the end of the list raises
 * pageIndex and loads the next page, and loadingMore blocks repeat loads until a SUCCESS or ERROR
 * arrives. Tapping a row requests that plan's detail and opens a detail screen. onStop resets the
 * paging state in both the fragment and the view model.
 */
package com.tencent.naviusercenter.zendara;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.share.util.GuideViewHelper;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.base.UserCenterBasePullFragment;
import com.tencent.naviusercenter.databinding.FragmentUserTravelListLayoutBinding;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.PlanItem;

import java.util.List;

public class ZendaRaListFragment extends UserCenterBasePullFragment<ZendaRaListViewModel> implements View.OnClickListener {

    private static final String TAG = "ZendaRaListFragment";
    /**
     * Created in initRecyclerView and null before then.
     */
    public ZendaRaListAdapter adapter;
    /**
     * Set by the scroll trigger and by any LOADING state, and cleared by SUCCESS and ERROR.
     */
    public boolean loadingMore;
    /**
     * A 1-based page number. onStop resets it to 1, and an ERROR during load-more steps it back by
     * one.
     */
    public int pageIndex = 1;

    public final void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        binding.travelListView.setLayoutManager(layoutManager);
        adapter = new ZendaRaListAdapter(getContext());
        binding.travelListView.setAdapter(adapter);
        // Each row click passes the plan id to requestGroupDetail.
        adapter.setOnPlanClickListener(this::requestGroupDetail);
        binding.travelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                lastDy = dy;
                // Load the next page once the list is scrolled down to its end
                if (dy > 0) {
                    // Example: with 10 items in the list, 4 visible and the first visible at
                    // position 6, 4 + 6 >= 10, so the end of the list has been reached.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // firstVisibleItemPosition is -1 while nothing is laid out. Lists with
                        // fewer than 10 items never trigger a next-page load.
                        if (firstVisibleItemPosition >= 0 && totalItemCount >= 10 && !loadingMore) {
                            TLog.d(TAG, "onScrolled: " + totalItemCount);
                            loadingMore = true;
                            // The counter is raised before the request is made. If the request
                            // fails, the ERROR branch lowers it again, so the next scroll asks for
                            // the same page.
                            pageIndex++;
                            viewModel.loadPage(pageIndex);
                        }
                    }
                }
            }
        });
    }

    public final void observeViewModel() {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::onGroupListChanged);
        viewModel.getDetailLiveData().observe(getViewLifecycleOwner(), this::onGroupDetailChanged);
    }

    private void onGroupListChanged(Resource<List<PlanItem>> data) {
        TLog.d(TAG, "onChanged: " + data.getStatus());
        switch (data.getStatus()) {
            case SUCCESS:
                binding.refreshLayout.finishRefresh();
                List<PlanItem> teamMeets = data.getData();
                refreshListState(teamMeets);
                // The view model publishes all pages received so far flattened into one list, so
                // the adapter is given the whole list each time, not just the new page.
                adapter.setData(teamMeets);
                hideLoading();
                // A toast is shown only after a pull-to-refresh, not after the first load or a
                // load-more.
                if (refreshing) {
                    showToast(getString(R.string.user_group_meet_update_success));
                }
                refreshing = false;
                loadingMore = false;
                break;
            case LOADING:
                // The loading dialog is not shown during a pull-to-refresh or when no network is
                // available.
                if (!refreshing && ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    showLoading(getString(R.string.user_group_meet_loading));
                }
                // Any LOADING state, whatever started it, also blocks the scroll trigger from
                // asking for another page.
                loadingMore = true;
                break;
            case ERROR:
                binding.refreshLayout.finishRefresh();
                hideLoading();
                if (refreshing) {
                    showToast(getString(R.string.user_group_meet_network_err_tips));
                }
                // Only a failed load-more rolls the page back, so that page is asked for again. A
                // failed refresh leaves pageIndex unchanged.
                if (!refreshing && pageIndex > 1) {
                    pageIndex--;
                }
                refreshing = false;
                loadingMore = false;
                // The view model posts 999 when page 1 comes back empty, and that case opens the
                // create-group QR screen.
                if (data.getError() != null && data.getError().getStatusCode() == 999) {
                    showCreateGroupQr();
                }
                break;
            default:
                TLog.w(TAG, "getTeamMeetList: unknown status:");
                break;
        }
    }

    /**
     * The loading shown by requestGroupDetail is hidden first, whatever the status.
     */
    private void onGroupDetailChanged(Resource<PlanDetailData> data) {
        hideLoading();
        switch (data.getStatus()) {

            case SUCCESS:
                openFragment(new ZendaRaDetailFragment(data.getData()));
                break;
            case ERROR:
                // The view model posts -2 when it has no stored detail but the network is
                // available. The detail screen then opens with the error message, which carries
                // the plan id as a string.
                if (data.getError().getStatusCode() == -2) {
                    openFragment(new ZendaRaDetailFragment(data.getError().getMessage()));
                } else {
                    showToast(getString(R.string.request_trip_option_fail));
                }
                break;
            default:
                TLog.d(TAG, "onChanged: " + data.getStatus());
                break;
        }
    }

    private void requestGroupDetail(long planId) {
        // This loading dialog stays up until the detail LiveData delivers a value.
        showLoading("加载中");
        viewModel.requestPlanDetail(planId);
    }

    private void openCreateGroupQr() {
        popBackView();
        openFragment(new ZendaRaCreatQRFragment(3));
    }

    @Override
    public void loadGuideContent() {
        GuideViewHelper.bindGuideView(binding.guideLayout.clUserGuideLayout);
    }

    @Override
    public void showLoggedInContent() {
        TLog.d(TAG, "loadData");
        // The stored first page is shown at once, if there is one. refreshData then requests page
        // 1 from the network.
        viewModel.loadFirstPage();
        viewModel.refreshData();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initRecyclerView();
        binding.titleLayout.createTeamLayout.setOnClickListener(this);
        binding.titleLayout.createTeamLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.titleLayout.createTeamLayout.setContentDescription("创建组队");
        binding.refreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true, UserCenterConstant.FragmentType.GROUP_MEET_DETAIL));
    }

    public final void showCreateGroupQr() {
        TLog.i(TAG, "showCreateGroupQRFragment");
        // Opening is run through mHandler after 100 ms rather than straight from inside the list
        // observer.
        mHandler.postDelayed(this::openCreateGroupQr, 100);
    }

    @Override
    public void onClick(View v) {
        // AppUtils.isSingleClick is keyed by TAG, so taps that come too fast after the previous
        // one are dropped.
        if (!AppUtils.isSingleClick(TAG)) {
            TLog.w(TAG, "click to fast");
            return;
        }
        // initView registers this listener only on the create-team button.
        if (v.getId() == R.id.ll_create_team_meet) {
            TLog.i(TAG, "onClick: create team meet");
            openFragment(new ZendaRaCreatQRFragment(3));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Returning to the screen starts again at page 1, and the view model drops its stored
        // pages and sets hasMore back to true.
        pageIndex = 1;
        viewModel.reset();
        hideLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText("组队");
        binding.titleLayout.createTeamLayout.setVisibility(View.VISIBLE);
        observeViewModel();
    }

    @NonNull
    @Override
    public Class<ZendaRaListViewModel> getViewModelClass() {
        return ZendaRaListViewModel.class;
    }

    @Override
    public FragmentUserTravelListLayoutBinding getViewBinding(LayoutInflater inflater,
                                                              ViewGroup container, boolean attachToContainer) {
        return super.getViewBinding(inflater, container, attachToContainer);
    }
}
