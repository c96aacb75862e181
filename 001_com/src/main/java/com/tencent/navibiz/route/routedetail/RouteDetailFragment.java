/*
 * Route-detail card: it shows the selected route's segments and lets the user start navigation or
 * go back. onCreate builds the presenter, hides unselected routes, search layers and route
 * buttons. initView binds views and asks the presenter to parse the arguments. The presenter then
 * calls back into showRouteDetail, showGuidanceSegments and showRouteVisibleRect through the view
 * interface. Layout runs in this order: updateCardLayout sizes the card by orientation and layout
 * mode, onCardSizeChanged places the main buttons, and the map viewport is fitted to the visible
 * area. onDestroy shows the routes again and releases the presenter.
 */
package com.tencent.navibiz.route.routedetail;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;
import app.device3.ScreenAdapter2;
import app.display.DisplayUtil;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;

import routedetail.RouteDetailContract;
import routedetail.RouteDetailPresenter;
import routedetail.RouteDetailView;

import java.util.List;

/**
 * App主界面 - 查看路线详情fragment
 */
public class RouteDetailFragment extends BaseNavibizFragment implements RouteDetailView, View.OnClickListener {
    public ViewGroup rootContainer;

    public ConstraintLayout contentLayout;
    public ImageView titleBackIcon;
    public TextView titleText;
    public RecyclerView contentRecycler;
    public Button startNavButton;
    /**
     * Created in showRouteDetail; onThemeUpdate and showGuidanceSegments dereference it, so
     * showRouteDetail must have run first.
     */
    public RouteDetailAdapter adapter;

    public RouteDetailContract presenter;
    /**
     * Captured once in onCreate; clearSearchLayers reads layer ids from it, and initView passes it
     * to the presenter.
     */
    public Bundle arguments;

