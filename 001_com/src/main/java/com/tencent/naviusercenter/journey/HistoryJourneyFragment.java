/*
 * Shows the history journeys of one track type in a pull-to-refresh list, with an empty-state
 * layout when nothing matches. newInstance stores the type in the arguments, and onCreate reads it
 * into filterTrackType. initView then builds the adapter, the click handling and the refresh
 * header, and ends by calling observeViewModel to attach to JourneyViewModel. onResume starts a
 * load with startPullAssets, and a pull-down calls refreshAssets. The observer of
 * getResultLiveData filters whatever tracks it receives by type and hands them to the adapter.
 * Deleting a row goes to removeAsset, and tapping a row opens JourneyDetailFragment.
 */
package com.tencent.naviusercenter.journey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentHistoryJourneyBinding;
import com.tencent.naviusercenter.trajectory.imported.ListItemDivider;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

import assets.AssetsResult;

import userassets.UserAssetsRepository;
import userassets.UserLoginRepository;

import java.util.ArrayList;
import java.util.List;

public class HistoryJourneyFragment extends BaseMVVMFragment<FragmentHistoryJourneyBinding> {

    public HistoryJourneyAdapter adapter;
    public JourneyViewModel viewModel;
    /**
     * The track type kept by filterByTrackType, which stays 0 when no argument was given.
     */
    public int filterTrackType = 0;

