/*
 * Runs a full-screen map card where the user picks a point and confirms it as a destination, a via
 * point or a reset destination. initView reads the arguments and hands them to
 * MapSelectPointPresenter. Camera-finish and visible-rect callbacks then call refreshSelectPoint,
 * and the presenter answers through setPoiName, setPoiDetail, showPoiPreview and the loading and
 * error methods. When opened with "from" set to RecordTrackFragment, a mark-at-vehicle mode
 * follows the locator position and hides the vehicle icon while the map centre is close to it.
 * When opened with "editFrom" set to RecordTrackFragment, the user can edit a nickname; edit state
 * is written into the argument bundle on resume and read back in refreshMap.
 */
package com.tencent.navibiz.selectpoint;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navi.view.RouteView;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.navibiz.R;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.widget.CustomFontEditText;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.location.MatchLocationListener;

import app.util.PoiUtils2;

import app.diagnosis.DiagnosisManager;
import app.location2.LocationController;
import app.marker.OverlayLayerManager;
import app.marker.ViaMarkerLayer;

import java.util.ArrayList;
import java.util.List;

import map.poi.MapSelectPointPresenter;
import map.poi.PoiSelectPresenter;
import map.poi.PoiSelectView;

public class MapSelectPointFragment extends BaseSelectPointFragment implements PoiSelectView, RouteView, View.OnClickListener {
    /**
     * 编辑昵称内容存取
     */
    private static final String KEY_IS_IN_EDIT_MODE = "KEY_IS_IN_EDIT_MODE";
    private static final String KEY_EDITED_NICK_NAME = "KEY_EDITED_NICK_NAME";

    /**
     * 返回按钮
     */
    public ImageView mBackIconView;
    /**
     * 内容布局
     */
    public ViewGroup mContentContainer;
    /**
     * 标题
     */
    public TextView mTitleView;
    /**
     * 辅助标题，用于标题基线对齐
     */
    public TextView mTitleHelperView;
    /**
     * 昵称自定义前的原始名称
     */
    public TextView mPoiOriginNameView;
    /**
     * 距离
     */
    public TextView mDistanceView;
    /**
     * 地址
     */
    public TextView mAddressView;
    /**
     * 按钮
     */
    public Button mActionButton;
    /**
     * 重新设置终点按钮
     */
    public Button mChangeDestButton;
    /**
     * 错误布局
     */
    public ViewGroup mErrorTipsContainer;
    /**
     * 错误文本
     */
    public TextView mErrorTipsView;
    /**
     * loading 布局
     */
    public ViewGroup mLoadingContainer;

    /**
     * Never null once initView has run, because an empty Bundle replaces missing arguments; later
     * methods such as shouldUseBigLocator rely on this.
     */
    public Bundle mArguments;
    /**
     * Set by showPoiPreview. It supplies the original name and coordinate for nickname editing and
     * centre restoring, and refreshTitleText writes the nickname into its aliasName.
     */
    public PoiInfo mPoiInfo;

    /**
     * 视图切换前的地图中心点
     */
    public GeoCoordinate mCenterBeforeViewChange;
    /**
     * 编辑昵称模式相关
     */
    public boolean mEditMode = false;
    /**
     * Updated on every keystroke by the text watcher, and trimmed when finishNickNameEdit saves
     * it.
     */
    public String mEditedNickName = "";
    /**
     * Prevents attaching the nickname listeners twice. It also tells performSelectAction that
     * editing was used, so the edit is finished before confirming. Reset in onConfigurationChanged
     * so the listeners are attached again.
     */
    public boolean mTextWatcherAdded = false; // 标记是否已添加文本监听器
    /**
     * onFragmentResumed sets this false, so the focus listener swallows exactly one focus change
     * after resume instead of treating it as leaving edit mode.
     */
    public boolean mFocusInitialized = true; // 为 false 时忽略下一次焦点变化
    public ConstraintLayout mEditNickNameContainer;
    public CustomFontEditText mNickNameEditText;
    public TextView mNickNameCharCount;
    public ImageView mEditIconView;
    /**
     * Enforced in afterTextChanged by truncation, and shown as the denominator of the character
     * counter.
     */
    private static final int MAX_NICK_NAME_LENGTH = 28; // 昵称最大字符长度

    /**
     * 移车打点模式相关
     */
    public boolean mMarkAtVehicleMode = false;
    /**
     * Volatile because the match-location listener updates it while refreshLocatorBySeparation and
     * flyToVehicleCenter read it. It starts as a snapshot of the locator position.
     */
    public volatile GeoCoordinate mVehiclePos;
    /**
     * Mirrors the locator visibility last set by this fragment, so refreshLocatorBySeparation only
     * calls the controller when the state actually flips.
     */
    public boolean mIsLocatorVisible = true;
    /**
     * Set on entering vehicle mode when no centre is waiting to be restored. It is consumed, true
     * or not, the first time flyToVehicleCenter runs.
     */
    public boolean mPendingFlyToVehiclePos = false;
    /**
     * When true, the next onCameraChangeFinish starts the select-point search and locator refresh,
     * then clears the flag.
     */
    public boolean mWaitingFlyEnd = false;

