/*
 * Runs the "more functions" card: along-the-way category search, a keyword search box, route
 * preference, trip sharing, settings and, while navigating, a heading-mode switch. initView binds
 * the views, applies the card layout and grid, then initData creates the adapter and
 * MoreFunctionPresenter2, restores state from the arguments and registers for setting changes.
 * User actions go through onClick, the adapter callback or the text watcher, and are handed to the
 * presenter or mainView. A "from" marker in the returned bundles lets the returning screen, and
 * this fragment's own animation choice, tell that navigation came back from here. Setup happens in
 * initView; the watcher is added on resume and removed on pause; the settings listener is removed
 * in onDestroy.
 */
package com.tencent.navibiz.search.morefunction;

import android.content.res.Configuration;
import app.skin3.ResourceUtils2;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.belmerix.detail.BelmeRixDetailFragment;
import com.tencent.navibiz.search.SpaceBetweenItemDecoration;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import app.diagnosis.DiagnosisManager;

import app.display.DisplayUtil;

import app.mapview.MapState;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import skin.theme.SkinViewAttrUtils;


import app.util.TextWatcherAdapter;

/**
 * 更多功能MoreFunctionFragment
 */
public class MoreFunctionFragment extends BaseNavibizFragment implements View.OnClickListener, MoreFunctionView,
        SettingManager.SettingChangeListener {
    public ViewGroup rootLayout;
    public ViewGroup rootContainer;
    public ViewGroup alongTheWayFrame;
    public ViewGroup alongTheWayContainer;
    public ImageView alongTheWayBackView;
    public Group otherBackGroup;
    public EditText searchEdit;
    public RecyclerView searchRecyclerView;
    public ConstraintLayout routePreferenceLayout;
    public ConstraintLayout raldeTroLayout;
    public ConstraintLayout arNaviLayout;
    public ConstraintLayout moreSettingLayout;
    public ConstraintLayout headModeTipLayout;
    public TextView headUpView;
    public TextView northUpView;
    public TextView naviViewDesView;
    public ImageView headModeTipIcon;
    /**
     * Read from the "isOnLine" argument, default true. When it is false, along-the-way searches
     * always go offline.
     */
    public boolean isOnline;
    /**
     * Set in beforePopBackView and read by getAnimationRes, so the bundle passed on pop decides
     * whether the transition animation is used; cleared in onDestroy.
     */
    public Bundle backBundle;
    public MoreFunctionPresenter presenter;
    public AlongTheWayAdapter alongTheWayAdapter;
    /**
     * Only non-blank input starts a search, and the focus is cleared first so the keyboard closes;
     * the hook is null-guarded on mainView but then calls the presenter.
     */
    public TextWatcher searchWatcher = new TextWatcherAdapter() {
        @Override
        public void onInputText(@NonNull String text) {
            final String sanitizedText = text.trim();
            if (!TextUtils.isEmpty(sanitizedText) && mainView != null) {
                searchEdit.clearFocus();
                presenter.searchKeyword(sanitizedText);
            }
        }
    };

    /**
     * True when "from" is either of the two return markers; back() writes the first marker, so a
     * bundle built there always matches.
     */
    public final boolean isBackFromMoreFunction(Bundle bundle) {
        return bundle != null && ("fromMoreFunctionFragment".equals(bundle.getString("from"))
                || "fromPreference".equals(bundle.getString("from")));
    }

    @Override
    public void onPrepareExit(Bundle result) {
        // Map overlays from this screen are cleared and the weather button is reset before the
        // result list opens, so the list starts on a clean map.
        getSceneMap().getNoaController().hideNoaMarkers();
        getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        mainView.showWeatherBtnChecked(false);
        mainView.setShouldShowExtremeWeatherMarker(false);
        openSearchResultList(result);
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        if (isBackFromMoreFunction(bundle)) {
            mainView.popBackView(bundle);
        }
        // Returning from the suggestion page empties the box. The text watcher is still attached
        // then, but blank text does not start a search.
        if (bundle != null && "NewSearchSuggestionFragment".equals(bundle.getString("key_back_from_page", null))) {
            searchEdit.setText("");
        }
    }

    @Override
    public void onSettingChanged(String keyName) {
        // Only the in-navigation viewport key is handled; other setting keys are ignored.
        if ("mode_map_viewport_in_navi".equals(keyName)) {
            updateHeadingSelection(SettingManager.MapDisplaySettings.getMapViewportModeInNavi());
        }
    }

    @Override
    public int getShowAreaType() {
        // 1 for a portrait bottom card, 0 otherwise.
        boolean isPortrait = isPortraitBottomCard();
        return isPortrait ? 1 : 0;
    }

    /**
     * 根据Search Category Type 配置不同的沿途搜样式
     */
    public final void initData() {
        // The adapter's click callback calls presenter through openSearchResult, which is safe
        // because presenter is assigned a few lines later, before any click can arrive.
        alongTheWayAdapter = new AlongTheWayAdapter();
        alongTheWayAdapter.setItemClickListener(searchType -> openSearchResult(searchType));
        searchRecyclerView.setAdapter(alongTheWayAdapter);
        presenter = new MoreFunctionPresenter2(this, getSceneMap());
        Bundle bundle = getArguments();
        presenter.restoreState(bundle);
        // Without arguments, isOnline keeps its previous value, which is false by default for a
        // boolean field.
        if (bundle != null) {
            boolean tempOnline = bundle.getBoolean("isOnLine", true);
            isOnline = tempOnline;
        }
        // The heading buttons start from the stored setting. The listener added next keeps them
        // updated until onDestroy removes it.
        updateHeadingSelection(SettingManager.MapDisplaySettings.getMapViewportModeInNavi());
        SettingManager.getInstance().addListener(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The card layout and grid are rebuilt because the span count and the container sizes
        // depend on orientation.
        applyCardLayout();
    }

    private void openSearchResult(AlongTheWayAdapter.AlongTheWaySearchType searchType) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_SEARCH_RESULT_LIST);
        // The search keyword is the category's localized title text, not the enum name.
        String tag = getResources().getString(searchType.getTitleResId());
        // Offline is used when the argument says offline or when the network is down; online is
        // used only when both allow it.
        if (!isOnline) {
            presenter.openOfflineSearch(tag);
        } else if (ServiceManager.getInstance()
                .getAdapterService()
                .isNetworkAvailable()) {
            presenter.openOnlineSearch(tag);
        } else {
            presenter.openOfflineSearch(tag);
        }
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        super.onCardSizeChanged(width, height);
        refreshBelmeRixNotice();
    }

    /**
     * Chooses the grid's column count and height. Landscape always uses 5 columns and two rows of
     * 156dp. Portrait fits 120dp cells with 42dp gaps into the screen width minus 60dp on each
     * side.
     */
    public final void updateGridLayout() {
        if (searchRecyclerView == null) {
            return;
        }
        int cardWidthResId = R.dimen.skin_card_width_5;
        int cardPaddingDp = 60;
        // Landscape decoration width is the card width dimension converted to dp, minus 60dp of
        // padding; portrait replaces it below.
        int itemDecorationWidthDp = DisplayUtil.pxToDipRounded(getContext(), getResources().getDimensionPixelOffset(cardWidthResId)) - cardPaddingDp;
        int spanCount;
        int itemDecorationSpacingPx = DisplayUtil.dipToPxRounded(getContext(), 156.0F);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchRecyclerView.getLayoutParams();
        if (isLandScape()) {
            spanCount = 5;
            layoutParams.height = 2 * itemDecorationSpacingPx;
        } else {
            itemDecorationWidthDp = ScreenAdapter2.getScreenWidthDp() - 60 - 60;
            int itemWidth = 120 + 42; //spacing + itemWidth
            // n cells fit when n*120 + (n-1)*42 <= width, which is n*162 <= width+42. Example:
            // 1080dp screen gives width 960, (960+42)/162 = 6 columns. The result is never less
            // than 1.
            spanCount = Math.max((itemDecorationWidthDp + 42) / itemWidth, 1);
            // With exactly 10 columns, all 10 adapter items fit in one row, so the height is one
            // 156dp row; any other count reserves two rows.
            if (spanCount != 10) {
                layoutParams.height = 2 * itemDecorationSpacingPx;
            } else {
                layoutParams.height = itemDecorationSpacingPx;
            }
        }
        // The decoration is added only on the first call, so its width and span count stay those
        // of that call. The layout manager below is replaced on every call.
        if (searchRecyclerView.getItemDecorationCount() == 0) {
            SpaceBetweenItemDecoration itemDecoration = new SpaceBetweenItemDecoration(getContext(), itemDecorationWidthDp, spanCount, 120);
            searchRecyclerView.addItemDecoration(itemDecoration);
        }
        // The grid is fixed in place horizontally; all cells must fit within the computed columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        searchRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getAnimationRes(boolean isEnter) {
        int animationRes;
        // A pop that carries a return marker gets -1 instead of the inherited animation resource.
        if (isBackFromMoreFunction(backBundle)) {
            animationRes = -1;
        } else {
            animationRes = super.getAnimationRes(isEnter);
        }
        return animationRes;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        backBundle = null;
        // Presenter dialog cleanup runs on destroy as well, through the same hook used when a
        // dialog closes.
        onDialogClosed();
        SettingManager.getInstance().removeListener(this);
    }

    @Override
    public void onDialogClosed() {
        presenter.onDialogClosed();
    }

    public final void refreshBelmeRixNotice() {
        TLog.d("MoreFunctionFragment", "initMainBtn");
        // Returns early after the view is destroyed, because the notice is positioned from the
        // current card width or height.
        if (isDestroyView()) {
            return;
        }
        if (isLandScape()) {
            // Landscape positions the notice from the card width type and width; portrait uses
            // only the card height.
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
        } else {
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public void hideParkEntrySelection() {
        mainView.showParkEntrySelectionView(false);
    }

    @Override
    public void updateMainBtnPosition() {
        mainView.resetSignalViewPosition();
        super.updateMainBtnPosition();
    }

    @Override
    public void showTrafficEventIcon2() {}

    @Override
    public void onPause() {
        super.onPause();
        // The watcher is removed here and added in onFragmentResume, so each resume registers it
        // exactly once.
        searchEdit.clearFocus();
        searchEdit.removeTextChangedListener(searchWatcher);
    }

    @Override
    public void beforePopBackView(Bundle bundle) {
        backBundle = bundle;
    }

    @Override
    public String getFragmentTag() {
        return "MoreFunctionFragment";
    }

    @Override
    public void initView(View view) {
        rootLayout = view.findViewById(R.id.ll_root);
        rootContainer = view.findViewById(R.id.cl_root);
        alongTheWayFrame = view.findViewById(R.id.fl_along_the_way_content_layout);
        alongTheWayContainer = view.findViewById(R.id.cl_along_the_way_content_layout);
        alongTheWayBackView = view.findViewById(R.id.iv_along_the_way_back);
        otherBackGroup = view.findViewById(R.id.group_other_back);
        searchEdit = view.findViewById(R.id.tv_search_edit);
        searchRecyclerView = view.findViewById(R.id.rv_along_the_way_search);
        routePreferenceLayout = view.findViewById(R.id.ic_tv_route_preference);
        // The three click targets get fixed accessibility labels; the trip-share label is added
        // only when that feature is shown.
        AccessibilityHelper.addAccessibility(routePreferenceLayout, "路线偏好");
        raldeTroLayout = view.findViewById(R.id.ic_tv_route_share);
        arNaviLayout = view.findViewById(R.id.ic_tv_ar_navi);
        ConstraintLayout naviViewModeContainer = view.findViewById(R.id.cl_navi_view_mode_container);
        // The AR entry is always hidden.
        arNaviLayout.setVisibility(View.GONE);
        if (AppFeatureConfigManager.getInstance()
                .getConfigInfo()
                .isSupportRaldeTro()) {
            raldeTroLayout.setVisibility(View.VISIBLE);
            AccessibilityHelper.addAccessibility(raldeTroLayout, "行程分享");
        } else {
            raldeTroLayout.setVisibility(View.GONE);
        }
        moreSettingLayout = view.findViewById(R.id.ic_tv_more_setting);
        AccessibilityHelper.addAccessibility(moreSettingLayout, "设置");
        ConstraintLayout naviViewMode = view.findViewById(R.id.ll_navi_head_mode);
        headModeTipLayout = view.findViewById(R.id.cl_head_mode_tip);
        headUpView = view.findViewById(R.id.view_setting_navi_direction_head_up);
        northUpView = view.findViewById(R.id.view_setting_navi_direction_north_up);
        naviViewDesView = view.findViewById(R.id.tv_navi_view_des);
        headModeTipIcon = view.findViewById(R.id.iv_head_mode_tip);
        //更多功能皮肤适配
        headModeTipLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_inner_common));
        naviViewDesView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        headModeTipIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_navi_head_mode_infor));
        routePreferenceLayout.setOnClickListener(this);
        raldeTroLayout.setOnClickListener(this);
        arNaviLayout.setOnClickListener(this);
        moreSettingLayout.setOnClickListener(this);
        headUpView.setOnClickListener(this);
        northUpView.setOnClickListener(this);
        otherBackGroup.setVisibility(View.VISIBLE);
        alongTheWayBackView.setOnClickListener(this);
        // The heading-mode block is shown only during navigation. When navi is active or
        // navigating-and-guiding, the two buttons are hidden and the tip is shown instead.
        if (NaviSceneManager.getInstance().isNavigating()) {
            naviViewModeContainer.setVisibility(View.VISIBLE);
            boolean isNorthUpOpen = NaviSceneManager.getInstance().isNaviActive() || NaviSceneManager.getInstance().isNavigatingAndGuiding();
            if (!isNorthUpOpen) {
                naviViewDesView.setText(R.string.summary_navi_direction_normal);
                headModeTipLayout.setVisibility(View.GONE);
                naviViewMode.setVisibility(View.VISIBLE);
                headUpView.setVisibility(View.VISIBLE);
                northUpView.setVisibility(View.VISIBLE);
            } else {
                naviViewMode.setVisibility(View.GONE);
                headUpView.setVisibility(View.GONE);
                northUpView.setVisibility(View.GONE);
                naviViewDesView.setText(R.string.summary_hd_mode_navi_direction);
                headModeTipLayout.setVisibility(View.VISIBLE);
            }
        } else {
            naviViewModeContainer.setVisibility(View.GONE);
        }
        // Order matters: applyCardLayout sets the grid's layout manager before initData attaches
        // the adapter, and both need the views bound above.
        applyCardLayout();
        initData();
        refreshBelmeRix();
        mSupportScrollWindowView = alongTheWayFrame;
    }

    public final void applyCardLayout() {
        // The card is full-screen with global shadow and no default edge space. In portrait, the
        // four nested containers are also forced to full width and content height; landscape keeps
        // the layout's own sizes.
        CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(true, true)
                .build();
        setCardWidthType(cardWidthType);
        if (!isLandScape()) {
            ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
            rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootLayout.setLayoutParams(rootLayoutParams);

            ViewGroup.LayoutParams rootContainerLayoutParams = rootContainer.getLayoutParams();
            rootContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootContainerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootContainer.setLayoutParams(rootContainerLayoutParams);

            ViewGroup.LayoutParams alongTheWayFrameLayoutParams = alongTheWayFrame.getLayoutParams();
            alongTheWayFrameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            alongTheWayFrameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alongTheWayFrame.setLayoutParams(alongTheWayFrameLayoutParams);

            ViewGroup.LayoutParams alongTheWayContainerLayoutParams = alongTheWayContainer.getLayoutParams();
            alongTheWayContainerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            alongTheWayContainerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alongTheWayContainer.setLayoutParams(alongTheWayContainerLayoutParams);
        }
        updateGridLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_function;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each branch first logs the user operation to DiagnosisManager, then acts.
        if (id == R.id.iv_back || id == R.id.iv_along_the_way_back) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.BACK);
            back();
        } else if (id == R.id.ic_tv_route_preference) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.ROUTE_PREFERENCE);
            openRoutePreference();
        } else if (id == R.id.ic_tv_route_share) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.ROUTE_SHARING);
            mainView.getMainBtnViewApi()
                    .requestRaldeTroNoCallback();
        } else if (id == R.id.ic_tv_ar_navi) {
        } else if (id == R.id.ic_tv_more_setting) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.MORE_FUNCTION);
            openMainSetting();
        } else if (id == R.id.view_setting_navi_direction_head_up) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.SWITCH_CAR_HEAD_MODE);
            // The head-up button selects mode 2 and north-up selects mode 1, matching the cases in
            // updateHeadingSelection.
            switchHeadingMode(2);
        } else if (id == R.id.view_setting_navi_direction_north_up) {
            DiagnosisManager.getInstance2()
                    .logOperationSummary(UserOperation.SWITCH_CAR_HEAD_MODE);
            switchHeadingMode(1);
        }
    }

    @Override
    public void back() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromMoreFunctionFragment");
        // The refresh flag comes from the presenter. The "from" marker makes the receiver's
        // isBackFromMoreFunction return true.
        bundle.putBoolean("isRefreshRoutePreference", presenter.isRouteRefreshed());
        mainView.popBackView(bundle);
    }

    /**
     * 打开路线偏好设置
     */
    public final void openRoutePreference() {
        // When arguments exist, they are this fragment's own bundle, so "from" is written into it
        // as well as passed on. This also applies in openMainSetting.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // The presenter's return-refresh flag is set before leaving for preferences;
        // openMainSetting does the same.
        presenter.setReturnRefresh(true);
        args.putString("from", "fromMoreFunctionFragment");
        mainView.openFragment("PreferenceFragment", args);
    }

    public final void openMainSetting() {
        presenter.setReturnRefresh(true);
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("from", "fromMoreFunctionFragment");
        openFragment("MainSettingFragment", args);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        headModeTipLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_inner_common));
        naviViewDesView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        headModeTipIcon.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.icon_navi_head_mode_infor));
    }

    /**
     * Updates the local buttons first, then mainView's heading mode, then applies the mode to
     * MapState.
     */
    public final void switchHeadingMode(int mode) {
        updateHeadingSelection(mode);
        mainView.setUserHeadingModeInNavi(mode);
        MapState mapState = MapState.getInstance();
        mapState.applyThirdOption(mode, true);
    }

    public void updateHeadingSelection(int mode) {
        // Selection, highlight background and text colour are set together. Values other than 1 or
        // 2 leave the buttons as they are. Only the newly selected button's background is set
        // here.
        switch (mode) {
            case 2:
                headUpView.setSelected(true);
                northUpView.setSelected(false);
                SkinViewAttrUtils.setBackground(getActivity(), headUpView, R.drawable.btn_multiple_highlight_bg);
                SkinViewAttrUtils.setTextAttr(getContext(), headUpView, R.color.text_main_reverse_white);
                SkinViewAttrUtils.setTextAttr(getContext(), northUpView, R.color.text_main_major);
                break;
            case 1:
                headUpView.setSelected(false);
                northUpView.setSelected(true);
                SkinViewAttrUtils.setTextAttr(getContext(), headUpView, R.color.text_main_major);
                SkinViewAttrUtils.setBackground(getActivity(), northUpView, R.drawable.btn_multiple_highlight_bg);
                SkinViewAttrUtils.setTextAttr(getContext(), northUpView, R.color.text_main_reverse_white);
                break;
        }
    }

    public void refreshBelmeRix() {
        if (mainView == null) {
            return;
        }
        // If the detail fragment is present, its presenter is released; otherwise nothing happens.
        BaseNewFragment explainDetailFragment = mainView.getFragmentByTag("BelmeRixDetailFragment");
        if (explainDetailFragment instanceof BelmeRixDetailFragment) {
            BelmeRixDetailFragment fragment = (BelmeRixDetailFragment) explainDetailFragment;
            fragment.releasePresenter();
        }
    }

    public final void updateMainButton() {
        // Runs only when navigating or commuting. The commute flag from the arguments, default
        // false, selects the main button style and position for each orientation. A shared main
        // position and a switch-button position are then applied per orientation.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            final boolean isCommute = getArguments().getBoolean("key_is_commute", false);
            if (isLandScape()) {
                if (isCommute) {
                    mainView.setMainBtnStyle(21);
                    mainView.setMainBtnPosition(21, 0, 0);
                } else {
                    mainView.setMainBtnStyle(2);
                    mainView.setMainBtnPosition(19, 0, 0);
                    mainView.setOverviewBtnPosition(39, 0, 0);
                }
                mainView.setMainBtnPosition(20, 1, 0);
                mainView.setSwitchBtnPosition(14, 0, 0);
            } else {
                if (isCommute) {
                    mainView.getMainBtnViewApi().showCommuteNaviPanel();
                    mainView.setMainBtnStyle(15);
                    mainView.setMainBtnPosition(15, 0, 0);
                } else {
                    mainView.getMainBtnViewApi().showNormalNaviPanel();
                    mainView.setMainBtnStyle(7);
                    mainView.setMainBtnPosition(7, 0, 0);
                }
                mainView.setMainBtnPosition(20, 0, 1);
                mainView.setSwitchBtnPosition(13, 0, 0);
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Paired with onPause's removal, so typing triggers searches only while the fragment is
        // resumed.
        searchEdit.addTextChangedListener(searchWatcher);
        mainView.getMainBtnViewApi()
                .setChargingRouteBtnVisibility(View.GONE);
        updateMainButton();
    }
}
