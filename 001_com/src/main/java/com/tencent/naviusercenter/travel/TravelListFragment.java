/*
 * Lists the user's travel guides in a pull-to-refresh RecyclerView backed by TravelListViewModel.
 * Once logged-in content is shown, the view model loads cached guides and then refreshes. Each
 * successful list result replaces the travelGuides field and the adapter's data. Tapping an item
 * loads that guide's detail, and a successful detail result opens TravelPlanDetailFragment. The
 * travelGuides field is shared by the list observer, the delete callback and onDestroyView, which
 * saves it. A delete removes the item locally and saves the list before it asks the view model to
 * delete on the server.
 */
package com.tencent.naviusercenter.travel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.WrapLinearLayoutManager;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.base.UserCenterBasePullFragment;
import com.tencent.naviusercenter.databinding.FragmentUserTravelListLayoutBinding;
import com.tencent.naviusercenter.travel.adapter.TraveListAdapter;
import com.tencent.naviusercenter.travel.viewmodel.TravelListViewModel;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.tsdm.usercenter.itinerary.GeneralTravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;

import java.util.ArrayList;

public class TravelListFragment extends UserCenterBasePullFragment<TravelListViewModel> {
    public static String TAG = "TravelListFragment";
    public TraveListAdapter adapter;
    /**
     * Set from the "isChildFragment" argument in onViewCreated. When true, the fragment drops its
     * margins, corners, shadow and title, and getAnimationRes returns -1.
     */
    public boolean isChildFragment = false;
    public TraveListAdapter.TravelListCallback itemClickListener;
    public WrapLinearLayoutManager layoutManager;
    /**
     * Holds the list from the last SUCCESS result and stays null until one arrives. Deletions
     * shrink it in place, and onDestroyView saves it.
     */
    public ArrayList<GeneralTravelGuide> travelGuides;

    @Override
    public Class<TravelListViewModel> getViewModelClass() {
        return TravelListViewModel.class;
    }

