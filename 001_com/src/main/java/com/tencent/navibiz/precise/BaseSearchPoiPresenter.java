/*
 * Wraps POI searches for destination screens. It turns route destination nodes into PoiInfo
 * objects and sends detail, parking and dynamic-info queries through one SearchModel per
 * presenter. handleDestinationInfo builds selectedPoi by merging the route's destination nodes
 * with the destination recorded by DestNodePassedInfoManager. The search methods adapt
 * SearchCallback results to SearchListener, and some of them chain one query after another.
 * searchPoiInfoList runs its queries strictly one after another, never in parallel.
 */
package com.tencent.navibiz.precise;

import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;

import app.util.PoiUtils2;

import app.favorite.FavoriteModel;

import search3.SearchModel;

import java.util.ArrayList;

public abstract class BaseSearchPoiPresenter implements DefaultLifecycleObserver {
    public final SearchModel searchManager = new SearchModel();
    /**
     * Favourites come from a shared singleton, while the search model belongs to this presenter
     * alone, so cancelSearch only cancels this presenter's searches.
     */
    public final FavoriteModel poiService = FavoriteModel.getInstance();



    /**
     * Only one trailing '?' is removed; for example "Station?" becomes "Station". Empty or null
     * names are returned unchanged.
     */
    public String stripTrailingQuestionMark(String nodeName) {
        return (!TextUtils.isEmpty(nodeName) && nodeName.endsWith("?")) ?
                nodeName.substring(0, nodeName.length() - 1) : nodeName;
    }

    public final void cancelSearch() {
        if (searchManager != null) {
            searchManager.cancelSearch();
        }
    }

    /**
     * An empty or null list returns without calling the callback at all. Otherwise the uids are
     * joined with commas; for uids "a" and "b" the loop builds "a,b," and deleteCharAt drops the
     * last comma, giving "a,b".
     */
    public final void searchDynamicInfoByIdList(ArrayList<PoiParkInfoEX> poiParkInfoList, int poiType,
                                                  SearchCallback<SearchDynamicInfoByIdResult> callback) {
        if (poiParkInfoList == null || poiParkInfoList.isEmpty()) {
            TLog.d("SearchPoiPresenter", "doSearchDynamicInfoByIdList poiParkInfoList is empty");
            return;
        }
        StringBuilder uids = new StringBuilder();
        for (PoiParkInfo poiParkInfo : poiParkInfoList) {
            uids.append(poiParkInfo.uid).append(",");
        }
        uids.deleteCharAt(uids.length() - 1);
        SearchDynamicInfoByIdListParam searchDynamicInfoByIdListParam = new SearchDynamicInfoByIdListParam();
        searchDynamicInfoByIdListParam.poiIds = uids.toString();
        searchDynamicInfoByIdListParam.poiType = poiType;
        searchManager.searchDynamicInfoByIds(searchDynamicInfoByIdListParam, callback);
    }

    /**
     * The two wrappers differ only in the poiType code they pass: 2 here and 1 in
     * searchRouteDynamicInfo.
     */
    public void searchParkDynamicInfo(ArrayList<PoiParkInfoEX> poiParkInfos, SearchCallback<SearchDynamicInfoByIdResult> callback) {
        searchDynamicInfoByIdList(poiParkInfos, 2, callback);
    }
    public void searchRouteDynamicInfo(ArrayList<PoiParkInfoEX> poiParkInfos, SearchCallback<SearchDynamicInfoByIdResult> callback) {
        searchDynamicInfoByIdList(poiParkInfos, 1, callback);
    }

    /**
     * Returns false when no home favourite is saved. The company check below follows the same
     * rule.
     */
    public boolean isSameAsHomeFavorite(CommonPoiInfo poiInfo) {
        FavoritePoi home = poiService.getHome();
        return home != null && PoiUtils2.isSamePoi(home, poiInfo);
    }

    public boolean isSameAsCompanyFavorite(CommonPoiInfo poiInfo) {
        FavoritePoi company = poiService.getCompany();
        return company != null && PoiUtils2.isSamePoi(company, poiInfo);
    }

