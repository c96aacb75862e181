/*
 * Shows a map card for picking a different destination among nearby sub-POI markers and
 * recalculating the route to it. initView resolves the fragment that receives route-marker taps,
 * binds the views, then initData builds a ParkPresenterImpl and a RouteCalculatePresenter; the
 * fragment implements ParkView and RouteView, so both presenters report back through its show
 * methods. Marker taps go through showPoiCard to the park presenter, and showDestinationPicker
 * calculates a route from the arguments' start and via points to the presenter's selected POI. On
 * success the marker, search and weather layers are cleared and the stack pops to
 * RouteListFragment with the new nodes. Layout methods resize the card per orientation and
 * reposition the main buttons and the map viewport.
 */
package com.tencent.navibiz.precise.reset;

import park.recommend.ParkPresenter;
import park.recommend.ParkPresenterImpl;
import park.recommend.ParkView;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navi.view.RouteView;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navibiz.precise.PreciseDestinationFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.widget.mainbtn.MainBtnViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ClickUtils;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FirstLevelSubMarkerLayer;

import app.util.EventReportManager;
import app.util.PoiUtils2;

import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;

import app.diagnosis.DiagnosisManager;

import app.display.DisplayUtil;

import app.navi.guide.NaviSceneManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulate the logic for setting/changing destination on map.
 */
