/*
 * Converts search data in both directions between the SDK bean types and the search engine's
 * types. Results follow a fixed walk. Cities are copied field by field. Then every POI and each of
 * its sub-POIs is converted by a per-POI helper, which receives a current location read once per
 * result from LocationController. Suggestion results map into the SDK bean with only id, name,
 * address and coordinate filled. Request converters build engine search parameters from SDK ones,
 * and the two name searches start at page 0. A null top-level argument gives null from each
 * method.
 */
package app.navi.bridge;

import app.location2.LocationController;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;

import java.util.ArrayList;

/**
 * sdk和内核搜索结果转换类
 */

public class SearchResultConverter {

    /**
     * Builds an engine SearchPoiResult from an SDK bean. The city list, the POI list and each
     * POI's sub-POI list must be non-null. POI elements must be non-null too, because
     * setSubPoiInfo is called on toPoiInfo's result.
     */
    public static SearchPoiResult toSearchPoiResult(SearchPoiResultBean searchPoiResultBean) {
        if(searchPoiResultBean != null) {
            SearchPoiResult searchPoiResult = new SearchPoiResult();
            ArrayList<CityPoiInfo> tmpCityList = new ArrayList<>();
            for (int i = 0; i < searchPoiResultBean.getCityList().size(); i++) {
                CityPoiInfo cityPoiInfo = new CityPoiInfo();
                cityPoiInfo.setCityName(searchPoiResultBean.getCityList().get(i).getCityName());
                cityPoiInfo.setDistrictId(searchPoiResultBean.getCityList().get(i).getDistrictId());
                cityPoiInfo.setCityPoiCount(searchPoiResultBean.getCityList().get(i).getCityPoiCount());
                tmpCityList.add(cityPoiInfo);
            }
            searchPoiResult.setCityList(tmpCityList);
            // The location is read once and shared by every POI and sub-POI conversion in this
            // result.
            GeoCoordinate currentLocation = LocationController.getInstance().getCurrentLocation2();
            ArrayList<PoiInfo> tmpPoiList = new ArrayList<>();
            for (int i = 0; i < searchPoiResultBean.getPoiList().size(); i++) {
                // Each top-level POI is converted first, then its sub-POIs are converted
                // separately and attached. A POI with three sub-POIs therefore yields one PoiInfo
                // holding a three-element list.
                PoiInfo poiInfo = toPoiInfo(searchPoiResultBean.getPoiList().get(i), currentLocation);
                ArrayList<PoiInfo> tmpSubPoiList = new ArrayList<>();
                // Sub-POIs are converted one level deep only; their own sub-POI lists are not
                // copied.
                for (int j = 0; j < searchPoiResultBean.getPoiList().get(i).getSubPoiInfo().size(); j++) {
                    PoiInfo subPoiInfo = toPoiInfo(searchPoiResultBean.getPoiList().get(i).getSubPoiInfo().get(j), currentLocation);
                    tmpSubPoiList.add(subPoiInfo);
                }
                poiInfo.setSubPoiInfo(tmpSubPoiList);
                tmpPoiList.add(poiInfo);
            }
            searchPoiResult.setPoiList(tmpPoiList);
            searchPoiResult.setResultType(searchPoiResultBean.getResultType());
            // An empty bean, with empty city and POI lists, still converts to a non-null result
            // whose lists are empty.
            return searchPoiResult;
        } else {
            return null;
        }
    }

