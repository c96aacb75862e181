/*
 * Lists the user's imported trajectories with pull-to-refresh and paged loading, backed by
 * ImportedTrajectoryViewModel. onCreate builds the view model, registers the login observer and
 * subscribes to the paging and trajectory LiveData. onViewCreated watches login state: logging in
 * calls init and refresh on the view model, logging out shows the login prompt. Trajectory results
 * flow through handleTrajectoryState into the adapter. updateEmptyState then switches between the
 * list layout and an empty layout that holds either the login prompt or the import steps.
 */
package com.tencent.naviusercenter.trajectory.imported;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserFragmentImportedTrajectoryBinding;
import com.tencent.naviusercenter.journey.JourneyDetailFragment;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.naviusercenter.usercenter.CommonLoginUIObserver;
import com.tencent.tsdm.usercenter.trajectory.TrajectoryData;

import skin.theme.SkinViewAttrUtils;
import userassets.UserLoginRepository;

import java.util.List;

/**
 * 导入轨迹页面
 */
public class ImportedTrajectoryFragment extends BaseMVVMFragment<UserFragmentImportedTrajectoryBinding> {

    private static final String TAG = "ImportedTrajectoryFragment";

    public ImportedTrajectoryViewModel viewModel;
    public final TrajectoryAdapter adapter = new TrajectoryAdapter();
    public final CommonLoginUIObserver loginObserver = new CommonLoginUIObserver(this);

    /**
     * Driven by the view model's has-next LiveData, so the footer load-more works only while more
     * pages exist.
     */
    private void updateLoadMoreEnable(Boolean hasNext) {
        binding.refreshLayout.setLoadMoreEnable(hasNext);
    }