    /**
     * A null main node gives null. Sub nodes that convert to null are skipped, and a null sub list
     * leaves the sub POI info unset rather than setting it to an empty list.
     */
    public final PoiInfo buildPoiInfoWithSubs(DestinationNode mainNode, ArrayList<DestinationNode> subNodeList) {
        PoiInfo mainPoiInfo = toPoiInfo(mainNode);
        if (mainPoiInfo == null) {
            return null;
        }
        if (subNodeList != null) {
            ArrayList<PoiInfo> subPoiList = new ArrayList<>();
            for (DestinationNode node : subNodeList) {
                PoiInfo subPoiInfo = toPoiInfo(node);
                if (subPoiInfo == null) {
                    continue;
                }
                subPoiList.add(subPoiInfo);
            }
            mainPoiInfo.setSubPoiInfo(subPoiList);
        }
        return mainPoiInfo;
    }

    /**
     * Only uid, address, category, location and name are copied; every other PoiInfo field keeps
     * its default.
     */
    public final PoiInfo toPoiInfo(DestinationNode node) {
        if (node == null) {
            return null;
        }
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(node.getUid());
        poiInfo.setAddress(node.getAddress());
        poiInfo.setRoutePoiType(node.getCategoryId());
        poiInfo.setCoordinate(node.getLocation());
        poiInfo.setPoiName(node.getName());
        return poiInfo;
    }

    public PoiInfo selectedPoi;

    public PoiInfo getSelectedPoi(){
        return selectedPoi;
    }

    public void handleDestinationInfo(DestinationInfo destinationInfo) {
        //重新获取目的地和经由点
        DestinationNode mainNode = destinationInfo.getMainNode();
        ArrayList<DestinationNode> subNodeList = destinationInfo.getSubNodes();
        // The recorded destination supplies the display name, address, coordinate type and indoor
        // data. The route node supplies the id, location and sub nodes.
        CommonPoiInfo endPoiInfo = DestNodePassedInfoManager.getInstance().getDestination();
        if (endPoiInfo != null) {
            String destNodeName = mainNode.getName();
            String endPoiName = endPoiInfo.getPoiName();
            // An empty node name takes the recorded name. A recorded name that contains the node
            // name also replaces it; for example node "Airport" and recorded "Airport T2" give
            // "Airport T2". Otherwise the node name is kept.
            if (TextUtils.isEmpty(destNodeName)) {
                mainNode.setName(endPoiName);
            } else if (endPoiName != null) {
                if (endPoiName.contains(destNodeName)) {
                    mainNode.setName(endPoiName);
                }
            }
        }

        selectedPoi = buildPoiInfoWithSubs(mainNode, subNodeList);
        selectedPoi.setAreaPoints(destinationInfo.getArea());

        if (selectedPoi != null && endPoiInfo != null) {
            selectedPoi.setAddress(endPoiInfo.address);
            selectedPoi.setCoType(endPoiInfo.coType);
            // A full PoiInfo passes its indoor and transport info through. A suggestion only
            // carries a building id and floor name, so an IndoorInfo is built from those two
            // fields.
            if (endPoiInfo instanceof PoiInfo) {
                selectedPoi.indoorInfo = ((PoiInfo) endPoiInfo).indoorInfo;
                selectedPoi.setTransportInfo(((PoiInfo) endPoiInfo).getTransportInfo());
            } else if (endPoiInfo instanceof SuggestionPoiInfo) {
                SuggestionPoiInfo suggestionPoi = (SuggestionPoiInfo) endPoiInfo;
                final String buildingId = suggestionPoi.buildingId;
                final String floorName = suggestionPoi.floorName;
                IndoorInfo indoorInfo = new IndoorInfo();
                indoorInfo.buildId = buildingId;
                indoorInfo.floorName = floorName;
                selectedPoi.indoorInfo = indoorInfo;
            }
        }
        TLog.d("SearchPoiPresenter", "handleDesSubNodeShow, mEndPoiInfo:" + GsonUtils.toJson(selectedPoi));
    }

    /**
     * The generic success method lets one listener receive a PoiInfo, a park-info result or a
     * list, depending on which search produced it.
     */
    public interface SearchListener {
        public <T> void onSearchSuccess(T t);

        public void onSearchFailure(int code, String msg);
    }