    @Override
    public FragmentUserTravelListLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Always inflates with attachToParent false, whatever value the caller passes.
        return FragmentUserTravelListLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        this.layoutManager = new WrapLinearLayoutManager(getContext());
        this.binding.travelListView.setLayoutManager(this.layoutManager);
        this.adapter = new TraveListAdapter(getContext());
        this.binding.refreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true, UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL));
        this.itemClickListener = new TraveListAdapter.TravelListCallback() {

            @Override
            public void onItemClick(String travelId) {
                UserOperationRecorder.record(UserOperation.ENTER_TRAVEL_DETAIL);
                // This only starts the load; the outcome arrives through getTravelGuideResult and
                // is handled in onGuideDetailChanged.
                TravelListFragment.this.viewModel.loadTravelGuide(travelId);
            }

            @Override
            public void onItemDelete(int position, String travelId) {
                UserOperationRecorder.record(UserOperation.DELETE_TRAVEL);
                // With no network, nothing is removed, no delete request is sent and only a
                // failure toast appears.
                if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    // The local list is changed only for a valid index. With 3 guides, position 3
                    // skips the local removal, but deleteTravelGuide below still runs.
                    if (!(TravelListFragment.this.travelGuides == null || position >= TravelListFragment.this.travelGuides.size())) {
                        // The field list and the adapter drop the same position so their indexes
                        // stay aligned, and saveGuides persists the shortened list.
                        TravelListFragment.this.travelGuides.remove(position);
                        TravelListFragment.this.adapter.removeAt(position);
                        TravelListFragment.this.viewModel.saveGuides(TravelListFragment.this.travelGuides);
                        // When the last item goes, the list is rebuilt through refreshListState so
                        // the empty state is shown.
                        if (TravelListFragment.this.adapter.getItemCount() == 0) {
                            TravelListFragment.this.refreshListState(TravelListFragment.this.travelGuides);
                            TravelListFragment.this.adapter.setGuides(TravelListFragment.this.travelGuides);
                        }
                    }
                    TravelListFragment.this.viewModel.deleteTravelGuide(travelId);
                    return;
                }
                TravelListFragment travelListFragment = TravelListFragment.this;
                travelListFragment.showToast(travelListFragment.getResources().getString(R.string.request_trip_option_fail));
            }
        };
        this.binding.travelListView.setAdapter(this.adapter);
        this.adapter.setListener(this.itemClickListener);
    }

    @Override
    public void showLoggedInContent() {
        // Cached guides are requested before refreshData, and both feed the list LiveData observed
        // in observeViewModel.
        this.viewModel.loadCachedGuides();
        this.viewModel.refreshData();
    }

    @Override
    public void loadGuideContent() {
    }

    @Override
    public void onDestroyView() {
        // The loading indicator is hidden before the view goes away, and the current list,
        // including local deletions, is saved through the view model.
        hideLoading();
        this.viewModel.saveGuides(this.travelGuides);
        super.onDestroyView();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText("我的行程");
        Bundle bundle = getArguments();
        boolean isChild = false;
        if (bundle != null) {
            isChild = bundle.getBoolean("isChildFragment", false);
            this.isChildFragment = isChild;
        }
        if (isChild) {
            ((ViewGroup.MarginLayoutParams) this.binding.getRoot().getLayoutParams()).setMargins(0, 0, 0, 0);
            this.binding.getRoot().setCornerRadius(0.0f);
            this.binding.getRoot().setHiddenShadow(true, true, true, true);
            this.binding.titleLayout.getRoot().setVisibility(View.GONE);
        }
        observeViewModel();
    }

    @Override
    public int getAnimationRes(boolean enter) {
        if (this.isChildFragment) {
            // A child fragment returns -1 instead of the base enter/exit animation.
            return -1;
        }
        return super.getAnimationRes(enter);
    }

    public final void observeViewModel() {
        // Both observers are bound to the view lifecycle, so they are removed in onDestroyView and
        // attached again on the next onViewCreated.
        this.viewModel.getGuideListResult().observe(getViewLifecycleOwner(), resource -> onGuideListChanged(resource));
        this.viewModel.getTravelGuideResult().observe(getViewLifecycleOwner(), resource -> onGuideDetailChanged(resource));
    }

    private void onGuideListChanged(Resource<ArrayList<GeneralTravelGuide>> resource) {
        TLog.i(TAG, "onChanged: " + resource.getStatus());
        switch (resource.getStatus()) {
            case LOADING:
                // During a pull-to-refresh the refresh header already shows progress, so the "加载中"
                // loading indicator appears only for loads not started by a pull.
                if (!this.refreshing) {
                    showLoading("加载中");
                    return;
                }
                return;
            case SUCCESS:
                this.travelGuides = resource.getData();
                this.binding.refreshLayout.finishRefresh();
                refreshListState(this.travelGuides);
                this.adapter.setGuides(this.travelGuides);
                hideLoading();
                // The success toast appears only when a pull started the load. Every branch resets
                // refreshing, so the next LOADING shows the loading indicator again.
                if (this.refreshing) {
                    ToastUtil.show(getContext(), getString(R.string.road_trip_update_success));
                }
                this.refreshing = false;
                return;
            case ERROR:
                // On error the previous list and travelGuides stay as they were; only the refresh
                // header and loading indicator are cleared.
                TLog.w(TAG, "onChanged: " + resource.getError());
                this.binding.refreshLayout.finishRefresh();
                hideLoading();
                if (this.refreshing) {
                    ToastUtil.show(getContext(), getString(R.string.road_trip_update_failed));
                }
                this.refreshing = false;
                return;
            default:
                TLog.e(TAG, "onChanged: " + resource.getStatus());
                this.refreshing = false;
                return;
        }
    }

    private void onGuideDetailChanged(Resource<TravelGuide> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                openFragment(new TravelPlanDetailFragment(resource.getData(), false));
                return;
            case ERROR:
                // Status code -2 still opens the detail page, built from the error message instead
                // of a guide; any other error only shows a failure toast.
                if (resource.getError().getStatusCode() == -2) {
                    openFragment(new TravelPlanDetailFragment(resource.getError().getMessage()));
                    return;
                } else {
                    showToast(getString(R.string.request_trip_option_fail));
                    return;
                }
            default:
                return;
        }
    }
}
