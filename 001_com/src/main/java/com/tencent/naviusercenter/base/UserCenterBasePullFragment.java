/*
 * Runs a user-center list page with pull-to-refresh that switches between the list, a login guide
 * card and an empty or no-network layout. initView creates the view model from the subclass's
 * class, gets the map manager and wires a pull to the view model's refreshData. onViewCreated then
 * hides the map's favorite markers and observes the login state and the guide resources. A login
 * change shows either the subclass's logged-in content or the login guide. Each guide display asks
 * the view model for its guide images, which arrive through the resource LiveData and fill three
 * step images.
 */
package com.tencent.naviusercenter.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import app.share.util.GuideViewHelper;
import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.StringUtils;
import com.tencent.navicommon.widget.UserLoginDialog;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentUserTravelListLayoutBinding;
import com.tencent.naviusercenter.login.LoginFragment;

import app.skin3.ResourceUtils2;

import skin.theme.SkinViewAttrUtils;

import java.util.List;

/**
 * VM is the subclass's view model type, but the binding is always the travel-list layout, so every
 * subclass shares the same title, refresh, list and guide views.
 */
public abstract class UserCenterBasePullFragment<VM extends UserCenterBaseViewModel>
        extends BaseMVVMFragment<FragmentUserTravelListLayoutBinding> {
    
    /**
     * Assigned in initView from getViewModelClass(); the refresh listener, the observers and the
     * guide states all use it, so it is null until initView has run.
     */
    public VM viewModel;
    /**
     * Built once by initLoginDialog; the agreement links and the unchecked login entry act only
     * when it is non-null.
     */
    public UserLoginDialog loginDialog;
    /**
     * Set to true when a pull refresh starts; it is not reset anywhere in this class.
     */
    public boolean refreshing = false;
    /**
     * Set in initView; onViewCreated hides the favorite markers layer through it and back() shows
     * that layer again, so both rely on initView running first.
     */
    public IMapApiManager mapApiManager;
    /**
     * Default title, applied by initViewListeners; setTitleText replaces it.
     */
    public String title = "我的行程";
    
    private void initLoginDialog() {
        // Returns early when a dialog already exists, so repeated setupLoginCard calls reuse one
        // dialog, or when there is no context to build it with.
        if (this.loginDialog != null || getContext() == null) {
            return;
        }
        this.loginDialog = new UserLoginDialog(this, new UserLoginDialog.OnLoginDialogClickListener() {
            @Override
            public void onLeftBtnClick(Dialog dialog) {
                // Drops rapid repeat taps, keyed on this class name, so a double tap does not open
                // two login pages.
                if (!AppUtils.isSingleClick(UserCenterBasePullFragment.class.getSimpleName())) {
                    return;
                }
                UserOperationRecorder.record(UserOperation.DIALOG_CONFIRM);
                UserCenterBasePullFragment.this.loginDialog.dismissSafely();
                // Confirming closes the dialog and opens the login page with the tag
                // "UserCenterFragment".
                UserCenterBasePullFragment.this.openFragment(LoginFragment.newInstance("UserCenterFragment"));
            }
            @Override
            public void onRightBtnClick(Dialog dialog) {
                UserOperationRecorder.record(UserOperation.DIALOG_CANCEL);
                // Cancelling only records the choice and closes the dialog.
                UserCenterBasePullFragment.this.loginDialog.dismissSafely();
            }
            @Override
            public void onPrivacyPolicyClick(int type) {
                UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
            }
        });
    }
    
    public void setupLoginCard() {
        initLoginDialog();
        // Runs on every showLoginGuide call; the background, link text and click listener are set
        // again each time, while the dialog is created only once.
        SkinViewAttrUtils.setBackground(getContext(), binding.guideLayout.loginCard.getRoot(),
                R.drawable.bg_user_center_content_card);
        
        int i = ResourceUtils2.getColor(R.color.text_main_highlight);
        // Each bracketed agreement name is paired with a runnable: the first leads to policy page
        // 0 and the second to page 1, both through the dialog.
        SpannableStringBuilder span = StringUtils.highlightPolicyText(
                getText(R.string.user_login_policy_text), i,
                new Pair<String, Runnable>("《隐私协议》", () -> onPrivacyPolicyClick2()),
                new Pair<String, Runnable>("《示例隐私政策》", () -> onUserAgreementClick())
        );
        // Without LinkMovementMethod the clickable spans in the agreement text would not receive
        // taps.
        binding.guideLayout.loginCard.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.guideLayout.loginCard.tvAgreement.setText(span);
        binding.guideLayout.loginCard.tvLogin.setOnClickListener(v -> onLoginEntryClick(v));
    }
    
    public void showTravelList() {
        binding.guideLayout.getRoot().setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.travelListView.setVisibility(View.VISIBLE);
        binding.noAvailableNetLayout.setVisibility(View.GONE);
    }
    
    /**
     * Hides the whole refresh area, shows the guide with its login card, and reloads guide content
     * and images; the images arrive later through onGuideResourceLoaded.
     */
    public void showLoginGuide() {
        binding.refreshLayout.setVisibility(View.GONE);
        binding.guideLayout.getRoot().setVisibility(View.VISIBLE);
        binding.guideLayout.loginCard.getRoot().setVisibility(View.VISIBLE);
        setupLoginCard();
        loadGuideContent();
        viewModel.loadResource();
    }
    
    /**
     * Keeps the refresh layout visible, with the list replaced by the no-network layout, so a pull
     * can still start a refresh.
     */
    public void showEmptyState() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.travelListView.setVisibility(View.GONE);
        binding.noAvailableNetLayout.setVisibility(View.VISIBLE);
        binding.guideLayout.getRoot().setVisibility(View.GONE);
    }
    
    /**
     * Like showLoginGuide but with the login card hidden and setupLoginCard not called, so the
     * guide shows with no login prompt.
     */
    public void showNoNetworkState() {
        binding.refreshLayout.setVisibility(View.GONE);
        binding.guideLayout.getRoot().setVisibility(View.VISIBLE);
        binding.guideLayout.loginCard.getRoot().setVisibility(View.GONE);
        loadGuideContent();
        viewModel.loadResource();
    }
    
    /**
     * A non-empty list shows the list; a null or empty one calls showNoNetworkState when the
     * adapter's network check returns true and showEmptyState when it returns false.
     */
    public void refreshListState(List<?> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            // 有数据，显示列表
            showTravelList();
        } else {
            // 判断是否因为没有网络
            if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                showNoNetworkState();
            } else {
                showEmptyState();
            }
        }
    }
    
    /**
     * A refresh may start when the list is not being touched, or when it is touched but cannot
     * scroll further up (direction -1), i.e. it is already at the top.
     */
    private boolean canRefresh() {
        return !binding.travelListView.isInTouch()
                || (binding.travelListView.isInTouch() && !binding.travelListView.canScrollVertically(-1));
    }
    
    /**
     * Same rule as canRefresh, used to decide whether the refresh layout takes the touch instead
     * of the list.
     */
    private boolean canInterceptTouch() {
        return !binding.travelListView.isInTouch()
                || (binding.travelListView.isInTouch() && !binding.travelListView.canScrollVertically(-1));
    }
    
    private void onLoginStateChanged(Boolean isLogin) {
        TLog.i("UserCenterBasePullFragment", "UserCenter_loginStateChange: " + isLogin);
        // isLogin is a boxed Boolean, so the login LiveData must not deliver null here or unboxing
        // throws.
        if (isLogin) {
            // 登录状态下的UI处理
            showLoggedInContent();
            // The create-team entry in the title bar is shown only while logged in.
            binding.titleLayout.createTeamLayout.setVisibility(View.VISIBLE);
        } else {
            // 未登录状态的UI处理
            showLoginGuide();
            binding.titleLayout.createTeamLayout.setVisibility(View.GONE);
        }
    }
    
    private void onGuideResourceLoaded(Resource<List<String>> resource) {
        // Only SUCCESS is handled; any other status leaves the guide images as they are.
        switch (resource.getStatus()) {
            case SUCCESS:
                TLog.d("UserCenterBasePullFragment", "loadTravelListGuideRes: " + resource.getData());
                // 处理图片资源
                List<String> imgPaths = resource.getData();
                if (imgPaths != null && !imgPaths.isEmpty()) {
                    // 加载指南图片
                    GuideViewHelper.loadGuideImage(binding.guideLayout.clUserGuideLayout.ivStep1, imgPaths, 0);
                    GuideViewHelper.loadGuideImage(binding.guideLayout.clUserGuideLayout.ivStep2, imgPaths, 1);
                    GuideViewHelper.loadGuideImage(binding.guideLayout.clUserGuideLayout.ivStep3, imgPaths, 2);
                }
                break;
        }
    }
    
    /**
     * Both observers use the view lifecycle owner, so they stop when the view is destroyed and are
     * added afresh for each new view.
     */
    private void setupViewModelObservers() {
        // 观察登录状态变化
        viewModel.getLoginState().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
        
        // 观察资源加载结果
        viewModel.getGuideResourceLiveData().observe(getViewLifecycleOwner(), this::onGuideResourceLoaded);
    }
    
    @Override
    public void back() {
        super.back();
        // Shows again the favorite markers layer that onViewCreated hid.
        mapApiManager.showMarkersLayer("Favorite",null,null);
    }
    
    public void setTitleText(String title) {
        this.title = title;
        // Before the view exists there is no binding; the stored title is applied later by
        // initViewListeners.
        if (this.binding != null) {
            this.binding.titleLayout.titleText.setText(title);
        }
    }
    
    abstract public Class<VM> getViewModelClass();
    
    abstract public  void loadGuideContent();
    
    abstract public  void showLoggedInContent();
    
    @Override
    public void initView(View view) {
        // The card width is set first, from the orientation alone, before any listener or the view
        // model exists.
        updateCardWidth();
        
        // 禁止上拉加载
        binding.refreshLayout.setLoadMoreEnable(false);
        // 设置是否允许触发下拉刷新的监听器
        binding.refreshLayout.setRefreshEnableListener(this::canRefresh);
        binding.refreshLayout.setInterceptTouchEventListener(this::canInterceptTouch);
        binding.refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout coverLayout) {
                refreshing = true;
                viewModel.refreshData();
            }

            @Override
            public void onLoadMore(PullRefreshLayout coverLayout) {
                coverLayout.finishLoadMore(true);
            }
        });
        // The view model is scoped to this fragment, so the same instance is returned after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        this.mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
    }
    
    private void updateCardWidth() {
        // Portrait gets a full-screen card and landscape a wrap/match card; both drop the default
        // edge space and add the global shadow.
        boolean fullScreen = !isLandScape();
        if (fullScreen) {
            // 设置卡片宽度
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true)
                    .build());
        }
        // Without a root view or layout params only the card type is set, and the width is left
        // alone.
        if (mRootView == null || mRootView.getLayoutParams() == null) {
            return;
        }
        // A page hosted in another page's card (收藏's 行程 tab) fills that card, as its other tabs do.
        if (fullScreen || getParentFragment() != null) {
            mRootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Landscape cards of their own are 920 dp wide, converted to pixels. For example, a
            // density of 2.0 gives 1840 px.
            mRootView.getLayoutParams().width = Math.round(dm.density * 920);
        }
        mRootView.requestLayout();
    }
    
    
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early unless isLayoutModeConsistent() is true, leaving card type, width and host
        // height unchanged.
        if (!isLayoutModeConsistent()) {
            return;
        }
        updateCardWidth();
        //通知宿主刷新卡片高度
        if (mCommonView != null) {
            mCommonView.refreshCardHeightWidth();
        }
    }
    
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on mapApiManager from initView; back() shows this layer again.
        mapApiManager.hideMarkersLayer("Favorite");
        // The title and back button are wired before the observers; LiveData delivers the current
        // login state once the view lifecycle starts, which triggers the first state switch.
        initViewListeners();
        
        // 设置ViewModel观察者
        setupViewModelObservers();
    }
    
    
    @Override
    public FragmentUserTravelListLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container,
                                                              boolean attachToRoot) {
        return FragmentUserTravelListLayoutBinding.inflate(inflater, container, attachToRoot);
    }
    
    public void initViewListeners() {
        setTitleText(this.title);
        binding.titleLayout.backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        // The back tap uses the same debounce key as the other taps in this class.
        if (!AppUtils.isSingleClick(UserCenterBasePullFragment.class.getSimpleName())) {
            return;
        }
        UserOperationRecorder.record(UserOperation.BACK);
        back();
    }
    
    private void onPrivacyPolicyClick2() {
        if (!AppUtils.isSingleClick(UserCenterBasePullFragment.class.getSimpleName())) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        // With no dialog the tap is only recorded and no policy page opens.
        if (this.loginDialog != null) {
            this.loginDialog.handlePrivacyPolicyClick(0);
        }
    }
    
    private void onUserAgreementClick() {
        if (!AppUtils.isSingleClick(UserCenterBasePullFragment.class.getSimpleName())) {
            return;
        }
        UserOperationRecorder.record(UserOperation.LOGIN_PROTOCOL_DETAIL);
        if (this.loginDialog != null) {
            this.loginDialog.handlePrivacyPolicyClick(1);
        }
    }
    
    private void onLoginEntryClick(View v) {
        UserOperationRecorder.record(UserOperation.LOGIN_ENTRY);
        // 判断是否同意隐私协议
        if (binding.guideLayout.loginCard.cbCheck.isChecked()) {
            // 已同意协议，直接跳转登录
            openFragment(LoginFragment.newInstance("TravelListFragment"));
        } else {
            // 未同意协议，显示对话框
            if (loginDialog != null) {
                loginDialog.showSafely();
            }
        }
    }
}
