/*
 * Shows a five-column grid of feedback issue categories, split into rows by header entries, and
 * sends the chosen category on to a detail screen or back to the host. The item being reported
 * comes from the view model's item LiveData when that is set, otherwise from the fragment
 * arguments, and getFeedbackItem resolves it the same way for every caller. initView sets up the
 * grid and then calls initData, which creates the adapter, before observeViewModel, which seeds
 * the issue-config and entry LiveData from the item's FeedbackEntry and observes click, decoration
 * and resource LiveData. A grid click goes to the view model and comes back on the item-click
 * LiveData to routeToFeedbackDetail. EventBus FeedbackAction events close the screen on commit, or
 * mark the screenshot as finished.
 */
package com.tencent.navibiz.userfeedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.feedback.FeedbackAction;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.FeedbackEntry;
import com.tencent.navibiz.bean.config.IssueConfig;
import com.tencent.navibiz.databinding.FragmentUserFeedbackCategoryBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.userfeedback.bean.FBCategoryItemClick;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackActionEnum;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.ProtectedUnPeekLiveData;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;

import app.accessibility.AccessibilityHelper;
import app.debug.dialog.DialogManager;
import app.diagnosis.DiagnosisManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ui.dialog.TwoButtonNoTitleDialog;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择反馈文类的界面
 */
