/*
 * Shows the user's submitted feedback in five swipeable pages (all, to be improved, processing,
 * accepted, processed), each a RecyclerView inside a pull-to-refresh layout, with a horizontal tab
 * strip kept in step with the ViewPager. Loading runs through the view model's LiveData: fetchList
 * posts a page index to a per-status counter, that counter's observer asks the view model to fetch
 * the page, and the observer of the resulting list fills the matching adapter and switches the
 * empty view. Each fetch also posts a shared loading flag of 1, which shows a loading indicator
 * that the list observers hide again. Upload and supplement events arriving over EventBus patch
 * items in the cached lists in place and re-post them. A badge on the tab strip follows whether
 * any item still needs a supplement. Tapping an item opens a category, detail or item-detail
 * fragment, chosen by its upload state, status and issue type.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.diagnosis.DiagnosisManager;
import app.userfeedback.model.UserFeedbackItem2;
import app.navi.adapter.NaviInitializer;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListAcceptedBinding;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListAllBinding;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListBinding;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListImproveBinding;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListProcessedBinding;
import com.tencent.navibiz.databinding.FragmentUserFeedbackListProcessingBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.userfeedback.adapter.UserFBListPageAdapter;
import com.tencent.navibiz.userfeedback.adapter.UserFeedbackListAdapter;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackListNotifyStatus;
import com.tencent.navibiz.widget.pulllayout.PullRefreshLayout;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.UIHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class UserFeedbackListFragment extends BaseMVVMFragment<FragmentUserFeedbackListBinding> implements View.OnClickListener, UserFBListTabAdapter.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "UserFeedbackListFragment";
    public UserFeedbackListViewModel viewModel;
    /**
     * Holds this fragment weakly so it can be handed to the tab adapter, the pager and the list
     * adapters' listener lookup; onDestroy clears it and sets it to null.
     */
    public WeakReference<UserFeedbackListFragment> selfRef;
    public MainNaviViewApi hostCallback;
    /**
     * Only touched in onDestroy, where its pending callbacks are removed and the field is nulled.
     */
    public UIHandler uiHandler = new UIHandler();
    /**
     * Filled from the "from" argument in initData and compared in openCategoryFragment; getString
     * may leave it null, which TextUtils.equals accepts.
     */
    public String fromSource = "";
    public Bundle arguments = null;
    public UserFeedbackListAdapter allListAdapter;
    public UserFeedbackListAdapter improveListAdapter;
    public UserFeedbackListAdapter processingListAdapter;
    public UserFeedbackListAdapter processedListAdapter;
    public UserFeedbackListAdapter acceptedListAdapter;
    public FragmentUserFeedbackListAllBinding allBinding;
    public FragmentUserFeedbackListImproveBinding improveBinding;
    public FragmentUserFeedbackListAcceptedBinding acceptedBinding;
    public FragmentUserFeedbackListProcessingBinding processingBinding;
    public FragmentUserFeedbackListProcessedBinding processedBinding;
    public UserFBListTabAdapter tabAdapter;
    /**
     * Set on the first observeViewModel call and never reset, so observers are registered once per
     * fragment instance.
     */
    private boolean observing;

    /**
     * One listener shared by all five list adapters, so a tap behaves the same on every page.
     */
    public final UserFeedbackListAdapter.OnItemActionListener itemListener = new UserFeedbackListAdapter.OnItemActionListener() {
        // A supplement request goes straight to the detail page, whatever the item's status or
        // issue type.
        @Override
        public void onSupplement(int pos, UserFeedbackItem item) {
            openDetailFragment(pos, item);
        }

        // Routing for a tap: an item still uploading only shows a toast; otherwise a
        // to-be-improved item with issue type 0 opens the category picker, a to-be-improved item
        // with any other type opens the detail page, and any other status opens the read-only item
        // detail page.
        @Override
        public void onItemClick(int pos, UserFeedbackItem item) {
            // Logged before any routing, so a tap counts in the summary even when it ends in the
            // uploading toast.
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            boolean uploading = item.isUploading();
            if (!uploading) {
                TLog.i(TAG, "feedback item status is upload failed/not start");
                try {
                    // getStatus throws IllegalArgumentException for a status code it does not
                    // know; the catch below logs it and the item simply does not open.
                    FeedbackIssueStatus status = FeedbackIssueStatus.getStatus(item.getIssueStatus());
                    if (status == FeedbackIssueStatus.TO_BE_IMPROVED) {
                        int issueType = item.getIssueType();
                        // Issue type 0 here means the item has no category yet, so the user is
                        // sent to choose one before the detail page.
                        if (issueType == 0) {
                            openCategoryFragment(pos, item);
                        } else {
                            openDetailFragment(pos, item);
                        }
                    } else {
                        openItemDetailFragment(pos, item);
                    }
                } catch (IllegalArgumentException e) {
                    TLog.e(TAG, "feedback item status is upload failed/not start, IllegalArgumentException : " + e.getMessage());
                }
            } else {
                // Opening an item while it uploads is blocked; the user gets a toast and nothing
                // is pushed.
                showToast("正在上传中，请稍后");
            }
        }

        // Removal goes through the view model; the list observers redraw the page once it posts
        // the new list.
        @Override
        public void onDelete(int pos, UserFeedbackItem item) {
            if (viewModel != null && item != null) {
                viewModel.removeItem(item);
            }
        }
    };

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_feedback_list;
    }

    @Override
    public FragmentUserFeedbackListBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentUserFeedbackListBinding.inflate(inflater, container, attachToParent);
    }

    /**
     * Builds the tab strip and the five pager pages in a fixed order: all, to be improved,
     * processing, accepted, processed. That order gives the pager positions 0 to 4 that
     * handlePageSelected and onTabSelected rely on. initData runs first and registers the
     * observers; the page bindings are created after it, so list values must reach the observers
     * through postValue, which delivers them on a later main-thread pass once this method has
     * returned.
     */
    @Override
    public void initView(View view) {
        // Created before anything else because the tab adapter, the item listener lookup and the
        // pager listener all read it below.
        selfRef = new WeakReference<>(this);
        // Asks the base fragment for a full-screen card without default edge space and with the
        // automatic global shadow on.
        setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        initData();
        binding.userFbListBackIv.setOnClickListener(this);
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        binding.userFbListTabRv.setLayoutManager(tabLayoutManager);
        tabAdapter = new UserFBListTabAdapter();
        tabAdapter.setListener(selfRef.get());
        binding.userFbListTabRv.setAdapter(tabAdapter);
        // Each page is inflated with a null parent and no attachment; the pager adapter attaches
        // its root view later.
        allBinding = FragmentUserFeedbackListAllBinding.inflate(getLayoutInflater(), null, false);
        allBinding.userFbListAllGrv.setLayoutManager(new LinearLayoutManager(getContext()));
        allBinding.userFbListAllGrv.setFadingEdgeLength(0);
        allListAdapter = new UserFeedbackListAdapter(getContext(), this);
        // Read once and reused for all five adapters; if the reference were already cleared, no
        // adapter would get the item listener.
        UserFeedbackListFragment self = selfRef.get();
        if (self != null && self.itemListener != null) {
            allListAdapter.setListener(self.itemListener);
        }
        allBinding.userFbListAllGrv.setAdapter(allListAdapter);
        // The header view is built with true and the footer with false, giving each pull layout a
        // pull-down and a load-more indicator.
        allBinding.pullRefreshAllLayout.setHeaderView(new UserFeedbackListRefreshView(getContext(), true));
        allBinding.pullRefreshAllLayout.setFooterView(new UserFeedbackListRefreshView(getContext(), false));
        allBinding.pullRefreshAllLayout.setOnRefreshListener(allRefreshListener);
        // Collects the page roots in pager order; index 0 is the all page, 4 the processed page.
        ArrayList<View> views = new ArrayList<>();
        View view1 = allBinding.contentLayout;
        views.add(view1);
        improveBinding = FragmentUserFeedbackListImproveBinding.inflate(getLayoutInflater(), null, false);
        improveBinding.userFbListImproveGrv.setLayoutManager(new LinearLayoutManager(getContext()));
        improveBinding.userFbListImproveGrv.setFadingEdgeLength(0);
        improveListAdapter = new UserFeedbackListAdapter(getContext(), this);
        if (self != null && self.itemListener != null) {
            improveListAdapter.setListener(self.itemListener);
        }
        improveBinding.userFbListImproveGrv.setAdapter(improveListAdapter);
        improveBinding.pullRefreshImproveLayout.setHeaderView(new UserFeedbackListRefreshView(getContext(), true));
        improveBinding.pullRefreshImproveLayout.setFooterView(new UserFeedbackListRefreshView(getContext(), false));
        // The to-be-improved page reuses the all-page listener, so its pull-down and load-more
        // fetch the all list and move the pending counter rather than a counter of its own.
        improveBinding.pullRefreshImproveLayout.setOnRefreshListener(allRefreshListener);
        View view2 = improveBinding.contentLayout;
        views.add(view2);
        processingBinding = FragmentUserFeedbackListProcessingBinding.inflate(getLayoutInflater(), null, false);
        processingBinding.userFbListProcessingGrv.setLayoutManager(new LinearLayoutManager(getContext()));
        processingBinding.userFbListProcessingGrv.setFadingEdgeLength(0);
        processingListAdapter = new UserFeedbackListAdapter(getContext(), this);
        if (self != null && self.itemListener != null) {
            processingListAdapter.setListener(self.itemListener);
        }
        processingBinding.userFbListProcessingGrv.setAdapter(processingListAdapter);
        processingBinding.pullRefreshLayout.setHeaderView(new UserFeedbackListRefreshView(getContext(), true));
        processingBinding.pullRefreshLayout.setFooterView(new UserFeedbackListRefreshView(getContext(), false));
        processingBinding.pullRefreshLayout.setOnRefreshListener(processingRefreshListener);
        // The processing and processed pages expose their root as containerLayout, the others as
        // contentLayout.
        View view3 = processingBinding.containerLayout;
        views.add(view3);
        acceptedBinding = FragmentUserFeedbackListAcceptedBinding.inflate(getLayoutInflater(), null, false);
        acceptedBinding.userFbListAcceptedGrv.setLayoutManager(new LinearLayoutManager(getContext()));
        acceptedBinding.userFbListAcceptedGrv.setFadingEdgeLength(0);
        acceptedListAdapter = new UserFeedbackListAdapter(getContext(), this);
        if (self != null && self.itemListener != null) {
            acceptedListAdapter.setListener(self.itemListener);
        }
        acceptedBinding.userFbListAcceptedGrv.setAdapter(acceptedListAdapter);
        acceptedBinding.pullRefreshAcceptedLayout.setHeaderView(new UserFeedbackListRefreshView(getContext(), true));
        acceptedBinding.pullRefreshAcceptedLayout.setFooterView(new UserFeedbackListRefreshView(getContext(), false));
        acceptedBinding.pullRefreshAcceptedLayout.setOnRefreshListener(acceptedRefreshListener);
        View view4 = acceptedBinding.contentLayout;
        views.add(view4);
        processedBinding = FragmentUserFeedbackListProcessedBinding.inflate(getLayoutInflater(), null, false);
        processedBinding.userFbListProcessedGrv.setLayoutManager(new LinearLayoutManager(getContext()));
        processedBinding.userFbListProcessedGrv.setFadingEdgeLength(0);
        processedListAdapter = new UserFeedbackListAdapter(getContext(), this);
        if (self != null && self.itemListener != null) {
            processedListAdapter.setListener(self.itemListener);
        }
        processedBinding.userFbListProcessedGrv.setAdapter(processedListAdapter);
        processedBinding.pullRefreshLayout.setHeaderView(new UserFeedbackListRefreshView(getContext(), true));
        processedBinding.pullRefreshLayout.setFooterView(new UserFeedbackListRefreshView(getContext(), false));
        processedBinding.pullRefreshLayout.setOnRefreshListener(processedRefreshListener);
        View view5 = processedBinding.containerLayout;
        views.add(view5);
        // The page adapter receives the five page views built above in this order; the pager shows
        // them at positions 0 to 4.
        UserFBListPageAdapter adapter = new UserFBListPageAdapter(views);
        binding.viewPager.setAdapter(adapter);
        // Page changes come back to this fragment through onPageSelected, which syncs the tab
        // strip and may start a first fetch.
        binding.viewPager.addOnPageChangeListener(selfRef.get());
    }

    /**
     * Pull-down reloads page 0 of the all list; load-more asks for the page after the one last
     * requested, read from the pending counter.
     */
    public PullRefreshLayout.RefreshListener allRefreshListener = new PullRefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(PullRefreshLayout layout) {
            // The pull indicator is closed at once, before the network check, so it never stays
            // open when there is no connection.
            layout.finishRefreshing();
            // Without a network the request stops here with a toast; the counters are left
            // unchanged.
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            fetchList(0,FeedbackIssueStatus.ALL);
        }

        @Override
        public void onLoadMore(PullRefreshLayout layout) {
            // Footer loading is turned back on here. The list observers also call setAutoLoadEnable(true)
            // after every update.
            layout.setAutoLoadEnable(true);
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            // Example: the pending counter holds 2 after two earlier load-more calls, so this
            // requests page 3 and the counter becomes 3. getValue is dereferenced without a null
            // check, so the counter must already have been posted once, as restoreAllLists does at
            // start.
            if (viewModel != null) {
                Resource<Integer> resource = viewModel.getPendingCountLiveData().getValue();
                int count = resource.getData().intValue();
                fetchList(count + 1,FeedbackIssueStatus.ALL);
            }
        }
    };

    /**
     * Same pattern as the all-page listener, but both the refresh and the load-more go through the
     * processing counter and status.
     */
    public PullRefreshLayout.RefreshListener processingRefreshListener = new PullRefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(PullRefreshLayout layout) {
            layout.finishRefreshing();
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            fetchList(0,FeedbackIssueStatus.PROCESSING);
        }

        @Override
        public void onLoadMore(PullRefreshLayout layout) {
            layout.setAutoLoadEnable(true);
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            if (viewModel != null) {
                // This tab reads its next index from the processing counter it writes to.
                Resource<Integer> resource = viewModel.getProcessingCountLiveData().getValue();
                int count = resource.getData().intValue();
                fetchList(count + 1,FeedbackIssueStatus.PROCESSING);
            }
        }
    }
    ;
    /**
     * Refresh and load-more for the accepted page, driven by the accepted counter.
     */
    public PullRefreshLayout.RefreshListener acceptedRefreshListener = new PullRefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(PullRefreshLayout layout) {
            layout.finishRefreshing();
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            fetchList(0,FeedbackIssueStatus.ACCEPTED);
        }

        @Override
        public void onLoadMore(PullRefreshLayout layout) {
            layout.setAutoLoadEnable(true);
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            if (viewModel != null) {
                // The next index comes from the accepted counter, the same counter the request
                // itself goes to.
                Resource<Integer> resource = viewModel.getAcceptedCountLiveData().getValue();
                int count = resource.getData().intValue();
                fetchList(count + 1,FeedbackIssueStatus.ACCEPTED);
            }
        }
    }
    ;
    /**
     * Refresh and load-more for the processed page, driven by the processed counter.
     */
    public PullRefreshLayout.RefreshListener processedRefreshListener = new PullRefreshLayout.RefreshListener() {
        @Override
        public void onRefresh(PullRefreshLayout layout) {
            layout.finishRefreshing();
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            fetchList(0,FeedbackIssueStatus.PROCESSED);
        }

        @Override
        public void onLoadMore(PullRefreshLayout layout) {
            layout.setAutoLoadEnable(true);
            boolean networkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
            if (!networkAvailable) {
                showToast("无网络连接,请检查后重试");
                return;
            }
            if (viewModel != null) {
                // The next index comes from the processed counter, the same counter the request
                // itself goes to.
                Resource<Integer> resource = viewModel.getProcessedCountLiveData().getValue();
                int count = resource.getData().intValue();
                fetchList(count + 1,FeedbackIssueStatus.PROCESSED);
            }
        }
    }
    ;

    /**
     * Must run after onCreate, since observeViewModel dereferences the view model that onCreate
     * creates.
     */
    public final void initData() {
        arguments = getArguments();
        if (arguments != null) {
            fromSource = arguments.getString("from");
        }
        // Observers are registered before restoreAllLists so the values it posts, and the fetches
        // it starts, reach them.
        observeViewModel();
        TLog.d(TAG, "initData");
        restoreAllLists();
    }

    /**
     * Starts a load by posting the page index to the counter LiveData that matches the status; the
     * counter observers turn that into the view model fetch. Example: fetchList(3, PROCESSING)
     * posts 3 to the processing counter, and onProcessingPageRequested then calls fetchByStatus(3,
     * PROCESSING). A negative index or a missing view model does nothing.
     */
    public final void fetchList(int pageIndex, FeedbackIssueStatus status) {
        TLog.d(TAG, "fetchList: pageIndex:" + pageIndex + ", status:" + status.getTabName());
        if (viewModel == null || pageIndex < 0) {
            return;
        }
        // Posting 1 here makes onLoadingStateChanged show the loading indicator; the list
        // observers hide it when data arrives.
        viewModel.getResultCountLiveData().postValue(Resource.success(1));
        // ALL and TO_BE_IMPROVED share the pending counter, whose observer calls
        // fetchUserFeedbackList; a status outside these five posts only the loading flag.
        if(status == FeedbackIssueStatus.ALL){
            viewModel.getPendingCountLiveData().postValue(Resource.success(pageIndex));
        }else if(status == FeedbackIssueStatus.ACCEPTED){
            viewModel.getAcceptedCountLiveData().postValue(Resource.success(pageIndex));
        }else if(status == FeedbackIssueStatus.TO_BE_IMPROVED){
            viewModel.getPendingCountLiveData().postValue(Resource.success(pageIndex));
        } else if (status == FeedbackIssueStatus.PROCESSED){
            viewModel.getProcessedCountLiveData().postValue(Resource.success(pageIndex));
        }else if(status == FeedbackIssueStatus.PROCESSING){
            viewModel.getProcessingCountLiveData().postValue(Resource.success(pageIndex));
        }
    }

    /**
     * For each of the five lists, a cached non-empty value is re-posted so its observer fills the
     * freshly built adapter; a missing or empty list triggers a fetch of page 0 instead.
     */
    public final void restoreAllLists() {
        if (viewModel == null) {
            return;
        }
        // Both the LiveData and its current value are checked, because the view model may return
        // either as null.
        if(viewModel.getFeedbackListLiveData() != null && viewModel.getFeedbackListLiveData().getValue() != null){
            CopyOnWriteArrayList<UserFeedbackItem> listAll = viewModel.getFeedbackListLiveData().getValue();
            if(listAll != null && listAll.size() != 0){
                viewModel.getFeedbackListLiveData().postValue(listAll);
            }else {
                fetchList(0,FeedbackIssueStatus.ALL);
            }
        }else {
            fetchList(0,FeedbackIssueStatus.ALL);
        }
        // The to-be-improved list is restored the same way; its fallback fetch goes through the
        // pending counter, as fetchList maps TO_BE_IMPROVED to it.
        if(viewModel.getToBeImprovedLiveData() != null && viewModel.getToBeImprovedLiveData().getValue() != null){
            CopyOnWriteArrayList<UserFeedbackItem> list2Improve = viewModel.getToBeImprovedLiveData().getValue();
            if(list2Improve != null && list2Improve.size() != 0){
                viewModel.getToBeImprovedLiveData().postValue(list2Improve);
            }else {
                fetchList(0,FeedbackIssueStatus.TO_BE_IMPROVED);
            }
        }else {
            fetchList(0,FeedbackIssueStatus.TO_BE_IMPROVED);
        }
        if(viewModel.getAcceptedLiveData() != null && viewModel.getAcceptedLiveData().getValue() != null){
            CopyOnWriteArrayList<UserFeedbackItem> listAccepted = viewModel.getAcceptedLiveData().getValue();
            if(listAccepted != null && listAccepted.size() != 0){
                viewModel.getAcceptedLiveData().postValue(listAccepted);
            }else {
                fetchList(0,FeedbackIssueStatus.ACCEPTED);
            }
        }else {
            fetchList(0,FeedbackIssueStatus.ACCEPTED);
        }
        if(viewModel.getProcessingLiveData() != null && viewModel.getProcessingLiveData().getValue() != null){
            CopyOnWriteArrayList<UserFeedbackItem> listProcessing = viewModel.getProcessingLiveData().getValue();
            if(listProcessing != null && listProcessing.size() != 0){
                // Example: a cached processing list of three items where the second needs a
                // supplement sets the flag on that item and stops scanning, so the badge is turned
                // on.
                boolean isNotifyShowRedDot = false;
                for (int i = 0, count = listProcessing.size(); i < count; i++) {
                    final UserFeedbackItem item = listProcessing.get(i);
                    if (item.isNeed2Supplement()) {
                        isNotifyShowRedDot = true;
                        break;
                    }
                }
                notifyShowRedDot(isNotifyShowRedDot);
                // Re-posted after the badge flag so the page is redrawn from the same cached list
                // it was computed from.
                viewModel.getProcessingLiveData().postValue(listProcessing);
            }else {
                fetchList(0,FeedbackIssueStatus.PROCESSING);
            }
        }else {
            fetchList(0,FeedbackIssueStatus.PROCESSING);
        }
        if(viewModel.getProcessedLiveData() != null && viewModel.getProcessedLiveData().getValue() != null){
            CopyOnWriteArrayList<UserFeedbackItem> listProcessed = viewModel.getProcessedLiveData().getValue();
            if(listProcessed != null && listProcessed.size() != 0){
                viewModel.getProcessedLiveData().postValue(listProcessed);
            }else {
                fetchList(0,FeedbackIssueStatus.PROCESSED);
            }
        }else {
            fetchList(0,FeedbackIssueStatus.PROCESSED);
        }
    }

    /**
     * Shows the view model's message as a toast; null resources, null data and empty strings are
     * ignored.
     */
    private final void onToastMessage(Resource<String> resource) {
        if (resource != null && resource.getData() != null && !TextUtils.isEmpty(resource.getData())) {
            showToast(resource.getData());
        }
    }

    /**
     * Each source is null-checked before observing, and a null source is simply not observed. The
     * fragment itself is the lifecycle owner, not the view lifecycle: a view coming back from the
     * back stack reuses its root without initView. The observers are added once, so a rebuilt view
     * does not add another set.
     */
    public final void observeViewModel() {
        if (observing) {
            return;
        }
        observing = true;
        ProtectedUnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> unPeekLiveData1 = viewModel.getFeedbackListLiveData();
        if(unPeekLiveData1 != null){
            unPeekLiveData1.observe(this, this::onUserFeedbackListChanged);
        }
        ProtectedUnPeekLiveData<FeedbackIssueStatus> unPeekLiveData2 = viewModel.getStatusLiveData();
        if(unPeekLiveData2 != null){
            unPeekLiveData2.observe(this, this::onSelectedTabChanged);
        }
        ProtectedUnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> unPeekLiveData3 = viewModel.getToBeImprovedLiveData();
        if(unPeekLiveData3 != null){
            unPeekLiveData3.observe(this, this::onToBeImprovedListChanged);
        }
        ProtectedUnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> unPeekLiveData4 = viewModel.getProcessingLiveData();
        if(unPeekLiveData4 != null){
            unPeekLiveData4.observe(this, this::onProcessingListChanged);
        }
        ProtectedUnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> unPeekLiveData5 = viewModel.getAcceptedLiveData();
        if(unPeekLiveData5 != null){
            unPeekLiveData5.observe(this, this::onAcceptedListChanged);
        }
        ProtectedUnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> unPeekLiveData6 = viewModel.getProcessedLiveData();
        if(unPeekLiveData6 != null){
            unPeekLiveData6.observe(this, this::onProcessedListChanged);
        }
        ProtectedUnPeekLiveData<Resource<String>> unPeekLiveData7 = viewModel.getMessageLiveData();
        if(unPeekLiveData7 != null){
            unPeekLiveData7.observe(this, this::onToastMessage);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> unPeekLiveData8 = viewModel.getPendingCountLiveData();
        if(unPeekLiveData8 != null){
            unPeekLiveData8.observe(this, this::onAllPageRequested);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> unPeekLiveData9 = viewModel.getProcessingCountLiveData();
        if(unPeekLiveData9 != null){
            unPeekLiveData9.observe(this, this::onProcessingPageRequested);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> unPeekLiveData10 = viewModel.getAcceptedCountLiveData();
        if(unPeekLiveData10 != null){
            unPeekLiveData10.observe(this, this::onAcceptedPageRequested);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> unPeekLiveData11 = viewModel.getProcessedCountLiveData();
        if(unPeekLiveData11 != null){
            unPeekLiveData11.observe(this, this::onProcessedPageRequested);
        }
        ProtectedUnPeekLiveData<Resource<Integer>> unPeekLiveData12 = viewModel.getResultCountLiveData();
        if(unPeekLiveData12 != null){
            unPeekLiveData12.observe(this, this::onLoadingStateChanged);
        }
        ProtectedUnPeekLiveData<Resource<Boolean>> unPeekLiveData13 = viewModel.getShowRedDotLiveData();
        if(unPeekLiveData13 != null){
            unPeekLiveData13.observe(this, this::onNotifyShowRedDotChanged);
        }
    }

    /**
     * Drives the tab strip badge from the red-dot flag posted by notifyShowRedDot; skipped once
     * onDestroy has nulled the tab adapter.
     */
    private void onNotifyShowRedDotChanged(Resource<Boolean> booleanResource) {
        if (booleanResource != null && booleanResource.getData() != null && tabAdapter != null) {
            TLog.d(TAG, "[userFB_event] notifyShowRedDotLiveData: resource.getData() = " + booleanResource.getData());
            tabAdapter.setShowBadge(booleanResource.getData());
        }
    }

    /**
     * State 1 shows the loading indicator with the fetch message; any other value, such as 0,
     * hides it.
     */
    private void onLoadingStateChanged(Resource<Integer> resource) {
        if (resource != null && resource.getData() != null) {
            int state = resource.getData();
            if (state == 1) {
                showLoading(getString(R.string.user_feedback_issue_fetch_list));
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Runs on every posted processed list: a null list shows the empty view, a non-null one goes
     * to the adapter. The refresh and load-more states are reset afterwards in both cases, so the
     * pull layout is ready for the next gesture.
     */
    private void onProcessedListChanged(CopyOnWriteArrayList<UserFeedbackItem> userFeedbackItems) {
        hideLoading();
        if(userFeedbackItems != null){
            refreshUserFeedbackListProcessed(userFeedbackItems);
        }else {
            setProcessedEmptyState(false);
        }
        // processedBinding is dereferenced without a check, so this observer relies on initView
        // having built the page first.
        processedBinding.pullRefreshLayout.finishRefreshing();
        processedBinding.pullRefreshLayout.setAutoLoadEnable(true);
    }

    private void onProcessingListChanged(CopyOnWriteArrayList<UserFeedbackItem> userFeedbackItems) {
        hideLoading();
        if(userFeedbackItems != null){
            refreshUserFeedbackListProcessing(userFeedbackItems);
        }else {
            setProcessingEmptyState(false);
        }
        processingBinding.pullRefreshLayout.finishRefreshing();
        processingBinding.pullRefreshLayout.setAutoLoadEnable(true);
    }

    private void onAcceptedListChanged(CopyOnWriteArrayList<UserFeedbackItem> userFeedbackItems) {
        hideLoading();
        if(userFeedbackItems != null){
            refreshUserFeedbackListAccepted(userFeedbackItems);
        }else {
            setAcceptedEmptyState(false);
        }
        acceptedBinding.pullRefreshAcceptedLayout.finishRefreshing();
        acceptedBinding.pullRefreshAcceptedLayout.setAutoLoadEnable(true);
    }

    /**
     * Same flow as the other page observers, but for the to-be-improved list and its own pull
     * layout.
     */
    private void onToBeImprovedListChanged(CopyOnWriteArrayList<UserFeedbackItem> squareUserFeedbackItems) {
        hideLoading();
        if(squareUserFeedbackItems != null){
            refreshUserFeedbackList2BeImproved(squareUserFeedbackItems);
        }else {
            setImproveEmptyState(false);
        }
        improveBinding.pullRefreshImproveLayout.finishRefreshing();
        improveBinding.pullRefreshImproveLayout.setAutoLoadEnable(true);
    }

    /**
     * Only redraws the tab strip; the tab adapter is expected to read the selected status itself.
     */
    private void onSelectedTabChanged(FeedbackIssueStatus status) {
        if (status != null) {
            TLog.d(TAG, "user_tap selectedTapLiveData status = " + status.getTabName());
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the all page and also recomputes the badge: it turns on if any item in the list
     * needs a supplement, and turns off otherwise. Example: a list where no item needs a
     * supplement posts false and clears the badge.
     */
    private void onUserFeedbackListChanged(CopyOnWriteArrayList<UserFeedbackItem> list) {
        if (list != null) {
            boolean isNotifyShowRedDot = false;
            for (int i = 0, count = list.size(); i < count; i++) {
                final UserFeedbackItem item = list.get(i);
                if (item.isNeed2Supplement()) {
                    isNotifyShowRedDot = true;
                    break;
                }
            }
            TLog.d(TAG, "userFB_event userFeedbackListLiveData isNotifyShowRedDot = " + isNotifyShowRedDot);
            notifyShowRedDot(isNotifyShowRedDot);
            refreshUserFeedbackList(list);
        }else {
            setAllEmptyState(false);
        }
        // Unlike the other page observers, this one checks the binding and pull layout before
        // resetting them.
        if(allBinding != null){
            if(allBinding.pullRefreshAllLayout != null){
                allBinding.pullRefreshAllLayout.finishRefreshing();
                allBinding.pullRefreshAllLayout.setAutoLoadEnable(true);
            }
        }
        // Hidden last, after the list and badge work, whichever branch ran.
        hideLoading();
    }

    /**
     * Counter observer for the processed page: the posted value is the page index passed on to
     * fetchByStatus; a null resource or null data is ignored.
     */
    private void onProcessedPageRequested(final Resource<Integer> countResource) {
        if (countResource == null || countResource.getData() == null) {
            return;
        }
        int count = countResource.getData().intValue();
        FeedbackIssueStatus status = FeedbackIssueStatus.PROCESSED;
        viewModel.fetchByStatus(count,status);
    }

    private void onAcceptedPageRequested(final Resource<Integer> countResource) {
        if (countResource == null || countResource.getData() == null) {
            return;
        }
        int count = countResource.getData().intValue();
        FeedbackIssueStatus status = FeedbackIssueStatus.ACCEPTED;
        viewModel.fetchByStatus(count,status);
    }

    private void onProcessingPageRequested(final Resource<Integer> countResource) {
        if (countResource == null || countResource.getData() == null) {
            return;
        }
        int count = countResource.getData().intValue();
        FeedbackIssueStatus status = FeedbackIssueStatus.PROCESSING;
        viewModel.fetchByStatus(count,status);
    }

    /**
     * The pending counter serves both the all and the to-be-improved pages, and every value posted
     * to it loads through fetchUserFeedbackList.
     */
    private void onAllPageRequested(final Resource<Integer> countResource) {
        if (countResource == null || countResource.getData() == null) {
            return;
        }
        int count = countResource.getData().intValue();
        viewModel.fetchUserFeedbackList(count);
    }

    /**
     * The bundle may carry a "from" string, read in initData to choose how openCategoryFragment
     * navigates.
     */
    public static UserFeedbackListFragment newInstance(Bundle arguments) {
        UserFeedbackListFragment fragment = new UserFeedbackListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The three open methods put the same three extras in the bundle (the item, its position and
     * this fragment as source) and differ only in the target fragment; a null item opens nothing.
     */
    public final void openDetailFragment(int index, UserFeedbackItem data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_user_feedback_record_item", data);
            bundle.putInt("key_user_feedback_item_position", index);
            bundle.putString("from", "fromUserFeedbackListFragment");
            openFragment(UserFeedbackDetailFragment.newInstance(bundle));
        }
    }

    public final void openItemDetailFragment(int index, UserFeedbackItem data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_user_feedback_record_item", data);
            bundle.putInt("key_user_feedback_item_position", index);
            bundle.putString("from", "fromUserFeedbackListFragment");
            openFragment(UserFBItemDetailFragment.newInstance(bundle));
        }
    }

    /**
     * When this list was itself opened from the category fragment, it pops back to that fragment
     * with the bundle rather than pushing a second category fragment onto the stack.
     */
    public final void openCategoryFragment(int index, UserFeedbackItem data) {
        if (data != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_user_feedback_record_item", data);
            bundle.putInt("key_user_feedback_item_position", index);
            bundle.putString("from", "fromUserFeedbackListFragment");
            if (TextUtils.equals(fromSource, "fromUserFeedbackCategoryFragment")) {
                popBackViewToTag("UserFeedbackCategoryFragment", bundle);
            } else {
                openFragment(UserFeedbackCategoryFragment.newInstance(bundle));
            }
        }
    }

    /**
     * The host context must implement MainNaviViewApi; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostCallback = (MainNaviViewApi)context;
    }

    /**
     * Only the back icon is handled; it logs the action and pops this fragment, telling the
     * previous one where the user came from.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.user_fb_list_back_iv){
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromUserFeedbackListFragment");
            popBackView(bundle);
        }
    }

    /**
     * EventBus registration happens here, before the view exists, so upload events can arrive
     * before initView has built the lists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The view model is scoped to this fragment, so its cached lists and counters live as long
        // as the fragment and let restoreAllLists redraw from them.
        viewModel = new ViewModelProvider(this).get(UserFeedbackListViewModel.class);
    }

    /**
     * Undoes the registrations made in onCreate and initView and drops the references to adapters,
     * listeners and the view model. After this, fetchList, restoreAllLists and handlePageSelected
     * return early because the view model is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared with a null token, which removes every pending callback and message of the
        // handler.
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Listeners are detached before the fields are nulled so adapters held elsewhere no longer
        // call back into this fragment.
        if (allListAdapter != null) {
            allListAdapter.setListener(null);
            allListAdapter = null;
        }
        if (improveListAdapter != null) {
            improveListAdapter.setListener(null);
            improveListAdapter = null;
        }
        if (processingListAdapter != null) {
            processingListAdapter.setListener(null);
            processingListAdapter = null;
        }
        if (acceptedListAdapter != null) {
            acceptedListAdapter.setListener(null);
            acceptedListAdapter = null;
        }
        if (processedListAdapter != null) {
            processedListAdapter.setListener(null);
            processedListAdapter = null;
        }
        if(tabAdapter != null){
            tabAdapter.clearListener();
            tabAdapter = null;
        }
        if(allBinding != null){
            if(allBinding.pullRefreshAllLayout != null){
                allBinding.pullRefreshAllLayout.setOnRefreshListener(null);
            }
        }
        if(improveBinding != null){
            if(improveBinding.pullRefreshImproveLayout != null){
                improveBinding.pullRefreshImproveLayout.setOnRefreshListener(null);
            }
        }
        if(acceptedBinding != null){
            if(acceptedBinding.pullRefreshAcceptedLayout != null){
                acceptedBinding.pullRefreshAcceptedLayout.setOnRefreshListener(null);
            }
        }
        if(processingBinding != null){
            if(processingBinding.pullRefreshLayout != null){
                processingBinding.pullRefreshLayout.setOnRefreshListener(null);
            }
        }
        if(processedBinding != null){
            if(processedBinding.pullRefreshLayout != null){
                processedBinding.pullRefreshLayout.setOnRefreshListener(null);
            }
        }
        // Page change listeners are dropped so the pager stops calling onPageSelected on a
        // destroyed fragment.
        if(binding != null && binding.viewPager != null){
            binding.viewPager.clearOnPageChangeListeners();
        }
        if (selfRef != null) {
            selfRef.clear();
            selfRef = null;
        }
        // Observers are removed for the five lists and the four per-page counters before the
        // reference is dropped.
        if(viewModel != null){
            viewModel.getFeedbackListLiveData().removeObservers(this);
            viewModel.getToBeImprovedLiveData().removeObservers(this);
            viewModel.getProcessingLiveData().removeObservers(this);
            viewModel.getAcceptedLiveData().removeObservers(this);
            viewModel.getProcessedLiveData().removeObservers(this);
            viewModel.getPendingCountLiveData().removeObservers(this);
            viewModel.getProcessingCountLiveData().removeObservers(this);
            viewModel.getAcceptedCountLiveData().removeObservers(this);
            viewModel.getProcessedCountLiveData().removeObservers(this);
            viewModel = null;
        }
    }

    /**
     * Each time the fragment resumes it tells the host to turn off the automatic return to follow
     * mode in the navigation scene.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (null != hostCallback) {
            hostCallback.setNonAutoRestoreFollowModeInNaviScene();
        }
    }

    /**
     * A new bundle delivered to a live fragment reloads the all list from page 0; the other pages
     * keep their data.
     */
    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        TLog.d(TAG, "onNewBundleReceived");
        fetchList(0,FeedbackIssueStatus.ALL);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called both for swipes and for setCurrentItem from onTabSelected; the tab strip is updated
     * first, then a lazy first load may start.
     */
    @Override
    public void onPageSelected(int position) {
        TLog.d(TAG, "onPageSelected position = " + position);
        if (tabAdapter != null) {
            tabAdapter.selectTab(position);
        }
        handlePageSelected(position);
    }

    /**
     * Lazily loads the processing, accepted and processed pages the first time they are shown with
     * no data. It posts 0 straight to the page counter, skipping fetchList, so no loading flag is
     * posted. Positions 0 and 1 need nothing here because restoreAllLists has already handled
     * them.
     */
    public final void handlePageSelected(int position) {
        if (viewModel == null) {
            return;
        }
        TLog.d(TAG, "handlePageSelected position = " + position);
        // Positions follow the page order built in initView: 2 is processing, 3 accepted, 4
        // processed.
        if (position == 2) {
            CopyOnWriteArrayList<UserFeedbackItem> processingLiveData = viewModel.getProcessingLiveData().getValue();
            if (processingLiveData == null || processingLiveData.isEmpty()) {
                viewModel.getProcessingCountLiveData().postValue(Resource.success(0));
            }
        } else if (position == 3) {
            CopyOnWriteArrayList<UserFeedbackItem> acceptedLiveData = viewModel.getAcceptedLiveData().getValue();
            if (acceptedLiveData == null || acceptedLiveData.isEmpty()) {
                viewModel.getAcceptedCountLiveData().postValue(Resource.success(0));
            }
        } else if (position == 4) {
            CopyOnWriteArrayList<UserFeedbackItem> processedLiveData = viewModel.getProcessedLiveData().getValue();
            if (processedLiveData == null || processedLiveData.isEmpty()) {
                viewModel.getProcessedCountLiveData().postValue(Resource.success(0));
            }
        }
    }

    /**
     * A tab tap publishes the chosen status and moves the pager; the pager then calls
     * onPageSelected, which selects the tab and may start a load.
     */
    @Override
    public void onTabSelected(int position, FeedbackIssueStatus status) {
        TLog.d(TAG, "user_tap onItemClick status = " + status.getTabName());
        if (viewModel != null) {
            // Posting the status reaches onSelectedTabChanged, which redraws the tab strip.
            viewModel.postIssueStatus(status);
        }
        if (binding.viewPager != null) {
            binding.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * hasData true shows the list and hides the no-data image and text; false does the reverse.
     * The five empty-state setters work the same way, each on its own page binding.
     */
    public final void setAllEmptyState(boolean hasData) {
        View view;
        if (null != (view = allBinding.userFbListAllGrv)) {
            view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        View view2;
        if (null != (view2 = allBinding.userFbNoDataAllIv)) {
            view2.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        View view3;
        if (null != (view3 = allBinding.userFbNoDataAllTv)) {
            view3.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    public final void setProcessedEmptyState(boolean hasData) {
        View view;
        if (null != (view = processedBinding.userFbListProcessedGrv)) {
            view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        View view2;
        if (null != (view2 = processedBinding.userFbNoDataProcessedIv)) {
            view2.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        View view3;
        if (null != (view3 = processedBinding.userFbNoDataProcessedTv)) {
            view3.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    public final void setAcceptedEmptyState(boolean hasData) {
        View view;
        if (null != (view = acceptedBinding.userFbListAcceptedGrv)) {
            view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        View view2;
        if (null != (view2 = acceptedBinding.userFbNoDataAcceptedIv)) {
            view2.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        View view3;
        if (null != (view3 = acceptedBinding.userFbNoDataAcceptedTv)) {
            view3.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    public final void setImproveEmptyState(boolean hasData) {
        View view;
        if (null != (view = improveBinding.userFbListImproveGrv)) {
            view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        View view2;
        if (null != (view2 = improveBinding.userFbNoDataImproveIv)) {
            view2.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        View view3;
        if (null != (view3 = improveBinding.userFbNoDataImproveTv)) {
            view3.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    public final void setProcessingEmptyState(boolean hasData) {
        View view;
        if (null != (view = processingBinding.userFbListProcessingGrv)) {
            view.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        View view2;
        if (null != (view2 = processingBinding.userFbNoDataProcessingIv)) {
            view2.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
        View view3;
        if (null != (view3 = processingBinding.userFbNoDataProcessingTv)) {
            view3.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Posts the badge flag for onNotifyShowRedDotChanged; with no view model it only logs an
     * error.
     */
    public final void notifyShowRedDot(final boolean isShow) {
        if(viewModel == null){
            TLog.e(TAG,"notifyShowRedDot: mViewModel is null");
            return;
        }
        if(viewModel.getShowRedDotLiveData() != null){
            this.viewModel.getShowRedDotLiveData().postValue(Resource.success(isShow));
        }
    }

    /**
     * Applies an upload event to the cached all list. The item is matched when its record time,
     * written as a decimal string, equals the task id. When the service reports done, the item is
     * removed from both the cached list and the view model and the method returns; otherwise its
     * progress and uploading flag are set. An empty or missing list is left alone.
     */
    public final void refreshAllListProgress(String task, boolean isSuccess, boolean isServiceDone, int progress) {
        UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> liveData = viewModel.getFeedbackListLiveData();
        boolean isSame = false;
        if (liveData != null) {
            CopyOnWriteArrayList<UserFeedbackItem> liveListSquare = liveData.getValue();
            if(liveListSquare != null){
                if (liveListSquare.size() > 0) {
                    final int size = liveListSquare.size();
                    for (int i = 0; i < size; i++) {
                        final UserFeedbackItem item = liveListSquare.get(i);
                        long taskId = item.getRecordTime();
                        // Example: an item with record time 12345 matches task "12345" but not
                        // "012345", since String.valueOf writes no leading zeros.
                        boolean isSameTask = TextUtils.equals(String.valueOf(taskId), task);
                        if (isSameTask) {
                            isSame = true;
                            TLog.d(TAG, "[UserFB] onFeedbackStatusChanged find the same one item in list");
                            // The done case returns before the progress update and the mismatch
                            // log, after posting the shortened list.
                            if(isServiceDone){
                                liveListSquare.remove(item);
                                liveData.postValue(liveListSquare);
                                viewModel.removeItem(item);
                                return;
                            }
                            // The uploading flag takes the success flag from the event, so an
                            // upload-success event marks the item as uploading.
                            item.setProgress(progress);
                            item.setUploading(isSuccess);
                            break;
                        }
                    }
                    // A miss only logs; the unchanged list is still re-posted below.
                    if (!isSame) {
                        TLog.w(TAG, "[UserFB] refreshAllListProgress NOT matched: taskId=" + task
                                + ", listSize=" + size);
                    }
                    // Re-posting the list that was edited in place makes the all-page observer
                    // redraw it and recompute the badge.
                    liveData.postValue(liveListSquare);
                }
            }
        } else {
            TLog.w(TAG, "[UserFB] refreshAllListProgress: userFeedbackListLiveData is null");
        }
    }

    /**
     * Marks the first item of the all list whose ticket id equals the event time as supplemented:
     * it no longer needs a supplement, its service reply is cleared and the submitted content is
     * stored.
     */
    public final void refreshAllListSupplementStatus(long time, String content) {
        UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> liveData = viewModel.getFeedbackListLiveData();
        if (liveData != null) {
            CopyOnWriteArrayList<UserFeedbackItem> liveListSquare = liveData.getValue();
            if (liveListSquare != null && liveListSquare.size() > 0) {
                final int size = liveListSquare.size();
                for (int i = 0; i < size; i++) {
                    final UserFeedbackItem item = liveListSquare.get(i);
                    long taskId = item.getTicketId();
                    if (taskId == time) {
                        TLog.d(TAG, "[UserFB] refreshAllListSupplementStatus find the same one item in list");
                        item.setNeed2Supplement(false);
                        item.setServiceReply("");
                        item.setLastCommitContent(content);
                        break;
                    }
                }
                // Posted even when no item matched, so the observer still runs and recomputes the
                // badge.
                liveData.postValue(liveListSquare);
            }
        }
    }

    /**
     * Same matching as refreshAllListProgress, applied to the to-be-improved list. Here progress
     * and the uploading flag are set before a done item is removed, and the method carries on
     * afterwards. The resulting list is re-posted and also handed to the view model's saveList.
     */
    public final void refreshToBeImprovedListProgress(final String task, boolean isSuccess, boolean isServicDone, int progress) {
        UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> liveData = viewModel.getToBeImprovedLiveData();
        if (liveData != null) {
            CopyOnWriteArrayList<UserFeedbackItem> liveListSquare = liveData.getValue();
            if (liveListSquare != null && liveListSquare.size() > 0) {
                boolean isSame = false;
                final int size = liveListSquare.size();
                for (int i = 0; i < size; i++) {
                    final UserFeedbackItem item = liveListSquare.get(i);
                    long taskId = item.getRecordTime();
                    boolean isSameTask = TextUtils.equals(String.valueOf(taskId), task);
                    if (isSameTask) {
                        isSame = true;
                        TLog.d(TAG, "[UserFB] onFeedbackStatusChanged find the same one item in list");
                        item.setProgress(progress);
                        item.setUploading(isSuccess);
                        // Removing an element of a CopyOnWriteArrayList while the loop runs is
                        // allowed; the loop breaks right after, so the size read earlier is not
                        // used again.
                        if(isServicDone){
                           liveListSquare.remove(item);
                        }
                        break;
                    }
                }
                if (!isSame) {
                    TLog.w(TAG, "[UserFB] refreshToBeImprovedListProgress NOT matched: taskId=" + task
                            + ", listSize=" + size);
                }
                liveData.postValue(liveListSquare);
                // Saved even when no item matched, so the stored copy always follows the cached
                // list.
                viewModel.saveList(liveListSquare);
            }
        } else {
            TLog.w(TAG, "[UserFB] refreshToBeImprovedListProgress: userFBList2BeImprovedLiveData is null");
        }
    }

    /**
     * Clears the supplement state of processing items whose ticket id equals the event time and,
     * while scanning, counts the other items that still need a supplement. The loop does not stop
     * at a match, so every item with that ticket id is updated.
     */
    public final void refreshProcessingListProgress(long time,String content) {
        UnPeekLiveData<CopyOnWriteArrayList<UserFeedbackItem>> liveData = viewModel.getProcessingLiveData();
        if( liveData != null){
            CopyOnWriteArrayList<UserFeedbackItem> listProcessing = liveData.getValue();
            // Example: three items, one matching the time and one other still needing a
            // supplement, end with a count of 1, so the badge stays on; with no such other item
            // the count is 0 and the badge turns off.
            int isShowNotify = 0;
            if(listProcessing != null && listProcessing.size() > 0){
                final int size = listProcessing.size();
                for (int i = 0; i < size; i++) {
                    final UserFeedbackItem item = listProcessing.get(i);
                    long taskId = item.getTicketId();
                    // Matched items are never counted, so the supplement that was just submitted
                    // does not keep the badge on.
                    if (taskId == time) {
                        TLog.d(TAG, "[UserFB] refreshProcessingListProgress find the same one item in list");
                        item.setServiceReply("");
                        item.setNeed2Supplement(false);
                        item.setLastCommitContent(content);
                    }else {
                        if(item.isNeed2Supplement()){
                            isShowNotify++;
                        }
                    }
                }
                liveData.postValue(listProcessing);
                TLog.d(TAG,"refreshProcessingListProgress: "+ isShowNotify);
                notifyShowRedDot(isShowNotify > 0 );
            }
        }
    }

    //  ----------------------------------------------------- Event ------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyItemUploadStatus(UserFeedbackItem2 item){
        // Handles upload and supplement events on the main thread. A supplement-completed event
        // carries the ticket id in its time and the submitted text in its title, and updates the
        // processing and all lists. Any other status is an upload event: the content is the task
        // id matched against record times, read means the service is done, and count is the upload
        // progress; it updates the all and to-be-improved lists.
        if(item == null){
            return;
        }
        UserFeedbackListNotifyStatus status = item.getStatus();
        if(status == UserFeedbackListNotifyStatus.SUBMIT_SUPPLEMENT_COMPLETED){
            long time = item.getTime();
            String content = item.getTitle();
            // The processing list is updated first, then the all list; both re-post, and both
            // observers recompute the badge.
            refreshProcessingListProgress(time,content);
            refreshAllListSupplementStatus(time,content);
        }else {
            String task = item.getContent();
            // Any status other than upload success, including upload failure, gives false here.
            boolean isSuccess = status == UserFeedbackListNotifyStatus.UPLOAD_SUCCESS;
            boolean isServiceDone = item.isRead();
            int progress = item.getCount();
            TLog.i(TAG,"[UserFB] notifyItemUploadStatus status = "+isSuccess +" taskId = "+task+" progress = "+progress + " isSuccess = "+isServiceDone);
            // Both lists receive the same event; an item present in both is matched in each
            // independently.
            refreshAllListProgress(task,isSuccess,isServiceDone,progress);
            refreshToBeImprovedListProgress(task,isSuccess,isServiceDone,progress);
        }
    }

    /**
     * Hands the list to the processed adapter and sets the empty view from its size. If the
     * adapter field was nulled, a new adapter is built with the application context and given the
     * data. The other four refresh methods follow the same steps for their own adapter and page.
     */
    public void refreshUserFeedbackListProcessed(CopyOnWriteArrayList<UserFeedbackItem> summary) {
        if (summary == null) {
            return;
        }
        TLog.d(TAG, "[UserFB] refreshUserFeedbackListProcessed " + summary.size());
        if (processedListAdapter == null) {
            processedListAdapter = new UserFeedbackListAdapter(NaviInitializer.getAppContext(),this);
        }
        processedListAdapter.refreshData(summary);
        // An empty list shows the no-data image and text; any item shows the list.
        setProcessedEmptyState(!summary.isEmpty());
    }

    /**
     * Refreshes the to-be-improved adapter and toggles that page's empty view from the list size.
     */
    public void refreshUserFeedbackList2BeImproved(CopyOnWriteArrayList<UserFeedbackItem> summary) {
        if (summary == null) {
            return;
        }
        TLog.d(TAG, "[UserFB] refreshUserFeedbackList2BeImproved " + summary.size());
        if (improveListAdapter == null) {
            improveListAdapter = new UserFeedbackListAdapter(NaviInitializer.getAppContext(), this);
        }
        improveListAdapter.refreshData(summary);
        setImproveEmptyState(!summary.isEmpty());
    }

    /**
     * Refreshes the accepted adapter and toggles that page's empty view from the list size.
     */
    public void refreshUserFeedbackListAccepted(CopyOnWriteArrayList<UserFeedbackItem> summary) {
        if (summary == null) {
            return;
        }
        TLog.d(TAG, "[UserFB] refreshUserFeedbackListAccepted " + summary.size());
        if (acceptedListAdapter == null) {
            acceptedListAdapter = new UserFeedbackListAdapter(NaviInitializer.getAppContext(), this);
        }
        acceptedListAdapter.refreshData(summary);
        setAcceptedEmptyState(!summary.isEmpty());
    }

    /**
     * Refreshes the processing adapter and toggles that page's empty view from the list size.
     */
    public void refreshUserFeedbackListProcessing(CopyOnWriteArrayList<UserFeedbackItem> summary) {
        if (summary == null) {
            return;
        }
        TLog.d(TAG, "[UserFB] refreshUserFeedbackListProcessing " + summary.size());
        if (processingListAdapter == null) {
            processingListAdapter = new UserFeedbackListAdapter(NaviInitializer.getAppContext(), this);
        }
        processingListAdapter.refreshData(summary);
        setProcessingEmptyState(!summary.isEmpty());
    }

    /**
     * Refreshes the all-page adapter; onUserFeedbackListChanged calls it after computing the
     * badge, and an empty list switches the page to its no-data view.
     */
    public void refreshUserFeedbackList(CopyOnWriteArrayList<UserFeedbackItem> summary) {
        if (summary == null) {
            return;
        }
        TLog.d(TAG, "[UserFB] refreshUserFeedbackList " + summary.size());
        if (allListAdapter == null) {
            allListAdapter = new UserFeedbackListAdapter(NaviInitializer.getAppContext(),this);
        }
        allListAdapter.refreshData(summary);
        setAllEmptyState(!summary.isEmpty());
    }

}
