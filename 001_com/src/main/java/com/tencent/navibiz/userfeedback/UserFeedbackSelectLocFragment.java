/*
 * Shows the screen where the user picks the location of a feedback issue: a list of past
 * navigation and POI-detail history, a search box, a "my location" row and a map-pick row.
 * initView builds the list and its adapter, then initData calls observeViewModel, which gets
 * UserFeedbackSelectLocViewModel and subscribes to its five live data streams. User actions
 * (history taps, add taps, deletes, typed keywords) are written into those streams, and the
 * observers respond by opening POI detail, applying the location, removing a row or opening
 * search. Choosing a location stores it on the LocationController singleton and then leaves the
 * screen. onFragmentResume reloads history and attaches the text watcher, and onPause detaches the
 * watcher again.
 */
package com.tencent.navibiz.userfeedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.debug.dialog.DialogManager;
import app.display.UiUtil;
import app.history3.HistoryItem;
import app.location2.LocationController;
import app.util.AppUtils2;
import app.util.TextWatcherAdapter;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentHomeAndCompanyBinding;
import com.tencent.navibiz.route.viapoint.RoutePointNaviHistoryAdapter;
import com.tencent.navibiz.search.common.BaseClearFooterAdapter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.List;

/**
 * The fragment is itself the adapter's action, delete and clear listener, so history-row events
 * come straight back here. The no-argument onClick() is the clear-footer callback and is separate
 * from View.OnClickListener.onClick(View).
 */
