/*
 * Runs a POI search and turns the server's JCE reply into a PoiResultPage of POIs, sub-POIs or
 * cities. searchPOI stores the SearchParam in mSearchParam before calling doRequest, and
 * parseRespond and getDistanceToCenter read poiCnt, subPoiCnt and pos from that shared field, so
 * it must hold the current search's parameters whenever a reply is parsed. parseRespond validates
 * the reply header, chooses a branch from the command code, decodes the business buffer and
 * converts each kept JCE POI with convertJcePoi2SearchPoi. A POI's distance comes from its own
 * distance string, then any nonzero route distance, and finally a straight-line fallback from the
 * search position.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.wecar.jcepoisearch.common.POI;
import com.tencent.wecar.jcepoisearch.poiquery.CityInfo;
import com.tencent.wecar.jcepoisearch.poiquery.ResultCity;
import com.tencent.wecar.jcepoisearch.poiquery.SCQueryPOIALLRsp;
import com.tencent.wecar.jcepoisearch.sosomap.Header;
import com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchResp;
import com.tencent.wecar.jcepoisearch.wecarsearch.WordToken;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchCity;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;
import com.tencent.wecarspeech.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

abstract class BasePOIRequest extends BaseRequest {
    /**
     * This tInfo.type value makes the generic branch zero the page's foldIndex and foldCount; eCmd
     * 505 also sets searchType to this value, which leads to that same branch.
     */
    private static final int AROUND_QUERY_TYPE = 11; //周边搜索
    /**
     * Written only by searchPOI when the network is available, so it stays null before the first
     * such call and keeps the previous search after an offline call.
     */
    public SearchParam mSearchParam = null;

    /**
     * Returns either a locally built page when the device is offline or the object doRequest
     * returns, cast to PoiResultPage.
     */
    public PoiResultPage searchPOI(SearchParam searchParam) {
        PoiResultPage poiSearchResult = null;
        if (!NetworkUtil.isNetworkAvailable()) {
            // The offline page is built from the caller's parameters and tagged with a fixed
            // RESULT_CODE; no request is sent.
            poiSearchResult = new PoiResultPage(searchParam);
            poiSearchResult.RESULT_CODE = -2147483645;
        } else {
            // If this were assigned after doRequest, parsing would use the previous search's
            // limits and position.
            mSearchParam = searchParam;
            poiSearchResult = (PoiResultPage) doRequest();
        }
        return poiSearchResult;
    }

    /**
     * Validates the header, then branches on eCmd: 504 takes the first branch below, 508 returns
     * null without decoding, and any other command, including 505, takes the generic branch; every
     * decode or error failure returns null.
     */
    @Override
    public PoiResultPage parseRespond(com.tencent.wecar.jcepoisearch.sosomap.Package rspPackage) {
        // Stays 0 for any command other than 504, 505 or 508, and such a command then takes the
        // generic branch just like 505.
        int searchType = 0;
        if(rspPackage.eCmd == 504) { // 区域类型搜索
            searchType = 6;
        }else if(rspPackage.eCmd == 505) { // 周边搜索
            searchType = AROUND_QUERY_TYPE;
        }else if(rspPackage.eCmd == 508){ // 自动补全
            searchType = 16;
        }

        // The header is decoded from rspPackage.head first; the business data in busiBuff is
        // decoded only after the header passes.
        Header stRsp = new Header();
        JceInputStream is = new JceInputStream(rspPackage.head);
        is.setServerEncoding(STR_JCE_CHARSET_UTF8);
        try {
            stRsp.readFrom(is);
        } catch (Exception e) {
            LogUtils.e(TAG, "PoiSearchRequest Header fail", e);
            return null;
        }
        // A header with no stResult counts as success; only a present result with a nonzero
        // iErrCode aborts, after its code and description are logged.
        if (stRsp.stResult != null && stRsp.stResult.iErrCode != 0) {
            LogUtils.e(TAG, "ParserSearchResult: header error"
                    + stRsp.stResult.iErrCode + ","
                    + stRsp.stResult.strErrDesc);
            return null;
        }
        LogUtils.d(TAG, "PoiSearchRequest parseRespond searchType=" + searchType);
        if (searchType == 6) {
            WecarPoiSearchResp wecarPoiSearchResp = new WecarPoiSearchResp();
            JceInputStream jis = new JceInputStream(rspPackage.busiBuff);
            jis.setServerEncoding(STR_JCE_CHARSET_UTF8);
            try {
                wecarPoiSearchResp.readFrom(jis);
            } catch (Exception ex) {
                LogUtils.e(TAG, "PoiSearchRequest wecarPoiSearchResp fail", ex);
                return null;
            }
            // searchResp inside the decoded wrapper carries the POI list, city, area and type info
            // used below; a nonzero shErrNo aborts.
            SCQueryPOIALLRsp searchResponse = wecarPoiSearchResp.searchResp;
            if (searchResponse.shErrNo != 0) {
                LogUtils.e(TAG, "Poi search response result error: " + searchResponse.shErrNo);
                return null;
            }
            PoiResultPage poiResultPage = new PoiResultPage();
            SearchParam searchParam = mSearchParam;
            // The first branch gives the page a fixed searchErrorCode before filling it; the
            // generic branch does not set this field.
            poiResultPage.searchErrorCode = -2147483647;

            int pageCount = 0;
            // A null tPOIList counts as zero results, which skips the POI loop and leads to the
            // tInfo.type checks further down.
            if (searchResponse.tPOIList == null) {
                pageCount = 0;
            } else {
                pageCount = searchResponse.tPOIList.size();
            }
            poiResultPage.resultType = 0;
            // Clamps the server's count to poiCnt: with poiCnt 10, 12 results keep 10 and leave
            // isLastPage untouched, 7 results keep all 7 and set isLastPage, and exactly 10 also
            // leave it untouched.
            if (pageCount > searchParam.poiCnt) {
                pageCount = searchParam.poiCnt;
            } else if (pageCount < searchParam.poiCnt) {
                poiResultPage.isLastPage = true;
            }
            if (pageCount > 0) {
                String cityName = null;
                // The reply's city name, when present, is later copied into each POI's city,
                // overriding the per-POI city name set by convertJcePoi2SearchPoi.
                if (searchResponse.tCity != null && !TextUtils.isEmpty(searchResponse.tCity.code_name.cname)) {
                    cityName = searchResponse.tCity.code_name.cname;
                }
                if (poiResultPage.mSearchPoiList == null) {
                    poiResultPage.mSearchPoiList = new ArrayList<NaviSearchPoi>();
                }
                // Maps each kept parent POI's uid to its index in mSearchPoiList so sub-POI groups
                // can be attached by uid; a repeated uid keeps its last index.
                HashMap<String, Integer> poiIndexMap = new HashMap<String, Integer>();
                int richNum = wecarPoiSearchResp.wecarRichInfo.size();
                // Rich info and extra info are matched to POIs by position, so POIs beyond the end
                // of those lists simply go without them.
                for (int i = 0; i < pageCount; i++) {
                    poiIndexMap.put(searchResponse.tPOIList.get(i).tPOI.sUid, i);
                    NaviSearchPoi poi = convertJcePoi2SearchPoi(searchResponse.tPOIList.get(i).tPOI);
                    if (TextUtils.isEmpty(poi.getAlias())) {
                        poi.setName(searchResponse.tPOIList.get(i).tPOI.sAddr);
                    }
                    if (i < richNum) {
                        poi.setRichInfo(wecarPoiSearchResp.wecarRichInfo.get(i).richInfoStr);
                    }
                    // Each nonzero extra value overrides the converter's value; route_dis is
                    // divided by 1000 to share the scale of the sDis-based distance, so it takes
                    // precedence over sDis.
                    if (i < wecarPoiSearchResp.poiExtraInfos.size()) {
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).total_time != 0) {
                            poi.setTotalTime(wecarPoiSearchResp.poiExtraInfos.get(i).total_time);
                        }
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time != 0) {
                            poi.setArriveTime(wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time);
                        }
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).route_dis != 0) {
                            poi.setDistanceToCenter(wecarPoiSearchResp.poiExtraInfos.get(i).route_dis / 1000);
                        }
                        WordToken wToken = wecarPoiSearchResp.poiExtraInfos.get(i).wtoken;
                        if (wToken != null) {
                            poi.mWToken = new Wtoken(wToken.title_tokens, wToken.address_tokens);
                        }
                    }
                    // When neither sDis nor route_dis gave a positive distance, the straight-line
                    // distance from the search position is used, and that is itself 0 without a
                    // valid position.
                    if (poi.getDistanceToCenter() <= 0.0001) {
                        poi.setDistanceToCenter(getDistanceToCenter(poi.getNaviCoordinate()));
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        poi.getStCity().cityName = cityName;
                    }
                    poiResultPage.mSearchPoiList.add(poi);
                }

                // Only the first pageCount sub-POI groups are checked, and a group whose parent
                // uid is not among the kept POIs is skipped.
                for (int i = 0; i < searchResponse.vSubPOIList.size() && i < pageCount; i++) {
                    Integer poiIndex = poiIndexMap.get(searchResponse.vSubPOIList.get(i).strUid);
                    if (poiIndex != null) {
                        int index = poiIndex;
                        int subpoiSize = 0;
                        if (searchResponse.vSubPOIList.get(i).vPOIList == null) {
                            subpoiSize = 0;
                        } else {
                            subpoiSize = searchResponse.vSubPOIList.get(i).vPOIList.size();
                        }
                        // Each group is capped at subPoiCnt, and the capped size is stored as the
                        // parent's sub-POI count, e.g. 5 children with subPoiCnt 3 gives 3.
                        if (subpoiSize > searchParam.subPoiCnt) {
                            subpoiSize = searchParam.subPoiCnt;
                        }
                        poiResultPage.mSearchPoiList.get(index).setSubPoiCount(subpoiSize);

                        if (subpoiSize > 0) {
                            if (poiResultPage.mSearchPoiList.get(index).getSubPoiList() == null) {
                                poiResultPage.mSearchPoiList.get(index).setSubPoiList(new ArrayList<NaviSearchPoi>());
                            }
                            for (int j = 0; j < subpoiSize; j++) {
                                NaviSearchPoi subpoi = convertJcePoi2SearchPoi(searchResponse.vSubPOIList.get(i).vPOIList.get(j).tPOI);
                                // Sub-POIs replace the converter's address-based alias with the
                                // raw POI name and take their category from shCatName.
                                subpoi.setAlias(searchResponse.vSubPOIList.get(i).vPOIList.get(j).tPOI.sName);

                                subpoi.nPoiType = searchResponse.vSubPOIList.get(i).vPOIList.get(j).shCatName;

                                poiResultPage.mSearchPoiList.get(index).getSubPoiList().add(subpoi);
                            }
                        }
                    }
                }
            } else if (searchResponse.tInfo.type == 9) {
                // With no POIs and tInfo.type 9, a new page replaces the one built above and holds
                // at most one entry made from tArea.
                poiResultPage = new PoiResultPage();
                if (poiResultPage.mSearchPoiList == null) {
                    poiResultPage.mSearchPoiList = new ArrayList<NaviSearchPoi>();
                }
                NaviSearchPoi poi = new NaviSearchPoi();
                // The id is ccode unless that is 0, in which case it is acode; e.g. ccode 0 and
                // acode 42 give id "42".
                poi.setPoiId(String.valueOf(searchResponse.tArea.code_name.ccode == 0 ? searchResponse.tArea.code_name.acode : searchResponse.tArea.code_name.ccode));
                poi.setName(searchResponse.tArea.code_name.cname);
                // An empty area name falls back to the city name, which also serves as the
                // address.
                if (TextUtils.isEmpty(poi.getName())) {
                    poi.setName(searchResponse.tCity.code_name.cname);
                }
                poi.coordinate.setLongitudeE6(searchResponse.tArea.point.longitude);
                poi.coordinate.setLatitudeE6(searchResponse.tArea.point.latitude);
                poi.setNaviCoordinate(new LatLng(poi.coordinate));
                poi.setDistrictId(searchResponse.tArea.code_name.acode);
                poi.setAddress(searchResponse.tCity.code_name.cname);
                // The entry is added only when its latitude lies within -90 to 90, so the page can
                // still come back empty.
                if (poi.coordinate.getLatitude() >= -90 && poi.coordinate.getLatitude() <= 90) {
                    poiResultPage.mSearchPoiList.add(poi);
                }
            } else if (searchResponse.tInfo.type == 8) {
                // With no POIs and tInfo.type 8, a new page lists cities: an entry without
                // sub-cities adds itself, otherwise only its sub-cities are added, each with name,
                // code and POI count.
                poiResultPage = new PoiResultPage();
                int cityCnt = searchResponse.tResult.size();
                // An empty tResult leaves mSearchCityList as the new page's default.
                if (cityCnt > 0) {
                    for (int i = 0; i < cityCnt; i++) {
                        CityInfo cityInfo = searchResponse.tResult.get(i);
                        if (cityInfo.cities.size() == 0) {
                            if (poiResultPage.mSearchCityList == null) {
                                poiResultPage.mSearchCityList = new ArrayList<>();
                            }
                            NaviSearchCity poi = new NaviSearchCity();
                            poi.cityName = cityInfo.cname;
                            poi.districtID = cityInfo.ccode;
                            poi.poiCount = cityInfo.cnum;

                            poiResultPage.mSearchCityList.add(poi);
                        } else {
                            if (poiResultPage.mSearchCityList == null) {
                                poiResultPage.mSearchCityList = new ArrayList<>();
                            }
                            for (int k = 0; k < cityInfo.cities.size(); k++) {
                                ResultCity resultCity = cityInfo.cities.get(k);
                                NaviSearchCity poi = new NaviSearchCity();
                                poi.cityName = resultCity.cname;
                                poi.districtID = resultCity.ccode;
                                poi.poiCount = resultCity.cnum;
                                // mSearchCityList has been created just before this loop.
                                poiResultPage.mSearchCityList.add(poi);
                            }
                        }
                    }
                }
            } else if (searchResponse.tInfo.type == 53) {
            }
            // Any other tInfo.type with no POIs returns the page as built, with nothing added to
            // its lists.
            return poiResultPage;
        }else if(searchType == 16) { // 自动补全
            return null;
        } else {
            // Generic branch: decodes and checks like the first branch, but also records the
            // reply's city as a NaviSearchCity, builds no sub-POIs, and resets folding for the
            // around type.
            WecarPoiSearchResp wecarPoiSearchResp = new WecarPoiSearchResp();
            JceInputStream jis = new JceInputStream(rspPackage.busiBuff);
            jis.setServerEncoding(STR_JCE_CHARSET_UTF8);
            try {
                wecarPoiSearchResp.readFrom(jis);
            } catch (Exception ex) {
                LogUtils.e(TAG, "PoiSearchRequest wecarPoiSearchResp fail", ex);
                return null;
            }
            SCQueryPOIALLRsp searchResponse = wecarPoiSearchResp.searchResp;
            if (searchResponse.shErrNo != 0) {
                // Unlike the first branch, an error here returns null without logging.
                return null;
            }
            PoiResultPage poiResultPage = new PoiResultPage();

            SearchParam searchParam = mSearchParam;
            // Same clamp against poiCnt as above, with isLastPage set only for a short page.
            int pageCount = searchResponse.tPOIList.size();
            if (pageCount > searchParam.poiCnt) {
                pageCount = searchParam.poiCnt;
            } else if (pageCount < searchParam.poiCnt) {
                poiResultPage.isLastPage = true;
            }
            int richNum = wecarPoiSearchResp.wecarRichInfo.size();
            String cityName = null;
            // A nonempty city name becomes an entry of mSearchCityList and is also copied into
            // each POI's city below.
            if (!TextUtils.isEmpty(searchResponse.tCity.code_name.cname)) {
                if (poiResultPage.mSearchCityList == null) {
                    poiResultPage.mSearchCityList = new ArrayList<>();
                }
                NaviSearchCity city = new NaviSearchCity();
                city.cityName = searchResponse.tCity.code_name.cname;
                cityName = city.cityName;
                city.districtID = searchResponse.tCity.code_name.ccode;
                poiResultPage.mSearchCityList.add(city);
            }
            if (pageCount > 0) {
                if (poiResultPage.mSearchPoiList == null) {
                    poiResultPage.mSearchPoiList = new ArrayList<NaviSearchPoi>();
                }
                for (int i = 0; i < pageCount; i++) {
                    NaviSearchPoi poi = convertJcePoi2SearchPoi(searchResponse.tPOIList.get(i).tPOI);
                    // Here an empty alias is refilled from sAddr while the name is left alone.
                    if (TextUtils.isEmpty(poi.getAlias())) {
                        poi.setAlias(searchResponse.tPOIList.get(i).tPOI.sAddr);
                    }
                    if (i < richNum) {
                        poi.setRichInfo(wecarPoiSearchResp.wecarRichInfo.get(i).richInfoStr);
                    }
                    // Extra info and the distance fallback behave exactly as in the first branch.
                    if (i < wecarPoiSearchResp.poiExtraInfos.size()) {
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).total_time != 0) {
                            poi.setTotalTime(wecarPoiSearchResp.poiExtraInfos.get(i).total_time);
                        }
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time != 0) {
                            poi.setArriveTime(wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time);
                        }
                        if (wecarPoiSearchResp.poiExtraInfos.get(i).route_dis != 0) {
                            poi.setDistanceToCenter(wecarPoiSearchResp.poiExtraInfos.get(i).route_dis / 1000);
                        }
                        WordToken tmpTemToken = wecarPoiSearchResp.poiExtraInfos.get(i).wtoken;
                        if (tmpTemToken != null) {
                            poi.mWToken = new Wtoken(tmpTemToken.title_tokens, tmpTemToken.address_tokens);
                        }
                    }
                    if (poi.getDistanceToCenter() <= 0.0001) {
                        poi.setDistanceToCenter(getDistanceToCenter(poi.getNaviCoordinate()));
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        poi.getStCity().cityName = cityName;
                    }
                    poiResultPage.mSearchPoiList.add(poi);
                }
            }

            // Around-type replies get foldIndex and foldCount reset to 0; other types keep the
            // page's defaults.
            if (searchResponse.tInfo.type == AROUND_QUERY_TYPE) {
                poiResultPage.foldIndex = 0;
                poiResultPage.foldCount = 0;
            }

            return poiResultPage;
        }
    }

    /**
     * Copies id, name, coordinates, phone, address and city names from a JCE POI; the alias is the
     * short address, or the full address when that is empty, and null city strings become empty.
     */
    protected NaviSearchPoi convertJcePoi2SearchPoi(POI poi) {
        NaviSearchPoi searchPoi = new NaviSearchPoi();
        searchPoi.setPoiId(poi.sUid);
        searchPoi.setName(poi.sName);
        searchPoi.coordinate.setLongitudeE6(poi.tPoint.longitude);
        searchPoi.coordinate.setLatitudeE6(poi.tPoint.latitude);
        // The navigation coordinate is a new LatLng built from the display coordinate, which is
        // set from E6 longitude and latitude.
        searchPoi.setNaviCoordinate(new LatLng(searchPoi.coordinate));
        searchPoi.setPhone(poi.sPhone);
        searchPoi.setAddress(poi.sAddr);
        searchPoi.setAlias(TextUtils.isEmpty(poi.sShortAddr)?poi.sAddr:poi.sShortAddr);
        if (poi.stCity != null) {
            searchPoi.getStCity().cityName = poi.stCity.strCity == null ? "" : poi.stCity.strCity;
            searchPoi.getStCity().provinceName = poi.stCity.strProvince == null ? "" : poi.stCity.strProvince;
            searchPoi.getStCity().districtName = poi.stCity.strDistrict == null ? "" : poi.stCity.strDistrict;
        }
        if (poi.sClasses != null) {
            // sClasses is split on colons, e.g. "a:b" gives ["a", "b"]; a null value leaves
            // classes unset.
            searchPoi.classes = poi.sClasses.split(":");
        }
        searchPoi.nRoutePoiType = poi.nCO;
        // sDis is parsed and divided by 1000, e.g. "2500" gives 2.5; text that fails to parse is
        // logged, and the distance stays at its default.
        try {

            if (!TextUtils.isEmpty(poi.sDis)) {
                searchPoi.setDistanceToCenter(Float.parseFloat(poi.sDis));
                searchPoi.setDistanceToCenter(searchPoi.getDistanceToCenter() / 1000);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "NaviSearchPoi", e);
        }
        return searchPoi;
    }

    /**
     * Returns 0 when there is no search parameter, no valid search position or no POI coordinate;
     * otherwise returns DistanceUtil's distance divided by 1000, matching the other distance
     * sources.
     */
    private float getDistanceToCenter(LatLng poiCoor) {
        if (mSearchParam == null || mSearchParam.pos == null || !mSearchParam.pos.isValid() || poiCoor == null) {
            return 0f;
        } else {
            return DistanceUtil.getDistance(mSearchParam.pos.getLatitude(),
                    mSearchParam.pos.getLongitude(),
                    poiCoor.getLatitude(),
                    poiCoor.getLongitude()) / 1000;
        }
    }
}