    public final void searchPoiInfoWithFallback(PoiInfo poiInfo, SearchListener listener){
        searchPoiInfo(poiInfo, new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo poiInfo) {
                listener.onSearchSuccess(poiInfo);
            }

            @Override
            public void onSearchFailure(int code, String msg) {
                listener.onSearchFailure(code, msg);
            }
        });
    }

    /**
     * A null POI fails straight away with code -1, and no search request is sent.
     */
    public final void searchPoiInfo(PoiInfo poiInfo, SearchCallback<PoiInfo> callback){
        if (poiInfo == null) {
            TLog.e("SearchPoiPresenter", "searchPoiInfo, poiInfo is null");
            callback.onSearchFailure(-1, "searchPoiInfo, poiInfo is null");
            return;
        }
        TLog.d("SearchPoiPresenter", "searchPoiInfo, poiInfo:" + poiInfo.getPoiName());
        searchManager.searchPoiInfo(poiInfo.poiId,poiInfo.poiName, poiInfo.getCoordinate(),
                poiInfo.getRoutePoiType(), callback);
    }

    /**
     * An empty or null list returns without calling the listener. The one-element array holds the
     * current index so that the anonymous callback can advance it. For a list of 3 items there are
     * three queries, and the listener fires once with the same list object after the third
     * succeeds.
     */
    public final void searchPoiInfoList(ArrayList<PoiParkInfoEX> poiParkInfoEXList, boolean hasSub, SearchListener listener){
        TLog.d("SearchPoiPresenter", "searchPoiInfoList");
        if (poiParkInfoEXList == null || poiParkInfoEXList.isEmpty()) {
            return;
        }
        final int[] index = {0};
        searchManager.searchPoiInfo(poiParkInfoEXList.get(0).uid, poiParkInfoEXList.get(index[0]).name,poiParkInfoEXList.get(index[0]).coordinate,poiParkInfoEXList.get(index[0]).routePoiType, new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo poiInfo) {
                if (index[0] < poiParkInfoEXList.size()) {
                    PoiParkInfoEX poiParkInfoEX = poiParkInfoEXList.get(index[0]);
                    // Area points, route type and, when hasSub is set, the converted sub POIs are
                    // written into the existing entry at the current index.
                    poiParkInfoEX.areaPoints = poiInfo.areaPoints;
                    poiParkInfoEX.routePoiType = poiInfo.routePoiType;
                    if (hasSub) {
                        poiParkInfoEX.subExInfos = PoiUtils2.toPoiParkInfoExList(poiInfo.subPoiInfo);
                    }
                    poiParkInfoEXList.set(index[0], poiParkInfoEX);
                    index[0]++;
                }
                // Query the remaining items one after another, then report the whole list
                if (index[0] < poiParkInfoEXList.size()) {
                    // The same callback is reused for the next item, so the chain goes on until
                    // the end of the list or the first failure.
                    searchManager.searchPoiInfo(poiParkInfoEXList.get(index[0]).uid, poiParkInfoEXList.get(index[0]).name,poiParkInfoEXList.get(index[0]).coordinate,poiParkInfoEXList.get(index[0]).routePoiType, this);
                } else {
                    listener.onSearchSuccess(poiParkInfoEXList);
                }
            }

            @Override
            public void onSearchFailure(int code, String msg) {
                listener.onSearchFailure(code,msg);
            }
        });
    }

    public final void searchPoiParkInfo(PoiInfo poiInfo, SearchCallback<SearchPoiParkInfoResult> callback){
        if (poiInfo == null) {
            TLog.e("SearchPoiPresenter", "searchPoiParkInfo, poiInfo is null");
            callback.onSearchFailure(-1, "searchPoiParkInfo, poiInfo is null");
            return;
        }
        TLog.d("SearchPoiPresenter", "searchPoiParkInfo, poiInfo:" + poiInfo.getPoiName());
        // The whole PoiInfo is passed, together with a fixed mode argument of 1.
        searchManager.searchPoiParkInfoByPoi(poiInfo, callback, 1);
    }

    public final void searchPoiParkInfoWithFallback(PoiInfo poiInfo, boolean useFallback, SearchListener listener){
        searchPoiParkInfo(poiInfo, new SearchCallback<SearchPoiParkInfoResult>() {
            @Override
            public void onSearchSuccess(SearchPoiParkInfoResult searchPoiParkInfoResult) {
                listener.onSearchSuccess(searchPoiParkInfoResult);
            }

            @Override
            public void onSearchFailure(int code, String msg) {
                // With useFallback set, a failed parking search falls back to a plain POI detail
                // search on the same listener. Success may then deliver a PoiInfo instead of a
                // SearchPoiParkInfoResult, and only a failure of that fallback reaches
                // onSearchFailure.
                if(useFallback){
                    searchPoiInfoWithFallback(poiInfo, listener);
                }else {
                    listener.onSearchFailure(code, msg);
                }
            }
        });
    }
}