    /**
     * A null result is ignored. Each status ends whichever pull indicator was running and, except
     * LOADING, rechecks the empty state as logged in.
     */
    private void handleTrajectoryState(Resource<List<TrajectoryData>> result) {
        if (result == null) {
            return;
        }
        switch (result.getStatus()) {
            case LOADING: {
                showLoading("加载导入轨迹");
                break;
            }
            case SUCCESS: {
                hideLoading();
                // The empty layout's refresh is ended when it is on screen. Otherwise isFirstPage
                // picks between ending the main refresh, for a first-page load, and ending a
                // load-more.
                if (binding.emptyRefreshLayout.isShown()) {
                    binding.emptyRefreshLayout.finishRefresh();
                } else if (viewModel.isFirstPage()) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                }
                // The adapter gets the full list from the result, so an empty list switches
                // updateEmptyState to the empty layout.
                adapter.setData(result.getData());
                updateEmptyState(true);
                break;
            }
            // All three indicators are stopped because the failing request may have come from any
            // of them.
            case ERROR: {
                hideLoading();
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(true);
                binding.emptyRefreshLayout.finishRefresh(false);
                String errorTxt = result.getError().getMessage();
                // The server message is shown only when the network is up. Offline, the fixed
                // no-network text replaces it.
                showToast(ServiceManager.getInstance().getAdapterService().isNetworkAvailable() ?
                        errorTxt : getString(R.string.setting_no_network_tips));
                updateEmptyState(true);
                break;
            }
        }
    }

    /**
     * Called on each login LiveData emission. true reinitialises the view model and calls
     * refresh(true), while false shows the empty layout with the login prompt. Pulling to refresh
     * on the list is allowed only while logged in.
     */
    private void handleLoginState(Boolean loginStatus) {
        if (loginStatus) {
            viewModel.init();
            viewModel.refresh(true);
        } else {
            updateEmptyState(false);
        }
        binding.refreshLayout.setRefreshEnable(loginStatus);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void initView(View view) {
        // 头部刷新组件
        binding.emptyRefreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true, null));
        // The empty layout only refreshes, and load-more stays off for it through
        // updateEmptyState, so its onLoadMore does nothing.
        binding.emptyRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout layout) {
                viewModel.refresh(false);
            }

            @Override
            public void onLoadMore(PullRefreshLayout layout) {

            }
        });
        // 列表展示
        ViewUtils.setCornerRadius(binding.trajectoryList, getResources().getDimensionPixelSize(R.dimen.dp_20));
        // 头尾滑动刷新
        binding.refreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true, null));
        binding.refreshLayout.setFooterView(new UsercenterRefreshView(getContext(), false, null));
        // Pull-down reloads through refresh(false), and pull-up asks the view model for the next
        // page.
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout layout) {
                viewModel.refresh(false);
            }

            @Override
            public void onLoadMore(PullRefreshLayout layout) {
                viewModel.loadNextPage();
            }
        });
        binding.trajectoryList.setAdapter(adapter);
        binding.trajectoryList.addItemDecoration(new ListItemDivider());
        // Deleting goes through the view model, whose new resource then reaches the adapter.
        // Tapping opens the journey detail for that trajectory, tagged with this fragment's tag.
        adapter.setOnItemClickListener(new TrajectoryAdapter.TrajectoryItemListener() {

            @Override
            public void onDelete(@NonNull TrajectoryData data) {
                viewModel.deleteTrajectory(data);

            }

            @Override
            public void onClick(@NonNull TrajectoryData data) {
                openFragment(JourneyDetailFragment.newInstanceForTrajectoryData(getFragmentTag(), data));
            }
        });
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. Its observers use the fragment as owner, so
        // they are registered once per fragment instance rather than per view.
        viewModel = new ViewModelProvider(this).get(ImportedTrajectoryViewModel.class);
        getLifecycle().addObserver(loginObserver);
        observeViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The login LiveData is bound to the view lifecycle because handleLoginState touches the
        // view binding.
        super.onViewCreated(view, savedInstanceState);
        // 监听登录状态变化重新加载列表
        UserLoginRepository.getInstance().getLoginLiveData().observe(getViewLifecycleOwner(),
                this::handleLoginState);
    }

    @Override
    public UserFragmentImportedTrajectoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return UserFragmentImportedTrajectoryBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Must run after viewModel is assigned in onCreate.
     */
    public final void observeViewModel() {
        viewModel.getHasNextLiveData().observe(this, this::updateLoadMoreEnable);
        viewModel.getTrajectoryResource().observe(this, this::handleTrajectoryState);
    }

    public final void updateEmptyState(boolean hasLogin) {
        // The page counts as empty when logged out or when the adapter holds no items. For
        // example, logged in with 0 items shows the import steps with refresh enabled, while
        // logged out shows the login prompt with refresh disabled.
        boolean isEmpty = !hasLogin || adapter.getItemCount() == 0;
        if (isEmpty) {
            int round_card_1 = getResources().getDimensionPixelSize(R.dimen.round_card_1);
            binding.emptyRefreshLayout.setVisibility(View.VISIBLE);
            binding.emptyRefreshLayout.setRefreshEnable(hasLogin);
            binding.emptyRefreshLayout.setLoadMoreEnable(false);
            if (hasLogin) {
                binding.loginLayoutBinding.getRoot().setVisibility(View.GONE);
            } else {
                // The login prompt view is handed to loginObserver before it is shown.
                loginObserver.bindView(binding.loginLayoutBinding.getRoot());
                binding.loginLayoutBinding.getRoot().setVisibility(View.VISIBLE);
                SkinViewAttrUtils.setBackground(requireContext(), binding.loginLayoutBinding.getRoot(), R.color.container_second_card);
                ViewUtils.setCornerRadius(binding.loginLayoutBinding.getRoot(), round_card_1);
            }
            ViewUtils.setCornerRadius(binding.importedStepLayout, (float) round_card_1);
            ViewUtils.setCornerRadius(binding.importedStep2Icon, (float) round_card_1);
            ViewUtils.setCornerRadius(binding.importedStep3Icon, (float) round_card_1);
            // The list layout and the empty layout are never visible together.
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            binding.emptyRefreshLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