    @Nullable
    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_detail;
    }

    @Override
    public String getFragmentTag() {
        return "RouteDetailFragment";
    }

    // 根布局高度超过半屏时限制为半屏高度，未超过时显示根布局
    public final boolean fitRootToScreen() {
        // Returns true only when the root fits; otherwise it clamps the height and returns false,
        // leaving the root as it was.
        ViewGroup.LayoutParams rootContainerParams = mRootView.getLayoutParams();
        // Half the screen minus dp_30: on a 1080 px screen with dp_30 at 30 px, the limit is 510
        // px.
        int maxHeight = DisplayUtil.getScreenHeight(getContext()) / 2 - getResources().getDimensionPixelOffset(R.dimen.dp_30);
        if (mRootView.getHeight() > maxHeight) {
            rootContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootContainerParams.height = maxHeight;
            mRootView.setLayoutParams(rootContainerParams);
            // The root stays hidden here. It only becomes visible on a later pass, once the
            // clamped height fits.
            return false;
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }

        return true;
    }

    public final void updateCardLayout() {
        ViewGroup.LayoutParams rootParams = rootContainer.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // In landscape the card is a fixed-width side panel (skin_card_width_5) that fills the
        // height.
        if (isLandScape()) {
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .leftBottomButtonSpace(false)
                    .build();
            setCardWidthType(cardWidthType);

            ViewGroup.LayoutParams contentPaLayoutParams = contentRecycler.getLayoutParams();
            // Height 0 in a ConstraintLayout means match constraints, so the list takes whatever
            // space the card leaves.
            contentPaLayoutParams.height = 0;
            contentRecycler.setLayoutParams(contentPaLayoutParams);

            mainView.resetCardSize(getCardWidthType());

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), layoutParams.width);
        } else {
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build();
            setCardWidthType(cardWidthType);
            // Layout mode 1 makes the portrait card fill the screen. Other modes wrap the content.
            if (ScreenAdapter2.getLayoutModeType() == 1) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                ViewGroup.LayoutParams contentPaLayoutParams = contentRecycler.getLayoutParams();
                contentPaLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentRecycler.setLayoutParams(contentPaLayoutParams);

                // Hidden until fitRootToScreen measures the wrapped height and decides whether to
                // clamp it.
                mRootView.setVisibility(View.INVISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            }
        }
        if (ScreenAdapter2.isSplitLayout()) {
            mainView.hideBelmeRixNoticeView();
        }
        // Runs after every branch so the cached card size and the time/location block match the
        // new params.
        refreshCardHeightWidth();
        updateTimeAndLocationConstraint();
    }

    @Override
    public int getShowAreaType() {
        // 1 for a portrait bottom card, 0 for every other layout.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        return getResources().getDimensionPixelOffset(R.dimen.dp_40);
    }

    @Override
    public MainNaviViewApi getMainView() {
        return mainView;
    }

    @Override
    public void onCardSizeChanged(int width, int height) {
        // In portrait, buttons and the map viewport wait until the root fits within half the
        // screen, so they are placed against the final card height.
        if (isLandScape() || ScreenAdapter2.isSplitLayout()) {
            initMainButton();
        } else {
            if (fitRootToScreen()) {
                initMainButton();
                onVisibleRectSizeChanged(calculateVisibleRect(cardWidth, cardHeight));
            }
        }
    }

    @Override
    public boolean isSupportIndoorBar() {
        return true;
    }

    @Override
    public void initView(View view) {
        rootContainer = view.findViewById(R.id.rsl_root);
        contentLayout = view.findViewById(R.id.cl_content);
        titleBackIcon = view.findViewById(R.id.iv_title_back);
        titleText = view.findViewById(R.id.tv_title);
        contentRecycler = view.findViewById(R.id.rv_route_detail_content);
        startNavButton = view.findViewById(R.id.btn_route_detail_start_navigation);

        titleBackIcon.setOnClickListener(this);
        startNavButton.setOnClickListener(this);

        titleText.setText(R.string.route_details);

        presenter.parseRouteDetailData(arguments);

        mSupportScrollWindowView = contentRecycler;
        updateCardLayout();
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public void setUnselectedRouteHidden(boolean hidden, FendaRenRouteCallBack callback) {
        TLog.d("RouteDetailFragment", "setUnSelectedRouteHidden,hidden=" + hidden + ",callback is null?" + (callback == null));
        // Hidden in onCreate and shown again in onDestroy, so the two calls bracket the card's
        // lifetime.
        mapView.requestRoute(hidden, callback);
    }

    @Override
    public void showRouteVisibleRect(RectF rectF, Rect rect, boolean withAnimation) {
        getSceneMap().getCameraViewController().setOverLook(rectF, rect, withAnimation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initView, which calls parseRouteDetailData on it.
        presenter = new RouteDetailPresenter(this, getSceneMap());
        arguments = getArguments();
        setUnselectedRouteHidden(true, null);
        clearSearchLayers();
        // Posted rather than applied now, so it runs later on the UI thread.
        postRouteButtonsVisible(false);
    }

    public final void clearSearchLayers() {
        // Without arguments there are no layer ids, so no layer is hidden, not even the new-energy
        // layers.
        if (arguments == null) {
            return;
        }
        // The layer ids come from the caller's bundle; a missing or unknown id yields no layer and
        // is skipped.
        AbstractMarkerLayer searchResultLayer = OverlayLayerManager.getLayer(arguments.getString("searchResultOverlayId"));
        if (searchResultLayer != null) {
            searchResultLayer.hide();
        }
        AbstractMarkerLayer searchAlongTheWayMarkerLayer = OverlayLayerManager.getLayer(arguments.getString("searchAlongTheWayMarkerLayerId"));
        if (searchAlongTheWayMarkerLayer != null) {
            searchAlongTheWayMarkerLayer.hide();
        }
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        String fromPage = bundle.getString("from");
        // A new bundle from any of these three pages pops this card off with that bundle; other
        // sources leave it in place.
        if ("fromMoreFunctionFragment".equals(fromPage) ||
                "fromPreference".equals(fromPage) ||
                "fromSearchByRoute".equals(fromPage)) {
            popBackView(bundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter callbacks once the views they would touch are gone.
        presenter.unregisterListener();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
    }

    public final void initMainButton() {
        TLog.d("RouteDetailFragment", "initMainBtn");
        // Resume and card-size callbacks can arrive after the view is destroyed, when mainView
        // must not be repositioned.
        if (isDestroyView()) {
            return;
        }
        if (isLandScape()) {
            int callCardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);

            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), callCardWidth);

            // On large landscape screens the left-side value passed is 1, otherwise 0.
            int scaleOnLeft = isLandscapeLargeScreen() ? 1 : 0;
            mainView.setMainBtnPosition(scaleOnLeft, callCardWidth,0);
            // 设置主按钮样式
            mainView.setMainBtnStyle(scaleOnLeft);

            mainView.setViewsAboutScaleYLimit(0, 0);

            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);

            // A bottom card passes its height so the buttons sit above it; a top card passes 0.
            mainView.setMainBtnPosition(16, 0, isPortraitBottomCard() ? cardHeight
                    : 0);
            // 设置主按钮样式
            mainView.setMainBtnStyle(16);

            int space = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // Limits keep scaled views clear of the card plus dp_16: a 400 px bottom card with a
            // 16 px margin gives bottom 416 and top 0.
            int yLimitTop = isPortraitTopCard() ? cardHeight + space : 0;
            int yLimitBottom = isPortraitBottomCard() ? cardHeight + space : 0;

            mainView.setViewsAboutScaleYLimit(yLimitTop, yLimitBottom);

            mainView.setMainBtnPosition(20, 0, 1);
        }
        if (isSupportIndoorBar()) {
            // The indoor panel is relaid out only when it is already showing.
            if (mainView.getIndoorPanel().isShow()) {
                mainView.getIndoorPanel().refreshLayout();
            }
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRouteDetail(List<GuidanceSegment> segments, String destinationName) {
        adapter = new RouteDetailAdapter(segments, destinationName);
        contentRecycler.setAdapter(adapter);
        contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showTrafficEventIcon2() {
    }

    @Override
    public void showGuidanceSegments(List<GuidanceSegment> segments) {
        adapter.updateSegments(segments);
    }

    @Override
    public void onTapRouteMarker(RouteResultNode routeResultNode, GeoCoordinate geo, GeoCoordinate fCoor) {
        // Posted because the marker callback may come from a non-UI thread.
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
                BaseNewFragment fragment = mainView.getFragmentByTag("RouteListFragment");
                // 将点击事件转交给路线列表页处理
                if (fragment instanceof BaseNavibizFragment) {
                    TLog.d("RouteDetailFragment", "onTapRouteMarker transfer routeListFragment onTapRouteMarker");
                    ((BaseNavibizFragment) fragment).onTapRouteMarker(routeResultNode, geo, fCoor);
                }
            }
        });
    }

    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        TLog.d("RouteDetailFragment", "onVisibleRectSizeChanged rect：" + rect);
        // A null rect means no area is known yet, so the map is left as is.
        if (rect == null) {
            return;
        }

        int halfScreenHeight = DisplayUtil.getScreenHeight(getContext()) / 2;

        if (!isLandScape()) {
            // 竖屏时可见区域越过半屏则不处理
            if (isPortraitBottomCard() && rect.bottom < halfScreenHeight) {
                return;
            } else if (isPortraitTopCard() && rect.top > halfScreenHeight) {
                return;
            }
        }

        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        TLog.d("RouteDetailFragment", "onVisibleRectSizeChanged screenWidth：" + screenWidth);

        int fixedDp = getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int landscapeFixedDpForVehicle = getResources().getDimensionPixelOffset(R.dimen.dp_102);

        // Horizontal bounds are overwritten in place. With a 1920 px screen, a 24 px margin and
        // dp_102 at 102 px, the right edge is 1794 in either orientation.
        if (isLandScape()) {
            // Landscape starts right of the side card plus its margin.
            rect.left = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5) + fixedDp;
            rect.right = screenWidth - fixedDp - landscapeFixedDpForVehicle;
        } else {
            rect.left = 0;
            rect.right = screenWidth - fixedDp - landscapeFixedDpForVehicle;
        }
        moveToBounds(rect, false);
        setViewport(rect, false);
        // The camera and the presenter both receive the same adjusted rect.
        presenter.updateRouteData(rect);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the throttle window for this key are ignored.
        if (!AppUtils2.isThrottlePassed("RouteDetailFragment")) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            presenter.onBackClick();
        } else if (id == R.id.btn_route_detail_start_navigation) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_NAVI);
            startNavigation();
        }
    }

    public void startNavigation() {
        Pair<Boolean, Boolean> permissionGPSResult = mainView.checkGpsStateAndPermission();
        // Both values of the GPS/permission pair must be true. Otherwise the tap does nothing and
        // stays on this card.
        if (permissionGPSResult.first && permissionGPSResult.second) {
            // Reads the arguments again instead of using the field cached in onCreate.
            presenter.returnToRouteList(getArguments());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes rebuild the card layout, which triggers the size and button
        // callbacks again.
        updateCardLayout();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The charging-route button is hidden on every resume before the buttons are repositioned.
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
        initMainButton();
    }

    private void applyRouteButtonsVisible(boolean visible) {
        // mainView may not be set when the posted call runs, so the call is skipped in that case.
        if (mainView != null) {
            mainView.getMainBtnViewApi().setRouteButtonsVisible(visible);
        }
    }

    public final void postRouteButtonsVisible(boolean visible) {
        uiHandler.postToUIThread(() -> applyRouteButtonsVisible(visible));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setUnselectedRouteHidden(false, null);
        // The routes are shown again before the presenter releases its resources.
        presenter.onDestroy();
    }
}