    public NewViaPointActionBean mViaPointActionBean;

    /**
     * 路线规划presenter
     */
    public final RouteCalculateContract.Presenter mRouteCalculatePresenter;
    /**
     * 地图打点presenter
     */
    public final PoiSelectPresenter mSelectPointPresenter;

    @Override
    public boolean isMapReady() {
        return true;
    }

    public MapSelectPointFragment() {
        super();
        mSelectPointPresenter = new MapSelectPointPresenter(this);
        mRouteCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for a portrait bottom card and 0 in every other layout.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public BaseNewFragment getFragmentByTag(String fragmentTag) {
        return mainView.getFragmentByTag(fragmentTag);
    }

    @Override
    public String getFragmentTag() {
        return "MapSelectPointFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_select_point;
    }

    @Override
    public void initView(View rootView) {
        // Finds the views and wires clicks, fixes mArguments, prepares the map scene, then passes
        // the arguments to the presenter and reads the via-point action bean from the same bundle.
        setCardWidthType(CardWidthType.buildFullScreenCard().build());
        mBackIconView = rootView.findViewById(R.id.iv_back);
        mContentContainer = rootView.findViewById(R.id.content_container);
        mTitleView = rootView.findViewById(R.id.tv_title);
        mTitleHelperView = rootView.findViewById(R.id.tv_title_helper);
        mPoiOriginNameView = rootView.findViewById(R.id.tv_poi_origin_name);
        mDistanceView = rootView.findViewById(R.id.tv_distance);
        mAddressView = rootView.findViewById(R.id.tv_address);
        mActionButton = rootView.findViewById(R.id.btn_action);
        mChangeDestButton = rootView.findViewById(R.id.change_dest);
        mErrorTipsContainer = rootView.findViewById(R.id.error_tips_container);
        mErrorTipsView = rootView.findViewById(R.id.tv_error_tips);
        mLoadingContainer = rootView.findViewById(R.id.inner_loading_container);
        mBackIconView.setOnClickListener(this);
        mActionButton.setOnClickListener(this);
        mChangeDestButton.setOnClickListener(this);

        mArguments = getArguments() != null ? getArguments() : new Bundle();
        prepareMapScene();

        mSelectPointPresenter.handleArguments(mArguments);
        mViaPointActionBean = NewViaPointActionBean.getActionBeanFromBundle(mArguments);
        // 初始化昵称编辑相关控件
        mEditNickNameContainer = rootView.findViewById(R.id.edit_nick_name_content);
        // The edit icon is shown and clickable only when "editFrom" equals RecordTrackFragment;
        // otherwise it stays gone and nickname editing cannot start.
        mEditIconView = rootView.findViewById(R.id.iv_map_select_point_edit_icon);
        mNickNameEditText = rootView.findViewById(R.id.et_nick_name);
        mNickNameCharCount = rootView.findViewById(R.id.tv_nick_name_chars_sum);
        // 记录轨迹点列表进入编辑页面才显示编辑图标
        if (isEditFromRecordTrack(mArguments)) {
            if (mEditIconView != null) {
                mEditIconView.setVisibility(View.VISIBLE);
                mEditIconView.setOnClickListener(this);
            }
        } else {
            if (null != mEditIconView) {
                mEditIconView.setVisibility(View.GONE);
            }
        }
        // 旋转屏幕回来时要恢复传入的信息
        if (isScreenChange && mPoiInfo != null) {
            // After a screen change with a POI still held, the loading state is dropped and the
            // POI goes straight back to the presenter without a new search. Outside record-track
            // mode the search instead waits for the camera; in record-track mode
            // flyToVehicleCenter sets mWaitingFlyEnd later.
            hideLoading();
            mSelectPointPresenter.onPoiSelected(mPoiInfo);
        } else if (!isFromRecordTrack()) {
            // 等相机移动结束后再发起选点搜索
            mWaitingFlyEnd = true;
        }
    }

    @Override
    public boolean isShowLoading() {
        // Loading counts as shown only when the container exists and is VISIBLE; onCardSizeChanged
        // uses this to avoid entering select-point mode during loading.
        return mLoadingContainer != null && mLoadingContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showPoiPreview(PoiInfo poiInfo) {
        // Stores the POI before forwarding it, so nickname editing and later restores have a
        // coordinate and name to use.
        mPoiInfo = poiInfo;
        mSelectPointPresenter.onPoiSelected(poiInfo);
    }

    @Override
    public void setTitle(String title) {
        // The "title" goes onto the action button, not mTitleView. It doubles as the button's
        // accessibility description.
        mActionButton.setText(title);
        mActionButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mActionButton.setContentDescription(title);
    }

    @Override
    public void setPoiName(String poiName) {
        // 编辑状态下，mTitleView可能被重置显示，所以这里直接return不进行setText
        if (mEditMode) {
            return;
        }
        // Posted to the UI thread. The title adjustment is scheduled only after the text is set,
        // so it measures the new line count.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(poiName);
                MapSelectPointFragment.this.scheduleTitleAdjust();
            }
        });
    }

    private void adjustTitleHeight() {
        if (mTitleView.getLayout() == null) {
            return;
        }
        if (mTitleView.getLayout().getLineCount() == 2) {
            int baselineTitleHelper = mTitleHelperView.getBaseline();
            TLog.e("MapSelectPointFragment", "mBaseline: " + baselineTitleHelper);
            int baselineTitleView = mTitleView.getLayout().getLineBaseline(0);
            TLog.d("Baseline", "mTitleView getLayout().getLineBaseline(0): " + baselineTitleView + " baselineTitle: " + baselineTitleHelper);
            int shouldAdjust = baselineTitleHelper - baselineTitleView;
            if (shouldAdjust <= 0 || shouldAdjust > 15) {
                TLog.w("MapSelectPointFragment", "adjustTitleHeight: offset invalid");
                return;
            }
            mTitleView.setPadding(mTitleView.getPaddingLeft(), shouldAdjust, mTitleView.getPaddingRight(), mTitleView.getPaddingBottom() + mTitleView.getPaddingTop() - shouldAdjust);
        } else {
            // One-line titles move all top padding to the bottom, which undoes any shift applied
            // earlier for a two-line title.
            mTitleView.setPadding(mTitleView.getPaddingLeft(), 0, mTitleView.getPaddingRight(), mTitleView.getPaddingBottom() + mTitleView.getPaddingTop());
        }
    }

    @Override
    public void setPoiDetail(String poiDetail, String address) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mDistanceView.setText(poiDetail);
                mAddressView.setText(address);
            }
        });
    }

    @Override
    public void setPrimaryButtonEnabled(boolean enabled) {
        // Despite the name, this toggles the visibility of the change-destination button rather
        // than its enabled state.
        mChangeDestButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public void onVisibleMapRectAdjusted() {
        // 已记录视图切换前的中心点时，不在此刷新选点
        if (mCenterBeforeViewChange != null) {
            TLog.i("MapSelectPointFragment", "ignore notifyIfScreenCenterOffsetNoChange mCenterBeforeViewChange=" + mCenterBeforeViewChange);
            return;
        }
        uiHandler.post(this::refreshSelectPoint);
    }

    @Override
    public void refreshMap() {
        // Edit state is restored after the base refresh, so the rebuilt views exist when the saved
        // keys are read.
        super.refreshMap();
        restoreEditState();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Arms the one-shot focus skip. The current edit mode and nickname are also saved into the
        // argument bundle, which restoreEditState reads later.
        mFocusInitialized = false;
        if (mArguments != null) {
            mArguments.putBoolean(KEY_IS_IN_EDIT_MODE, mEditMode);
            mArguments.putString(KEY_EDITED_NICK_NAME, mEditedNickName);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mErrorTipsContainer.setVisibility(View.VISIBLE);
                mErrorTipsView.setText(message);
            }
        });
    }

    @Override
    public void showEmptyContent() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Hides the content card only; error tips and loading have their own containers.
                mContentContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void hidePlaceholder() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mContentContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void openPoiDetailFromClick(PoiInfo poiInfo) {
    }

    @Override
    public void showContent() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mErrorTipsContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRouteLoading() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Clears both the content card and the error tips before showing loading. These
                // two calls post their own runnables.
                showEmptyContent();
                showContent();
                mLoadingContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoading() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mLoadingContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void navigateToViaPoint(CommonPoiInfo viaPoi) {
        // A via point chosen here becomes the route presenter's start point.
        mRouteCalculatePresenter.setStartPoi(viaPoi);
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo from, CommonPoiInfo to, ArrayList<CommonPoiInfo> routeData, CalculateRouteExtraBean calculateRouteExtraBean) {

    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo from, CommonPoiInfo to, ArrayList<CommonPoiInfo> routeData, CalculateRouteExtraBean calculateRouteExtraBean) {

    }

    @Override
    public void showRouteCalculateFail(int errorCode, String errMsg) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // Only the message is shown; errorCode is not used.
                showToast(errMsg);
            }
        });
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo viaPoint, List<CommonPoiInfo> viaPoints) {
        // Clears the route category, puts the added via point under "poiInfo" and returns to
        // RouteListFragment with the same bundle. That bundle also still carries any saved edit
        // keys.
        mArguments.putString("searchByRouteCategory", "");
        mArguments.putParcelable("poiInfo", viaPoint);
        popBackViewToTag("RouteListFragment", mArguments);
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> addedPoints, List<CommonPoiInfo> currentPoints) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo removedPoint, List<CommonPoiInfo> mViaPoints) {
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Header visibility is delegated to the main view's route buttons.
        mainView.getMainBtnViewApi().setRouteButtonsVisible(visible);
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        super.onCardSizeChanged(width, height);
        // Re-enters select-point mode with the new card height unless loading is shown. Map layout
        // and portrait centring are redone in every case.
        if (!isShowLoading()) {
            entrySelectPointMode(cardHeight);
        }
        applyMapLayout();
        updateMapCenterInPortraitEdit();
    }

    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
        mapView.clearCache();
    }

    public final void prepareMapScene() {
        // Turns off the extreme-weather marker, new-energy layers and the more-functions button
        // for this scene. onFragmentResume does not call this again.
        mainView.setShouldShowExtremeWeatherMarker(false);
        // 隐藏新能源图层
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
        // 隐藏更多功能按钮
        mainView.getMainBtnViewApi().setMoreFunctionBtnVisibility(View.GONE);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        super.onCameraChangeFinish(cameraPosition, reason);
        // Runs the search when a camera move was awaited or when reason equals 1. The flag is
        // cleared first, so one awaited move triggers exactly one search.
        if (mWaitingFlyEnd || reason == 1) {
            // 相机移动结束后触发选点搜索
            mWaitingFlyEnd = false;
            TLog.i("MapSelectPointFragment", "onCameraChangeFinish: vehicle fly end, search select point");
            refreshSelectPoint();
            postLocatorRefresh();
        }
    }

    @Override
    public void onCameraChangeStart(CameraPosition cameraPosition, int reason) {
        super.onCameraChangeStart(cameraPosition, reason);
        // In record-track mode, a camera start with reason 1 also refreshes locator visibility, as
        // well as the finish.
        if (isFromRecordTrack() && reason == 1) {
            // 相机移动开始时刷新车标显隐
            TLog.i("MapSelectPointFragment", "onCameraChangeStart: vehicle fly start, refresh locator");
            postLocatorRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Back logs the operation, makes route explanation visible again and lets the presenter
        // handle navigation. The two buttons differ only in the select type passed to onConfirm.
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            getSceneMap().getExplainController().setRouteExplainVisible(true, true, true);
            mSelectPointPresenter.onBack();
        } else if (id == R.id.btn_action) {
            performSelectAction("selectPoint");
        } else if (id == R.id.change_dest) {
            performSelectAction("fromResetDestination");
        } else if (id == R.id.iv_map_select_point_edit_icon) {
            // 处理编辑图标点击
            enterNickNameEditMode();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The POI coordinate is captured before super handles the change, so the rebuilt layout
        // can recentre on it. The listener flag is then reset so setupNickNameListeners attaches
        // its listeners again.
        mCenterBeforeViewChange = mPoiInfo == null ? null : mPoiInfo.getCoordinate();
        super.onConfigurationChanged(newConfig);
        mTextWatcherAdded = false;
        setupNickNameListeners();
    }

    @Override
    public void onDestroyView() {
        // Select-point mode is left before the base teardown. The via-point route and vehicle mode
        // are cleaned up after it.
        exitSelectPointMode();
        super.onDestroyView();
        setViaPointRouteActive(false);
        exitMarkAtVehicleMode();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each resume hides the continue/return-to-car button, reapplies layout, sets minimum
        // scale level 3, disables the globe and enters vehicle mode, which returns at once if
        // already active.
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        applyMapLayout();
        mapView.setMinScaleLevel(3);
        mapView.setGlobeEnable(false);
        enterMarkAtVehicleMode();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        // Stops the route presenter and leaves select-point mode, while vehicle mode stays until
        // onDestroyView.
        mRouteCalculatePresenter.onStop();
        exitSelectPointMode();
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
    }

    @Override
    public void onVisibleRectSizeChanged(Rect visibleMapRect) {
        // A null rect is ignored. Viewport, camera bounds and via-route layers are applied first;
        // the state restore is posted so it runs after that layout work.
        if (visibleMapRect == null) {
            return;
        }
        setViewport(visibleMapRect, false);
        // 移动到设置的viewport
        moveToBounds(visibleMapRect, false);
        // 添加已选经由点图标
        setViaPointRouteActive(true);
        // restore UI state after the layout pass
        uiHandler.post(this::restoreSelectPointState);
    }

    /**
     * A saved centre from a view change takes priority over the pending fly to the vehicle, and
     * the fly is skipped in that case.
     */
    private void restoreSelectPointState() {
        // 切换Fragment或旋转屏幕状态恢复处理
        entrySelectPointMode(cardHeight);
        // 有切换前的中心点时恢复中心，否则按需飞向车位
        if (mCenterBeforeViewChange != null) {
            restoreMapCenterAfterConfigChange();
        } else if (mPendingFlyToVehiclePos) {
            flyToVehicleCenter();
        }
    }

    /**
     * Runs only once per activation because of mMarkAtVehicleMode. It snapshots the locator
     * position as the vehicle position and registers for matched-location updates. The fly is
     * scheduled only when no saved centre is waiting.
     */
    public final void enterMarkAtVehicleMode() {
        if (!isFromRecordTrack()) {
            return;
        }
        if (!mMarkAtVehicleMode) {
            TLog.i("MapSelectPointFragment", "enterMarkAtVehicleMode: pending fly to vehicle center after viewport ready");
            mMarkAtVehicleMode = true;
            mPendingFlyToVehiclePos = mCenterBeforeViewChange == null;
            mVehiclePos = mapView.getLocator().getOptions().getPosition();
            LocationController.getInstance().registerMatchLocationListener(mVehicleLocationListener);
        }
    }

    /**
     * Unregisters the listener and clears every vehicle-mode flag. The locator is forced visible
     * again except during a screen change, where its current state is kept.
     */
    public final void exitMarkAtVehicleMode() {
        if (!isFromRecordTrack()) {
            return;
        }
        LocationController.getInstance().unregisterMatchLocationListener(mVehicleLocationListener);
        mMarkAtVehicleMode = false;
        mPendingFlyToVehiclePos = false;
        mWaitingFlyEnd = false;
        // 旋转屏幕时保持车标当前状态
        if (!isScreenChange && !mIsLocatorVisible) {
            mIsLocatorVisible = true;
            getSceneMap().getLocatorViewController().setLocatorVisible(true);
        }
    }

    /**
     * A null update or one without an origin position is only logged. Otherwise the position is
     * re-read from the map locator on the UI thread, not from the MatchLocation, and the locator
     * refresh runs only when that position changed.
     */
    public final MatchLocationListener mVehicleLocationListener = new MatchLocationListener() {

        private void updateVehiclePosition() {
            GeoCoordinate pos = mapView.getLocator().getOptions().getPosition();
            if (pos != null && !pos.equals(mVehiclePos)) {
                mVehiclePos = pos;
                postLocatorRefresh();
            }
        }

        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            if (matchLocation == null || matchLocation.getOriginPos() == null) {
                TLog.w("MapSelectPointFragment", "onMatchLocationChanged: matchLocation = " + matchLocation);
            } else {
                uiHandler.postToUIThread(() -> updateVehiclePosition());
            }
        }
    };

    /**
     * 距离相近时隐藏车标，距离拉开时显示
     */
    private void refreshLocatorBySeparation() {
        // Compares the map centre with the last vehicle position. The locator should be visible
        // only when DistanceUtils.geoSphereDistance returns more than 5. Example: 3 while visible
        // hides the icon; 12 while hidden shows it again; 12 while visible changes nothing.
        // Returns early while either position is unknown.
        GeoCoordinate markPos = getCenterCoordinate();
        GeoCoordinate vehiclePos = mVehiclePos;
        if (markPos == null || vehiclePos == null) {
            return;
        }
        int distance = DistanceUtils.geoSphereDistance(markPos, vehiclePos);
        TLog.d("MapSelectPointFragment", "refreshLocatorBySeparation: mark=" + markPos + ", vehicle=" + vehiclePos + ", distance=" + distance);
        final boolean shouldAdjustVisibility = distance > 5;
        if (shouldAdjustVisibility != mIsLocatorVisible) {
            getSceneMap().getLocatorViewController().setLocatorVisible(!mIsLocatorVisible);
            mIsLocatorVisible = !mIsLocatorVisible;
            TLog.i("MapSelectPointFragment", "refreshLocatorBySeparation: separated=" + mIsLocatorVisible);
        }
    }

    /**
     * 记录轨迹进入时，在UI线程刷新车标显隐
     */
    public final void postLocatorRefresh() {
        // Does nothing outside record-track mode; the visibility check is posted to the UI thread.
        if (!isFromRecordTrack()) {
            return;
        }
        uiHandler.postToUIThread(() -> refreshLocatorBySeparation());
    }

    /**
     * 界面旋转后恢复地图中心到之前的点
     */
    public final void restoreMapCenterAfterConfigChange() {
        // A one-shot jump without animation: the saved centre is cleared right after the move is
        // posted.
        if (mCenterBeforeViewChange == null) {
            return;
        }
        TLog.i("MapSelectPointFragment", "restoreMapCenterAfterConfigChange: restore center=" + mCenterBeforeViewChange);
        moveCameraTo(mCenterBeforeViewChange, null);
        mCenterBeforeViewChange = null;
    }

    /**
     * 移动到车辆中心
     */
    public final void flyToVehicleCenter() {
        // Clears the pending flag before checking the position, so a missing position also cancels
        // the fly. When the camera is already on the vehicle, no move starts and the locator is
        // refreshed directly. Otherwise the animated move sets mWaitingFlyEnd, so the search runs
        // on its camera-finish.
        mPendingFlyToVehiclePos = false;
        GeoCoordinate cur = mVehiclePos;
        if (cur == null) {
            TLog.w("MapSelectPointFragment", "flyToVehicleCenter: no location");
            return;
        }
        TLog.i("MapSelectPointFragment", "flyToVehicleCenter: fly to vehicle center");
        GeoCoordinate current = mapView.getCameraController().getCenter();
        if (PoiUtils2.isSameCoordinate(current, cur)) {
            postLocatorRefresh();
        } else {
            mWaitingFlyEnd = true;
            moveCameraTo(cur, new AnimationParam());
        }
    }

    @Override
    public void addFavoriteMarker(FavoritePoi gasStationPoi) {
        mainView.addFavoriteMarker(gasStationPoi);
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi gasStationPoi) {
        mainView.removeFavoriteMarker(gasStationPoi);
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        // Favourite markers follow the presenter's back rule, so they are shown exactly when going
        // back is allowed.
        return mSelectPointPresenter.isBackAllowed();
    }

    @Override
    public boolean shouldUseBigLocator() {
        // Reads mArguments without a null check, so it relies on initView having already replaced
        // missing arguments.
        return "RecordTrackFragment".equals(mArguments.getString("from"));
    }

    public void moveCameraTo(GeoCoordinate coordinate, AnimationParam params) {
        // Camera moves are posted to the UI thread; a null AnimationParam is passed through for a
        // jump without animation.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                mapView.moveToGeo(coordinate, params);
            }
        });
    }

    public void entrySelectPointMode(int height) {
        mainView.entrySelectPointMode(height);
    }

    public void exitSelectPointMode() {
        mainView.exitSelectPointMode();
    }

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public boolean shouldOffsetCenter() {
        return false;
    }

    /**
     * No-op without an action bean or a route id. When active, it draws the via route on its
     * layer, replaces the destination marker if the destination changed, and adds one unclickable
     * via-marker layer bounded to visibleMapRect. It also hides scale bar, destination area,
     * sub-POI, via, new-energy and start layers. Passing false reverses each of these and detaches
     * the marker layer.
     */
    public final void setViaPointRouteActive(boolean active) {
        if (mViaPointActionBean == null) {
            return;
        }
        // 添加途经点路线绘制
        if (!TextUtils.isEmpty(mViaPointActionBean.getRouteId())) {
            mapView.requestRoute(active, null);
            ArrayList<String> layerIds = new ArrayList<>();
            layerIds.add(mViaPointActionBean.getRouteId());
            mapView.setLayerIds(layerIds, active);

            // 清除所有标签
            if (mViaPointActionBean.isDestinationChanged()) {
                mapView.setLabelsEnabled(!active);
                ViaCommonPoi destination = mViaPointActionBean.getDestination();
                if (destination != null) {
                    if (active) {
                        getSceneMap().getDestinationSceneController().updateSelectPointDestMarker(destination);
                    } else {
                        if (getSceneMap().getDestinationSceneController().isExist()) {
                            getSceneMap().getDestinationSceneController().destroy();
                        }
                    }
                }
            }

            // 隐藏或显示比例尺
            mapView.setScaleBarEnabled(!active);
            getSceneMap().getDestinationSceneController().setDestAreaPolygonVisible(!active);

            // 显示或隐藏目的地子点图层
            mainView.showDestinationSubPoiLayer(!active);

            // 显示或隐藏途经点图层
            mainView.showViaPointLayerOnRoutePlan(!active);

            // 已选经由点的路线的时候显示已选经由点的marker
            if (active) {
                // The marker layer is created only once while active and kept until deactivation,
                // so repeated rect changes do not stack layers.
                if (tempViaMarkerLayer == null) {
                    tempViaMarkerLayer = (ViaMarkerLayer) OverlayLayerManager.createLayer("Via", mapView);
                    tempViaMarkerLayer.setBounds(visibleMapRect);
                    List tempViaMarkerList = tempViaMarkerLayer.createMarkers(mViaPointActionBean.getViaPoints());
                    tempViaMarkerLayer.setMarkersClickable(false, tempViaMarkerList);
                }
            } else {
                if (tempViaMarkerLayer != null) {
                    tempViaMarkerLayer.detach();
                    tempViaMarkerLayer = null;
                }
            }

            if (active) {
                // 隐藏新能源图层
                if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
                    getSceneMap().getNewEnergyController().hideNewEnergyLayers();
                }
            } else {
                if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
                    getSceneMap().getNewEnergyController().showNewEnergyLayers();
                }
            }
            // 隐藏起点位置
            getSceneMap().getDestinationSceneController().setStartMarkerVisible(!active);
        }
    }

    public final void performSelectAction(String selectType) {
        // When the listeners were attached, the open edit is finished first, so a non-empty
        // trimmed nickname reaches mPoiInfo.aliasName before the presenter confirms.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
        if (mTextWatcherAdded) {
            finishNickNameEdit();
        }
        mSelectPointPresenter.onConfirm(selectType);
    }

    // ========================== 气泡编辑场景相关 ==========================

    /**
     * 判断是否从记录点轨迹列表进入编辑页面
     */
    public final boolean isEditFromRecordTrack(Bundle arguments) {
        // Expects a non-null bundle; true only when "editFrom" is exactly RecordTrackFragment.
        String editFrom = arguments.getString("editFrom");
        return "RecordTrackFragment".equals(editFrom);
    }

    /**
     * 进入昵称编辑模式
     */
    public final void enterNickNameEditMode() {
        // Listeners are attached before text is set, so setText already updates mEditedNickName
        // and the counter through the watcher. The title is hidden and the original name shown,
        // then focus is requested. The keyboard is requested 100 ms later.
        if (mEditNickNameContainer == null || mNickNameEditText == null) {
            return;
        }
        // 初始化文本监听器（如果还没添加）
        setupNickNameListeners();

        mEditMode = true;

        // 如果之前已经有编辑的昵称，恢复它
        if (!TextUtils.isEmpty(mEditedNickName)) {
            // 如果已有编辑的昵称，设置到EditText并将光标定位到文本末尾
            mNickNameEditText.setText(mEditedNickName);
            mNickNameEditText.setSelection(mEditedNickName.length());
        } else {
            // 否则清空EditText
            mNickNameEditText.setText("");
        }

        // 显示编辑容器，隐藏标题相关元素
        mEditNickNameContainer.setVisibility(View.VISIBLE);
        if (mTitleView != null) {
            mTitleView.setVisibility(View.GONE);
        }
        if (mPoiOriginNameView != null && mPoiInfo != null) {
            mPoiOriginNameView.setText(mPoiInfo.getPoiName());
            mPoiOriginNameView.setVisibility(View.VISIBLE);
        }
        // 隐藏编辑图标
        mEditIconView.setVisibility(View.GONE);
        // 更新字符计数
        updateNickNameCount(mNickNameEditText.getText().length());
        // 获取焦点
        mNickNameEditText.requestFocus();
        // 延迟显示软键盘
        mNickNameEditText.postDelayed(() -> showEditSoftInput(), 100);
    }

    /**
     * 显示编辑状态软键盘
     */
    private void showEditSoftInput() {
        // 显示软键盘
        if (getContext() != null) {
            // Skipped when the fragment has no context, such as after it is detached during the
            // delay.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mNickNameEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 更新字符计数显示
     */
    public final void updateNickNameCount(int length) {
        if (mNickNameCharCount != null) {
            // Shows the current length against the maximum, for example "12/28".
            mNickNameCharCount.setText(length + "/" + MAX_NICK_NAME_LENGTH);
        }
    }

    /**
     * 结束昵称编辑模式
     */
    public final void finishNickNameEdit() {
        // The nickname is saved trimmed, so "  Home " becomes "Home". mEditMode is cleared before
        // clearFocus, so the resulting focus loss does not call this method again through the
        // focus listener.
        if (mEditNickNameContainer == null || mNickNameEditText == null) {
            return;
        }

        mEditMode = false;

        // 保存编辑的昵称
        mEditedNickName = mNickNameEditText.getText().toString().trim();

        // 隐藏编辑容器，显示标题相关元素
        mEditNickNameContainer.setVisibility(View.GONE);
        if (mTitleView != null) {
            mTitleView.setVisibility(View.VISIBLE);
        }
        if (mEditIconView != null) {
            mEditIconView.setVisibility(View.VISIBLE);
        }
        // 隐藏软键盘
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mNickNameEditText.getWindowToken(), 0);
            }
        }

        // 清除焦点
        mNickNameEditText.clearFocus();

        // 更新poi显示名称
        refreshTitleText();
    }

    /**
     * 更新标题文本，显示昵称
     */
    public final void refreshTitleText() {
        // A non-empty nickname becomes the title and the POI's aliasName, and the original name is
        // shown beneath it. An empty nickname shows the original name and hides the second line,
        // leaving aliasName unchanged.
        if (mPoiInfo == null || mTitleView == null) {
            return;
        }
        String originName = mPoiInfo.getPoiName();
        if (!TextUtils.isEmpty(mEditedNickName)) {
            // 用户自定义昵称作为poiName
            mTitleView.setText(mEditedNickName);
            if (mPoiOriginNameView != null) {
                mPoiOriginNameView.setVisibility(View.VISIBLE);
                mPoiOriginNameView.setText(originName);
            }
            mPoiInfo.aliasName = mEditedNickName;
        } else {
            // 没有昵称时，显示原始名称
            mTitleView.setText(originName);
            if (mPoiOriginNameView != null) {
                mPoiOriginNameView.setVisibility(View.GONE);
            }
        }
        scheduleTitleAdjust();
    }

    /**
     * 恢复编辑模式，用来在旋转屏幕初始化后进入
     */
    public final void restoreEditState() {
        // Saved edit mode reopens the editor after 300 ms. The delayed task gives up if editing
        // ended or the view was destroyed meanwhile. When the editor was closed but a nickname was
        // saved, only the title is refreshed with it.
        if (mArguments != null && mEditNickNameContainer != null) {
            boolean wasInEditMode = mArguments.getBoolean(KEY_IS_IN_EDIT_MODE, false);
            String savedNickName = mArguments.getString(KEY_EDITED_NICK_NAME, "");
            if (wasInEditMode) {
                mEditMode = true;
                mEditedNickName = savedNickName;
                // 延迟恢复编辑模式
                mNickNameEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mEditMode || isDestroyView() || mEditNickNameContainer == null || mNickNameEditText == null) {
                            return;
                        }
                        // 恢复内容布局和编辑容器的显示
                        if (mContentContainer != null) {
                            mContentContainer.setVisibility(View.VISIBLE);
                        }
                        mEditNickNameContainer.setVisibility(View.VISIBLE);

                        // 恢复编辑框内容（用户输入的昵称）
                        if (!TextUtils.isEmpty(mEditedNickName)) {
                            mNickNameEditText.setText(mEditedNickName);
                            // 恢复时将光标定位到文本末尾
                            mNickNameEditText.setSelection(mEditedNickName.length());
                        }

                        // 隐藏标题相关元素
                        if (mTitleView != null) {
                            mTitleView.setVisibility(View.GONE);
                        }
                        if (mPoiOriginNameView != null && mPoiInfo != null) {
                            // 显示原始名称
                            mPoiOriginNameView.setText(mPoiInfo.getPoiName());
                            mPoiOriginNameView.setVisibility(View.VISIBLE);
                        }
                        // 恢复后隐藏编辑图标
                        if (mEditIconView != null) {
                            mEditIconView.setVisibility(View.GONE);
                        }
                        // 更新字符计数为当前文本长度
                        updateNickNameCount(mNickNameEditText.getText().length());
                        // 重新获取焦点
                        mNickNameEditText.requestFocus();
                        // 显示软键盘
                        if (getContext() != null) {
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(mNickNameEditText, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                }, 300);
            } else if (!TextUtils.isEmpty(savedNickName)) {
                mEditedNickName = savedNickName;
                refreshTitleText();
            }
        }
    }

    /**
     * 配置变化后更新视图显示
     */
    public final void applyMapLayout() {
        // Landscape sets no vertical limits. Portrait reserves the card height plus the dp_16
        // margin on the card's side. Example: a 400 px top card with a 24 px margin gives a top
        // offset of 424 and a bottom offset of 0.
        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
        } else {
            int bottomOffset = 0;
            int topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int topOffset = isPortraitTopCard() ? cardHeight + topMargin : 0;
            bottomOffset = isPortraitBottomCard() ? cardHeight + topMargin : 0;
            mainView.setViewsAboutScaleYLimit(topOffset, bottomOffset);
        }
        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }

        // 室内面板显示时刷新其布局
        if (this.isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().refreshLayout();
        }
    }

    /**
     * 是否记录轨迹点进入
     */
    public final boolean isFromRecordTrack() {
        // True only when "from" is exactly RecordTrackFragment; vehicle mode and locator refreshes
        // key off this.
        return mArguments != null
                && "RecordTrackFragment".equals(mArguments.getString("from"));
    }

    /**
     * 初始化文本监听器
     */
    public final void setupNickNameListeners() {
        // Attached once per flag reset. The watcher keeps the counter and mEditedNickName in step
        // with each change and cuts text past 28 characters. Pasting 30 characters deletes the
        // last 2, which fires onTextChanged again with length 28.
        if (mTextWatcherAdded) {
            return; // 已经添加过文本监听器，不再重复添加
        }
        if (mNickNameEditText == null) {
            return;
        }
        mTextWatcherAdded = true;

        // 添加文本监听器
        mNickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新字符计数显示
                updateNickNameCount(s.length());
                // 保存编辑状态
                mEditedNickName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 限制输入长度，超过最大长度时截断
                if (s.length() > MAX_NICK_NAME_LENGTH) {
                    s.delete(MAX_NICK_NAME_LENGTH, s.length());
                }
            }
        });

        // 添加焦点监听器，失去焦点时退出编辑模式
        mNickNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 跳过状态保存后的第一次焦点变化
                if (!mFocusInitialized) {
                    mFocusInitialized = true;
                    return;
                }
                // 如果失去焦点并且处于编辑模式，保存编辑的昵称
                if (!hasFocus && mEditMode) {
                    finishNickNameEdit();
                }
            }
        });

        // 添加回车键监听
        mNickNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 检查是否是回车键
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 回车键时结束编辑，恢复poi名称
                    finishNickNameEdit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 竖屏时编辑昵称或隐藏编辑昵称后，刷新地图中心点与可见区域居中对齐
     */
    public final void updateMapCenterInPortraitEdit() {
        // Runs only in portrait with a POI, and only once the editor's visibility matches
        // mEditMode. The POI coordinate is stored as the centre to restore, which also makes
        // onVisibleMapRectAdjusted skip a new search until it is restored.
        if (isLandScape() || mPoiInfo == null || mEditMode != (mEditNickNameContainer.getVisibility() == View.VISIBLE)) {
            return;
        }
        mCenterBeforeViewChange = mPoiInfo.getCoordinate();
        TLog.d("MapSelectPointFragment", "updateMapCenterInPortraitEdit: " + mCenterBeforeViewChange);
        updateVisibleMapRect();
    }

    public final void scheduleTitleAdjust() {
        // Posted to the title view so the baseline check runs after the new text has been laid
        // out.
        mTitleView.post(this::adjustTitleHeight);
    }

}
