package app.poi.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPopularity;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.PoiAreaPolygonLayer;

import app.favorite.FavoriteModel;

import frequent.FrequentPoiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.navi.guide.NaviSceneManager;

import parking.TimestampStore;

import poi.history.PoiHistoryStore;

import app.navi.view.RouteCalculateModel;

import search3.SearchService2;

import app.util.AppUtils2;
import app.util.PoiUtils2;

/**
 * Presenter for the POI detail page. It keeps the current POI, its parent and sibling sub-POIs,
 * and the launch arguments, and drives NaviPoiController from them. Search callbacks can return
 * after the view is gone, so each result handler checks the view again before touching it.
 */
public class PoiDetailPresenter implements IPoiDetailPresenter {

    public final FavoriteModel favoriteManager;
    public final FrequentPoiManager dataService;

    public final NaviPoiController view;

    public final PoiHistoryStore dataCache;
    public final SearchService2 searchService;

    public String favoriteNickName = "";

    public String searchCenterOverlayId;

    public final UIHandler uiHandler = new UIHandler();

    public boolean isRouteReady;
    public boolean dynamicLoading;

    public PoiAreaPolygonLayer areaPolygonLayer;

    public CommonPoiInfo centerPoiInfo = null;

    public boolean isRestored = false;

    public final UserAssetsListener userAssetsListener = (assetType, assetId) -> onUserAssetsChanged(assetType, assetId);

    public Bundle arguments;
    public CommonPoiInfo poiInfo;
    public CommonPoiInfo parentPoiInfo;
    public ArrayList<SubPoiInfo> subPoiInfos;
    public boolean fromSearch;
    public RouteCalculateModel detailRecord;
    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    public List<GeoCoordinate> routeCoordinates;
    public boolean hasBoundsPoints;
    public boolean isDestinationMode;

    /**
     * 显示地图停车点详情（停车推荐触发）
     */
    public final void showRecommendParkPoi(CommonPoiInfo poi) {
        TLog.i("PoiDetailPresenter", "handleFromRecommendParkPoiClick");
        view.setSearchBarVisible(false);
        view.hideRouteButtons();
        view.showLoading7();
        resetViewState();
        view.setBottomPanelVisibility(8);
        view.setNaviStatusVisibility(8);
        view.setTabVisibility(isPassiveViaPoint() ? 8 : 0);
        view.setMapModeVisibility(0);

        String poiKey = getPoiKey();
        view.setTitleText(poiKey);
        String editTypeTitle = getEditTypeTitle();
        view.showTips(editTypeTitle);
        loadPoiDetail();
        showPoiInfoCard();
    }

    /**
     * Copies the walk distance and walk time from the parking recommendation onto the current POI.
     * Both values must be positive, and the POI must be a full PoiInfo. A missing key reads as 0
     * and leaves everything unchanged. fromSearch is set only when both values are applied.
     */
    public final void applyParkWalkInfo(Bundle args) {
        if (args != null && poiInfo instanceof PoiInfo) {
            int walkDistance = args.getInt("parkWalkDistance", 0);
            int walkTime = args.getInt("parkWalkTime", 0);
            if (walkDistance > 0 && walkTime > 0) {
                PoiInfo poi = (PoiInfo) poiInfo;
                poi.setDeltaDist(walkDistance);
                poi.setDeltaTime(walkTime);
                fromSearch = true;
            }
        }
    }

    @Override
    public boolean hasPoiSubPoiInfo() {
        TLog.d("PoiDetailPresenter", "hasPoiSubPoiInfo");
        boolean result = false;
        if (poiInfo instanceof PoiInfo) {
            PoiInfo poi = (PoiInfo) poiInfo;
            result = (poi.getSubPoiInfo() != null && poi.getSubPoiInfo().size() > 0);
        }
        return result;
    }