    /**
     * Mirror of toSearchPoiResult, going from the engine result to the SDK bean, with the same
     * non-null requirements on lists and elements.
     */
    public static SearchPoiResultBean toSearchPoiResultBean(SearchPoiResult searchPoiResult) {
        if(searchPoiResult != null) {
            SearchPoiResultBean searchPoiResultBean = new SearchPoiResultBean();
            ArrayList<com.tencent.wecarnavi.sdk.bean.search.CityPoiInfo> tmpCityList = new ArrayList<>();
            for (int i = 0; i < searchPoiResult.getCityList().size(); i++) {
                com.tencent.wecarnavi.sdk.bean.search.CityPoiInfo cityPoiInfo =
                        new com.tencent.wecarnavi.sdk.bean.search.CityPoiInfo();
                cityPoiInfo.setCityName(searchPoiResult.getCityList().get(i).getCityName());
                cityPoiInfo.setDistrictId(searchPoiResult.getCityList().get(i).getDistrictId());
                cityPoiInfo.setCityPoiCount(searchPoiResult.getCityList().get(i).getCityPoiCount());
                tmpCityList.add(cityPoiInfo);
            }
            searchPoiResultBean.setCityList(tmpCityList);
            // As in the other direction, one location read serves every POI; here it also feeds
            // each distance calculation in toSdkPoiInfo.
            GeoCoordinate currentLocation = LocationController.getInstance().getCurrentLocation2();
            ArrayList<com.tencent.wecarnavi.sdk.bean.search.PoiInfo> tmpPoiList = new ArrayList<>();
            for (int i = 0; i < searchPoiResult.getPoiList().size(); i++) {
                com.tencent.wecarnavi.sdk.bean.search.PoiInfo poiInfo = toSdkPoiInfo(searchPoiResult.getPoiList().get(i), currentLocation);
                ArrayList<com.tencent.wecarnavi.sdk.bean.search.PoiInfo> tmpSubPoiList = new ArrayList<>();
                for (int j = 0; j < searchPoiResult.getPoiList().get(i).getSubPoiInfo().size(); j++) {
                    com.tencent.wecarnavi.sdk.bean.search.PoiInfo subPoiInfo = toSdkPoiInfo(searchPoiResult.getPoiList().get(i).getSubPoiInfo().get(j), currentLocation);
                    tmpSubPoiList.add(subPoiInfo);
                }
                poiInfo.setSubPoiInfo(tmpSubPoiList);
                tmpPoiList.add(poiInfo);
            }
            searchPoiResultBean.setPoiList(tmpPoiList);
            searchPoiResultBean.setResultType(searchPoiResult.getResultType());
            return searchPoiResultBean;
        } else {
            return null;
        }
    }

    /**
     * Only the POI list is set; the bean's city list and result type are left as constructed. Each
     * element is cast to SuggestionPoiInfo, so the list must hold only that type. Sub-POIs come
     * from getSubPoiList and are converted one level deep.
     */
    public static SearchPoiResultBean suggestionToSearchPoiResultBean(SearchSuggestionResult searchSuggestionResult) {
        if (searchSuggestionResult != null) {
            SearchPoiResultBean searchPoiResultBean = new SearchPoiResultBean();
            GeoCoordinate currentLocation = LocationController.getInstance().getCurrentLocation2();
            ArrayList<com.tencent.wecarnavi.sdk.bean.search.PoiInfo> tmpPoiList = new ArrayList<>();
            for (int i = 0; i < searchSuggestionResult.getPoiList().size(); i++) {
                com.tencent.wecarnavi.sdk.bean.search.PoiInfo poiInfo = suggestionToSdkPoiInfo((SuggestionPoiInfo) searchSuggestionResult.getPoiList().get(i), currentLocation);
                ArrayList<com.tencent.wecarnavi.sdk.bean.search.PoiInfo> tmpSubPoiList = new ArrayList<>();
                for (int j = 0; j < ((SuggestionPoiInfo) searchSuggestionResult.getPoiList().get(i)).getSubPoiList().size(); j++) {
                    com.tencent.wecarnavi.sdk.bean.search.PoiInfo subPoiInfo = suggestionToSdkPoiInfo(((SuggestionPoiInfo) searchSuggestionResult.getPoiList().get(i)).getSubPoiList().get(j), currentLocation);
                    tmpSubPoiList.add(subPoiInfo);
                }
                poiInfo.setSubPoiInfo(tmpSubPoiList);
                tmpPoiList.add(poiInfo);
            }
            // With no suggestions, the bean still comes back non-null, with an empty POI list.
            searchPoiResultBean.setPoiList(tmpPoiList);
            return searchPoiResultBean;
        } else {
            return null;
        }
    }

