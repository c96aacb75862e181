/*
 * Drives a parking panel built around a destination park. It reads the root park from the creation
 * Bundle, sorts its sub parks, and pushes lists, selection, end POI, camera bounds and area
 * outlines to a ParkPanelView. On creation it starts a chain of asynchronous searches: park
 * dynamic info, then charge-station dynamic info, then child-park details. Each step begins after
 * the previous one reports success or failure, and the chain ends in park scores parsed from JSON.
 * Fields such as the end park, the selected park, the visible rect, the last drawn outline and the
 * tab style link the event handlers. onCreate must run first, because it creates the search
 * service and loads the end park.
 */
package app.vellavik;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语义上的表示层的Presenter。 同时包含了View 和 Data
 */
public class ParkPanelPresenter implements ParkPanel {
    public static final String TAG = "l";

    /**
     * Receives all UI updates; it is given once through the constructor.
     */
    public ParkPanelView view;

    // data
    public PoiParkInfoEX endPoiParkInfo;
    /**
     * Read from the "isNeedShowTabStyle" argument. When true, selections come from the view's park
     * list and sub parks sit one level deeper; otherwise clicks set the end point directly.
     */
    public boolean isTabStyle;
    /**
     * Park currently highlighted; adjustPadding falls back to endPoiParkInfo while this is null.
     */
    public PoiParkInfoEX selectedParkInfo;
    /**
     * Latest Bundle received by initMultiLevel or onNewArguments.
     */
    public Bundle arguments;
    /**
     * Outline last sent to the view; drawRangeLine compares against it to skip redrawing the same
     * points.
     */
    public ArrayList<GeoCoordinate> areaPoints;
    /**
     * Screen area left for the map, set by adjustPadding; updateVisualRange does nothing while it
     * is null.
     */
    public Rect visualRect;
    /**
     * Filled only from "parkListDynamicInfo" in onCreate; when present, searchChildParkDynamicInfo
     * skips the park request. Search results go straight to the view and are not stored here.
     */
    public Map<String, PoiDynamic> parkDynamicInfoMap;

    /**
     * Charge-station counterpart of parkDynamicInfoMap, filled from "chargeStationListDynamicInfo"
     * and checked by searchParkDynamicInfo.
     */
    public Map<String, PoiDynamic> chargeStationDynamicInfoMap;

    /**
     * Supplied by setTopOffset; adjustPadding reserves the larger of this and dp_92 in portrait.
     */
    public int topOffset;
    /**
     * Created in onCreate; every search method uses it, so none may run before onCreate.
     */
    public SearchService2 searchService;

    public ParkPanelPresenter(ParkPanelView view) {
        this.view = view;
    }

    /**
     * Handles a click on a top-level marker. In tab style, the clicked POI only locates a position
     * in the view's list, and the view's own entry at that index is selected with its sub parks
     * shown. Otherwise the converted POI becomes the end park with the marker reset.
     */
    public void showFirstLevelPoi(PoiInfo poiInfo) {
        PoiParkInfoEX data = PoiUtils2.toPoiParkInfoEXWithSubs(poiInfo, false);
        if (isTabStyle) {
            int index = view.indexOfPark(data);
            PoiParkInfoEX info = view.getParkAt(index);
            refreshSubList(info);
            showSelectedPark(index, info);
        } else {
            setEndPark(data, true);
        }
    }

    /**
     * Fits the camera to the park and everything around it, then draws its outline. The points are
     * the area polygon (copied so the stored list is not changed), the park's coordinate, each sub
     * park and each charge station; e.g. 4 area points, 2 subs and 1 station give 8 points. Only
     * the area polygon is drawn.
     */
    public void updateRangeWithSubPoi(PoiParkInfoEX poiParkInfo, boolean animate) {
        ArrayList<GeoCoordinate> listInfo = poiParkInfo.areaPoints;
        ArrayList<GeoCoordinate> list;
        if (listInfo != null && !listInfo.isEmpty()) {
            list = new ArrayList<>(poiParkInfo.areaPoints);
        } else {
            list = new ArrayList<>();
        }
        list.add(poiParkInfo.coordinate);
        if (poiParkInfo.subExInfos != null) {
            for (PoiParkInfoEX poiParkInfoEX : poiParkInfo.subExInfos) {
                list.add(poiParkInfoEX.coordinate);
            }
        }

        if (poiParkInfo.chargeStations != null) {
            for (PoiParkInfoEX poiParkInfoEX : poiParkInfo.chargeStations) {
                list.add(poiParkInfoEX.coordinate);
            }
        }

        updateVisualRange(list, animate);
        drawRangeLine(poiParkInfo.areaPoints);
    }