    /**
     * 处理沿途服务区、充电站及缺少地址的点的详情查询
     */
    public final void handleServiceAreaVia(final CommonPoiInfo poiInfo) {
        TLog.i("PoiDetailPresenter", "handleIfServiceAreaVia");
        // Both the conversion and the address check read the presenter's field, not the parameter.
        // The parameter supplies only the id, name, coordinate and transport type for the query.
        PoiInfo poi = PoiUtils2.toPoiInfo(PoiDetailPresenter.this.poiInfo);

        boolean isAddress = TextUtils.isEmpty(PoiDetailPresenter.this.poiInfo.address);

        // 仅服务区、充电站或缺少地址的点需要再次查询
        if (PoiUtils2.isServiceAreaPoi(poi) || PoiUtils2.isChargingStationPoi(poi) || isAddress) {
            // The query runs only for service areas, charging stations, or POIs with no address.
            // Any other POI keeps its current data and triggers no request.
            searchService.searchPoiInfo(poiInfo.getPoiId(), poiInfo.getPoiName(), poiInfo.getCoordinate(), getTransportType(poiInfo), new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo searchResult) {
                    // 视图已销毁时忽略结果
                    if (PoiDetailPresenter.getView(PoiDetailPresenter.this) == null) return;
                    if (searchResult == null || TextUtils.isEmpty(searchResult.getPoiId())) {
                        TLog.w("PoiDetailPresenter", "searchPoiDetailById error:searchResult=null or poiid=null");
                        return;
                    }

                    // When the address was missing, only the address and base data are refreshed.
                    // The distance, area and rich-info merging below is skipped.
                    if (isAddress) {
                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setAddress(searchResult.getAddress());
                        PoiDetailPresenter.setPoiInfoData(PoiDetailPresenter.this, searchResult);
                        PoiDetailPresenter.refreshPoiDetail(PoiDetailPresenter.this);
                    } else {
                        PoiDetailPresenter.mergePoiDetail(PoiDetailPresenter.this, searchResult, poiInfo);

                        // A POI opened from the via flow keeps the distances it already has and
                        // takes the searched name instead. Otherwise a non-zero searched distance
                        // replaces the current one, and 0.0 means "no value" and is ignored.
                        if (!PoiDetailPresenter.isFromVia(PoiDetailPresenter.this, PoiDetailPresenter.getFrom(PoiDetailPresenter.this))
                                && !"Via".equals(PoiDetailPresenter.getFrom(PoiDetailPresenter.this))) {
                            // 不是由沿途触发，沿用查询结果的距离属性
                            if (searchResult.getRouteDistance() != 0.0F) {
                                PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setRouteDistance(searchResult.getRouteDistance());
                            }
                            if (searchResult.getDistanceToCenter() != 0.0F) {
                                PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setDistanceToCenter(searchResult.getDistanceToCenter());
                            }
                        } else {
                            // 沿途查询时使用查询结果的名称
                            PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setPoiName(searchResult.getPoiName());
                            PoiDetailPresenter.getView(PoiDetailPresenter.this).setTitleText(PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).getPoiName());
                        }

                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setAddress(searchResult.getAddress());
                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setRichInfo(searchResult.getRichInfo());
                        // Sub-POIs from this result are dropped, so the detail of a via service
                        // area does not expand into child points.
                        searchResult.setSubPoiInfo(null);
                        // 已有面数据时不使用查询结果的面
                        if (!PoiDetailPresenter.hasOwnAreaPoints(PoiDetailPresenter.this) && !PoiDetailPresenter.isAreaPolygonShown(PoiDetailPresenter.this)) {
                            if (PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this) instanceof PoiInfo) {
                                ((PoiInfo) PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this)).setAreaPoints(searchResult.getAreaPoints());
                            }
                            PoiDetailPresenter.applyAreaPoints(PoiDetailPresenter.this, searchResult.getAreaPoints());
                        } else {
                            searchResult.setAreaPoints(null);
                        }

                        PoiDetailPresenter.getView(PoiDetailPresenter.this).hideRouteButtons();

                        toggleTraffic();

                        PoiDetailPresenter.setSameLevelPois(PoiDetailPresenter.this, null);

                        isPoiRectVisible(searchResult, false);

                        // 补充查询丰富信息
                        SearchBatchRichInfoParam searchBatchRichInfoParam = new SearchBatchRichInfoParam();
                        // Rich info is requested for the searched id, not the original id, because
                        // the two can differ after the merge.
                        searchBatchRichInfoParam.poiIds = searchResult.getPoiId();
                        PoiDetailPresenter.getPoiSearchService(PoiDetailPresenter.this).searchBatchRichInfo2(searchBatchRichInfoParam, new SearchCallback<BatchRichInfo>() {
                            @Override
                            public void onSearchSuccess(BatchRichInfo result) {
                                PoiDetailPresenter.applyRichInfo(PoiDetailPresenter.this, result);
                            }

                            @Override
                            public void onSearchFailure(int msgCode, String errMsg) {
                                TLog.e("PoiDetailPresenter", "onSearchBatchRichInfoFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                                // The popularity fallback runs only when rich info fails. It
                                // passes a null from, so a popularity failure here shows nothing.
                                queryPopularity(null, PoiUtils2.toPoiInfo(PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this)));
                            }

                            public final void queryPopularity(String from, PoiInfo poi) {
                                ArrayList<String> poiIdList = new ArrayList<>();
                                poiIdList.add(poi.poiId);
                                SearchPoiPopularityParam param = new SearchPoiPopularityParam();
                                param.setPoiList(poiIdList);
                                param.setDataType(new ArrayList<>(Collections.singletonList("popularity")));
                                PoiDetailPresenter.getPoiSearchService(PoiDetailPresenter.this).searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                    @Override
                                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> resultWithReturnMessage) {
                                        PoiPopularityData data = resultWithReturnMessage.getResultData().data;
                                        String level = "";
                                        if (data != null) {
                                            // When several entries match the id, the last one
                                            // wins. If none match, level stays "", and the result
                                            // is still shown.
                                            for (PoiPopularity poiPopularity : data.poiPopularityList) {
                                                if (poiPopularity.poiId.equals(poi.poiId)) {
                                                    level = poiPopularity.level;
                                                }
                                            }
                                        }
                                        PoiDetailPresenter.showPopularityResult(PoiDetailPresenter.this, poi, null, from,
                                                PoiDetailPresenter.getEditFrom(PoiDetailPresenter.this),
                                                PoiDetailPresenter.getEditType(PoiDetailPresenter.this), true, level);
                                    }

                                    @Override
                                    public void onSearchFailure(int msgCode, String errMsg) {
                                        // Failure is shown only when a from was supplied. The
                                        // single caller above passes null, so with that caller
                                        // this branch does nothing.
                                        if (from != null) {
                                            PoiDetailPresenter.showPopularityFailure(PoiDetailPresenter.this, poi, null, from,
                                                    PoiDetailPresenter.getEditFrom(PoiDetailPresenter.this),
                                                    PoiDetailPresenter.getEditType(PoiDetailPresenter.this), true);
                                        }
                                    }
                                });
                            }
                        });
                    }

                }

                @Override
                public void onSearchFailure(int errorCode, String errorMsg) {
                    TLog.w("PoiDetailPresenter", "searchPoiDetailById error:" + errorMsg);
                    // 展示查询失败提示
                    isPoiRectVisible(PoiUtils2.toPoiInfo(poiInfo), false);
                    PoiDetailPresenter.showSearchFailure(PoiDetailPresenter.this);
                }
            });
        }
    }

    /**
     * 查询poi详情
     *
     * @param poiInfo  当前点位poi
     * @param callback 查询回调
     */
    public final void searchPoiDetail(CommonPoiInfo poiInfo, SearchCallback<PoiInfo> callback) {

        // An empty name counts as bad input. The callback then always receives code -1 and is
        // never sent to the service, so the callback must not be null.
        if (searchService == null || poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiName())) {
            callback.onSearchFailure(-1, "data null");
            return;
        }

        searchService.searchPoiInfo(poiInfo.getPoiId(), poiInfo.getPoiName(), poiInfo.getCoordinate(), poiInfo.getCoType(), callback);
    }

    @Override
    public void setMapCenter() {
        TLog.v("PoiDetailPresenter", "setMapCenter mPoiInfo = " + poiInfo);
        if (poiInfo != null) {
            moveMapTo(poiInfo.getCoordinate());
        }
    }

    /**
     * 使用室内poi的标签补充室内poi名称
     */
    public final void ensureIndoorPoiName(PoiInfo poi) {
        // 导航中不修改poi名称
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            return;
        }
        if (poi == null || poi.indoorInfo == null) {
            return;
        }
        String displayNameWithTag = PoiUtils2.getDisplayNameWithTag(poi);
        poi.setPoiName(displayNameWithTag);

        // The history entry is written with the tagged name, so history shows the same label as
        // the detail page.
        addPoiDetailHistory(poi);
    }

    public final void handleSubPoiClick(final CommonPoiInfo poi) {
        searchService.searchPoiInfo(poi.getPoiId(), poi.getPoiName(), poi.getCoordinate(), getTransportType(poi), new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo searchResult) {
                // 视图已销毁时忽略结果
                if (PoiDetailPresenter.getView(PoiDetailPresenter.this) == null) return;
                if (searchResult == null || TextUtils.isEmpty(searchResult.getPoiId())) {
                    TLog.w("PoiDetailPresenter", "searchPoiDetailById error:searchResult=null or poiid=null");
                    return;
                }
                PoiDetailPresenter.mergePoiDetail(PoiDetailPresenter.this, searchResult, poi);
                String from = PoiDetailPresenter.getArguments(PoiDetailPresenter.this).getString("from");

                // Entries opened from a sub-POI click or from the trip plan detail keep the
                // current map scale instead of zooming to fit.
                boolean keepScale = "fromSubPoiClick".equals(from)
                        || "TripPlanDetailFragment".equals(from);
                PoiDetailPresenter.showSubPoiDetail(PoiDetailPresenter.this, searchResult, keepScale);
                PoiDetailPresenter.showPoiDetailResult(PoiDetailPresenter.this, searchResult);
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMsg) {
                TLog.w("PoiDetailPresenter", "searchPoiDetailById error:" + errorMsg);
                // 展示查询失败提示
                isPoiRectVisible(PoiUtils2.toPoiInfo(poi), false);
                PoiDetailPresenter.showSearchFailure(PoiDetailPresenter.this);
            }
        });
    }

    @Override
    public void startRouteToPoi(String keyword) {
        // This reads the POI from the arguments, not from the poiInfo field. A missing parcel is a
        // silent no-op.
        CommonPoiInfo info = arguments.getParcelable("poiInfo");
        if (info == null) return;
        NewViaPointActionBean addViaPointActionBean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
        // Priority order: a via-point action bean in the arguments wins over an active navigation,
        // which wins over plain route planning.
        if (addViaPointActionBean != null) {
            // 新增途经点场景
            addViaPoint(keyword, info);

        } else if (NaviSceneManager.getInstance().isNavigating()) {
            // 更换目的地场景
            changeEndPointInNavi();
        } else {
            // 规划路线
            view.showRoutePlanning();
        }

    }

    /**
     * 查询热度后展示信息
     */
    public final void loadPopularity(final String from, final PoiInfo poi) {
        final ArrayList<String> poiIdList = new ArrayList<>();
        poiIdList.add(poi.poiId);
        SearchPoiPopularityParam param = new SearchPoiPopularityParam();
        param.setPoiList(poiIdList);
        param.setDataType(new ArrayList<>(Collections.singletonList("popularity")));
        searchService.searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> resultWithReturnMessage) {
                PoiPopularityData data = resultWithReturnMessage.getResultData().data;
                String level = "";
                if (data != null) {
                    for (PoiPopularity poiPopularity : data.poiPopularityList) {
                        // When several entries match the id, the last one wins. Both success with
                        // no match and failure show the info with an empty level.
                        if (poiPopularity.poiId.equals(poi.poiId)) {
                            level = poiPopularity.level;
                        }
                    }
                }
                PoiDetailPresenter.showPopularityInfo(PoiDetailPresenter.this, from, poi, level);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                PoiDetailPresenter.showPopularityInfo(PoiDetailPresenter.this, from, poi, "");
            }
        });
    }

    public final void setFavoriteHome(FavoritePoi favoritePoi) {
        FavoritePoi home = favoriteManager.getHome();
        if (view != null) {
            // A POI that is already home only shows a toast. Otherwise the current company marker
            // and this POI's old marker are removed before the POI is stored as home (type 2).
            if (favoritePoi.equals(home)) {
                view.showToast("已是家");
            } else {
                FavoritePoi originPoi = favoriteManager.getCompany();
                if (originPoi != null) {
                    view.removeFavoriteMarker(originPoi);
                }
                view.removeFavoriteMarker(favoritePoi);
                favoritePoi.setFavoriteType(2);
                favoriteManager.setHome(favoritePoi);
                finishFavoriteSetting(favoritePoi);
            }
        }
    }

    @Override
    public boolean isOverviewMode() {
        // With no arguments, overview is the default. Otherwise overview is off for point clicks,
        // search history and long press, and for sug search unless the edit type is addRoutePoint.
        return arguments == null || (!"fromSugSearch".equals(arguments.getString("from"))
                || "addRoutePoint".equals(arguments.getString("editType"))) && !"fromPoiClick".equals(arguments.getString("from"))
                && !"fromSearchHistory".equals(arguments.getString("from")) && !"fromLongPress".equals(arguments.getString("from"));
    }

    public final void handlePoiInfoResult(PoiInfo result, boolean keepScale) {
        TLog.d("PoiDetailPresenter", "handlePoiInfoResult");
        if (view == null) return;
        // Service areas and reset-destination entries never show sub-POIs.
        if (PoiUtils2.isServiceAreaPoi(result)) {
            result.setSubPoiInfo(null);
        }
        String from = normalizeFrom(arguments.getString("from"));
        if ("fromResetDestination".equals(from)) {
            result.setSubPoiInfo(null);
        }
        TLog.d("PoiDetailPresenter", "handlePoiInfoResult, from:" + from + ", poiInfo:" + result);
        // The normalized from and the new result are written back to the arguments, so later
        // reads, such as a sub-POI click, see the current POI.
        arguments.putString("from", from);
        arguments.putParcelable("poiInfo", result);

        // The previous id is taken before poiInfo is replaced, so its map focus can be cleared. A
        // "" id skips clearing.
        String originPoiId = this.poiInfo != null ? this.poiInfo.poiId : "";

        poiInfo = result;

        ensureIndoorPoiName(result);

        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.poiId)) {
            // 取消地图上原来的图标焦点，显示点击后的图标焦点
            if (!TextUtils.isEmpty(originPoiId)) {
                view.showNotice(originPoiId, false);
            }
            view.showNotice(poiInfo.poiId, true);
        }

        view.hideMapLayers();

        long time = TimestampStore.getInstance().getTimestamp();
        view.seekToTime(time, true);

        // On a point click, or while a route is being calculated, the loading indicator stays up
        // because another step dismisses it.
        if (!"fromPoiClick".equals(from) && !RouteCalculateModel.routeCalculating) {
            view.hideLoading();
        }

        String editType = arguments.getString("editType");
        if ("fromAddRoutePoint".equals(from)
                || "fromAddRoutePointInNavi".equals(from)
                || "fromAddRoutePointInArNavi".equals(from)) {
            refreshPoiView();
        } else {
            applyEditType(editType);
        }

        // 绘制面
        if (result.getAreaPoints() != null && result.getAreaPoints().size() > 0) {
            drawAreaPolygon(result.getAreaPoints());
        } else {
            // 无面时：若当前点无子点，使用父 POI 的面
            List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList(result, 8);
            if ((subPoiList == null || subPoiList.isEmpty()) && parentPoiInfo != null) {
                PoiInfo parentPoi = PoiUtils2.toPoiInfo(parentPoiInfo);
                if (parentPoi.getAreaPoints() != null && !parentPoi.getAreaPoints().isEmpty()) {
                    drawAreaPolygon(parentPoi.getAreaPoints());
                }
            }
        }

        // 同级子 POI 点列表
        List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList(result, 8);
        if (subPoiList != null && !subPoiList.isEmpty()) {
            view.hideRouteButtons();
            view.showPoiResults(subPoiList, isAddScene());
            toggleTraffic();
        }

        isPoiRectVisible(result, keepScale);
    }

    public final void setFavoriteCompany(FavoritePoi favoritePoi) {
        // Mirrors setFavoriteHome. The home marker is removed and the POI is stored as company
        // with type 1.
        FavoritePoi company = favoriteManager.getCompany();
        if (view != null) {
            if (favoritePoi.equals(company)) {
                view.showToast("已是公司");
            } else {
                FavoritePoi originPoi = favoriteManager.getHome();
                if (originPoi != null) {
                    view.removeFavoriteMarker(originPoi);
                }
                view.removeFavoriteMarker(favoritePoi);
                favoritePoi.setFavoriteType(1);
                favoriteManager.setCompany(favoritePoi);
                finishFavoriteSetting(favoritePoi);
            }
        }
    }

    @Override
    public void drawRouteIfReady() {
        // The route is drawn only once the bounds are known and both ends are set. A null route
        // list is passed on unchanged.
        if (hasBoundsPoints && startCoordinate != null && endCoordinate != null) {
            drawRouteLine(startCoordinate, endCoordinate, routeCoordinates);
        }
    }

    /**
     * 二级marker点击，直接打开二级详情页
     *
     * @param subPoiInfo 二级点位详情
     */
    public final void handleSecondLevelMarkerClick(CommonPoiInfo subPoiInfo) {
        TLog.d("PoiDetailPresenter", "handleSecondLevelMarkerClick");

        view.resetRoute();
        view.showLoading7();
        view.hideRouteButtons();
        view.hideRoutePlanning();
        view.hideBottomBar();

        // Builds the arguments for a nested PoiDetailFragment. The current POI becomes its parent,
        // and from is forced to fromSubPoiClick, which makes handleSubPoiClick keep the scale.
        Bundle bundle = new Bundle();
        bundle.putParcelable("endNode", arguments.getParcelable("endNode"));
        bundle.putParcelable("poiInfo", subPoiInfo);
        if (subPoiInfos != null && !subPoiInfos.isEmpty()) {
            bundle.putParcelableArrayList("sameLevelPoiList", subPoiInfos);
        }

        if (poiInfo instanceof PoiInfo) {
            PoiInfo temp = (PoiInfo) poiInfo;
            if (temp.getAreaPoints() != null) {
                bundle.putParcelableArrayList("parentAreaPoints", temp.getAreaPoints());
            }
        }
        String mainNodeFrom = arguments.getString("mainNodeFrom");
        // The first-level origin is carried through repeated nested opens. Only the first level
        // falls back to its own from.
        bundle.putString("mainNodeFrom", TextUtils.isEmpty(mainNodeFrom) ? arguments.getString("from") : mainNodeFrom);
        bundle.putString("from", "fromSubPoiClick");
        bundle.putString("editFrom", arguments.getString("editFrom"));
        bundle.putString("editType", arguments.getString("editType"));
        bundle.putParcelable("parentPoiInfo", poiInfo);

        bundle.putBoolean("showPoiMarker", false);
        bundle.putString("markerType", "firstLevelPoi");
        bundle.putString("searchCenterOverlayId", searchCenterOverlayId);
        bundle.putString("viaOverlayId", view.getViaOverlayId());
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
        bundle.putString("roadTripPoiOverlayId", view.getRoadTripPoiOverlayId());

        if (isTravelDetailNaviScene()) {
            bundle.putBoolean("travelDetailNaviScene", true);
        } else {
            bundle.putBoolean("travelDetailNaviScene", false);
        }
        // This may overwrite the editType copied above, so it must stay after that copy.
        if (isAddOrRemoveRoutePoint(arguments.getString("from"))) {
            bundle.putString("editType", "addRoutePoint");
        }
        if (isRoadTripScene()) {
            bundle.putString("key_scene", "key_scene_road_trip");
        }

        bundle.putBoolean("isKeepScaleSize", arguments.getBoolean("isKeepScaleSize", false));
        bundle.putParcelable("centerPoiInfo", centerPoiInfo);
        putSceneArgs(bundle);
        //处理添加途经点打开二级详情的bundle
        if (SearchActionBean.isAddViaPointIntent(arguments)) {
            SearchActionBean.createAddViaPointActionBean(bundle);
        }

        view.openFragment("PoiDetailFragment", bundle);
    }

    public final void finishFavoriteSetting(FavoritePoi favoritePoi) {
        view.addFavoriteMarker(favoritePoi);

        String editFrom = arguments.getString("editFrom");
        String editType = arguments.getString("editType");
        // The toast follows editType and the back navigation follows editFrom. These are
        // independent, so any pair can occur.
        if ("home".equals(editType)) {
            Resources res = AppUtils2.getAppContext().getResources();
            view.showToast(res.getString(R.string.has_been_set_home_address));
        } else if ("company".equals(editType)) {
            Resources res = AppUtils2.getAppContext().getResources();
            view.showToast(res.getString(R.string.has_been_set_company_address));
        } else if ("editTypeFrequent".equals(editType)) {
            view.showToast("已添加常去地点");
        } else {
            view.showToast("设置成功");
        }

        // 跳转
        if ("fromMain".equals(editFrom)) {
            view.popBackViewToTag("SearchMainFragment", null);
        } else if ("fromEntry".equals(editFrom)) {
            view.popBackViewToTag("EntryFragment", null);
        } else if ("fromFavorite".equals(editFrom)) {
            view.popBackViewToTag("FavoriteListFragment", null);
        } else if ("fromNewFavorite".equals(editFrom)) {
            view.popBackViewToTag("NewFavoriteListFragment");
        } else if ("fromFavoritesContainer".equals(editFrom)) {
            view.popBackViewToTag("FavoritesContainerFragment");
        } else if ("fromFrequent".equals(editFrom)) {
            view.popBackViewToTag("FrequentFragment", null);
        } else if ("from_asr".equals(arguments.getString("from"))) {
            if (NaviSceneManager.getInstance().isNavigating()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("restoreMapSetting", true);
                view.popBackViewToTag("NaviGuideFragment", bundle);
            } else {
                view.popBackViewToTag("EntryFragment", null);
            }
        }
    }

    @Override
    public boolean hasPoiAreaInfo() {
        TLog.d("PoiDetailPresenter", "hasPoiAreaInfo");
        boolean result = false;
        if (poiInfo instanceof PoiInfo) {
            PoiInfo poi = (PoiInfo) poiInfo;
            result = poi.getAreaPoints() != null && !poi.getAreaPoints().isEmpty();
        }
        return result;
    }

}