@Deprecated
public class ResetDestinationFragment extends BaseMarkerOperateFragment implements View.OnClickListener, ParkView,
            RouteView {
    /**
     * Serves as the log tag and is also the value returned by getFragmentTag.
     */
    private static final String TAG = "ResetDestinationFragment";
    public ImageView backView;
    public TextView titleView;
    public LinearLayout richInfoContainer;
    public Button changeToEndPointButton;
    public ViewGroup recommendLabelContainer;
    public TextView parkRecommendLabel;
    public TextView positionLabel;
    public LinearLayout container;

    /**
     * Null until initData runs, then the fragment arguments or an empty Bundle. clearResetLayers
     * and calculateRouteFromArgs read it without a null check, while the isFrom checks guard
     * against null. showPoiCard writes the newly chosen "endNode" back into it.
     */
    public Bundle args;

    public ParkPresenter parkPresenter;
    public RouteCalculateContract.Presenter routeCalculatePresenter;

    /**
     * Fetched from the main scene map's custom layer controller in initMarkerLayers; every use
     * checks it for null.
     */
    @Nullable
    public FirstLevelSubMarkerLayer firstLevelSubMarkerLayer;
    /**
     * Looked up through OverlayLayerManager by the "secondLevelSubMarkerLayerId" argument, so it
     * stays null when that id is absent or has no registered layer.
     */
    @Nullable
    public AbstractMarkerLayer secondLevelSubMarkerLayer;

    /**
     * Static, so one value is shared by all instances; setDirectNaviType changes it and
     * showRouteCalculateSuccess forwards it under "directNaviType" to the route list page.
     */
    public static volatile int directNaviType = 0;

    /**
     * 当前场景下的目标页面，用于转发路线marker点击
     */
    public BaseNavibizFragment targetFragment;

    public ResetDestinationFragment() {
        // Starts as a wrap card; updateCardLayout replaces this with a type that depends on
        // orientation.
        setCardWidthType(CardWidthType.buildWrapCard().build());
    }

    /**
     * 隐藏交通事件图标
     */
    @Override
    public void showTrafficEventIcon2() {
        // Besides traffic event icons, highway checkpoints and their labels are hidden as well.
        mapView.hideTrafficEventIcon();
        mapView.hideHighwayCheckpoints();
        mapView.hideHighwayCheckpointLabels();
    }

    /**
     * 显示primePoi
     */
    @Override
    public void showFirstLevelPoi(Marker marker) {
        // The current highlight is reset before the given marker is reloaded with the true flag,
        // so the previously highlighted marker does not stay highlighted.
        if (firstLevelSubMarkerLayer != null) {
            firstLevelSubMarkerLayer.resetHighLightMarker();
            firstLevelSubMarkerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * 将富信息绑定到容器中
     *
     * @param richInfoView view
     * @param richData data
     */
    @Override
    public void showRichInfo(BaseRichInfoView richInfoView, BaseRichData richData) {
        // The third bind argument is passed as null.
        richInfoView.bind(richInfoContainer, richData, null);
    }

    /**
     * Caps the card content at half the screen height. Example: on a 1920 px screen the cap is
     * 960; a 1200 px container is resized to 960 with full width and the root wraps it. When the
     * container already fits, the root, which updateCardLayout hides in portrait, is made visible
     * instead. onCardSizeChanged calls this only in portrait.
     */
    public final void adjustRootLayout() {
        ViewGroup.LayoutParams rortParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();

        int maxCardHeight = DisplayUtil.getScreenHeight(getContext()) / 2;
        boolean needAdjust = container.getHeight() > maxCardHeight;
        if (needAdjust) {
            containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            containerParams.height = maxCardHeight;
            container.setLayoutParams(containerParams);

            rortParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            rortParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mRootView.setLayoutParams(rortParams);
        } else {
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getShowAreaType() {
        // 1 for a card at the portrait bottom, 0 for landscape or a portrait top card.
        return isPortraitBottomCard() ? 1 : 0;
    }

    /**
     * 发起算路
     */
    public void calculateRouteBetween(
            CommonPoiInfo start,
            CommonPoiInfo end,
            ArrayList<CommonPoiInfo> viaPointList) {
        // The last argument is null; the result arrives asynchronously through
        // showRouteCalculateSuccess or showRouteCalculateFail.
        routeCalculatePresenter.calculateRoute(start, end, viaPointList, null);
    }

    /**
     * 点击marker后交给presenter处理
     *
     * @param marker marker
     * @param poiInfo poiInfo
     * @param x 屏幕x
     * @param y 屏幕y
     */
    @Override
    public void showSelectedPoi(Marker marker, PoiInfo poiInfo, float x, float y) {
        // The operation is logged for diagnosis before the click is handed to the park presenter.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        parkPresenter.onSelectedMarkerClick(marker, poiInfo, x, y);
    }

    /**
     * Runs just before the pop to the route list after a successful calculation. Besides the two
     * sub-marker layers it clears the along-the-way and search result layers whose ids come from
     * args, so args must already be set.
     */
    public final void clearResetLayers() {
        if (firstLevelSubMarkerLayer != null) {
            firstLevelSubMarkerLayer.clear();
        }

        if (secondLevelSubMarkerLayer != null) {
            secondLevelSubMarkerLayer.clear();
        }

        AbstractMarkerLayer searchAlongTheWayLayer = OverlayLayerManager.getLayer(args.getString(
                        "searchAlongTheWayMarkerLayerId"));
        if (searchAlongTheWayLayer != null) {
            searchAlongTheWayLayer.clear();
        }

        AbstractMarkerLayer searchResultLayer = OverlayLayerManager.getLayer(args.getString(
                        "searchResultOverlayId"));
        if (searchResultLayer != null) {
            searchResultLayer.clear();
        }

        // 清理常规天气图层
        getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        // 不再显示极端天气marker
        mainView.setShouldShowExtremeWeatherMarker(false);

        // 移除目的地区域面
        getSceneMap().getDestinationSceneController().removeDestAreaPolygon();
    }

    /**
     * 按参数中的起点、途经点和当前选中的终点发起算路
     */
    @Override
    public void showDestinationPicker() {
        // The request is made only if ClickUtils accepts it as a single click.
        calculateRouteFromArgs();
    }

    /**
     * Reports event ar_navi_route_0007 with the "reportFrom" argument as its type; nothing is
     * reported for a null bundle or an empty value.
     */
    public final void reportEntryFrom(Bundle bundle) {
        // Logs true when the bundle is null.
        TLog.d(TAG, "bundle:" + (bundle == null));
        if (bundle == null) {
            return;
        }

        String from = bundle.getString("reportFrom");
        TLog.d(TAG, "from:" + from);
        if (TextUtils.isEmpty(from)) {
            return;
        }

        EventReportManager.getInstance().reportEvent(false,
                "ar_navi_route_0007",
                "type", from);
    }

    /**
     * 返回上一页
     */
    @Override
    public void back() {
        Bundle bundle = new Bundle();
        // Marks the pop as a back navigation from this page in the bundle handed to the page shown
        // next.
        bundle.putString("from", "fromResetDestinationBack");

        // Opened from the precise-destination page or the recommend-park view, only this page is
        // popped; otherwise the stack pops back to RouteListFragment.
        if (isFromPreciseDestination() || isFromRecommendPark()) {
            popBackView(bundle);
        } else {
            popBackViewToTag("RouteListFragment", bundle);
        }
    }

    /**
     * 动画移动地图到poi位置
     *
     * @param info info
     */
    public final void moveToPoi(PoiInfo info) {
        if (info != null) {
            // A null POI leaves the map unmoved; otherwise the marker moves with a default
            // AnimationParam.
            moveMarker(info.coordinate, new AnimationParam());
        }
    }

    /**
     * Chooses which fragment receives route-marker taps: during navigation the AR or guide
     * fragment depending on mode, in the commute scene the commute fragment, otherwise the route
     * list. onTapRouteMarker checks the result for null.
     */
    public final BaseNavibizFragment findTargetFragment() {
        BaseNavibizFragment fragment;
        if (NaviSceneManager.getInstance().isNavigating()) {
            if (NaviSceneManager.getInstance().isArNaviMode()) {
                fragment = mainView.getNavibizFragmentByTag("ArNaviFragment");
            } else {
                fragment = mainView.getNavibizFragmentByTag("NaviGuideFragment");
            }
        } else if (NaviSceneManager.getInstance().isCommuteScene()) {
            fragment = mainView.getNavibizFragmentByTag("CommuteFragment");
        } else {
            fragment = mainView.getNavibizFragmentByTag("RouteListFragment");
        }
        return fragment;
    }

    /**
     * 横竖屏下更新卡片类型和布局参数
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams rortParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();

        // Landscape uses a wrap-match card of fixed width skin_card_width_2 with content-wrapping
        // height, and moves the notice view beside it.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            int cardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);

            containerParams.width = cardWidth;
            containerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            rortParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            rortParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
        } else {
            // Portrait uses a full-screen-width card; the root is hidden until adjustRootLayout
            // measures the content.
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(false)
                    .addDefaultCardEdgeSpace(false)
                    .build());
            // 暂时隐藏，后面计算是否需要展示内容
            mRootView.setVisibility(View.INVISIBLE);

            containerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            containerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            rortParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            rortParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            // cardHeight comes from the base class.
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }

        // Card dimensions are refreshed after the card type and layout params change.
        refreshCardHeightWidth();
    }

    /**
     * 设置地图的行为
     */
    public final void setupMapState() {
        // Keeps the locator followed and keeps the POI card open when the map is tapped.
        mapView.setLocatorFollow(true);
        mapView.setHidePoiCardOnMapClick(false);
    }

    public final void updateMainBtnLayout() {
        // Hides the recalculate, weather search and more-function buttons while this page is
        // shown, then sets scale limits and button positions by orientation.
        MainBtnViewApi mainBtnView = mainView.getMainBtnViewApi();

        mainBtnView.setRecalcVisibility(View.GONE);
        mainBtnView.setSearchWeatherBtnVisibility(View.GONE);
        mainBtnView.setMoreFunctionBtnVisibility(View.GONE);

        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);

            int cardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
        } else {
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // Only the side where the card sits gets a limit. Example: a portrait top card 400 px
            // high with dp_16 margin gives topLimit 400 plus the margin and bottomLimit 0.
            int topLimit = isPortraitTopCard() ? cardHeight + margin : 0;
            int bottomLimit = isPortraitBottomCard() ? cardHeight + margin : 0;
            mainView.setViewsAboutScaleYLimit(topLimit, bottomLimit);

            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }

        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }

        // 室内图面板正在显示时将其隐藏
        if (isSupportIndoorBar()) {
            if (mainView.getIndoorPanel().isShow()) {
                mainView.getIndoorPanel().hide();
            }
        }
    }

    /**
     * 初始化图层
     */
    public final void initMarkerLayers() {
        // The first-level layer comes from the map's custom layers, the second-level one from
        // args, so args must be assigned before this runs, as initData does.
        firstLevelSubMarkerLayer = mainView.getMainSceneMap().getMap().getCustomLayerController()
                .getCustomLayer(FirstLevelSubMarkerLayer.class);

        secondLevelSubMarkerLayer = OverlayLayerManager.getLayer(args.getString(
                "secondLevelSubMarkerLayerId"));

        // New-energy layers are hidden only when the scene map and its controller exist.
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
    }

    /**
     * 设置数据
     */
    public final void initData() {
        // Order matters: args before layer lookup, presenters before parsing, parsing before
        // moveToPoi reads the selected POI, and the entry report last.
        setupMapState();

        // Falls back to an empty Bundle so later getString calls return null instead of failing on
        // a missing bundle.
        args = getArguments() == null ? new Bundle() : getArguments();

        initMarkerLayers();

        parkPresenter = new ParkPresenterImpl(this);

        routeCalculatePresenter = new RouteCalculatePresenter(this, getSceneMap());

        // The selected POI read on the next step is produced by this parsing.
        parkPresenter.parseArguments(args);

        // 让选中的poi处于视野内
        moveToPoi(parkPresenter.getSelectedPoi());

        reportEntryFrom(args);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_destination;
    }

    @Override
    public void initView(View view) {
        // Resolved once when the view is created, so a later scene change does not retarget
        // route-marker taps.
        targetFragment = findTargetFragment();

        backView = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_title);
        changeToEndPointButton = view.findViewById(R.id.btn_poi_detail_change_to_end_point);
        richInfoContainer = view.findViewById(R.id.ll_rich_info_container);

        recommendLabelContainer = view.findViewById(R.id.recommend_label_container);
        parkRecommendLabel = view.findViewById(R.id.tv_park_recommend_label);
        positionLabel = view.findViewById(R.id.tv_position_label);
        container = view.findViewById(R.id.ll_container);

        backView.setOnClickListener(this);
        changeToEndPointButton.setOnClickListener(this);

        // Presenters and args exist only after this call; updateCardLayout then applies the
        // orientation-specific card.
        initData();
        updateCardLayout();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // Only the presenter receives the new bundle; the args field keeps the original arguments
        // used by calculateRouteFromArgs and clearResetLayers.
        parkPresenter.setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    /**
     * 重置一级、二级子图层的高亮
     */
    @Override
    public void hideRichInfo() {
        // Only marker highlights are reset; the rich info container is left as it is.
        if (firstLevelSubMarkerLayer != null) {
            firstLevelSubMarkerLayer.resetHighLightMarker();
        }

        if (secondLevelSubMarkerLayer != null) {
            secondLevelSubMarkerLayer.resetHighlight();
        }
    }

    /**
     * 显示二级子图层中的poi
     */
    @Override
    public void showSecondLevelPoi(Marker marker) {
        // Same pattern as the first level: reset the highlight, then reload the tapped marker with
        // the true flag.
        if (secondLevelSubMarkerLayer != null) {
            secondLevelSubMarkerLayer.resetHighlight();
            secondLevelSubMarkerLayer.reloadMarker(marker, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back view and the change-to-end-point button are registered to this listener in
        // initView.
        int id = view.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (id == R.id.btn_poi_detail_change_to_end_point) {
            // 设为目的地，发起新路线请求
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHANGE_DESTINATION);
            parkPresenter.onChangeDestination();
        }
    }

    @Override
    public void onDestroy() {
        // The second-level layer can outlive this page, so its highlight is cleared on destroy.
        super.onDestroy();
        // 重置二级子图层的高亮
        resetSecondLevelHighlight();
    }

    public final void resetSecondLevelHighlight() {
        if (secondLevelSubMarkerLayer != null) {
            secondLevelSubMarkerLayer.resetHighlight();
        }
    }

    @Override
    public void showPoiName(String poiName) {
        titleView.setText(poiName);
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y) {
        // Handles a tapped map marker: ignores markers without a MarkerPoiInfo tag and via points,
        // hands first-level charging stations back to the previous page, and treats any other
        // marker as the new candidate destination.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        TLog.d(TAG, "showMarkerClickSuccess");

        Object tag = null;
        String type = null;
        // A null marker or a tag of another type leaves tag null, and the method returns below.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo info = (MarkerPoiInfo) marker.getTag();
            if (info != null) {
                type = info.getType();
                tag = info;
            }
        }
        // 异常情况
        if (tag == null) {
            return;
        }
        // 当前点为经停点，不响应
        if (TextUtils.equals("Via", type)) {
            TLog.d(TAG, "showMarkerClickSuccess marker is via no response");
            return;
        }

        // 一级poi且为充电站时，返回上一页并在上一页展示该poi
        if ("firstLevelPoi".equals(type) && PoiUtils2.isChargingStationPoi(poiInfo)) {
            popBackView();
            OverlayLayerManager.resetHighlights();
            BaseNewFragment currentFragment = mainView.getCurrentFragment();
            if (currentFragment instanceof RouteListFragment) {
                ((RouteListFragment) currentFragment).selectPoi(poiInfo);
            } else if (currentFragment instanceof PreciseDestinationFragment) {
                PreciseDestinationFragment fragment = (PreciseDestinationFragment) currentFragment;
                fragment.setEndPoi(poiInfo);
                fragment.setEndPoiWithRoute(poiInfo, true, true);
            }
            return;
        }

        // The presenter updates the selection, the map centers on the POI and args records it as
        // the new end node.
        parkPresenter.onMarkerSelected(marker, poiInfo);
        moveToPoi(poiInfo);
        // 记录新的终点
        args.putParcelable("endNode", poiInfo);
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo start,
                                          CommonPoiInfo end,
                                          ArrayList<CommonPoiInfo> via,
                                          CalculateRouteExtraBean extraBean) {
        // Logged at error level although this is the success path.
        TLog.e(TAG, "showRouteCalculateSuccess");

        // Layers are cleared before the pop so this page's markers do not remain on the route list
        // map.
        clearResetLayers();

        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", start);
        bundle.putParcelable("endNode", end);
        bundle.putParcelableArrayList("viaPointList", via);
        bundle.putString("from", "fromResetDestination");
        // An empty string is sent when no extra bean is present.
        bundle.putString("reportFrom", extraBean == null? "" : extraBean.getReportFrom());
        bundle.putInt("directNaviType", directNaviType);

        // 算路成功后返回路线列表页
        popBackViewToTag("RouteListFragment", bundle);

        // Event ar_navi_route_0008 is reported with type "button" after every successful
        // calculation.
        EventReportManager.getInstance().reportEvent(false,
                "ar_navi_route_0008",
                "type", "button");
    }

    /**
     * Temporary route results and cancellation are not handled here.
     */
    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startPoi, CommonPoiInfo endPoi,
                                              ArrayList<CommonPoiInfo> viaList,
                                              CalculateRouteExtraBean extraBean) {

    }

    @Override
    public void showRouteCalculateCancel() {

    }

    @Override
    public void showRouteCalculateFail(int errorCode, String errorMsg) {
        // Only the message is shown as a toast; the error code is not used.
        showToast(errorMsg);
    }

    /**
     * Both the park recommendation and position label checks return false here.
     */
    public boolean shouldShowParkRecommend() {
        return false;
    }

    public boolean shouldShowPositionLabel() {
        return false;
    }

    @Override
    public void clearRecommendationParkInfo() {
        // Delegates to the main view.
        mainView.clearRecommendationParkInfo();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A rotation reapplies the card type and layout params for the new orientation.
        updateCardLayout();
    }

    @Override
    public void onCardSizeChanged(int oldHeight, int newHeight) {
        super.onCardSizeChanged(oldHeight, newHeight);

        // The height cap applies only in portrait; main button layout is updated in both
        // orientations.
        if (!isLandScape()) {
            adjustRootLayout();
        }

        updateMainBtnLayout();
    }

    /**
     * 可视区域变化时，按卡片位置调整边界，并重新定位选中的poi
     *
     * @param rect 可视区域
     */
    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        // A null rect is ignored and the viewport is left unchanged.
        if (null == rect) {
            return;
        }

        int offset = getResources().getDimensionPixelOffset(R.dimen.card_really_margin);

        // In landscape the left edge moves past the card: card_really_margin plus
        // skin_card_width_2. A portrait bottom card sets top to the margin plus dp_72, a portrait
        // top card adds that amount to top.
        if (isLandScape()) {
            rect.left = offset + getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);
        } else if (isPortraitBottomCard()) {
            rect.top = offset + getResources().getDimensionPixelOffset(R.dimen.dp_72);
        } else if (isPortraitTopCard()) {
            rect.top += offset + getResources().getDimensionPixelOffset(R.dimen.dp_72);
        }

        moveToBounds(rect, false);
        setViewport(rect, false);

        // After the viewport changes, the selected POI is moved back into view.
        moveToPoi(parkPresenter.getSelectedPoi());
    }

    @Override
    public void onTapRouteMarker(RouteResultNode mainRouteResultNode,
                                 GeoCoordinate startNodeCoordinate,
                                 GeoCoordinate endNodeCoordinate) {
        super.onTapRouteMarker(mainRouteResultNode, startNodeCoordinate, endNodeCoordinate);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);

        // Highlights are reset before the tap is forwarded; with no target fragment only the base
        // handling and the diagnosis log happen.
        if (targetFragment != null) {
            hideRichInfo();
            targetFragment.onTapRouteMarker(mainRouteResultNode, startNodeCoordinate, endNodeCoordinate);
        }
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        // do nothing
    }

    /**
     * 不显示收藏点marker
     */
    @Override
    public boolean shouldShowFavoriteMarkers() {
        // Favorite markers stay hidden while this page is shown.
        return false;
    }

    public void setDirectNaviType(int type) {
        // Writes the static field, so the value applies to every instance.
        directNaviType = type;
    }

    public final void calculateRouteFromArgs() {
        // ClickUtils.isSingleClick drops rapid repeated requests, so one tap starts at most one
        // calculation.
        if (!ClickUtils.isSingleClick()) {
            return;
        }
        // The end point is the presenter's selected POI, not the "endNode" stored in args; start
        // and via points come from the original arguments.
        calculateRouteBetween(
                args.getParcelable("startNode"),
                parkPresenter.getSelectedPoi(),
                args.getParcelableArrayList("viaPointList"));
    }

    public boolean isFromPreciseDestination() {
        // Returns false before initData sets args, so back() then pops to RouteListFragment.
        return args != null && "fromPreciseDestination".equals(args.getString("from"));
    }

    public boolean isFromRecommendPark() {
        return (args != null) && "fromRecommendParkView".equals(args.getString("from"));
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> bundlePointList, List<CommonPoiInfo> succPointList) {

    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo point, List<CommonPoiInfo> currentPointList) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo point, List<CommonPoiInfo> currentPointList) {

    }
}
