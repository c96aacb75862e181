/*
 * Shows a card of alternative end points around a destination (parking, gate and charging-station
 * entries), keeps the map's first- and second-level marker layers in step with it, and turns a
 * choice into a new route or a detail page. The ParkPanelPresenter built in onCreate loads the
 * data and calls back into this fragment's overridden view methods (setTabVisible, setParkList,
 * refreshData, onDataLoaded, the dynamic-info and tag updates), which fill the adapters and marker
 * layers. List and marker actions go either to that presenter or to the RouteCalculatePresenter,
 * whose success callback returns to or opens the route list with a new start, end and via bundle.
 * Card size follows orientation through updateCardLayout, fitContainerHeight and
 * onCardSizeChanged, and onDestroy clears map state depending on whether a route list screen is
 * still present.
 */
package com.tencent.navibiz.precise;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navi.view.RouteView;

import app.display.DisplayUtil;
import app.diagnosis.DiagnosisManager;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.marker.SecondLevelSubMarkerLayer;
import app.navi.guide.NaviSceneManager;
import app.vellavik.ParkPanel;
import app.vellavik.ParkPanelPresenter;
import app.vellavik.ParkPanelView;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.skin3.ResourceUtils2;
import parking.ChargeStationCache;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.widget.mainbtn.MainBtnViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.FontUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FirstLevelSubMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreciseDestinationFragment extends BaseMarkerOperateFragment implements View.OnClickListener, ParkPanelView, RouteView, BasePreciseDestinationAdapter.ItemListener {

    /**
     * Shared by every instance: written only through setDirectNaviType and copied into the
     * route-list bundle on a successful route calculation, so the last value set by any instance
     * wins.
     */
    public static volatile int directNaviType = 0;
    private static final String TAG = "PreciseDestinationFragment";

    // 充电站列表
    public RecyclerView chargeListView;
    // 推荐目的地列表
    public RecyclerView parkListView;

    public ImageView backView;
    public TextView titleView;
    public TextView passView;
    public RecyclerView titleListView;

    /**
     * Read from the arguments in initView; when true the card was opened as a popup, which shows
     * the skip button, locks map gestures, draws the stored route on resume and changes how back
     * and destroy behave.
     */
    public boolean isCardPopUp = false;
    public String from = "";
    /**
     * Starts true and is overwritten with isCardPopUp by the back key and back button; onDestroy
     * clears the first-level markers only while this is true and no route list screen exists.
     */
    public boolean clearOnDestroy = true;

    /**
     * Never null after onCreate, since missing arguments are replaced by an empty Bundle; most
     * methods read it without a null check.
     */
    public Bundle args;
    public ParkPanel parkPanel;
    public BaseNavibizFragment navibizFragment;
    /**
     * Looked up from the map's custom layer controller and may be absent, so every use is guarded.
     */
    @Nullable
    public FirstLevelSubMarkerLayer firstLevelLayer;
    /**
     * Created in initLayers and used unguarded in several places, so initLayers must run before
     * any marker callback.
     */
    public AbstractMarkerLayer secondLevelLayer;
    public BasePreciseDestinationAdapter poiAdapter;
    public SimpleTabStyleAdapter tabAdapter;
    /**
     * Remembered after each tab click so the tab highlight can be restored after a layout rebuild
     * or configuration change.
     */
    public int selectedTabIndex;
    public ChargeStationAdapter chargeStationAdapter;
    public LinearLayout containerLayout;
    public RouteCalculateContract.Presenter routePresenter;
    /**
     * Combined marker source for the first-level layer: the park list from setParkList followed by
     * the panel's charge stations, or in popup mode the end POI's sub entries and charge stations.
     */
    public final ArrayList<Object> parkDataList = new ArrayList<>();
    public NormalPoiSecondLevelAdapter secondLevelAdapter;

    /**
     * Passes the notice view's current height to the park panel as its top offset; registered on
     * resume and removed on stop.
     */
    public final BelmeRixNoticeView.VisibilityCallback visibilityListener = (visible, height) -> parkPanel.setTopOffset(height);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_precise_destination;
    }

    /**
     * Returns 1 when the card sits at the bottom in portrait and 0 in every other case.
     */
    @Override
    public int getShowAreaType() {
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Returns to the route list screen, tagging the bundle so that screen knows it came back from
     * here.
     */
    @Override
    public void back() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromPreciseDestinationBack");
        popBackViewToTag("RouteListFragment", bundle);
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    /**
     * Order matters: arguments are fixed first, then the marker layers, the route presenter and
     * the park panel are created, and only then is the panel given the arguments; initView later
     * reads charge stations from this panel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() != null ? getArguments() : new Bundle();
        initLayers();
        routePresenter = new RouteCalculatePresenter(this, getSceneMap());
        parkPanel = new ParkPanelPresenter(this);

        from = args.getString("from");
        TLog.e(TAG, "[Prese_test] onCreate from = " + from);

        parkPanel.onCreate(args);
    }


    /**
     * Builds the title list, park list and charge list, wires the back and skip buttons, composes
     * the title, then starts the data request and lays out the card.
     */
    @Override
    public void initView(View contentView) {

        // Only a BaseNavibizFragment is kept; if the route screen is missing or of another type,
        // navibizFragment stays null and route-marker taps are ignored.
        BaseNewFragment routeFragment = findRouteFragment();
        if (routeFragment instanceof BaseNavibizFragment) {
            this.navibizFragment = (BaseNavibizFragment) routeFragment;
        }

        // 推荐路径Tag View
        titleListView = contentView.findViewById(R.id.ry_precise_destination_title_list);
        titleListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        titleListView.setItemAnimator(null);

        // 停车场列表，推荐目的地
        parkListView = contentView.findViewById(R.id.ry_precise_destination_list);
        parkListView.setLayoutManager(new LinearLayoutManager(getContext()));
        parkListView.setItemAnimator(null);

        backView = contentView.findViewById(R.id.iv_back);
        titleView = contentView.findViewById(R.id.tv_title);
        passView = contentView.findViewById(R.id.rec_pass_tv);
        containerLayout = contentView.findViewById(R.id.ll_container);

        backView.setOnClickListener(this);
        passView.setOnClickListener(this);

        // In popup mode the map is put into non-preview state: gestures off and start and end
        // circle markers hidden.
        isCardPopUp = args.getBoolean("isCardPopUp", false);
        if (isCardPopUp) {
            setDestinationPreview(false);
        }
        // The title is the optional recListTitle followed, when charge stations exist, by the
        // bubble tip text; an empty result leaves the layout's own title untouched.
        StringBuffer sb = new StringBuffer();
        String title = args.getString("recListTitle", "");
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
        }
        passView.setVisibility(isCardPopUp ? View.VISIBLE : View.GONE);
        // 充电站列表
        chargeListView = contentView.findViewById(R.id.ry_charge_station_list);
        // With charge stations the charge list is shown and its adapter routes an action tap
        // straight to route calculation and an item tap to the detail page; with none the list is
        // hidden.
        ArrayList<PoiParkInfoEX> chargeStations = parkPanel.getChargeStations();
        if (chargeStations != null && !chargeStations.isEmpty()) {
            chargeListView.setVisibility(View.VISIBLE);
            sb.append(getString(R.string.rec_park_route_list_dest_bubble_tips));
            chargeStationAdapter = new ChargeStationAdapter(chargeStations);
            chargeStationAdapter.setItemActionListener(new ChargeStationAdapter.ItemActionListener() {
                @Override
                public void onActionClick(PoiParkInfoEX poiParkInfoEX) {
                    // Routes from the start node (or current location) to the tapped station,
                    // keeping the via points passed in the arguments.
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
                    PoiInfo poiInfo = PoiUtils2.toPoiInfo(poiParkInfoEX);
                    routePresenter.calculateRoute(getStartPoi(), poiInfo, args.getParcelableArrayList("viaPointList"), null);
                }

                @Override
                public void onItemSelect(PoiParkInfoEX poiParkInfoEX) {
                    // Highlights the station's first-level marker, then opens its detail page.
                    DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_POI_DETAIL);
                    PoiInfo poiInfo = PoiUtils2.toPoiInfo(poiParkInfoEX);
                    selectPoiAndOpenDetail(poiInfo);
                }
            });
            chargeListView.setAdapter(chargeStationAdapter);
            chargeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            chargeListView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            titleView.setText(sb.toString());
        }
        titleView.setTypeface(FontUtils.getAppFont(Typeface.BOLD));

        // 设置支持滚动的子View
        mSupportScrollWindowView = this.parkListView;

        initData();

        updateCardLayout();
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    /**
     * Sets card type, container size and root size for the current orientation, then lets the base
     * class recompute the card dimensions.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams llParams = containerLayout.getLayoutParams();

        // Landscape uses a wrap-width, full-height card whose container is fixed at the
        // skin_card_width_5 width, and pins the notice view beside it.
        if (isLandScape()) {
            //横屏卡片
            CardWidthType cardWidthType = CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(false).addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            int landscapeWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            llParams.width = landscapeWidth;
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), landscapeWidth);
        } else {
            //竖屏下全屏卡片
            CardWidthType cardWidthType = CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).build();
            setCardWidthType(cardWidthType);
            mRootView.setVisibility(View.INVISIBLE);

            llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }

        refreshCardHeightWidth();
    }

    /**
     * 竖屏下容器高度超过屏高一半时限制其高度，未超过时显示卡片
     */
    public final boolean fitContainerHeight() {
        ViewGroup.LayoutParams rootParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams llParams = containerLayout.getLayoutParams();
        int maxHeight = DisplayUtil.getScreenHeight(getContext()) / 2;
        if (containerLayout.getHeight() > maxHeight) {
            llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llParams.height = maxHeight;
            containerLayout.setLayoutParams(llParams);
            rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRootView.setLayoutParams(rootParams);
            return false;
        }
        mRootView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * In portrait the card is positioned and the map viewport updated only once the container
     * fits; in landscape the card is always repositioned; the main buttons are updated either way.
     */
    @Override
    public void onCardSizeChanged(int width, int height) {
        if (!isLandScape()) {
            if (fitContainerHeight()) {
                updateCardPosition();
                onVisibleRectSizeChanged(calculateVisibleRect(cardWidth, cardHeight));
            }
        } else {
            updateCardPosition();
        }
        updateMainButtons();
    }

    /**
     * 按当前卡片尺寸摆放贴靠卡片的提示栏
     */
    public final void updateCardPosition() {
        if (isLandScape()) {
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), cardWidth);
        } else {
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }
    }

    /**
     * Gets the existing first-level layer from the main scene map, creates the second-level layer
     * named secondLevelPoi on this map view, and hides the new-energy layers when the scene map
     * has that controller.
     */
    public final void initLayers() {
        firstLevelLayer = mainView.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(FirstLevelSubMarkerLayer.class);
        secondLevelLayer = OverlayLayerManager.createLayer("secondLevelPoi", mapView);
        if (getSceneMap() != null && getSceneMap().getNewEnergyController() != null) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
    }

    /**
     * Asks the park panel for its data, whose callbacks later fill the lists and markers, then
     * reports the entry source.
     */
    public final void initData() {
        // 启动请求推荐目的地列表
        parkPanel.showData();
        logReportFrom(args);
    }

    /**
     * The debug line prints true when the bundle is null; the event is reported only for a
     * non-empty reportFrom value.
     */
    public final void logReportFrom(Bundle args) {
        TLog.d(TAG, "bundle:" + (args == null));
        if (args == null) return;

        String from = args.getString("reportFrom");
        TLog.d(TAG, "from:" + from);
        if (TextUtils.isEmpty(from)) return;
        EventReportManager.getInstance().reportEvent(false, "ar_navi_route_0006", "type", from);
    }

    /**
     * Uses the startNode argument and falls back to the current location when none was passed.
     */
    public final CommonPoiInfo getStartPoi() {
        CommonPoiInfo startPoi = args.getParcelable("startNode");
        if (startPoi == null) {
            startPoi = PoiUtils2.getCurrentLocationPoi();
        }
        return startPoi;
    }

    /**
     * Recalculates with the given start and end plus the argument via points, carrying reportFrom
     * and whether the end is an offline-scene POI.
     */
    @Override
    public void onPoiReplaced(CommonPoiInfo startNode, CommonPoiInfo endNode) {
        TLog.d(TAG, "triggerRouteCalculate call");
        routePresenter.calculateRoute(startNode, endNode, args.getParcelableArrayList("viaPointList"),
                new CalculateRouteExtraBean(args.getString("reportFrom"), PoiUtils2.isOfflineScenePoi(endNode)));
    }

    /**
     * Forwards the bundle to the route list screen; when that screen is not present the request is
     * dropped.
     */
    @Override
    public void openLimitRuleList(Bundle bundle) {
        BaseNewFragment routeListFragment = mainView.getFragmentByTag("RouteListFragment");
        if (routeListFragment != null) {
            routeListFragment.onNewBundleReceived(bundle);
        }
    }

    /**
     * Fills the second-level adapter, which exists only in tab style, and shows it in the park
     * list with the rounded list background.
     */
    @Override
    public void onDataLoaded(int parkingCount, ArrayList<PoiParkInfoEX> poiParkInfoEXList, PoiParkInfo endPoi) {
        if (secondLevelAdapter != null) {
            secondLevelAdapter.setData(parkingCount, poiParkInfoEXList, endPoi);
        }

        if (parkListView != null) {
            parkListView.setAdapter(secondLevelAdapter);
            parkListView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_park_entry_list_item_round_corner));
        }

    }

    /**
     * Picks the adapter set: tab style uses TabStylePoiAdapter plus NormalPoiSecondLevelAdapter
     * and leaves tabAdapter unset; otherwise SimpleTabStyleAdapter plus SpecialPoiAdapter, leaving
     * secondLevelAdapter unset. Must run before refreshData, setParkList and any item callback.
     */
    @Override
    public void setTabVisible(boolean visible) {
        if (parkPanel.isTabStyle()) {
            poiAdapter = new TabStylePoiAdapter(getContext());
            secondLevelAdapter = new NormalPoiSecondLevelAdapter(this);
        } else {
            tabAdapter = new SimpleTabStyleAdapter(getContext());
            poiAdapter = new SpecialPoiAdapter(true);
        }
        poiAdapter.setListener(this);
    }

    /**
     * Tab style shows the POI adapter itself in the horizontal title list; otherwise tabs are
     * rebuilt and shown as a single grid row only when there are at least two, and the park list
     * gets the POI adapter with no background.
     */
    @Override
    public void refreshData() {
        if (poiAdapter instanceof TabStylePoiAdapter) {
            ((TabStylePoiAdapter) poiAdapter).reapplySelection();
            titleListView.setVisibility(View.VISIBLE);
            titleListView.setAdapter(poiAdapter);
        } else {
            setupTabs();
            if (tabAdapter.getItemCount() > 1) {
                titleListView.setVisibility(View.VISIBLE);
                // A vertical grid with one span per tab lays all tabs out in one row; for example
                // park, gate and charge tabs give three equal columns.
                GridLayoutManager manager = new GridLayoutManager(getContext(), tabAdapter.getItemCount(), GridLayoutManager.VERTICAL, false);
                titleListView.setLayoutManager(manager);
                titleListView.setAdapter(tabAdapter);
                tabAdapter.notifyTabSelected(selectedTabIndex);
            } else {
                titleListView.setVisibility(View.GONE);
                titleListView.setLayoutManager(null);
                titleListView.setAdapter(null);
            }
            parkListView.setBackground(null);
            parkListView.setAdapter(poiAdapter);
        }
    }

    /**
     * Adds a tab only for a non-empty source, in fixed order park, gate, charge station; for
     * example no parks, two gates and one station give [POI_GATE, POI_CHARGE_STATION], which
     * refreshData shows as two tabs.
     */
    public final void setupTabs() {
        if (poiAdapter != null && poiAdapter instanceof SpecialPoiAdapter) {
            SpecialPoiAdapter specialAdapter = (SpecialPoiAdapter) poiAdapter;
            ArrayList<SimpleTabStyleAdapter.TabType> tabs = new ArrayList<>();
            if (!specialAdapter.getParkList().isEmpty()) {
                tabs.add(SimpleTabStyleAdapter.TabType.POI_PARK);
            }
            if (!specialAdapter.getGateList().isEmpty()) {
                tabs.add(SimpleTabStyleAdapter.TabType.POI_GATE);
            }
            if (parkPanel.getChargeStations() != null && !parkPanel.getChargeStations().isEmpty()) {
                tabs.add(SimpleTabStyleAdapter.TabType.POI_CHARGE_STATION);
            }
            tabAdapter.setData(tabs);
            tabAdapter.setOnTabClickListener(type -> onTabClick(specialAdapter, type));
        }
    }

    /**
     * Park and gate tabs show the park list and switch the adapter's content; the charge tab swaps
     * in the separate charge list and leaves the adapter as is.
     */
    private void onTabClick(SpecialPoiAdapter adapter, SimpleTabStyleAdapter.TabType type) {
        if (type == SimpleTabStyleAdapter.TabType.POI_PARK) {
            parkListView.setVisibility(View.VISIBLE);
            chargeListView.setVisibility(View.GONE);
            adapter.switchTab(type);
        } else if (type == SimpleTabStyleAdapter.TabType.POI_GATE) {
            parkListView.setVisibility(View.VISIBLE);
            chargeListView.setVisibility(View.GONE);
            adapter.switchTab(type);
        } else if (type == SimpleTabStyleAdapter.TabType.POI_CHARGE_STATION) {
            parkListView.setVisibility(View.GONE);
            chargeListView.setVisibility(View.VISIBLE);
        }
        if (tabAdapter != null) {
            selectedTabIndex = tabAdapter.getSelectedIndex();
        }
        // In portrait the card is relaid out for the new list height; updateCardLayout hides the
        // root, so it is made visible again right after.
        if (!isLandScape()) {
            updateCardLayout();
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The raw List cast lets the generic list reach the adapter; parkDataList is rebuilt from the
     * parks followed by the panel's charge stations for the first-level markers.
     */
    @Override
    public <T> void setParkList(List<T> parks, PoiParkInfo endPoi) {
        poiAdapter.setData((List) parks, endPoi);
        parkDataList.clear();
        if (parks != null) {
            parkDataList.addAll(parks);
        }

        if (parkPanel != null) {
            ArrayList<PoiParkInfoEX> chargeStations = parkPanel.getChargeStations();
            if (chargeStations != null && !chargeStations.isEmpty()) {
                parkDataList.addAll(chargeStations);
            }
        }

    }

    /**
     * Converts the chosen item (or its expanded child) into a dynamic POI and starts route
     * calculation from the start POI with the argument via points.
     */
    @Override
    public void onItemChanged(int position, int expansionChildIndex) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRIGGER_ROUTE_PLAN);
        PoiInfo poiInfo = PoiUtils2.toDynamicPoiInfo(poiAdapter.getItemByPosition(position, expansionChildIndex), false);
        routePresenter.calculateRoute(getStartPoi(), poiInfo, args.getParcelableArrayList("viaPointList"), null);
    }

    /**
     * Passes the position and whether the adapter marks it selectable to the park panel, which
     * handles the selection.
     */
    @Override
    public void onItemRemoved(int position) {
        TLog.d(TAG, "onItemClickExpansionListener, position:" + position);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        parkPanel.onItemSelected(position, poiAdapter.isSelectable(position));
    }

    /**
     * Makes the chosen item or sub-item the panel's end park without further flags.
     */
    @Override
    public void onItemSelected(int position, int subIndex) {
        TLog.d(TAG, "onItemClickExpansionListener, parentPosition:" + position + ", subPosition:" + subIndex);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        parkPanel.setEndPark(poiAdapter.getItemByPosition(position, subIndex), false);
    }

    /**
     * Clears marker highlights on both layers; skipped once the view is destroyed.
     */
    @Override
    public void showNoData() {
        if (isDestroyView()) return;
        if (firstLevelLayer != null) {
            firstLevelLayer.resetHighLightMarker();
        }
        if (secondLevelLayer != null) {
            secondLevelLayer.resetHighlight();
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        if (isDestroyView()) return;
        poiAdapter.onPositionChanged(index);
    }

    /**
     * Hides the second-level layer before building markers for the new sub parks; it is shown
     * again on resume through showSecondLevelLayer.
     */
    @Override
    public <T> void refreshSubParks(List<T> markers) {
        if (isDestroyView()) return;
        secondLevelLayer.hide();
        secondLevelLayer.createMarkers(markers);
    }

    /**
     * The marker's tag must be a MarkerPoiInfo or null, since it is cast directly and handed to
     * the park panel.
     */
    @Override
    public void showPoiCard(Marker poiMarker, PoiInfo poiInfo, float x, float y) {
        if (isDestroyView()) return;

        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        TLog.d(TAG, "showMarkerClickSuccess");
        MarkerPoiInfo info = (MarkerPoiInfo) poiMarker.getTag();
        parkPanel.onMarkerClick(info);
    }

    @Override
    public void resetSelection() {
        if (isDestroyView()) return;
        poiAdapter.onDataCleared();
    }

    public final void reloadFirstLevelMarkers() {
        if (firstLevelLayer != null) {
            firstLevelLayer.reloadAllMarkers();
        }
    }

    public final void reloadSecondLevelMarkers() {
        if (secondLevelLayer != null) {
            secondLevelLayer.reloadMarkers();
        }
    }

    /**
     * Clears the first-level highlight, then highlights the marker matching the POI.
     */
    @Override
    public void setEndPoi(PoiInfo endPoi) {
        if (isDestroyView()) return;
        if (firstLevelLayer != null) {
            firstLevelLayer.resetHighLightMarker();
            Marker markerByPoi = firstLevelLayer.findMarkerByPoiInfo(endPoi);
            firstLevelLayer.reloadMarker(markerByPoi, true);
        }
    }

    public final void selectPoiAndOpenDetail(PoiInfo poiInfo) {
        setEndPoi(poiInfo);
        openChargeStationDetail(poiInfo);
    }

    /**
     * Opens nothing when there is no charge station adapter; otherwise the detail page gets the
     * POI, the via points and, when known, its dynamic info.
     */
    public final void openChargeStationDetail(PoiInfo poiInfo) {
        if (chargeStationAdapter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromResetDestination");
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putBoolean("showPoiMarker", false);
            bundle.putParcelableArrayList("viaPointList", args.getParcelableArrayList("viaPointList"));
            PoiDynamic dynamic = chargeStationAdapter.getDynamicByPoi(poiInfo);
            if (dynamic != null) {
                bundle.putParcelable("poiDynamicInfo", dynamic);
            }
            openFragment("PoiDetailFragment", bundle);
        }
    }

    /**
     * Charging stations go to the charge station detail path; other POIs open the detail page with
     * via data, dynamic info from the POI adapter or else the second-level adapter, and walking
     * data when present.
     */
    @Override
    public void setEndPoiWithRoute(PoiInfo poiInfo, boolean showMarker, boolean moveCamera) {
        Bundle bundle = new Bundle();
        if (PoiUtils2.isChargingStationPoi(poiInfo)) {
            selectPoiAndOpenDetail(poiInfo);
        } else {
            bundle.putString("from", "fromResetDestination");
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putBoolean("showPoiMarker", false);
            bundle.putParcelableArrayList("viaPointList", args.getParcelableArrayList("viaPointList"));
            bundle.putString("viaOverlayId", args.getString("viaOverlayId"));
            bundle.putString("mainNodeFrom", "fromPreciseDestination");
            PoiDynamic dynamic;
            if (poiAdapter != null) {
                dynamic = poiAdapter.getDynamicInfo(poiInfo);
            } else {
                dynamic = secondLevelAdapter.getDynamicOf(poiInfo);
            }
            if (dynamic != null) {
                bundle.putParcelable("poiDynamicInfo", dynamic);
            }
            // Walking distance and time are added only for a POI with park rich info and both
            // values positive; for example a distance of 350 with a time of 0 adds neither.
            if (poiInfo != null && poiInfo.getRichInfo() != null && poiInfo.getRichInfo().parkRich != null
                    && poiInfo.getDeltaDist() > 0 && poiInfo.getDeltaTime() > 0) {
                bundle.putInt("parkWalkDistance", poiInfo.getDeltaDist());
                bundle.putInt("parkWalkTime", poiInfo.getDeltaTime());
            }
            openFragment("PoiDetailFragment", bundle);
        }
    }

    /**
     * Clears first-level highlights and highlights the end park's marker in the second-level layer
     * instead.
     */
    @Override
    public void showPoiAsEnd(PoiInfo endPoi) {
        if (isDestroyView()) return;
        if (firstLevelLayer != null) {
            firstLevelLayer.resetHighLightMarker();
        }

        secondLevelLayer.resetHighlight();
        Marker endParkMarker = OverlayLayerManager.findMarkerInLayer(endPoi, secondLevelLayer);
        secondLevelLayer.reloadMarker(endParkMarker, true);
    }


    /**
     * Ignored until the park panel exists.
     */
    @Override
    public void showSelectedPoi(Marker poiMarker, PoiInfo poiInfo, float x, float y) {
        if (parkPanel != null) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
            parkPanel.onSelectedMarkerClick(poiMarker, poiInfo, x, y);
        }
    }

    /**
     * Null or empty maps are ignored; the update is posted to the UI thread so adapters change
     * there.
     */
    @Override
    public void updateParkScores(Map<String, String> tagMap) {
        if (tagMap != null && !tagMap.isEmpty()) {
            uiHandler.postToUIThread(() -> this.applyTagMap(tagMap));
        }
    }

    /**
     * Unlike tag updates, null or empty maps are still posted and passed on.
     */
    @Override
    public void updateDynamicInfo(Map<String, PoiDynamic> dynamicInfoMap, int type) {
        uiHandler.postToUIThread(() -> this.applyDynamicInfo(dynamicInfoMap, type));
    }

    /**
     * Both marker layers always get the new dynamic info and are reloaded; type 1 then refreshes
     * the parking adapters, and any other type refreshes the charge station adapter. The
     * second-level layer must be a SecondLevelSubMarkerLayer for the cast to succeed.
     */
    private void applyDynamicInfo(Map<String, PoiDynamic> dynamicInfoMap, int type) {
        if (firstLevelLayer != null) {
            firstLevelLayer.setParkDynamicInfoMap(dynamicInfoMap);
            reloadFirstLevelMarkers();
        }

        if (secondLevelLayer != null) {
            ((SecondLevelSubMarkerLayer) secondLevelLayer).setPoiDynamics(dynamicInfoMap);
            reloadSecondLevelMarkers();
        }
        if (type == 1) {
            if (secondLevelAdapter != null) {
                secondLevelAdapter.refreshDynamicInfo(dynamicInfoMap);
            }

            if (poiAdapter != null && poiAdapter instanceof SpecialPoiAdapter) {
                ((SpecialPoiAdapter) poiAdapter).updateDynamicInfo(dynamicInfoMap);
            }
        } else {
            if (chargeStationAdapter != null) {
                chargeStationAdapter.refreshDynamicInfo(dynamicInfoMap);
            }
        }
    }

    /**
     * Only the second-level adapter and a SpecialPoiAdapter take tag maps; a TabStylePoiAdapter is
     * left unchanged.
     */
    private void applyTagMap(Map<String, String> tagMap) {
        if (secondLevelAdapter != null) {
            secondLevelAdapter.setTagMap(tagMap);
        }

        if (poiAdapter != null && poiAdapter instanceof SpecialPoiAdapter) {
            ((SpecialPoiAdapter) poiAdapter).updateTagMap(tagMap);
        }
    }

    @Override
    public void showTrafficEventIcon2() {
        mapView.hideTrafficEventIcon();
        mapView.startNavigation();
        mapView.clearCache();
    }

    /**
     * Via-point and temporary-route results need no handling on this screen.
     */
    @Override
    public void showAddViaPointSuccess(CommonPoiInfo commonPoiInfo, List<CommonPoiInfo> list) {

    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> list, List<CommonPoiInfo> list1) {

    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo commonPoiInfo, List<CommonPoiInfo> list) {

    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean extraDataBean) {

    }

    /**
     * Enables continuous requests on the park panel, then returns to an existing route list with
     * the new start, end, via list, report source and shared directNaviType; with no route list
     * both marker layers are cleared before one is opened.
     */
    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean extraDataBean) {
        TLog.e(TAG, "showRouteCalculateSuccess");

        parkPanel.setContinuousRequest2(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", startNode);
        bundle.putParcelable("endNode", endNode);
        bundle.putParcelableArrayList("viaPointList", viaList);
        bundle.putString("from", "fromResetDestination");
        bundle.putString("reportFrom", extraDataBean == null ? "" : extraDataBean.getReportFrom());
        bundle.putInt("directNaviType", directNaviType);
        if (mainView.getFragmentByTag("RouteListFragment") != null) {
            popBackViewToTag("RouteListFragment", bundle);
        } else {
            if (firstLevelLayer != null) {
                firstLevelLayer.clear();
            }
            secondLevelLayer.clearMarkers();
            openFragment("RouteListFragment", bundle);
        }

        EventReportManager.getInstance().reportEvent(false, "ar_navi_route_0008", "type", "button");
    }

    @Override
    public void showRouteCalculateCancel() {

    }

    /**
     * Only the error description is shown, as a toast.
     */
    @Override
    public void showRouteCalculateFail(int err, String desc) {
        showToast(desc);
    }

    /**
     * Reports the first highlighted first-level marker's POI, or null when there is no layer, no
     * highlight or no tag.
     */
    @Override
    public PoiInfo getEndPoi() {
        if (firstLevelLayer == null || firstLevelLayer.getHighlightMarkers().isEmpty()) {
            return null;
        }

        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) firstLevelLayer.getHighlightMarkers().get(0).getTag();
        return markerPoiInfo != null ? markerPoiInfo.getPoiInfo() : null;
    }

    /**
     * Popup cards keep their first-level markers cleared on destroy; non-popup cards keep them, as
     * clearOnDestroy becomes false.
     */
    @Override
    public boolean onBackKeyPressed() {
        clearOnDestroy = isCardPopUp;
        return super.onBackKeyPressed();
    }

    @Override
    public void onClick(View view) {
        // Back is throttled per tag so quick repeated taps are dropped.
        if (view.getId() == R.id.iv_back) {
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);

            clearOnDestroy = isCardPopUp;
            if (firstLevelLayer != null) {
                firstLevelLayer.resetHighLightMarker();
            }
            // In popup mode the locator and destination polygon are removed, then control returns
            // to the stored popup tag with reshowMarker set, or to the route list when no tag was
            // stored.
            if (isCardPopUp) {
                mapView.hideLocator();
                getSceneMap().getDestinationSceneController().removeDestAreaPolygon();
                // 无经过点跳转
                if (TextUtils.isEmpty(DestNodePassedInfoManager.getInstance().getCardPopupFragmentTag())) {
                    back();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "fromPreciseDestinationBack");
                    bundle.putBoolean("reshowMarker", true);
                    popBackViewToTag(DestNodePassedInfoManager.getInstance().getCardPopupFragmentTag(), bundle);
                    DestNodePassedInfoManager.getInstance().destroy();
                }
            } else {
                back();
            }

        } else if (view.getId() == R.id.rec_pass_tv) {//跳过并退出
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SKIP_THIS_STEP);
            OverlayLayerManager.resetHighlights();

            secondLevelLayer.clearMarkers();
            if (firstLevelLayer != null) {
                firstLevelLayer.clear();
            }

            // 上报经过点
            if (parkPanel != null) {
                parkPanel.recordDestPassed();
            }

            Bundle data = new Bundle();
            data.putParcelable("startNode", DestNodePassedInfoManager.getInstance().getStartNode());
            data.putParcelable("endNode", DestNodePassedInfoManager.getInstance().getDestination());
            data.putParcelableArrayList("viaPointList", DestNodePassedInfoManager.getInstance().getViaList());
            String reportFrom = DestNodePassedInfoManager.getInstance().getExtraDataBean() == null ? "" : DestNodePassedInfoManager.getInstance().getExtraDataBean().getReportFrom();
            data.putString("reportFrom", reportFrom);
            data.putString("from", "fromViaPointRecalculate");

            // Reuses an existing route list screen by popping back to it, otherwise opens a new
            // one.
            if (mainView != null && mainView.getFragmentByTag("RouteListFragment") != null) {
                popBackViewToTag("RouteListFragment", data);
            } else {
                openFragment("RouteListFragment", data);
            }
        }
    }

    /**
     * poiAdapter must already exist, since it is refreshed without a null check.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the card for the new orientation and restores the remembered tab highlight.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardLayout();

        if (tabAdapter != null) {
            tabAdapter.notifyTabSelected(selectedTabIndex);
        }
    }

    /**
     * 高亮列表默认位置对应的poi
     */
    public final void selectCurrentPoi() {
        if (isDestroyView()) return;
        int defaultPosition = poiAdapter.getDefaultPosition();
        if (defaultPosition != -1) {
            setEndPoi(PoiUtils2.toPoiInfo(poiAdapter.getItem(defaultPosition)));
        }
    }

    /**
     * Answers with the POI adapter's getItemType result for the given park.
     */
    @Override
    public int indexOfPark(PoiParkInfoEX poiParkInfo) {
        return poiAdapter.getItemType(poiParkInfo);
    }

    @Override
    public PoiParkInfoEX getParkAt(int index) {
        return poiAdapter.getItem(index);
    }

    /**
     * Sets the static value, so it affects every instance.
     */
    public void setDirectNaviType(int type) {
        PreciseDestinationFragment.directNaviType = type;
    }

    public void clearSecondLevelMarkers() {
        if (secondLevelLayer != null) {
            secondLevelLayer.clear();
        }
    }

    /**
     * 隐藏目的地标识
     */
    public void clearDestination() {
        getSceneMap().getDestinationSceneController().removeDestAreaPolygon();
        if (firstLevelLayer != null) {
            firstLevelLayer.clear();
        }
        secondLevelLayer.clearMarkers();
    }

    /**
     * Unregisters the notice visibility listener that onFragmentResume registers.
     */
    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        mainView.setBelmeRixNoticeVisibilityListener(null, false);
    }

    /**
     * 查找到路线请求的fragment，主业务
     */
    public final BaseNewFragment findRouteFragment() {
        BaseNewFragment routeFragment;

        if (NaviSceneManager.getInstance().isNavigating()) {
            if (NaviSceneManager.getInstance().isArNaviMode()) {
                routeFragment = mainView.getFragmentByTag("ArNaviFragment");
            } else {
                routeFragment = mainView.getFragmentByTag("NaviGuideFragment");
            }
        } else {
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                routeFragment = mainView.getFragmentByTag("CommuteFragment");
            } else {
                routeFragment = mainView.getFragmentByTag("RouteListFragment");
            }
        }
        return routeFragment;
    }

    /**
     * The stored route is requested first, park markers are drawn on a posted runnable so they run
     * after current view work, then the second-level layer is shown and the notice listener and
     * buttons are set.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        requestEndNodeRoute();

        mRootView.post(this::showParkMarkers);

        showSecondLevelLayer();
        mainView.setBelmeRixNoticeVisibilityListener(visibilityListener, true);
        updateMainButtons();
    }

    /**
     * 请求目的地路线
     */
    public final void requestEndNodeRoute() {
        if (isCardPopUp) {
            final CommonPoiInfo endNode = args.getParcelable("endNode");
            if (endNode != null) {
                RouteScene scene = NaviSceneManager.getInstance().getRouteScene();
                if (scene != null) {
                    scene.asyncGetResource(new AsyncGetResourceCallback() {
                        @Override
                        public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                            if (resourceVisitor != null && resourceVisitor.getCurrentRoutePlan() != null) {
                                mapView.planRoute(resourceVisitor.getCurrentRoutePlan().clone(), endNode.getPoiName());
                            }
                        }
                    });
                }
            }
        }

        mapView.setLabelsEnabled(true);
        mapView.setScaleBarEnabled(false);
    }

    /**
     * Hides recalc, weather and more-function buttons, then sets scale limits and the notice
     * position per orientation.
     */
    public final void updateMainButtons() {
        MainBtnViewApi mainBtnViewApi = mainView.getMainBtnViewApi();
        mainBtnViewApi.setRecalcVisibility(View.GONE);
        mainBtnViewApi.setSearchWeatherBtnVisibility(View.GONE);
        mainBtnViewApi.setMoreFunctionBtnVisibility(View.GONE);

        if (isLandScape()) {
            mainView.setViewsAboutScaleYLimit(0, 0);
            int landscapeWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            mainView.setBelmeRixNoticeViewLandscapePosition(getCardWidthType(), landscapeWidth);
        } else {
            int margin = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            // Portrait example: with a 32 px margin and a 600 px card, a top card reserves 632 px
            // at the top and 0 at the bottom, and a bottom card the reverse.
            int topPadding = isPortraitTopCard() ? cardHeight + margin : 0;
            int bottomBoundOffset = isPortraitBottomCard() ? cardHeight + margin : 0;
            mainView.setViewsAboutScaleYLimit(topPadding, bottomBoundOffset);

            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
        }


        // 设置导航按钮的边距
        if (isLandScape()) {
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setMainBtnPosition(20, 0, 1);
        }
        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().hide();
        }

        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);
    }

    /**
     * In popup mode parkDataList is replaced by the end POI's sub entries and charge stations from
     * the arguments; a non-empty list redraws the first-level markers from a copy, an empty one
     * just shows the layer.
     */
    public final void showParkMarkers() {
        if (isDestroyView()) return;
        if (isCardPopUp) {
            PoiParkInfoEX endPoiInfo = getArguments().getParcelable("endPoiParkInfo");
            if (endPoiInfo != null) {
                parkDataList.clear();
                if (endPoiInfo.subExInfos != null) {
                    parkDataList.addAll(endPoiInfo.subExInfos);
                }

                if (endPoiInfo.chargeStations != null) {
                    parkDataList.addAll(endPoiInfo.chargeStations);
                }
            }
        }

        if (firstLevelLayer != null) {
            if (!parkDataList.isEmpty()) {
                firstLevelLayer.clear();
                firstLevelLayer.showMarkers(new ArrayList<>(parkDataList));
            } else {
                firstLevelLayer.show();
            }
        }

        // Highlights the adapter's default item once markers exist.
        selectCurrentPoi();
    }

    public final void showSecondLevelLayer() {
        secondLevelLayer.show();
    }

    /**
     * Clears cached charge station POIs and second-level markers every time; the destination
     * polygon and passed-node data are kept only while a route list screen exists, and first-level
     * markers are cleared only when clearOnDestroy is also true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放缓存的充电桩poi
        ChargeStationCache.getInstance().clearPois();

        // 无路线列表页面时清理目的地区域
        boolean newRouteRequest = mainView.getFragmentByTag("RouteListFragment") != null;
        if (!newRouteRequest) {
            getSceneMap().getDestinationSceneController().removeDestAreaPolygon();
        }
        if (clearOnDestroy && !newRouteRequest) {
            if (firstLevelLayer != null) {
                firstLevelLayer.clear();
            }
        }
        if (secondLevelLayer != null) {
            secondLevelLayer.clearMarkers();
        }

        if (!newRouteRequest) {
            DestNodePassedInfoManager.getInstance().destroy();
        }
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
    }

    /**
     * Passes new arguments to the park panel; the args field keeps the bundle from onCreate.
     */
    @Override
    public void onNewBundleReceived(Bundle args) {
        super.onNewBundleReceived(args);
        parkPanel.onNewArguments(args);
    }

    /**
     * Skipped once the view is destroyed.
     */
    @Override
    public void drawRangeLine(ArrayList<GeoCoordinate> geoCoordinates) {
        if (isDestroyView()) return;
        // 绘制目的地范围区域
        getSceneMap().getDestinationSceneController().addDestAreaPolygon(geoCoordinates);
    }

    /**
     * Ignores a null rect, and in portrait a rect ending above half the screen; in landscape the
     * left edge is pushed past the card width plus margin before the map is fitted and the panel
     * adjusts its padding.
     */
    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        if (null == rect) {
            return;
        }

        // 约定屏高的一半, 如果低于这个位置则忽略
        int deadLinePadding = DisplayUtil.getScreenHeight(getContext()) / 2;
        if (!isLandScape() && rect.bottom < deadLinePadding) {
            return;
        }

        int margin = getResources().getDimensionPixelOffset(R.dimen.card_really_margin);

        if (isLandScape()) {
            rect.left = margin + getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        }

        moveToBounds(rect, false);
        setViewport(rect, false);

        // 适应全览视野
        parkPanel.adjustPadding(rect);
    }

    /**
     * Ignored without a route screen; otherwise highlights are cleared before the route screen
     * handles the tap.
     */
    @Override
    public void onTapRouteMarker(RouteResultNode routeNode, GeoCoordinate startPoint, GeoCoordinate endPoint) {
        super.onTapRouteMarker(routeNode, startPoint, endPoint);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        if (navibizFragment == null) {
            return;
        }
        showNoData();
        navibizFragment.onTapRouteMarker(routeNode, startPoint, endPoint);
    }

    @Override
    public void moveCameraToBounds(RectF rectF, Rect rect, boolean withAnim) {
        if (isDestroyView()) return;
        getSceneMap().getCameraViewController().setOverLook(rectF, rect, withAnim);
    }

    /**
     * 设置目的地时，是否为目的地预览状态，若非预览状态，则需隐藏终点圆形marker和设置地图不可滑动
     */
    public final void setDestinationPreview(boolean isDestPreview) {
        if (mapView != null) {
            mapView.setGestureEnabled(isDestPreview);

            getSceneMap().getDestinationSceneController().setEndCircleMarkerVisible(isDestPreview);
            getSceneMap().getDestinationSceneController().setStartCircleMarkerVisible(isDestPreview);

            // 设置目的地时不显示路线
            DestNodePassedInfoManager.getInstance().setCardPopupHideRoute(true);
        }
    }

}