    /**
     * Copies an SDK POI into an engine PoiInfo field by field. distanceToCenter is copied from the
     * source as is rather than recomputed, and sub-POIs are left for the caller to set.
     */
    public static PoiInfo toPoiInfo(com.tencent.wecarnavi.sdk.bean.search.PoiInfo poiInfo, GeoCoordinate currentLocation) {
        if(poiInfo != null) {
            PoiInfo info = new PoiInfo();
            info.setPoiId(poiInfo.getPoiId());
            info.setPoiName(poiInfo.getPoiName());
            info.setAddress(poiInfo.getAddress());
            info.setDistrictId(poiInfo.getDistrictId());
            info.setDeltaTime(poiInfo.getDeltaTime());
            info.setTelephone(poiInfo.getTelephone());
            // The navi coordinate must be non-null; each coordinate is copied from its own source
            // field, a missing display coordinate falling back to the navi coordinate.
            info.setNaviCoordinate(new GeoCoordinate(poiInfo.getNaviCoordinate().getLng(), poiInfo.getNaviCoordinate().getLat()));
            // Uses the source's display coordinate.
            com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate coordinate = poiInfo.getCoordinate() != null ? poiInfo.getCoordinate() : poiInfo.getNaviCoordinate();
            info.setCoordinate(new GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
            info.setDistanceToCenter(poiInfo.getDistanceToCenter());
            info.setDistrictType(poiInfo.getDistrictType());
            return info;
        } else {
            return null;
        }
    }

    /**
     * The navi coordinate must be non-null; each output coordinate is copied from its own source field, a missing display coordinate falling back to the navi coordinate.
     */
    public static com.tencent.wecarnavi.sdk.bean.search.PoiInfo toSdkPoiInfo(PoiInfo poiInfo, GeoCoordinate currentLocation) {
        if(poiInfo != null) {
            com.tencent.wecarnavi.sdk.bean.search.PoiInfo info = new com.tencent.wecarnavi.sdk.bean.search.PoiInfo();
            info.setPoiId(poiInfo.getPoiId());
            info.setPoiName(poiInfo.getPoiName());
            info.setAddress(poiInfo.getAddress());
            info.setDistrictId(poiInfo.getDistrictId());
            info.setDeltaTime(poiInfo.getDeltaTime());
            info.setTelephone(poiInfo.getTelephone());
            info.setNaviCoordinate(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(poiInfo.getNaviCoordinate().getLng(), poiInfo.getNaviCoordinate().getLat()));
            GeoCoordinate coordinate = poiInfo.getCoordinate() != null ? poiInfo.getCoordinate() : poiInfo.getNaviCoordinate();
            info.setCoordinate(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
            // distanceToCenter is recomputed with calcEarthDist, from currentLocation to the
            // source's display coordinate, and narrowed to float, so both of those must be
            // non-null.
            info.setDistanceToCenter((float) DistanceUtils.calcEarthDist(currentLocation, poiInfo.getCoordinate()));
            info.setDistrictType(poiInfo.getDistrictType());
            return info;
        } else {
            return null;
        }
    }

    /**
     * Fills only id, name, address and display coordinate; navi coordinate, distance, district and
     * telephone stay as the new bean leaves them. The coordinate is built by the SDK GeoCoordinate
     * constructor that takes the engine coordinate itself.
     */
    public static com.tencent.wecarnavi.sdk.bean.search.PoiInfo suggestionToSdkPoiInfo(SuggestionPoiInfo poiInfo, GeoCoordinate currentLocation) {
        if (poiInfo != null) {
            com.tencent.wecarnavi.sdk.bean.search.PoiInfo info = new com.tencent.wecarnavi.sdk.bean.search.PoiInfo();
            info.setPoiId(poiInfo.getPoiId());
            info.setPoiName(poiInfo.getPoiName());
            info.setAddress(poiInfo.getAddress());
            info.setCoordinate(new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate(poiInfo.getCoordinate()));
            return info;
        } else {
            return null;
        }
    }

    /**
     * Maps a keyword search to a by-name search. getPos() must be non-null, because its lng and
     * lat are copied into a new engine coordinate.
     */
    public static SearchByNameParam toSearchByNameParam(KeywordSearchParam keywordSearchParam) {
        if(keywordSearchParam != null) {
            SearchByNameParam param = new SearchByNameParam();
            param.setName(keywordSearchParam.getName());
            param.setDistrictName(keywordSearchParam.getDistrictName());
            param.setPoiCount(keywordSearchParam.getPoiCount());
            param.setSubPoiCount(keywordSearchParam.getSubPoiCount());
            param.setCityCount(keywordSearchParam.getCityCount());
            // The page index is fixed at 0, so each converted search starts from the first page.
            param.setPageIndex(0);
            param.setRadius(keywordSearchParam.getRadius());
            param.setPos(new GeoCoordinate(keywordSearchParam.getPos().getLng(), keywordSearchParam.getPos().getLat()));
            return param;
        } else {
            return null;
        }
    }

    /**
     * Builds an along-route search for the given routeId, and takes the request count from
     * poiCount.
     */
    public static SearchByRouteParam toSearchByRouteParam(AlongTheWaySearchParam alongTheWaySearchParam, String routeId) {
        if(alongTheWaySearchParam != null) {
            SearchByRouteParam searchByRouteParam = new SearchByRouteParam();
            // Any other searchType value takes the keyword from getSearchKeyword instead.
            if (alongTheWaySearchParam.searchType == 100) {
                // 自定义搜索的时候，使用自定义的关键词搜索
                searchByRouteParam.setKeyword(alongTheWaySearchParam.customizeKeyword);
            } else {
                searchByRouteParam.setKeyword(alongTheWaySearchParam.getSearchKeyword());
            }
            searchByRouteParam.setMatchIndex(0);
            // routeId is stored as given; this converter does not check it.
            searchByRouteParam.setRouteId(routeId);
            searchByRouteParam.setMaxReqNum(alongTheWaySearchParam.getPoiCount());
            searchByRouteParam.setPos(LocationController.getInstance().getCurrentLocation2()); // 直接按自车位置算
            return searchByRouteParam;
        } else {
            return null;
        }
    }

    /**
     * Unlike the route converter, the position here is the caller-supplied currentLocation rather
     * than one read from LocationController.
     */
    public static SearchNearbyByNameParam toSearchNearbyByNameParam(AroundSearchParam aroundSearchParam, GeoCoordinate currentLocation) {
        if(aroundSearchParam != null) {
            SearchNearbyByNameParam searchNearbyByNameParam = new SearchNearbyByNameParam();
            searchNearbyByNameParam.setKeyword(aroundSearchParam.getKeyword());
            searchNearbyByNameParam.setPoiCount(aroundSearchParam.getPoiCount());
            searchNearbyByNameParam.setSubPoiCount(aroundSearchParam.getSubPoiCount());
            searchNearbyByNameParam.setCityCount(aroundSearchParam.getCityCount());
            // As with the keyword search, the page index is fixed at 0.
            searchNearbyByNameParam.setPageIndex(0);
            searchNearbyByNameParam.setRadius(aroundSearchParam.getRadius());
            searchNearbyByNameParam.setDisableExpandRadius(aroundSearchParam.isDisableExpandRadius());
            searchNearbyByNameParam.setPos(currentLocation);
            return searchNearbyByNameParam;
        } else {
            return null;
        }
    }

}