    public static HistoryJourneyFragment newInstance(int intData) {
        HistoryJourneyFragment fragment = new HistoryJourneyFragment();
        Bundle args = new Bundle();
        args.putInt("filter_track_type", intData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentHistoryJourneyBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The view is always inflated unattached, whatever attachToRoot says.
        return FragmentHistoryJourneyBinding.inflate(inflater, container, false);
    }

    public final void observeViewModel() {
        // Scoped to this fragment, so each call returns the same view model instance for the
        // fragment's lifetime. onResume and the listeners built in initView read this field, so it
        // must be set before they run.
        viewModel = new ViewModelProvider(this).get(JourneyViewModel.class);

        // Observed with the fragment as lifecycle owner, since a reused root view gets no new
        // initView; the observer of an earlier initView is removed first so they do not stack.
        viewModel.getResultLiveData().removeObservers(this);
        viewModel.getResultLiveData().observe(this, resource -> {
            TLog.d("HistoryJourneyFragment", "viewModelObserve onChanged:" + resource.getStatus());
            // On SUCCESS, status code 1 switches to the empty layout and code 0 shows the filtered
            // tracks. Any other code only hides the loading indicator.
            switch (resource.getStatus()) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.getData().getStatusCode() == 1) {
                        binding.pullRefreshLayout.setVisibility(View.GONE);
                        binding.nullHistoryLayout.setVisibility(View.VISIBLE);
                    } else if (resource.getData().getStatusCode() == 0) {
                        // Only tracks whose trackType equals filterTrackType reach the adapter. If
                        // none match, the empty layout is shown even though the result carried
                        // tracks.
                        ArrayList<BaseTrackCommonData> filteredList = filterByTrackType(resource.getData().getTracks());
                        if (filteredList.isEmpty()) {
                            // 如果过滤后没有数据，显示空布局
                            binding.historyJourneyList.setVisibility(View.GONE);
                            binding.pullRefreshLayout.setVisibility(View.GONE);
                            binding.nullHistoryLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 如果过滤后有数据，显示列表
                            binding.historyJourneyList.setVisibility(View.VISIBLE);
                            binding.pullRefreshLayout.setVisibility(View.VISIBLE);
                            binding.nullHistoryLayout.setVisibility(View.GONE);
                            this.adapter.refreshData(filteredList);
                        }
                        // Ends the pull animation for every code-0 result, whether or not anything
                        // matched.
                        binding.pullRefreshLayout.finishRefresh();
                    }
                    break;
                case ERROR:
                    hideLoading();
                    TLog.d("HistoryJourneyFragment", "viewModelObserve ERROR:" + resource.getError().getMessage());
                    // The error message is shown first, but the result may still carry data. Code
                    // 0 is rendered exactly as on success and code 1 shows the empty layout. No
                    // data, or any other code, ends the pull with finishRefresh(false).
                    showToast(resource.getError().getMessage());

                    AssetsResult historyTrackQueryResult = resource.getData();
                    if (historyTrackQueryResult != null
                            && historyTrackQueryResult.getStatusCode() == 0) {
                        ArrayList<BaseTrackCommonData> filteredList = filterByTrackType(historyTrackQueryResult.getTracks());
                        if (filteredList.isEmpty()) {
                            // 如果过滤后没有数据，显示空布局
                            binding.historyJourneyList.setVisibility(View.GONE);
                            binding.pullRefreshLayout.setVisibility(View.GONE);
                            binding.nullHistoryLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 如果过滤后有数据，显示列表
                            binding.historyJourneyList.setVisibility(View.VISIBLE);
                            binding.pullRefreshLayout.setVisibility(View.VISIBLE);
                            binding.nullHistoryLayout.setVisibility(View.GONE);
                            adapter.refreshData(filteredList);
                        }
                        binding.pullRefreshLayout.finishRefresh();

                    } else if (historyTrackQueryResult != null
                            && historyTrackQueryResult.getStatusCode() == 1) {
                        binding.pullRefreshLayout.setVisibility(View.GONE);
                        binding.nullHistoryLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.pullRefreshLayout.finishRefresh(false);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 按 trackType 过滤列表使用的方法
     */
    public final ArrayList<BaseTrackCommonData> filterByTrackType(@Nullable List<BaseTrackCommonData> sourceList) {
        // Always returns a new list, never null and never the source itself, and drops null
        // entries. Example: with filterTrackType 2 and entries of type 0, type 2, null and type 2,
        // the result holds the two type-2 tracks in their original order.
        ArrayList<BaseTrackCommonData> result = new ArrayList<>();
        if (sourceList == null || sourceList.isEmpty()) {
            return result;
        }
        for (BaseTrackCommonData track : sourceList) {
            if (track != null && track.trackType == this.filterTrackType) {
                result.add(track);
            }
        }
        return result;
    }

    @Override
    public String getFragmentTag() {
        return "HistoryJourneyFragment";
    }

    @Override
    public void initView(View v) {
        TLog.d("HistoryJourneyFragment", "initView");
        // Landscape uses a wrap-content card and portrait a full-screen card. Both drop the
        // default edge space and turn on the automatic shadow.
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build();
            setCardWidthType(cardWidthType);
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build();
            setCardWidthType(cardWidthType);
        }
        ViewUtils.setCornerRadius(binding.historyJourneyList, getResources().getDimensionPixelSize(R.dimen.dp_20));
        // A new, empty adapter is made on each initView, and it fills only when the observer next
        // passes it a list.
        adapter = new HistoryJourneyAdapter(getContext());
        binding.historyJourneyList.addItemDecoration(new ListItemDivider());
        binding.historyJourneyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.historyJourneyList.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistoryJourneyAdapter.OnItemClickListener() {

            @Override
            public void onItemDelete(BaseTrackCommonData assetHistory) {
                // Both handlers return before recording the operation when AppUtils.isSingleClick
                // rejects the click for this fragment's tag.
                if (!AppUtils.isSingleClick("HistoryJourneyFragment")) {
                    return;
                }
                UserOperationRecorder.record(UserOperation.DELETE_HISTORY_JOURNEY);
                // The list is not edited here. The adapter changes only when the observer passes
                // it a new list.
                viewModel.removeAsset(assetHistory);
            }

            @Override
            public void onItemDetail(BaseTrackCommonData assetHistory) {
                if (!AppUtils.isSingleClick("HistoryJourneyFragment")) {
                    return;
                }
                UserOperationRecorder.record(UserOperation.ENTER_JOURNEY_DETAIL);
                // The detail fragment receives this fragment's tag and the tapped track.
                JourneyDetailFragment fragment = JourneyDetailFragment.newInstanceForTrackCommonData(HistoryJourneyFragment.this.getFragmentTag(), assetHistory);
                openFragment(fragment);
            }
        });
        // Login state is read once here. The header and the refresh listener keep this value until
        // initView runs again.
        boolean hasLogin = UserLoginRepository.getInstance().getUserAccountInfo() != null;
        // Passing true sets the header's isSyncMode, which selects its sync texts.
        HistoryJourneyListRefreshView refreshHeader = new HistoryJourneyListRefreshView(getContext(), true);
        refreshHeader.setHasLogin(hasLogin);
        binding.pullRefreshLayout.setHeaderView(refreshHeader);
        binding.pullRefreshLayout.setLoadMoreEnable(false);
        binding.pullRefreshLayout.setRefreshEnable(true);
        binding.pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout pullRefreshLayout) {
                TLog.d("HistoryJourneyFragment", "onRefresh:" + hasLogin);
                // Without network the pull ends at once with a toast, and with network but no
                // login it also ends at once. Only a logged-in pull asks the view model to
                // refresh, which leaves finishRefresh to the observer.
                if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    ToastUtil.show(getContext(), R.string.setting_no_network_tips);
                    binding.pullRefreshLayout.finishRefresh();
                    return;
                }
                if (hasLogin) {
                    viewModel.refreshAssets(true);
                } else {
                    binding.pullRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {

            }
        });
        // Called at the end of every initView, so viewModel is assigned and the observer
        // reattached each time the view is created.
        observeViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the argument set by newInstance is read, and without arguments filterTrackType
        // stays 0.
        if (getArguments() != null) {
            // 获取传过来的 trackType 参数
            filterTrackType = getArguments().getInt("filter_track_type", 0);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any loading indicator a LOADING result left showing, so it does not outlive
        // the view.
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sync flag is only logged and does not change what is loaded.
        boolean syncJourneyTrack = UserAssetsRepository.getInstance().isSyncJourneyTrack();
        TLog.i("HistoryJourneyFragment", "UserCenter_HistoryJourneyFragmentonResume,trackSyncState:" + syncJourneyTrack + ", filter="+filterTrackType);
        // Starts a pull on every resume. viewModel must already have been set by observeViewModel
        // through initView.
        viewModel.startPullAssets();
    }
}