    /**
     * Builds the bounding rectangle of the points with BoundaryCalculator and asks the view to fit
     * it with visualRect as padding. A new Rect copy is passed, so the view cannot change the
     * stored rect.
     */
    public void updateVisualRange(ArrayList<GeoCoordinate> poiInfoList, boolean animate) {
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            TLog.d(TAG, "optimalVisualRange, poiInfoList is null");
            return;
        }

        if (visualRect != null) {
            TLog.d(TAG, "optimalVisualRange mRect = " + visualRect);
            BoundaryCalculator calculator = new BoundaryCalculator();
            for (GeoCoordinate pos : poiInfoList) {
                calculator.update(pos);
            }
            view.moveCameraToBounds(calculator.getRect(), new Rect(visualRect), animate);
        }
    }

    /**
     * Builds a uid-to-score map from detail.pois[i].park_pr_offline.navi_parking[0].parking_score
     * and sends it to the view. Missing objects skip only that POI. A missing score or uid becomes
     * an empty string through optString, and a repeated uid keeps its last score.
     */
    public void parseParkScores(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Map<String, String> scores = new HashMap<>();
        // Only the JSONObject constructor can throw JSONException here, since the other calls are
        // opt lookups; malformed JSON therefore leaves the map empty and nothing is sent.
        try {
            JSONObject jobj = new JSONObject(json);
            JSONObject jDetails = jobj.optJSONObject("detail");
            if (jDetails != null) {
                if (jDetails.optJSONArray("pois") != null) {
                    JSONArray jPoisArray = jDetails.optJSONArray("pois");
                    for (int i = 0; i < jPoisArray.length(); i++) {
                        JSONObject jPoi = (JSONObject) jPoisArray.opt(i);
                        if (jPoi != null) {
                            JSONObject parkPrOffline = jPoi.optJSONObject("park_pr_offline");
                            if (parkPrOffline != null) {
                                JSONArray naviParking = parkPrOffline.optJSONArray("navi_parking");
                                if (naviParking != null && naviParking.length() > 0) {
                                    JSONObject jNaviParking = (JSONObject) naviParking.opt(0);  //仅取数组第一个
                                    if (jNaviParking != null) {
                                        String parkingScore = jNaviParking.optString("parking_score");
                                        String parkingSpace = jNaviParking.optString("parking_space");  //车位站数据
                                        scores.put(jPoi.optString("uid"), parkingScore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            TLog.e(TAG, e.getMessage());
        }

        // An empty result does not clear scores the view already shows.
        if (!scores.isEmpty()) {
            if (view != null) {
                view.updateParkScores(scores);
            }
        }
    }

    /**
     * Requests details for the given ids and passes the raw string result to parseParkScores; on
     * failure nothing happens, so the view keeps its current scores.
     */
    public void searchPoiDetailsById(ArrayList<String> poiIds) {
        SearchByIdListParam searchByIdListParam = new SearchByIdListParam();
        searchByIdListParam.setPoiIdList(poiIds);
        searchService.searchByIdList2(searchByIdListParam, new SearchCallback<String>() {
            @Override
            public void onSearchSuccess(String result) {
                parseParkScores(result);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
            }
        });
    }

    /**
     * Second step of the dynamic-info chain. Charge-station info (type 2) is requested only when
     * stations exist and none came with the arguments. In every case the chain continues to
     * requestChildDetails, either directly or once that request ends.
     */
    public void searchParkDynamicInfo(ArrayList<PoiParkInfoEX> chargeStations) {
        if (chargeStations != null && !chargeStations.isEmpty() && chargeStationDynamicInfoMap == null) {
            requestDynamicInfo(chargeStations, 2,
                    ParkPanelPresenter.this::requestChildDetails);
        } else {
            requestChildDetails();
        }
    }

    /**
     * First step of the chain started in onCreate. It collects sub parks, and their own sub parks,
     * whose coType parses to a parking-route type. It requests their dynamic info as type 1 unless
     * parkDynamicInfoMap already came with the arguments, then moves on to the charge stations.
     * With no sub list or no matching entry, it goes straight to the charge stations.
     */
    public void searchChildParkDynamicInfo(PoiParkInfoEX endPoiParkInfo) {
        if (endPoiParkInfo == null) {
            TLog.d(TAG, "searchParkDynamicInfoByIds mEndPoiParkInfo is null");
            return;
        }

        ArrayList<PoiParkInfoEX> poiParkInfos = endPoiParkInfo.subExInfos;
        ArrayList<PoiParkInfoEX> chargeStations = endPoiParkInfo.chargeStations;

        if (poiParkInfos == null) {
            TLog.d(TAG, "searchParkDynamicInfoByIds poiParkInfos is null");
            searchParkDynamicInfo(chargeStations);
            return;
        }

        ArrayList<PoiParkInfoEX> listToQueryInfo = new ArrayList<>();
        for (int i = 0; i < poiParkInfos.size(); i++) {
            PoiParkInfoEX poiParkInfoEX = poiParkInfos.get(i);
            if (PoiUtils2.isParkingRouteType(PoiUtils2.parseSafeInt(poiParkInfoEX.coType))) {
                listToQueryInfo.add(poiParkInfoEX);
            }
            if (poiParkInfoEX.subExInfos != null && !poiParkInfoEX.subExInfos.isEmpty()) {
                for (int j = 0; j < poiParkInfoEX.subExInfos.size(); j++) {
                    PoiParkInfoEX poiParkInfo = poiParkInfoEX.subExInfos.get(j);
                    if (poiParkInfo != null) {
                        if (PoiUtils2.isParkingRouteType(PoiUtils2.parseSafeInt(poiParkInfo.coType))) {
                            listToQueryInfo.add(poiParkInfo);
                        }
                    }
                }
            }
        }

        if (listToQueryInfo.size() > 0) {
            if (parkDynamicInfoMap != null) {
                TLog.d(TAG, "mParkDynamicInfoMap is not null");
                searchParkDynamicInfo(chargeStations);
            } else {
                requestDynamicInfo(listToQueryInfo, 1,
                        () -> onParkDynamicInfoFinish(chargeStations));
            }
        } else {
            TLog.d(TAG, "searchParkDynamicInfoByIds poiParkInfos is empty");
            searchParkDynamicInfo(chargeStations);
        }
    }

    /**
     * Runs after the type 1 request ends, whether it succeeded or failed.
     */
    private void onParkDynamicInfoFinish(ArrayList<PoiParkInfoEX> chargeStations) {
        TLog.d(TAG, "searchParkDynamicInfoByIds onSearchDynamicInfoFinish");
        searchParkDynamicInfo(chargeStations);
    }

    // 查询子停车场的详情，用于更新停车场评分
    public void requestChildDetails() {
        // Last step of the chain. In tab style, ids come from the end park's grandchildren,
        // because its direct children are the list entries; otherwise they come from the direct
        // children. Only entries passing isParkTypeCode are sent, and the search still runs when
        // no id matched.
        if (endPoiParkInfo == null) {
            return;
        }
        ArrayList<PoiParkInfoEX> subInfos = endPoiParkInfo.subExInfos;
        if (subInfos == null || subInfos.isEmpty()) {
            return;
        }
        ArrayList<String> poiIds = new ArrayList<>();
        if (isTabStyle) {
            for (PoiParkInfoEX parent : subInfos) {
                if (parent.subExInfos != null && !parent.subExInfos.isEmpty()) {
                    for (PoiParkInfoEX info : parent.subExInfos) {
                        if (info != null && PoiUtils2.isParkTypeCode(info.coType)) {
                            poiIds.add(info.uid);
                        }
                    }
                }
            }
        } else {
            for (PoiParkInfoEX info : subInfos) {
                if (info != null && PoiUtils2.isParkTypeCode(info.coType)) {
                    poiIds.add(info.uid);
                }
            }
        }
        searchPoiDetailsById(poiIds);
    }

    /**
     * In tab style, finds the view's current end POI in the park list and selects that entry with
     * its sub parks; otherwise the view shows its no-data state.
     */
    public void resetToDestination() {
        if (isTabStyle) {
            PoiInfo endPoiInfo = view.getEndPoi();
            PoiParkInfoEX data = PoiUtils2.toPoiParkInfoEX(endPoiInfo);
            int index = view.indexOfPark(data);
            PoiParkInfoEX info = view.getParkAt(index);
            refreshSubList(info);
            showSelectedPark(index, info);
        } else {
            view.showNoData();
        }
    }

    /**
     * A null list or an out-of-range index is ignored. The camera and end point are updated before
     * the sub list is refreshed.
     */
    public void selectPark(ArrayList<PoiParkInfoEX> list, int selectIndex) {
        if (list == null || selectIndex < 0 || selectIndex >= list.size()) {
            return;
        }
        PoiParkInfoEX poiParkInfo = list.get(selectIndex);
        selectedParkInfo = poiParkInfo;

        showSelectedPark(selectIndex, poiParkInfo);
        refreshSubList(poiParkInfo);
    }

    /**
     * Fits the camera to the chosen park when it has an area polygon, otherwise to the root end
     * park. It then records the selection and makes the park the view's end point.
     */
    public void showSelectedPark(int index, PoiParkInfoEX info) {
        updateRangeWithSubPoi(hasArea(info) ? info : endPoiParkInfo, true);
        selectedParkInfo = info;
        view.setSelectedIndex(index);
        view.setEndPoi(PoiUtils2.toPoiInfo(info));
    }

    public boolean hasArea(PoiParkInfoEX info) {
        return info != null && info.areaPoints != null && !info.areaPoints.isEmpty();
    }

    // region Impl: ParkPanel

    @Override
    public void onCreate(Bundle arguments) {
        // Must exist before searchChildParkDynamicInfo below, which may start requests.
        searchService = new SearchModel();
        TLog.d(TAG, "onCreate");
        // Without an end park the method returns early, leaving isTabStyle false and sending no
        // list to the view.
        endPoiParkInfo = arguments.getParcelable("endPoiParkInfo");
        if (endPoiParkInfo == null) {
            TLog.d(TAG, "onCreate, poiInfo is null");
            return;
        }
        isTabStyle = arguments.getBoolean("isNeedShowTabStyle");

        boolean hasChargeStations = endPoiParkInfo.chargeStations != null
                && !endPoiParkInfo.chargeStations.isEmpty();
        // The tab row is shown only when the end park has charge stations.
        view.setTabVisible(hasChargeStations);

        // Dynamic info already fetched by the caller is shown and stored at once, so the chain
        // below can skip the matching requests; 1 marks parks and 2 marks charge stations.
        String parkListDynamicInfo = arguments.getString("parkListDynamicInfo");
        String chargeStationListDynamicInfo = arguments.getString("chargeStationListDynamicInfo");
        if (!TextUtils.isEmpty(parkListDynamicInfo)) {
            SearchDynamicInfoByIdResult parkListDym = new SearchDynamicInfoByIdResult(parkListDynamicInfo);
            this.parkDynamicInfoMap = parkListDym.dynamicInfoMap;
            view.updateDynamicInfo(parkDynamicInfoMap, 1);
        }
        if (!TextUtils.isEmpty(chargeStationListDynamicInfo)) {
            SearchDynamicInfoByIdResult chargeStationDyn = new SearchDynamicInfoByIdResult(
                    chargeStationListDynamicInfo);
            this.chargeStationDynamicInfoMap = chargeStationDyn.dynamicInfoMap;
            view.updateDynamicInfo(chargeStationDynamicInfoMap, 2);
        }
        // Asynchronous: the list set up below does not wait for these results.
        searchChildParkDynamicInfo(endPoiParkInfo);

        if (isTabStyle) {
            initMultiLevel(arguments);
        } else {
            initSingleLevel();
        }
    }

    /**
     * Shrinks the given drawer rect to the map area left visible and refits the camera. The top
     * grows by dp_92 in landscape, or by dp_80 plus the larger of topOffset and dp_92 in portrait,
     * plus twice the card margin; the bottom shrinks by dp_92. E.g. with dp_80 = 100, topOffset =
     * 150, dp_92 = 120 and margin 8 in portrait, top grows by 100+150+16 = 266 and bottom shrinks
     * by 120. The passed rect itself is changed and kept as visualRect.
     */
    @Override
    public void adjustPadding(Rect ruled) {
        final int margin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        final int size = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_92);
        int offset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_80);
        int dt = view.isLandScape() ? size : offset + Math.max(topOffset, size);
        ruled.top += dt + margin * 2;
        ruled.bottom -= size;
        visualRect = ruled;
        updateRangeWithSubPoi(selectedParkInfo == null ? endPoiParkInfo : selectedParkInfo, true);
    }

    /**
     * Dispatches on the "from" argument. A reset returns to the destination, and the limit-rule
     * source opens that list. Anything else acts only when "isOpenPreciseFragmentFromMarker" is
     * set, selecting "selectIndex" (0 if absent) from the view's list in tab style.
     */
    @Override
    public void onNewArguments(Bundle arguments) {
        this.arguments = arguments;
        String from = arguments.getString("from");
        if ("fromResetDestinationBack".equals(from)) {
            resetToDestination();
        } else if ("fromLimitRuleList".equals(from)) {
            view.openLimitRuleList(arguments);
        } else {
            boolean isNeedToOpen = arguments.getBoolean("isOpenPreciseFragmentFromMarker");
            if (isNeedToOpen) {
                int selectIndex = arguments.getInt("selectIndex");
                if (isTabStyle) {
                    PoiParkInfoEX data = view.getParkAt(selectIndex);
                    refreshSubList(data);
                    showSelectedPark(selectIndex, data);
                } else {
                    view.showNoData();
                }
            }
        }
    }

    /**
     * Top-level markers go through showFirstLevelPoi and second-level markers become the end park
     * directly; other types are ignored.
     */
    @Override
    public void onMarkerClick(MarkerPoiInfo info) {
        if (info.getPoiInfo() == null) {
            TLog.d(TAG, "showMarkerClickSuccess, poiInfo is null");
            return;
        }

        if ("firstLevelPoi".equals(info.getType())) {
            showFirstLevelPoi(info.getPoiInfo());
        } else if ("secondLevelPoi".equals(info.getType())) {
            TLog.d(TAG, "showMarkerClickSuccess, jumpToSetEndPoi");
            PoiParkInfoEX data = PoiUtils2.toPoiParkInfoEX(info.getPoiInfo());
            setEndPark(data, true);
        }
    }

    /**
     * The marker's tag must hold its MarkerPoiInfo; a marker without one is ignored. On a hit, the
     * view receives the current-location POI as the old POI and the tapped POI, named by
     * getDisplayNameWithTag, as the new one.
     */
    @Override
    public void onSelectedMarkerClick(Marker marker, PoiInfo poiInfo, float x, float y) {
        TLog.d(TAG, "handleSelectedMarkerClick");
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        final Rect area = marker.getScreenArea();

        // The corner square spans dp_90 left from the right edge and dp_90 down from the top. All
        // bounds are exclusive, so a tap exactly on an edge is ignored.
        final int posL = area.right
                - AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_90);
        final int posT = area.top
                + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_90);
        TLog.d(TAG, "showSelectedMarkerClick screenArea = " + area + ",x = " + x + ",y = " + y);
        //判断点击是否落在标记右上角区域
        if (x > posL && x < area.right && y > area.top && y < posT) {
            CommonPoiInfo origin = ParcelableUtils.copyByJson(poiInfo);
            if (poiInfo != null) {
                origin.setPoiName(PoiUtils2.getDisplayNameWithTag(poiInfo));
            }
            view.onPoiReplaced(PoiUtils2.getCurrentLocationPoi(), origin);
        }
    }


    /**
     * Forwards to the shared DestNodePassedInfoManager instance; nothing is kept here.
     */
    @Override
    public void setContinuousRequest2(boolean continuous) {
        TLog.d(TAG, "setContinuousRequest: " + continuous);
        DestNodePassedInfoManager.getInstance().setContinuousRequest(continuous);
    }

    @Override
    public void showData() {
        TLog.d(TAG, "showData");
        view.refreshData();
    }

    /**
     * Clears the view's selection in every case. When replace is true nothing is selected
     * afterwards; otherwise the entry at index is selected and its sub parks shown.
     */
    @Override
    public void onItemSelected(int index, boolean replace) {
        view.resetSelection();
        if (replace) {
            return;
        }
        PoiParkInfoEX data = view.getParkAt(index);
        refreshSubList(data);
        showSelectedPark(index, data);
    }

    @Override
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public boolean isTabStyle() {
        return isTabStyle;
    }

    // 记录目的地到达情况
    @Override
    public boolean recordDestPassed() {
        // Increments the pass count stored for the end park's uid. It returns true only when an
        // existing record was updated successfully. A first visit saves a record with count 1 and
        // still returns false, as do a missing end park or an empty uid.
        boolean recodeSuccess = false;
        if (endPoiParkInfo != null) {
            String poiId = endPoiParkInfo.uid;
            if (!TextUtils.isEmpty(poiId)) {
                DestNodePassedInfo lastNodePassInfo =
                        DestNodePassedInfoManager.getInstance().findDestNodePassedInfoById(poiId);
                if (lastNodePassInfo != null) {
                    int lastPassedTimes = lastNodePassInfo.getPassedTimes() + 1;
                    lastNodePassInfo.setPassedTimes(lastPassedTimes);
                    recodeSuccess =
                            DestNodePassedInfoManager.getInstance().updateDestPassedCount(poiId,
                                    lastNodePassInfo);
                    TLog.d(TAG, "recordDestNodePassedInfo: " + poiId + "isUpdated = " + recodeSuccess);
                } else {
                    DestNodePassedInfo info = new DestNodePassedInfo(endPoiParkInfo.uid, 1);
                    DestNodePassedInfoManager.getInstance().saveDestPassedCount(info);
                }
            } else {
                TLog.e(TAG, "recordDestNodePassedInfo: poiId is null");
            }
        } else {
            TLog.e(TAG, "recordDestNodePassedInfo: mDestNodePassedInfoModel or mEndPoiParkInfoEX is null");
        }
        return recodeSuccess;
    }

    /**
     * Converts the park to a dynamic PoiInfo and shows it as end POI in the way that matches the
     * style, then asks for a route. The second argument of setEndPoiWithRoute is true unless
     * data.isLinkage is set.
     */
    @Override
    public void setEndPark(PoiParkInfoEX data, boolean markerReset) {
        PoiInfo endPoi = PoiUtils2.toDynamicPoiInfo(data, false);
        if (isTabStyle) {
            view.showPoiAsEnd(endPoi);
        } else {
            view.setEndPoi(endPoi);
        }
        view.setEndPoiWithRoute(endPoi, !data.isLinkage, markerReset);
    }

    /**
     * Fills each charge station's missing distance with the calcEarthDist result to the end park,
     * floored to whole metres; e.g. 123.7 gives "距离终点123米". Distances already set are kept, and
     * the same list object is returned, so the change persists in endPoiParkInfo.
     */
    @Override
    public ArrayList<PoiParkInfoEX> getChargeStations() {
        if(endPoiParkInfo.chargeStations != null) {
            for(PoiParkInfoEX info : endPoiParkInfo.chargeStations) {
                if(TextUtils.isEmpty(info.distance)) {
                    info.distance = "距离终点"
                            +((int)Math.floor(DistanceUtils.calcEarthDist(info.coordinate, endPoiParkInfo.coordinate)))+"米";
                }
            }
        }
        return endPoiParkInfo.chargeStations;
    }
    // endregion

    public interface DoneCallback {
        /**
         * Called from both the success and failure paths of requestDynamicInfo, so callers can
         * chain the next step.
         */
        void onDone();
    }

    /**
     * 查询指定POI列表的动态信息
     *
     * @param poiIdList 需要查询的POI列表
     * @param callback  查询结束后的回调
     */
    public void requestDynamicInfo(
            ArrayList<PoiParkInfoEX> poiIdList,
            int poiType,
            DoneCallback callback
    ) {
        // Ids are joined as "uid1,uid2," and the trailing comma is removed, so the list must not
        // be empty; both callers check this. On success, non-empty results go to the view with the
        // same poiType, and the callback runs on success and failure alike.
        StringBuffer stringBuffer = new StringBuffer();
        for (PoiParkInfo info : poiIdList) {
            stringBuffer.append(info.uid);
            stringBuffer.append(",");
        }
        SearchDynamicInfoByIdListParam param = new SearchDynamicInfoByIdListParam();
        param.poiIds = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        param.poiType = poiType;
        searchService.searchDynamicInfoByIds(param, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                TLog.d(TAG, "searchDynamicInfoById onSearchSuccess");
                if (view != null && result != null && result.dynamicInfoMap != null
                        && !result.dynamicInfoMap.isEmpty()) {
                    view.updateDynamicInfo(result.dynamicInfoMap, poiType);
                }
                if (callback != null) {
                    callback.onDone();
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.d(TAG, "searchDynamicInfoById onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
    }

    /**
     * Skips null or empty outlines, and outlines of the same size whose points all occur in the
     * stored one by containsAll, ignoring order. Re-selecting a park therefore does not redraw it.
     */
    public void drawRangeLine(ArrayList<GeoCoordinate> areaPoints) {
        if (areaPoints == null || areaPoints.isEmpty()) {
            TLog.d(TAG, "drawRangeLine, areaPoints is null or empty");
            return;
        }

        if (this.areaPoints != null && this.areaPoints.size() == areaPoints.size()
                && this.areaPoints.containsAll(areaPoints)) {
            return;
        }
        this.areaPoints = areaPoints;
        view.drawRangeLine(areaPoints);
    }

    /**
     * 初始化多层停车场列表并选中指定项
     */
    public void initMultiLevel(Bundle arguments) {
        // selectIndex (0 if absent) refers to the unsorted subExInfos. When opened from a marker,
        // that object is found by identity in the sorted list and its new position is selected,
        // keeping selectIndex if it is not found. Otherwise selectIndex is applied to the sorted
        // list as is.
        this.arguments = arguments;
        int selectIndex = arguments.getInt("selectIndex");
        ArrayList<PoiParkInfoEX> originList = endPoiParkInfo.subExInfos;
        ArrayList<PoiParkInfoEX> list = sortByOperatingStatus(originList);
        boolean isNeedToOpen = arguments.getBoolean("isOpenPreciseFragmentFromMarker");
        if (list == null || list.isEmpty()) {
            TLog.d(TAG, "initMultiLevel, list is null");
            return;
        }
        if (!isNeedToOpen) {
            selectPark(list, selectIndex);
        } else {
            int index = selectIndex;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == originList.get(selectIndex)) {
                    index = i;
                    break;
                }
            }
            selectPark(list, index);
        }
    }

    public void initSingleLevel() {
        // Single-level panels treat the end park as selected; the sort runs only so that the
        // sorted list reaches the view.
        this.selectedParkInfo = endPoiParkInfo;
        ArrayList<PoiParkInfoEX> originList = endPoiParkInfo.subExInfos;
        sortByOperatingStatus(originList);
    }

    /**
     * Splits parks into those with operatingStatus 2 to 12 and the rest, including those without
     * rich info. It sorts the first group ascending by status and puts it in front.
     * Collections.sort is stable, so equal statuses and the second group keep their input order.
     * The merged list goes to the view with the master park and is returned; a null or empty list
     * returns null without touching the view.
     */
    public ArrayList<PoiParkInfoEX> sortByOperatingStatus(ArrayList<PoiParkInfoEX> list) {
        if (list == null || list.isEmpty()) {
            TLog.d(TAG, "sortPoiParkInfoEXByOperatingStatus, list is null");
            return null;
        }
        ArrayList<PoiParkInfoEX> listCanNavi = new ArrayList<>();
        ArrayList<PoiParkInfoEX> listOther = new ArrayList<>();

        for (PoiParkInfoEX info : list) {
            PoiParkInfo.PoiParkRichInfo richInfo = info.poiParkRichInfo;
            if (richInfo == null) {
                TLog.d(TAG, "sortPoiParkInfoEXByOperatingStatus, poiParkRichInfo is null");
                listOther.add(info);
                continue;
            }
            int operatingStatus = richInfo.operatingStatus;
            if (operatingStatus >= 2 && operatingStatus <= 12) {
                listCanNavi.add(info);
            } else {
                listOther.add(info);
            }
        }


        Collections.sort(listCanNavi, new Comparator<PoiParkInfoEX>() {
            @Override
            public int compare(PoiParkInfoEX poiParkInfo1, PoiParkInfoEX poiParkInfo2) {
                PoiParkInfo.PoiParkRichInfo info1 = poiParkInfo1.poiParkRichInfo;
                PoiParkInfo.PoiParkRichInfo info2 = poiParkInfo2.poiParkRichInfo;
                if (info1 != null && info2 != null) {
                    // Every entry in this group has rich info with a status in 2..12, so the
                    // subtraction cannot overflow.
                    return info1.operatingStatus - info2.operatingStatus;
                }
                return 0;
            }
        });
        // Result order: navigable parks sorted by status come first, then parks outside status
        // 2..12 (or without rich info). Example: statuses [5, null, 3, 15] become [3, 5, null,
        // 15].
        listOther.addAll(0, listCanNavi);

        view.setParkList(listOther, endPoiParkInfo.masterPoiParkInfo);
        return listOther;
    }

    public void refreshSubList(PoiParkInfoEX data) {
        // A null park leaves the view's current sub list untouched.
        if (data == null) {
            return;
        }
        view.refreshSubParks(data.subExInfos);
    }
}
