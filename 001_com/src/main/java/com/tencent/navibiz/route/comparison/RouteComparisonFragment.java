/*
 * Shows a comparison page for long routes: a route card list and a comparison list in two
 * RecyclerViews, a description with highlighted passages, and a map camera that frames every
 * route. setRouteData has to run before onCreate, because both adapters are built there from the
 * lists held at that moment. onViewCreated goes back at once if either list is still null. Taps on
 * a route card, a comparison item or a map line all end in selectRoute2. It updates the
 * description and scrolls both lists, and with a MainNaviViewApi host it also informs the map and
 * event listeners. Observers on each adapter's LiveData update the other adapter.
 */
package com.tencent.navibiz.route.comparison;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.databinding.FragmentRouteComparisonBinding;
import com.tencent.navibiz.databinding.IncludeConstraintTitleBinding;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.route.routelist.RouteResultStateBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;

import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import navi.biz.NaviEventManager;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class RouteComparisonFragment extends BaseNavibizFragment {

    private static final String TAG = "RouteComparisonFragment";

    public FragmentRouteComparisonBinding mBinding;
    /**
     * Shared by reference with RouteListAdapter; its order defines the index used for selection
     * everywhere in the fragment.
     */
    public List<RouteVisitor> mRouteVisitorList;
    /**
     * Read at the same index as mRouteVisitorList; updateDescription takes the entry at
     * mSelectedIndex.
     */
    public List<LongRouteCmpInfo> mRouteCmpInfoList;
    /**
     * Holds the total and selected index that are serialized into the ROUTE_SELECT auto-status
     * event.
     */
    public final RouteResultStateBean mRouteResultState = new RouteResultStateBean();

    public RouteListAdapter mRouteListAdapter;
    public RouteComparisonAdapter mRouteComparisonAdapter;

    /**
     * Index into both route lists; only setRouteData and selectRoute2 change it.
     */
    public int mSelectedIndex = 0;

    /**
     * Set only when the host activity implements MainNaviViewApi; while null, map, button and
     * event updates are skipped.
     */
    public MainNaviViewApi mMainActivity;

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_comparison;
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public int getShowAreaType() {
        if (isPortraitBottomCard()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void initView(View view) {
        // updateDescription below writes through this binding and reads mRouteCmpInfoList at
        // mSelectedIndex, so route data must already be set.
        mBinding = FragmentRouteComparisonBinding.bind(view);
        updateFragmentLayout();
        // 设置标题
        IncludeConstraintTitleBinding titleBinding = IncludeConstraintTitleBinding.bind(view);
        titleBinding.tvTitle.setText("长途综合对比");
        titleBinding.ivTitleBack.setOnClickListener(this::onClick);
        // 更新描述
        updateDescription();
        // 关闭某些动画
        if (mBinding.rvRouteList.getItemAnimator() != null) {
            // A zero change duration makes selection rebinds swap card colors at once instead of
            // cross-fading.
            mBinding.rvRouteList.getItemAnimator().setChangeDuration(0);
        }
        if (mBinding.rvRouteComparison.getItemAnimator() != null) {
            mBinding.rvRouteComparison.getItemAnimator().setChangeDuration(0);
        }
        // 配置间隔线
        mBinding.rvRouteComparison.addItemDecoration(new RouteComparisonItemDivider());
        // 设置圆角
        float cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_16);
        ViewUtils.setCornerRadius(mBinding.rvRouteList, cornerRadius);
        ViewUtils.setCornerRadius(mBinding.tvRouteDesc, cornerRadius);
        ViewUtils.setCornerRadius(mBinding.rvRouteComparison, cornerRadius);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Tags the result handed to popBackView with this page as its source; returning true marks
        // the back key as handled.
        Bundle result = new Bundle();
        result.putString("from", "fromRouteComparisonFragment");
        popBackView(result);
        return true;
    }

    public final void onClick(@NonNull View view) {
        // Taps that AppUtils.isSingleClick rejects for this TAG are ignored.
        if (!AppUtils.isSingleClick(TAG)) {
            return;
        }
        if (view.getId() == R.id.iv_title_back) {
            onBackKeyPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a MainNaviViewApi host gets its route explanation data cleared and its zoom and
        // feedback buttons hidden; onDestroy shows the buttons again.
        if (requireActivity() instanceof MainNaviViewApi) {
            mMainActivity = (MainNaviViewApi) requireActivity();
            getSceneMap().getExplainController().clearRouteExplainData();
            setMainButtonsVisible(false);
        }
        // The adapters take the lists and index as they are now: data set later through
        // setRouteData does not reach them, and null lists make onViewCreated leave the page.
        mRouteListAdapter = new RouteListAdapter(mSelectedIndex, mRouteVisitorList);
        mRouteComparisonAdapter = new RouteComparisonAdapter(mRouteCmpInfoList, mSelectedIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the destination marker shown in onViewCreated and restores the buttons hidden in
        // onCreate.
        getSceneMap().getDestinationSceneController().updateDestinationMarker(false);
        setMainButtonsVisible(true);
    }

    @Override
    public void onTapRouteLine(String routeId) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        // A tap that arrives before route data is set is logged and ignored.
        if (mRouteVisitorList == null) {
            TLog.i(TAG, "onTapRouteLine mRouteVisitorList == null");
            return;
        }
        // 选择路线中
        int selected = 0;
        // An id that matches no route leaves selected at 0, so the first route is chosen; for ids
        // [a, b, c], a tap on b gives 1.
        for (int index = 0; index < mRouteVisitorList.size(); ++index) {
            RouteVisitor routeVisitor = mRouteVisitorList.get(index);
            if (routeVisitor.getRouteId().equals(routeId)) {
                selected = index;
                break;
            }
        }
        // An unchanged index posts nothing; a new one is applied on the UI thread through
        // uiHandler, since it touches views and adapters.
        if (selected != mSelectedIndex) {
            // 选择变化的
            final int finalSelected = selected;
            uiHandler.postToUIThread(() -> selectRouteOnUiThread(finalSelected));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without route data neither the lists nor the description can be built, so the page goes
        // back.
        if (mRouteVisitorList == null || mRouteCmpInfoList == null) {
            back();
            return;
        }
        // 配置recyclerview
        mBinding.rvRouteList.setAdapter(mRouteListAdapter);
        mBinding.rvRouteComparison.setAdapter(mRouteComparisonAdapter);
        // 配置LayoutManager
        configureLayoutManager(mBinding.rvRouteList);
        configureLayoutManager(mBinding.rvRouteComparison);
        // 配置监听
        view.post(this::scrollToSelectedRoute);
        // LiveData hands its current value to a new observer, which reaches selectRoute2 with the
        // unchanged index and returns early. A change in the route list's index moves the
        // comparison list, and a change in the comparison list's position moves the route list
        // highlight.
        mRouteListAdapter.getSelectedIndexLiveData().observe(getViewLifecycleOwner(),
                this::onComparisonSelectionChanged);
        mRouteComparisonAdapter.getSelectedPosition().observe(getViewLifecycleOwner(),
                this::onRouteListSelectionChanged);
        getSceneMap().getDestinationSceneController().updateDestinationMarker(true);
    }

    @Override
    public void onVisibleRectSizeChanged(Rect visibleRect) {
        // A null rect is dropped before the base class sees it.
        if (visibleRect == null) {
            return;
        }
        super.onVisibleRectSizeChanged(visibleRect);
        // 展示全览
        moveToBounds(visibleRect, false);
        setViewport(visibleRect, false);
        // 展示路线
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        // Merges the boundary of every route into one box; routes without a boundary are skipped.
        for (RouteVisitor routeVisitor : mRouteVisitorList) {
            ArrayList<GeoCoordinate> bound = routeVisitor.getBoundary();
            if (bound != null) {
                TLog.v(TAG, "showRouteAndRoutePoiVisibleMapRect bound = ", bound);
                boundaryCalculator.update(bound);
            }
        }
        // The copy leaves visibleRect untouched. inset shrinks each side by pad, so (0,0,1000,800)
        // with a pad of 170 gives (170,170,830,630), and the routes are framed inside that smaller
        // area.
        Rect extVisibleRect = new Rect(visibleRect);
        int pad = getResources().getDimensionPixelSize(R.dimen.dp_170);
        extVisibleRect.inset(pad, pad);
        getSceneMap().getCameraViewController().setOverLook(boundaryCalculator.getRect(), extVisibleRect,
                true);
    }

    @Override
    public void onCardSizeChanged(int visibleHeight, int invisibleHeight) {
        super.onCardSizeChanged(visibleHeight, invisibleHeight);
        updateMainBtnPosition();
    }

    @Override
    public void updateMainBtnPosition() {
        // Without a MainNaviViewApi host only the base positioning runs.
        if (mMainActivity == null) {
            super.updateMainBtnPosition();
            return;
        }
        // 配置缩放按钮位置
        if (isLandScape()) {
            mMainActivity.setViewsAboutScaleYLimit(0, 0);
        } else {
            int cardMargin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int top = isPortraitTopCard() ? (cardHeight + cardMargin) : 0;
            int bottom = isPortraitBottomCard() ? (cardHeight + cardMargin) : 0;
            mMainActivity.setViewsAboutScaleYLimit(top, bottom);
        }
        super.updateMainBtnPosition();
    }

    /**
     * 更新fragment布局
     */
    public final void updateFragmentLayout() {
        // Landscape uses a fixed page width at full height; portrait takes the full width and half
        // the screen height, such as 960 px on a 1920 px screen. The params are changed in place
        // and then set back so the root view lays out again.
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            // 横屏
            setCardWidthType(CardWidthType
                    .buildWrapMatchCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.width_page_landscape_common);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // 竖屏
            setCardWidthType(CardWidthType
                    .buildFullScreenCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DisplayUtil.getScreenHeight(requireContext()) / 2;
        }
        mRootView.setLayoutParams(layoutParams);
    }

    /**
     * Observes RouteComparisonAdapter's selected position: applies the change, then moves the
     * route list highlight, which setSelectedIndex skips when it already matches.
     */
    private void onRouteListSelectionChanged(Integer selectedPos) {
        selectRoute2(selectedPos);
        mRouteListAdapter.setSelectedIndex(selectedPos);
    }

    /**
     * Observes RouteListAdapter's selected index: applies the change, then moves the comparison
     * list to the same position.
     */
    private void onComparisonSelectionChanged(Integer selectedPos) {
        selectRoute2(selectedPos);
        mRouteComparisonAdapter.selectPosition(selectedPos);
    }

    /**
     * Map line taps go through here so the route list highlight follows the map.
     */
    private void selectRouteOnUiThread(int selected) {
        selectRoute2(selected);
        mRouteListAdapter.setSelectedIndex(selected);
    }

    /**
     * Returning early on an unchanged index keeps the two cross-wired observers from repeating the
     * map and event calls. The description and scrolling always update; the auto-status event, map
     * route selection, select-route event and visible map rect need a MainNaviViewApi host.
     */
    public final void selectRoute2(int selected) {
        if (selected == mSelectedIndex) {
            // 未变化
            return;
        }
        // 选择路线更新
        mSelectedIndex = selected;
        this.updateDescription();
        mBinding.rvRouteList.smoothScrollToPosition(selected);
        mBinding.rvRouteComparison.smoothScrollToPosition(selected);
        if (mMainActivity == null) {
            return;
        }
        // The state is serialized after the index is stored, so the ROUTE_SELECT status carries
        // the new selection.
        mRouteResultState.setSelectIndex(mSelectedIndex);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.ROUTE_SELECT, GsonUtils.toJson(mRouteResultState)));
        RouteVisitor visitor = mRouteVisitorList.get(mSelectedIndex);
        // 通知路线选择变更
        String routeId = visitor.getRouteId();
        mMainActivity.getMainSceneMap().getRouteSceneController().selectRoute(routeId);
        NaviEventManager.getInstance().notifySelectRoute(routeId);
        mMainActivity.getIMapView().addRouteVisitor(visitor);
        updateVisibleMapRect();
    }

    /**
     * Must run before onCreate. selectedIndex has to be valid for both lists, which are kept by
     * reference, and total is taken from the size of routeVisitorList.
     */
    public void setRouteData(int selectedIndex, @NonNull List<RouteVisitor> routeVisitorList,
                             @NonNull List<LongRouteCmpInfo> routeCmpInfoList) {
        mSelectedIndex = selectedIndex;
        mRouteVisitorList = routeVisitorList;
        mRouteCmpInfoList = routeCmpInfoList;
        mRouteResultState.setTotal(mRouteVisitorList.size());
    }

    /**
     * Builds styled text from detailPageRouteDesc. Passages enclosed in a pair of ** marks lose
     * the marks and get the highlight color rather than bold; the rest stays plain. For "a**b**c":
     * start 1, end 4, "b" is highlighted, lastPos becomes 6, then "c" is appended. An opening **
     * with no closing mark is kept as literal text from the mark onward.
     */
    public final void updateDescription() {
        LongRouteCmpInfo cmpInfo = mRouteCmpInfoList.get(mSelectedIndex);
        String guideDesc = cmpInfo.detailPageRouteDesc;
        // Null or empty text clears the view so no earlier description stays visible.
        if (TextUtils.isEmpty(guideDesc)) {
            mBinding.tvRouteDesc.setText("");
        } else {
            SpannableStringBuilder cs = new SpannableStringBuilder();
            String boldTag = "**";
            int boldTagLen = boldTag.length();
            int colorHighLight = ResourceUtils2.getColor(R.color.text_highlight_color);
            int lastPos = 0;

            while (lastPos < guideDesc.length()) {
                // 查找文本开始位置
                int start = guideDesc.indexOf(boldTag, lastPos);
                if (start == -1) {
                    // 没有处于高亮的文本，说明已经结束了
                    cs.append(guideDesc.substring(lastPos));
                    break;
                }
                if (start > lastPos) {
                    // 高亮文本前面也是文本
                    cs.append(guideDesc.substring(lastPos, start));
                }

                // 查找文本结束位置
                int end = guideDesc.indexOf(boldTag, start + boldTagLen);
                if (end == -1) {
                    // 没有高亮结束文本
                    cs.append(guideDesc.substring(start));
                    break;
                }
                String realText = guideDesc.substring(start + boldTagLen, end);
                cs.append(realText, new ForegroundColorSpan(colorHighLight), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moves past the closing mark so the next search starts after it.
                lastPos = end + boldTagLen;
            }
            mBinding.tvRouteDesc.setText(cs);
        }
    }

    /**
     * Serves both lists and sizes both by the route count. More than three routes scroll
     * horizontally; up to three share the width in a grid with one column per route.
     * GridLayoutManager extends LinearLayoutManager, so the second branch also replaces an
     * existing grid and refreshes its span count. An existing horizontal manager is kept when
     * there are more than three.
     */
    public final void configureLayoutManager(RecyclerView rvRouteComparison) {
        int itemCount = mRouteVisitorList.size();
        final RecyclerView.LayoutManager value = rvRouteComparison.getLayoutManager();
        if (value == null) {
            // 获取不到LayoutManager
            rvRouteComparison.setLayoutManager(itemCount > 3 ?
                    new LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false) :
                    new GridLayoutManager(this.requireContext(), itemCount));
            return;
        }
        RecyclerView.LayoutManager layoutManager = value;
        if (itemCount > 3) {
            // 由网格变成线性
            if (layoutManager instanceof GridLayoutManager) {
                layoutManager = new LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false);
            }
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManager = new GridLayoutManager(this.requireContext(), itemCount);
            }
        }
        rvRouteComparison.setLayoutManager(layoutManager);
    }

    /**
     * Posted from onViewCreated so it runs after the first layout, and both lists start on the
     * selected route.
     */
    private void scrollToSelectedRoute() {
        mBinding.rvRouteList.smoothScrollToPosition(mSelectedIndex);
        mBinding.rvRouteComparison.smoothScrollToPosition(mSelectedIndex);
    }

    /**
     * Only buttons enabled in the settings are toggled; without a MainNaviViewApi host nothing
     * changes.
     */
    public final void setMainButtonsVisible(boolean visible) {
        if (mMainActivity != null) {
            int value = visible ? View.VISIBLE : View.GONE;
            if (SettingManager.NaviSettings.isShowZoomMapButton()) {
                mMainActivity.getMainBtnViewApi().setScaleReduceBtnVisibilityImmediate(value);
                mMainActivity.getMainBtnViewApi().setScaleAddBtnVisibilityImmediate(value);
            }
            if (SettingManager.DebugConfigSettings.isFeedbackBtnEnable()) {
                mMainActivity.getMainBtnViewApi().setFeedbackBtnVisibility(value);
            }
        }
    }
}