public class UserFeedbackCategoryFragment extends BaseMVVMFragment<FragmentUserFeedbackCategoryBinding>
        implements View.OnClickListener, UserFBCategoryAdapter.OnUserFBItemClickListener<IssueConfig> {
    private static final String TAG = "UserFeedbackCategoryFragment";

    /**
     * These pixel spacings start with fallback values until initView reads them from dimension
     * resources; calculateItemSpace later recomputes eachSpace from the grid width.
     */
    private int edgeSpace = 20;
    private int itemGap = 24;
    private int eachSpace = 25;
    private int issueTypeWidth = 144;
    /**
     * The arguments Bundle is read once in onCreate. The same Bundle is later written to (the from
     * marker and the record item) and handed on to the list and detail fragments.
     */
    private Bundle mBundle;
    /**
     * The host context is cast to this type in onAttach, so the host must implement
     * MainNaviViewApi or the cast throws.
     */
    private MainNaviViewApi mMainView;
    private UserFBCategoryAdapter mAdapter;
    private UserFeedbackCategoryViewModel mViewModel;
    private UserFeedbackCategoryItemDecoration mItemDecoration;
    private DialogManager dialogBuilder = new DialogManager();

    /**
     * The arguments are expected to carry the record item under key_user_feedback_record_item.
     * With no Bundle, initData logs an error and creates no adapter.
     */
    public static UserFeedbackCategoryFragment newInstance(Bundle bundle) {
        UserFeedbackCategoryFragment fragment = new UserFeedbackCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentUserFeedbackCategoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean isAttachToParent) {
        return FragmentUserFeedbackCategoryBinding.inflate(inflater, container, isAttachToParent);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_feedback_category;
    }

    @Override
    public void initAccessibility(View contentView) {
        super.initAccessibility(contentView);
        binding.clUserFeedbackList.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String desc = binding.tvToList.getText().toString();
        binding.clUserFeedbackList.setContentDescription(desc);
    }

    @Override
    public void initView(View contentView) {
        setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
        binding.ivBack.setOnClickListener(this);
        binding.clUserFeedbackList.setOnClickListener(this);
        edgeSpace = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        itemGap = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        eachSpace = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        issueTypeWidth = getResources().getDimensionPixelOffset(R.dimen.user_fb_issue_type_recycle_width);
        // The grid has five columns. The span lookup gives a header all five spans so each header
        // fills its own row, e.g. a header at 0 fills row one and items 1 to 5 fill row two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mAdapter is still null before initData runs, and stays null when there were no
                // arguments; every position then takes a single cell.
                if (mAdapter != null && mAdapter.isCategoryAt(position)) {
                    return 5;
                }
                return 1;
            }
        });
        binding.rvUserFeedbackCategory.setLayoutManager(layoutManager);
        // initData must run before observeViewModel, which calls mAdapter.refreshData directly
        // when the issue-config LiveData is absent.
        initData();
        observeViewModel();
        AccessibilityHelper.addAccessibility(binding.clUserFeedbackList, "反馈记录");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainView = (MainNaviViewApi) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
        // The fragment registers here and unregisters in onDestroy, so handleEvent receives events
        // for the fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
        mViewModel = new ViewModelProvider(this).get(UserFeedbackCategoryViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adding the decoration waits until the RecyclerView has been laid out; see
        // initItemDecoration.
        initItemDecoration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This fragment is removed as the click listener before the adapter is released, so no
        // item click reaches a destroyed fragment.
        if (mAdapter != null) {
            mAdapter.removeOnUserFBItemClickListener(this);
            mAdapter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (mMainView != null) {
            mMainView.setNonAutoRestoreFollowModeInNaviScene();
        }
    }

    private void initItemDecoration() {
        if (binding.rvUserFeedbackCategory != null) {
            // Posting runs the check after layout, so calculateItemSpace can read a real width. A
            // decoration is requested only when none is attached yet, and the request reaches
            // onItemDecorationChanged through the boolean LiveData.
            binding.rvUserFeedbackCategory.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.rvUserFeedbackCategory.getItemDecorationCount() == 0 && mViewModel != null) {
                        mViewModel.getBooleanLiveData().setValue(Resource.success(true));
                    }
                }
            });
        }
    }

    private void initData() {
        // Returning here leaves mAdapter null, and the span lookup, refreshIssueCategoryView and
        // onResReady all check for that.
        if (mBundle == null) {
            TLog.e(TAG, "mBundle is null");
            return;
        }
        mAdapter = new UserFBCategoryAdapter(getContext());
        if (mViewModel == null) {
            TLog.e(TAG, "mViewModel is null");
            return;
        }
        // The bottom audio-commit bar is shown and its listener bound only when the feature is on.
        // Clearing the listener otherwise means the hidden view produces no clicks.
        boolean isFeatureEnabled = mViewModel.isFeatureEnabled();
        binding.userFbBottomCl.setVisibility(isFeatureEnabled ? View.VISIBLE : View.GONE);
        if (isFeatureEnabled) {
            binding.userFbAudioCommitTv.setOnClickListener(this);
        } else {
            binding.userFbAudioCommitTv.setOnClickListener(null);
        }
        mAdapter.addOnUserFBItemClickListener(this);
        binding.rvUserFeedbackCategory.setAdapter(mAdapter);
    }

    private void showFeedbackRecordCard() {
        if (mMainView == null) {
            TLog.e(TAG, "mMainView is null");
            return;
        }
        // The checks run in order: record permission, then network, then the item. A failure at
        // any step returns before the record card is shown.
        boolean ret = mMainView.accessRecordAudioPermissionIfNotGranted();
        if (!ret) {
            TLog.e(TAG, "checkRecordAudioPermission failed");
            return;
        }
        boolean isAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (!isAvailable) {
            showToast("请检查网络后，再尝试");
            return;
        }
        UserFeedbackItem feedbackItem = getFeedbackItem();
        if (feedbackItem == null) {
            TLog.e(TAG, "userFeedbackItem is null");
            return;
        }
        // The audio path sets the fixed issue type 22000 instead of a type taken from a grid item.
        feedbackItem.setIssueType(22000);
        mMainView.showFeedbackRecordCardView(feedbackItem);
        // This screen closes once the record card has the item.
        popBackView();
    }


    private void checkAndOpenFeedbackList() {
        // The list opens only when the success LiveData holds true, which handleEvent posts after
        // a screenshot finishes. A null at any step counts as not complete and shows the confirm
        // dialog instead.
        if (mViewModel != null && mViewModel.getSuccessLiveData() != null &&
                mViewModel.getSuccessLiveData().getValue() != null &&
                mViewModel.getSuccessLiveData().getValue().getData()) {
            openFeedbackList();
        } else {
            String notCompleteMsg = getResources().getString(R.string.user_fb_screenshot_not_complete);
            String confirmText = getResources().getString(R.string.user_fb_del_audio_file_confirm);
            String cancelText = getResources().getString(R.string.user_fb_del_audio_file_cancel);
            TwoButtonNoTitleDialog dialog = dialogBuilder.newBuilder(getContext())
                    .setMessage(notCompleteMsg)
                    .setLeftText(confirmText)
                    .setRightText(cancelText)
                    .setLeftListener(new WeakFragmentClickListener(this))
                    .setRightListener(new DismissClickListener())
                    .buildTwoButtonDialog();
            dialog.showSafely();
            dialog.setRootContainerCLElevation(0f);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id. The audio-commit id only arrives when initData has
        // bound it, that is, with the feature enabled.
        if (v.getId() == R.id.iv_back) {
            popBackView();
        } else if (v.getId() == R.id.cl_user_feedback_list) {
            checkAndOpenFeedbackList();
        } else if (v.getId() == R.id.user_fb_audio_commit_tv) {
            showFeedbackRecordCard();
        }
    }

    @Override
    public void onItemClick(IssueConfig data, int position) {
        // The click is not routed directly. The view model receives it and re-emits it on the
        // item-click LiveData, whose observer onCategoryItemClicked calls routeToFeedbackDetail.
        if (data == null) {
            TLog.e(TAG, "onItemClick: data is null");
            return;
        }
        // 跳转详情界面
        mViewModel.onCategoryItemClick(data, position);
    }

    /**
     * Events are delivered on the main thread, so popBackView and the LiveData calls run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FeedbackAction event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == UserFeedbackActionEnum.FEEDBACK_ACTION_COMMIT) {
            // 提交成功，都应该退出
            popBackView();
        } else if (event.getAction() == UserFeedbackActionEnum.FEEDBACK_ACTION_SCREEN_SHOT_FINISH) {
            if (mViewModel == null || mViewModel.getSuccessLiveData() == null) {
                return;
            }
            // postValue applies the flag on a later main-loop pass. checkAndOpenFeedbackList reads
            // it when the record entry is tapped.
            mViewModel.getSuccessLiveData().postValue(Resource.success(true));
            // This call is made only for the syncImgPath step inside getFeedbackItem, which
            // updates the current item's image path; the returned item is dropped.
            getFeedbackItem();
        }
    }

    private void refreshIssueCategoryView(FeedbackEntry feedbackEntry) {
        // refreshFeedbackItem starts the loading view. It is hidden first so it clears even when
        // the entry or the adapter is missing.
        hideLoading();
        if (feedbackEntry == null) {
            TLog.e(TAG, "refreshIssueCategoryView: entry is null");
            return;
        }
        if (mAdapter == null) {
            TLog.e(TAG, "refreshIssueCategoryView: mAdapter is null");
            return;
        }
        List<IssueConfig> configs = buildIssueConfigs(feedbackEntry);
        mAdapter.refreshData(configs);
    }

    private void handleNewBundle(Bundle bundle) {
        String from = bundle.getString("from");
        // A return from the list screen carries a record item, which is posted to the item
        // LiveData; its observer refreshFeedbackItem then fetches that item's issue types. A
        // return from the detail screen closes this screen too. Any other from value, or none,
        // does nothing.
        if (TextUtils.equals(from, "fromUserFeedbackListFragment")) {
            // 列表界面刷新
            UserFeedbackItem userFeedbackItem = bundle.getParcelable("key_user_feedback_record_item");
            if (userFeedbackItem == null) {
                TLog.e(TAG, "refreshIssueType: userFeedbackItem is null");
                return;
            }
            if (mViewModel != null) {
                mViewModel.getUserFeedbackItemLiveData().postValue(userFeedbackItem);
            }
        } else if (TextUtils.equals(from, "fromUserFeedbackDetailFragment")) {
            popBackView();
        }
    }

    private List<IssueConfig> buildIssueConfigs(FeedbackEntry feedbackEntry) {
        // A null entry gives an empty list rather than null, so callers can always hand the result
        // to the adapter.
        if (feedbackEntry == null) {
            return new ArrayList<>();
        }
        return FeedbackUtils.addCategoryConfigs(
                UserFeedbackEntryEnum.fromValue(feedbackEntry.getEntryType()), feedbackEntry.getIssueConfigs());
    }

    private int calculateItemSpace() {
        if (binding.rvUserFeedbackCategory == null) {
            return eachSpace;
        }
        int rvWidth = binding.rvUserFeedbackCategory.getWidth();
        // The width is 0 before layout. The last eachSpace is returned then, which at first is the
        // dp_25 value.
        if (rvWidth == 0) {
            TLog.e(TAG, "calculateEachIssueTypeSpace: width is 0");
            return eachSpace;
        }
        // The width left after both edges and five fixed-width cells is split over the four gaps
        // between them, e.g. width 1000, edge 20, cell 144: (1000 - 40 - 720) / 4 = 60. The result
        // is stored so that later calls made before layout reuse it.
        eachSpace = (rvWidth - edgeSpace * 2 - issueTypeWidth * 5) / 4;
        return eachSpace;
    }

    private void routeToFeedbackDetail(IssueConfig issueConfig) {
        if (issueConfig == null) {
            TLog.e(TAG, "routeToUserFeedbackDetail: issueConfig is null");
            return;
        }
        UserFeedbackItem feedbackItem = getFeedbackItem();
        if (feedbackItem == null) {
            TLog.e(TAG, "routeToUserFeedbackDetail: userFeedbackItem is null");
            return;
        }
        // The chosen issue type is written into the item and stored in mBundle. mBundle is also
        // what the detail fragment and tryShowUserFeedbackTips receive.
        feedbackItem.setIssueType(issueConfig.getIssueType());
        mBundle.putParcelable("key_user_feedback_record_item", feedbackItem);
        // With no view model, the item is not saved but the detail screen still opens.
        if (mViewModel == null) {
            TLog.e(TAG, "routeToUserFeedbackDetail: mViewModel is null");
            openFeedbackDetail(feedbackItem);
            return;
        }
        mViewModel.saveFeedbackItem(feedbackItem);
        // With the feature on, this screen closes and the host shows tips from mBundle instead of
        // opening the detail fragment.
        if (mViewModel.isFeatureEnabled()) {
            popBackView();
            mMainView.tryShowUserFeedbackTips(mBundle);
        } else {
            openFeedbackDetail(feedbackItem);
        }
    }

    @Nullable
    private UserFeedbackItem getFeedbackItem() {
        if (mViewModel == null) {
            TLog.e(TAG, "getFeedbackUserItem: mViewModel is null");
            return null;
        }
        UserFeedbackItem userFeedbackItem;
        // A value already in the LiveData takes priority over the arguments, so an item posted
        // back from the list screen replaces the one this fragment was opened with.
        if (mViewModel.getUserFeedbackItemLiveData() != null && mViewModel.getUserFeedbackItemLiveData().getValue() != null) {
            userFeedbackItem = mViewModel.getUserFeedbackItemLiveData().getValue();
        } else {
            // mBundle can be null if the arguments were absent, in which case there is no item.
            userFeedbackItem = mBundle != null ? mBundle.getParcelable("key_user_feedback_record_item") : null;
        }
        if (userFeedbackItem == null) {
            TLog.e(TAG, "userFeedbackItem is null");
            return null;
        }
        // The image path is synced into the item on every lookup, so each caller gets the item
        // already updated.
        mViewModel.syncImgPath(userFeedbackItem);
        return userFeedbackItem;
    }

    private void openFeedbackList() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_FEEDBACK_LIST);
        // A Bundle is created here when there were no arguments, so the from marker can still be
        // written.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putString("from", "fromUserFeedbackCategoryFragment");
        openFragment(UserFeedbackListFragment.newInstance(mBundle));
    }

    private void openFeedbackDetail(UserFeedbackItem feedbackItem) {
        // The detail fragment gets the item through mBundle, which routeToFeedbackDetail fills
        // before calling here.
        openFragment(UserFeedbackDetailFragment.newInstance(mBundle));
    }

    private void observeViewModel() {
        // When no item can be resolved, none of the observers below are registered and nothing
        // fills the grid.
        UserFeedbackItem item = getFeedbackItem();
        if (item == null) {
            TLog.e(TAG, "userFeedbackItem is null");
            return;
        }
        // 从list传过来的item，setValue
        ProtectedUnPeekLiveData<UserFeedbackItem> itemLiveData = mViewModel.getUserFeedbackItemLiveData();
        if (itemLiveData != null) {
            itemLiveData.observe(this, this::refreshFeedbackItem);
        }
        // 初始化issueConfigs
        FeedbackEntry feedbackEntry = item.getFeedbackEntry();
        // The grid is first filled from the item's own entry, before loadCategoryRes is called.
        List<IssueConfig> issueConfigs = buildIssueConfigs(feedbackEntry);
        UnPeekLiveData<List<IssueConfig>> issueConfigsLiveData = mViewModel.getIssueConfigsLiveData();
        if (issueConfigsLiveData == null) {
            TLog.e(TAG, "issueConfigListLiveData is null");
            mAdapter.refreshData(issueConfigs);
        } else {
            issueConfigsLiveData.observe(this, this::updateIssueConfigs);
            issueConfigsLiveData.setValue(issueConfigs);
        }
        mViewModel.loadCategoryRes();
        UnPeekLiveData<Resource<FeedbackEntry>> liveData = mViewModel.getEntryLiveData();
        if (liveData != null) {
            liveData.observe(this, this::onFeedbackEntryChanged);
            if (feedbackEntry != null) {
                // Seeding the entry also triggers refreshIssueCategoryView through the observer,
                // so the adapter may receive the same list twice.
                liveData.setValue(Resource.success(feedbackEntry));
            } else {
                TLog.e(TAG, "[userFB] refreshIssueCategoryView: feedbackEntry is null");
            }
        } else {
            TLog.e(TAG, "[userFB] liveData is null");
        }
        ProtectedUnPeekLiveData<Resource<FBCategoryItemClick>> liveData2 = mViewModel.getItemClickLiveData();
        if (liveData2 != null) {
            liveData2.observe(this, this::onCategoryItemClicked);
        }
        ProtectedUnPeekLiveData<Resource<Boolean>> refreshItemDecorationResource = mViewModel.getBooleanLiveData();
        if (refreshItemDecorationResource != null) {
            refreshItemDecorationResource.observe(this, this::onItemDecorationChanged);
        }
        ProtectedUnPeekLiveData<IXRes> resReadyLiveData = mViewModel.getIXResLiveData();
        if (resReadyLiveData != null) {
            // 资源加载结束
            resReadyLiveData.observe(this, this::onResReady);
        }
    }

    /**
     * Loading stays visible until refreshIssueCategoryView hides it.
     */
    private void refreshFeedbackItem(UserFeedbackItem userFeedbackItem) {
        if (userFeedbackItem == null) {
            return;
        }
        showLoading(getResources().getString(R.string.user_fb_category_refresh));
        mViewModel.fetchIssueType(userFeedbackItem);
    }

    private void updateIssueConfigs(List<IssueConfig> configs) {
        if (configs == null) {
            TLog.e(TAG, "issueConfigs is null");
            return;
        }
        mAdapter.refreshData(configs);
    }

    private void onFeedbackEntryChanged(Resource<FeedbackEntry> resource) {
        // A null entry is still passed on so that refreshIssueCategoryView hides the loading view.
        FeedbackEntry feedbackEntry = resource.getData();
        if (feedbackEntry == null) {
            TLog.e(TAG, "[userFB] refreshIssueCategoryView: feedbackEntry is null");
        }
        refreshIssueCategoryView(feedbackEntry);
    }

    private void onCategoryItemClicked(Resource<FBCategoryItemClick> resource) {
        FBCategoryItemClick fbCategoryItemClick = resource.getData();
        if (fbCategoryItemClick == null) {
            TLog.e(TAG, "[userFB] onChanged: fbCategoryItemClick is null");
            return;
        }
        IssueConfig issueConfig = fbCategoryItemClick.getIssueConfig();
        if (issueConfig == null) {
            TLog.e(TAG, "[userFB] onChanged: issueConfig is null");
            return;
        }
        routeToFeedbackDetail(issueConfig);
    }

    private void onItemDecorationChanged(Resource<Boolean> resource) {
        if (resource == null || resource.getData() == null) {
            TLog.e(TAG, "[userFB] refreshItemDecorationResource is null");
            return;
        }
        Boolean value = resource.getData();
        // Only a true value rebuilds the decoration, with spacing computed from the current width.
        // The old decoration at index 0 is removed first, so only one stays attached.
        if (value) {
            int space = calculateItemSpace();
            // The span count of 5 must match the GridLayoutManager column count set in initView.
            mItemDecoration = new UserFeedbackCategoryItemDecoration(edgeSpace, space, itemGap, 5, mAdapter);
            if (binding.rvUserFeedbackCategory != null) {
                if (binding.rvUserFeedbackCategory.getItemDecorationCount() > 0) {
                    binding.rvUserFeedbackCategory.removeItemDecorationAt(0);
                }
                binding.rvUserFeedbackCategory.addItemDecoration(mItemDecoration);
            }
        }
    }

    private void onResReady(IXRes xRes) {
        if (xRes == null) {
            TLog.e(TAG, "[userFB] resReadyLiveData: xRes is null");
            return;
        }
        if (mAdapter != null) {
            // Every row is rebound because any visible cell may now be able to load its resource.
            mAdapter.setResProvider(xRes);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (bundle == null) {
            return;
        }
        handleNewBundle(bundle);
    }

    private static class DismissClickListener implements CommonConfirmMsgDialog.OnDialogClickListener {
        @Override
        public void onClick(DialogInterface dialog) {
            dialog.dismiss();
        }
    }

    private static class WeakFragmentClickListener implements CommonConfirmMsgDialog.OnDialogClickListener {
        private final WeakReference<UserFeedbackCategoryFragment> fragmentRef;

        public WeakFragmentClickListener(UserFeedbackCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(DialogInterface dialog) {
            // The dialog is dismissed first. Nothing more happens if the fragment has already been
            // garbage-collected.
            dialog.dismiss();
            UserFeedbackCategoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.openFeedbackList();
        }
    }

}