public class UserFeedbackSelectLocFragment extends BaseMVVMFragment<FragmentHomeAndCompanyBinding> implements View.OnClickListener,
        RoutePointNaviHistoryAdapter.OnNaviHistoryActionListener, RoutePointNaviHistoryAdapter.OnItemDeleteListener,
        BaseClearFooterAdapter.ClearListener {
    private static final String TAG = "UserFeedbackSelectLocFragment";
    public RoutePointNaviHistoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * These three values go into every bundle this fragment builds, under the keys "from",
     * "editFrom" and "editType".
     */
    public String fromPage = "fromUserFeedbackLocSelect";
    public String editFromPage = "fromUserFeedbackLocSelect";
    public String editType = "endPositionFromFeedback";
    /**
     * Builds the clear-history dialog. onDestroyView dismisses every dialog it built, so none
     * stays open after the view is gone.
     */
    public DialogManager dialogBuilder = new DialogManager();
    /**
     * Null until observeViewModel first runs. Several handlers check it and return early, and
     * observeViewModel uses it as its added-once flag.
     */
    public UserFeedbackSelectLocViewModel viewModel;

    public UserFeedbackSelectLocFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is stored as the fragment arguments, which Android keeps when it re-creates the
     * fragment, rather than being passed through a constructor.
     */
    public static UserFeedbackSelectLocFragment newInstance(Bundle bundle) {
        UserFeedbackSelectLocFragment fragment = new UserFeedbackSelectLocFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public final void initData() {
        // 获取数据
        observeViewModel();
    }

    @Override
    public void initView(View view) {
        adjustCardWidth();
        binding.backIcon.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        binding.historyList.setLayoutManager(layoutManager);
        adapter = new RoutePointNaviHistoryAdapter(getContext());
        binding.historyList.setAdapter(adapter);
        adapter.setActionListener(this);
        adapter.setDeleteListener(this);
        adapter.setClearListener(this);

        // 设置默认搜索恢复文案
        binding.searchEditText.setHint(R.string.user_feedback_issue_issue_loc_hint);
        //重选我的位置
        binding.myLocationLayout.setOnClickListener(this);
        binding.selectPointLayout.setOnClickListener(this);
        // Posted to a later pass of the message loop rather than called during initView.
        // showKeyboard opens the keyboard only if the search box actually takes focus.
        mHandler.post(this::showKeyboard);
        // Must come after the adapter is set, because the history observer added here calls
        // refreshHistoryList, which uses adapter.
        initData();
    }

    private void showKeyboard() {
        if (binding.searchEditText != null) {
            boolean focused = binding.searchEditText.requestFocus();
            if (focused) {
                UiUtil.showKeyboard(binding.searchEditText.getContext(), binding.searchEditText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too fast are dropped. Both click handlers pass the same TAG key to the
        // throttle check.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            TLog.d(TAG, "click too fast");
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            back();
        } else if (viewId == R.id.top_container) {
            openSearchSuggestion();
        }  else if (viewId == R.id.ll_my_location) {
            // The ViewModel is created in observeViewModel, so a click that arrives before then is
            // only logged.
            if (viewModel == null) {
                TLog.d(TAG, "mViewModel is null");
                return;
            }
            // Sets the issue location to the last known device location with no name, confirms
            // with a toast and goes back.
            viewModel.resetToMyLocation();
            showToast(AppUtils2.getAppContext().getResources().getString(R.string.user_feedback_issue_set_issue_loc));
            back();
        } else if (viewId == R.id.ll_select_point){
            openMapSelectPoint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if the view was never built. Otherwise the action listener set in
        // initView is cleared here.
        if (adapter != null) {
            adapter.clearActionListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dialogBuilder.dismissAll();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // History is reloaded on every resume, so changes made on pages opened from here appear.
        // The watcher is added here and removed in onPause, so it is registered only once while
        // resumed, and typing doesn't fire twice.
        viewModel.loadNaviHistory();
        binding.searchEditText.addTextChangedListener(searchTextWatcher);
        binding.searchEditText.requestFocus();
    }

    @Override
    public void onNewBundleReceived(Bundle newBundle) {
        super.onNewBundleReceived(newBundle);
        if (newBundle != null) {
            // The box is cleared only on a return from SearchSuggestionFragment, so the keyword
            // that opened that page is not shown again.
            String lastFragmentTag = newBundle.getString("key_back_from_page", null);
            if ("SearchSuggestionFragment".equals(lastFragmentTag)) {
                // 返回清除
                binding.searchEditText.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.searchEditText.clearFocus();
        binding.searchEditText.removeTextChangedListener(searchTextWatcher);
    }

    /**
     * 展现页面数据
     */
    public final void refreshHistoryList(List<HistoryItem> newData) {
        // The adapter always gets the list, even null. An empty or null list shows the placeholder
        // and hides the list; for example, removeItem passes null after the last row is removed.
        adapter.setHistoryItems(newData);
        if (newData != null && newData.size() > 0) {
            binding.placeholder.getRoot().setVisibility(View.GONE);
            binding.historyList.setVisibility(View.VISIBLE);
        } else {
            binding.placeholder.getRoot().setVisibility(View.VISIBLE);
            binding.historyList.setVisibility(View.GONE);
        }
    }

    public void openSearchSuggestion() {
        Bundle bundle = new Bundle();
        bundle.putString("from", fromPage);
        bundle.putString("editFrom", editFromPage);
        bundle.putString("editType", editType);
        openFragment("SearchSuggestionFragment", bundle);
    }

    /**
     * The "poiInfo" key is put in explicitly with no POI, unlike openPoiDetail, which passes the
     * tapped one.
     */
    public final void openMapSelectPoint() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", null);
        bundle.putString("from", fromPage);
        bundle.putString("editFrom", editFromPage);
        bundle.putString("editType", editType);
        openFragment("MapSelectPointFragment", bundle);
    }
    public final void openPoiDetail(PoiInfo poiInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("from", fromPage);
        bundle.putString("editFrom", editFromPage);
        bundle.putString("editType", editType);
        bundle.putParcelable("poiInfo", poiInfo);
        openFragment("PoiDetailFragment", bundle);
    }

    @Override
    public void onClick() {
        if (!AppUtils2.isThrottlePassed(TAG)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        // Asks for confirmation first. The left button clears history through clearHistory and the
        // right button only dismisses.
        dialogBuilder.newBuilder(getActivity())
                .setMessage("\u6e05\u7a7a\u5386\u53f2\u8bb0\u5f55\uff1f")
                .setLeftText("\u6e05\u7a7a")
                .setRightText("\u53d6\u6d88")
                .setLeftListener(dialog -> clearHistory(dialog))
                .setRightListener(DialogInterface::dismiss)
                .buildTwoButtonDialog()
                .showSafely();
    }

    /**
     * The dialog is dismissed even when viewModel is null.
     */
    private void clearHistory(DialogInterface dialog) {
        if (viewModel != null) {
            viewModel.clearHistory();
        }
        dialog.dismiss();
    }

    /**
     * The tap is posted to poiLiveData instead of opening the page directly. Its observer,
     * onPoiDetailReceived, then opens POI detail. Data that is not a PoiInfo is only logged.
     */
    @Override
    public void onItemClick(HistoryItem bean) {
        if (bean == null) {
            TLog.e(TAG, "onItemClick: bean is null");
            return;
        }
        if (bean.getData() == null) {
            TLog.e(TAG, "onItemClick: bean.getObject() is null");
            return;
        }
        if (viewModel == null) {
            TLog.e(TAG, "onItemClick: mViewModel is null");
            return;
        }
        if (bean.getData() instanceof PoiInfo) {
            PoiInfo cacheBean = (PoiInfo) bean.getData();
            viewModel.getPoiLiveData().setValue(Resource.success(cacheBean));
        } else {
            TLog.e(TAG, "onItemClick: bean.getObject() is not PoiInfo");
        }
    }

    /**
     * Same checks as onItemClick, but the POI is posted to locationLiveData. Its observer applies
     * the POI as the issue location and leaves the page.
     */
    @Override
    public void onAddClick(HistoryItem bean) {
        if (bean == null) {
            TLog.e(TAG, "onItemClick: bean is null");
            return;
        }
        if (bean.getData() == null) {
            TLog.e(TAG, "onItemClick: bean.getObject() is null");
            return;
        }
        if (viewModel == null) {
            TLog.e(TAG, "onItemClick: mViewModel is null");
            return;
        }
        if (bean.getData() instanceof PoiInfo) {
            PoiInfo cacheBean = (PoiInfo) bean.getData();
            viewModel.getLocationLiveData().setValue(Resource.success(cacheBean));
        } else {
            TLog.e(TAG, "onItemClick: bean.getObject() is not PoiInfo");
        }
    }

    /**
     * The stores are changed first. Then the row index goes through deleteIndexLiveData to
     * removeItem, so the list loses one row without a full reload.
     */
    @Override
    public void onItemDelete(int position, HistoryItem bean) {
        if (viewModel == null) {
            TLog.e(TAG, "onItemDelete: mViewModel is null");
            return;
        }
        viewModel.deleteHistory(bean);
        viewModel.getDeleteIndexLiveData().setValue(Resource.success(position));
    }

    /**
     * If the row being removed holds focus, that focus is cleared first. findViewByPosition
     * returns null for rows not laid out, which skips this step. When the last row goes,
     * refreshHistoryList(null) shows the placeholder.
     */
    public final void removeItem(int position) {
        if (adapter != null) {
            View v = layoutManager.findViewByPosition(position);
            if (v != null && v.hasFocus()) {
               v.clearFocus();
            }
            adapter.removeItem(position);
            if (adapter.getItemCount() == 0) {
                // 刷新一下，让清空显示出来
                refreshHistoryList(null);
            }
        }
    }

    /**
     * Blank or all-space input is ignored. Other input is trimmed, so "  park " becomes "park",
     * and goes to keywordLiveData, whose observer opens search with it.
     */
    public TextWatcher searchTextWatcher = new TextWatcherAdapter() {

        @Override
        public void onInputText(@NonNull String s) {
            if (!TextUtils.isEmpty(s.trim()) && viewModel != null) {
                viewModel.getKeywordLiveData().setValue(Resource.success(s.trim()));
            }
        }
    };

    public final void observeViewModel() {
        TLog.d(TAG, "test_log viewModelObserve");
        // observeViewModel runs again from initView only when the view is rebuilt. The observers
        // are bound to the fragment, which outlives its views, so they are added once.
        if (viewModel != null) {
            return;
        }
        // 在Fragment中初始化ViewModel
        viewModel = new ViewModelProvider(this).get(UserFeedbackSelectLocViewModel.class);
        ProtectedUnPeekLiveData<List<HistoryItem>> poiHistoryLiveData = viewModel.getHistoryLiveData();
        if (poiHistoryLiveData != null) {
            // Observers are bound to the fragment lifecycle, not the view lifecycle: a view
            // coming back from the back stack reuses its root without initView.
            poiHistoryLiveData.observe(this, resource -> {
                        onHistoryChanged(resource);
                    }
            );
        }
        ProtectedUnPeekLiveData<Resource<PoiInfo>> poiLiveData = viewModel.getPoiLiveData();
        if (poiLiveData != null) {
            poiLiveData.observe(this, resource -> {
                onPoiDetailReceived(resource);
            });
        }
        ProtectedUnPeekLiveData<Resource<PoiInfo>> locationLiveData = viewModel.getLocationLiveData();
        if (locationLiveData != null) {
            locationLiveData.observe(this, resource -> {
                onLocationSelected(resource);
            });
        }
        ProtectedUnPeekLiveData<Resource<Integer>> deleteIndexLiveData = viewModel.getDeleteIndexLiveData();
        if (deleteIndexLiveData != null) {
            deleteIndexLiveData.observe(this, resource -> {
                onItemRemoved(resource);
            });
        }
        ProtectedUnPeekLiveData<Resource<String>> keywordLiveData = viewModel.getKeywordLiveData();
        if (keywordLiveData != null) {
            keywordLiveData.observe(this, resource -> {
                onKeywordReceived(resource);
            });
        }
    }

    /**
     * Landscape uses a wrap card whose root width is fixed to the dp_580 dimension. Portrait uses
     * a full-screen card with match-parent width. The root's existing layout params are changed in
     * place.
     */
    public final void adjustCardWidth() {
        if (isLandScape()) {
            // 水平显示
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build());
            mRootView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.dp_580);
        } else {
            // 垂直方向全屏显示
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, true).build());
            mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public FragmentHomeAndCompanyBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentHomeAndCompanyBinding.inflate(inflater, container, attachToRoot);
    }

    private void onHistoryChanged(List<HistoryItem> resource) {
        refreshHistoryList(resource);
    }

    private void onPoiDetailReceived(Resource<PoiInfo> resource) {
        PoiInfo poiInfo = resource.getData();
        openPoiDetail(poiInfo);
    }

    private void onLocationSelected(Resource<PoiInfo> resource) {
        PoiInfo poiInfo = resource.getData();
        applyLocation(poiInfo);
    }

    private void onItemRemoved(Resource<Integer> resource) {
        // The index is the adapter position that onItemDelete posted.
        int index = resource.getData();
        removeItem(index);
    }

    /**
     * Focus leaves the search box before the search page opens with the keyword.
     */
    private void onKeywordReceived(Resource<String> resource) {
        binding.searchEditText.clearFocus();
        String keyword = resource.getData();
        openSearchWithKeyword(keyword);
    }

    /**
     * Stores the POI's coordinate and address as the feedback issue location, confirms with a
     * toast and pops this page. The my-location path calls back() instead.
     */
    public final void applyLocation(PoiInfo poiInfo) {
        LocationController.getInstance().setUserFeedbackIssueLocation(poiInfo.getCoordinate());
        LocationController.getInstance().setUserFeedbackIssueLocName(poiInfo.getAddress());

        showToast(AppUtils2.getAppContext().getResources().
                getString(R.string.user_feedback_issue_set_issue_loc));
        popBackView();
    }

    /**
     * Same bundle as openSearchSuggestion, plus the keyword under "fromMainKeyWord".
     */
    public final void openSearchWithKeyword(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("from", fromPage);
        bundle.putString("editFrom", editFromPage);
        bundle.putString("editType", editType);
        bundle.putString("fromMainKeyWord", keyword);
        openFragment("SearchSuggestionFragment", bundle);
    }

}
