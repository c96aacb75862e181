/*
 * Decodes JCE-encoded POI search responses into PoiSearchResult2 objects. parser maps the package
 * command to a search type, rejects packages whose header fails to decode or reports an error, and
 * routes the rest to normal or nearby parsing. Both paths decode busiBuff into a
 * WecarPoiSearchResp, cap the POI count at the page size, convert each POI, and enrich it with
 * rich info, route extras and a distance to the search centre. Some response info types yield a
 * city or district list instead. The public mSearchParam supplies the page size, sub-POI limit and
 * centre point, so it must be filled before parser runs.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.wecar.jcepoisearch.common.POI;
import com.tencent.wecar.jcepoisearch.poiquery.CityInfo;
import com.tencent.wecar.jcepoisearch.poiquery.ResultCity;
import com.tencent.wecar.jcepoisearch.poiquery.SCQueryPOIALLRsp;
import com.tencent.wecar.jcepoisearch.sosomap.Header;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecar.jcepoisearch.wecarsearch.WecarPoiSearchResp;
import com.tencent.wecar.jcepoisearch.wecarsearch.WordToken;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.navisdk.api.poisearch.SearchErrorInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq.JceRequestManager;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonSearchPoiParser {
    private static final String TAG = CommonSearchPoiParser.class.getSimpleName();
    /**
     * The tInfo.type value for which nearby results have their paging fields reset to zero.
     */
    private static final int AROUND_QUERY_TYPE = 11;
    /**
     * This same object is assigned as searchParam on every non-null result, so later changes to it
     * are visible through those results.
     */
    public SearchErrorInfo mSearchParam = new SearchErrorInfo();

    /**
     * Returns null for an illegal header, for command 508 (type 16), or when the body fails to
     * decode or reports an error. An unknown command maps to type 0 and so takes the nearby
     * branch. For example, eCmd 504 gives type 6, normal parsing; eCmd 505 gives type 11, nearby
     * parsing; eCmd 999 gives type 0, also nearby parsing.
     */
    public PoiSearchResult2 parser(Package respPackage) {
        int searchType = getSearchType(respPackage);
        PoiSearchResult2 result = null;

        if (!isIllegalHeader(respPackage, searchType)) {
            if (searchType == 6) {//normal search
                result = parserNormalPoi(respPackage);
            } else if (searchType == 16) {// 跨应用周边搜, not parsed here
            } else {//nearby search
                // Reached for every type except 6 and 16, including 0.
                result = parserSurroundResult(respPackage);
            }

            if (result != null) {
                result.searchParam = mSearchParam;
            }
        }

        return result;
    }

    /**
     * Maps command 504 to 6, 505 to 11 and 508 to 16. Any other command yields 0.
     */
    private int getSearchType(Package respPackage) {
        int searchType = 0;

        if (respPackage.eCmd == 504) {
            searchType = 6;
        } else if (respPackage.eCmd == 505) {
            searchType = 11;
        } else if (respPackage.eCmd == 508) {
            searchType = 16;
        }

        return searchType;
    }

    /**
     * Returns true, meaning reject, when the header cannot be decoded or carries a non-zero error
     * code. The flag starts as true so that the early return in the catch rejects the package.
     */
    private boolean isIllegalHeader(Package respPackage, int searchType) {
        Header header = new Header();
        boolean isIllegalHeader = true;
        JceInputStream jceHead = new JceInputStream(respPackage.head);
        // The server encoding is set to JceRequestManager's charset constant before reading, so
        // that strings in the header decode in that charset.
        jceHead.setServerEncoding(JceRequestManager.STR_JCE_CHARSET_UTF8);

        try {
            header.readFrom(jceHead);
        } catch (Exception e) {
            LogUtils.e("PoiSearchRequest Header fail", e.toString());
            return isIllegalHeader;
        }

        // A header without stResult counts as success.
        if (header.stResult != null && header.stResult.iErrCode != 0) {
            String msg = "ParserSearchResult: header error" + header.stResult.iErrCode + "," + header.stResult.strErrDesc;
            LogUtils2.logError("Agent", msg);
        } else {
            isIllegalHeader = false;
            LogUtils2.log("Agent", "PoiSearchRequest parseRespond searchType=" + searchType);
        }

        return isIllegalHeader;
    }

    /**
     * Decodes busiBuff and returns null on a decode failure or a non-zero shErrNo. A successful
     * result always has queryType set, and it is replaced entirely when the info type is 8.
     */
    @Nullable
    private PoiSearchResult2 parserSurroundResult(Package respPackage) {

        //May return null, callers must check the result before using it.
        WecarPoiSearchResp wecarPoiSearchResp = new WecarPoiSearchResp();

        JceInputStream jceBusi = new JceInputStream(respPackage.busiBuff);
        jceBusi.setServerEncoding(JceRequestManager.STR_JCE_CHARSET_UTF8);
        try {
            wecarPoiSearchResp.readFrom(jceBusi);
        } catch (Exception e) {
            LogUtils.e("PoiSearchRequest wecarPoiSearchResp fail", e.toString());
            return null;
        }

        SCQueryPOIALLRsp queryPOIALLRsp = wecarPoiSearchResp.searchResp;

        if (queryPOIALLRsp.shErrNo != 0) {
            return null;
        }

        PoiSearchResult2 result = new PoiSearchResult2();
        LogUtils2.log("Agent", "queryPOIALLRsp.strUrl " + queryPOIALLRsp.strUrl);

        result.queryType = queryPOIALLRsp.iQueryType;

        SearchErrorInfo searchInfo = mSearchParam;

        // The count is capped at the page size. For example, with pageSize 10: 15 POIs keeps 10
        // and leaves isLastPage untouched; 7 POIs marks the last page; exactly 10 changes neither.
        int POINums = queryPOIALLRsp.tPOIList.size();
        if (POINums > searchInfo.pageSize) {
            POINums = searchInfo.pageSize;
        } else if (POINums < searchInfo.pageSize) {
            result.isLastPage = true;
        }

        // The rich-info list may be shorter than the POI list. Index i only gets rich info when i
        // is below that list's size.
        int wecarRichInfoNums = 0;
        if (wecarPoiSearchResp.wecarRichInfo != null) {
            wecarRichInfoNums = wecarPoiSearchResp.wecarRichInfo.size();
        }

        String cityName = null;

        // The response's city is recorded as the single cityList entry, and its name is later
        // written into each POI's city.
        if (!TextUtils.isEmpty(queryPOIALLRsp.tCity.code_name.cname)) {
            if (result.cityList == null) {
                result.cityList = new ArrayList<>();
            }

            SearchCity cityInfo = new SearchCity();
            // The chained assignment keeps the name in both the SearchCity and the local variable
            // used in the loop below.
            cityName = cityInfo.cityName = queryPOIALLRsp.tCity.code_name.cname;
            cityInfo.districtID = queryPOIALLRsp.tCity.code_name.ccode;
            result.cityList.add(cityInfo);
        }

        if (POINums > 0) {
            if (result.poiList == null) {
                result.poiList = new ArrayList<>();
            }
            for (int i = 0; i < POINums; i++) {
                NaviSearchPoi poi = convertJcePoi2SearchPoi(queryPOIALLRsp.tPOIList.get(i).tPOI);
                // If the converted alias (short address or address) is still empty, the full
                // address is set as the alias.
                if (TextUtils.isEmpty(poi.getAlias())) {
                    poi.setAlias(queryPOIALLRsp.tPOIList.get(i).tPOI.sAddr);
                }

                if (i < wecarRichInfoNums) {
                    poi.setRichInfo(wecarPoiSearchResp.wecarRichInfo.get(i).richInfoStr);
                    poi.setCommentLevel(ClassTypeCaster.getCommentLevel(poi.getRichInfo()));
                    poi.setAveragePrice(ClassTypeCaster.getPrice(poi.getRichInfo()));
                }

                // Extra route fields apply only when non-zero, so a zero keeps whatever
                // convertJcePoi2SearchPoi set.
                if (i < wecarPoiSearchResp.poiExtraInfos.size()) {
                    if (wecarPoiSearchResp.poiExtraInfos.get(i).total_time != 0) {
                        poi.setTotalTime(wecarPoiSearchResp.poiExtraInfos.get(i).total_time);
                    }
                    if (wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time != 0) {
                        poi.setArriveTime(wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time);
                    }
                    if (wecarPoiSearchResp.poiExtraInfos.get(i).route_dis != 0) {
                        poi.setDistanceToCenter(wecarPoiSearchResp.poiExtraInfos.get(i).route_dis);
                    }
                    WordToken wToken = wecarPoiSearchResp.poiExtraInfos.get(i).wtoken;
                    if (wToken != null) {
                        poi.mWToken = new Wtoken(wToken.title_tokens, wToken.address_tokens);
                    }
                }

                // A distance of 0.1 or less counts as unknown and is recomputed from the search
                // centre. That recomputation yields 0 when no valid centre exists.
                if (poi.getDistanceToCenter() <= 0.1) {
                    poi.setDistanceToCenter(getDistanceToCenter(poi.getNaviCoordinate()));
                }

                if (!TextUtils.isEmpty(cityName)) {
                    poi.getStCity().cityName = cityName;
                }

                result.poiList.add(poi);
            }
        }

        // For info type 8, the POI list built above, the paging flag and queryType are all
        // discarded in favour of a fresh city list from tResult.
        if (queryPOIALLRsp.tInfo.type == AROUND_QUERY_TYPE) {
            result.pageIndex = 0;
            result.totalPage = 0;
        } else if (queryPOIALLRsp.tInfo.type == 8) {
            result = getCityList(queryPOIALLRsp);
        }

        return result;
    }

    /**
     * Returns null when the body fails to decode or shErrNo is non-zero. Otherwise a non-null
     * result is always returned, even when it holds no POIs.
     */
    @Nullable
    private PoiSearchResult2 parserNormalPoi(Package respPackage) {
        PoiSearchResult2 result = null;
        PoiSearchResult2 poiSearchResult = new PoiSearchResult2();

        WecarPoiSearchResp wecarPoiSearchResp = getWeCarPoiSearchResp(respPackage);

        if (wecarPoiSearchResp != null) {
            SCQueryPOIALLRsp queryPOIALLRsp = wecarPoiSearchResp.searchResp;

            if (queryPOIALLRsp.shErrNo != 0) {
                String errStr = "Poi search response result error: " + queryPOIALLRsp.shErrNo;
                LogUtils2.logError("Agent", errStr);
            } else {
                LogUtils2.log("Agent", "queryPOIALLRsp.strUrl " + queryPOIALLRsp.strUrl);

                SearchErrorInfo searchParam = this.mSearchParam;

                // resultCode is set only on this object. The city and district results built below
                // are new objects and do not carry it.
                poiSearchResult.resultCode = Integer.MIN_VALUE + 1;

                // A null tPOIList counts as zero POIs.
                int POINums = (queryPOIALLRsp.tPOIList == null) ? 0 : queryPOIALLRsp.tPOIList.size();
                // resultType 0 marks a POI list. getCityList uses 1 and getDistrictList uses 2.
                poiSearchResult.resultType = 0;

                if (POINums > searchParam.pageSize) {
                    POINums = searchParam.pageSize;
                } else if (POINums < searchParam.pageSize) {
                    poiSearchResult.isLastPage = true;
                }
                // POIs take priority. Only when there are none does the info type choose: 9 gives
                // a district entry, 8 gives a city list, and anything else, including 53, gives
                // the empty POI result, marked as the last page whenever pageSize is positive.
                if (POINums > 0) {
                    getPoiList(poiSearchResult, wecarPoiSearchResp, searchParam, POINums);

                    result = poiSearchResult;
                } else if (queryPOIALLRsp.tInfo.type == 9) {
                    result = getDistrictList(queryPOIALLRsp);
                } else if (queryPOIALLRsp.tInfo.type == 8) {
                    result = getCityList(queryPOIALLRsp);
                } else if (queryPOIALLRsp.tInfo.type == 53) {
                    result = poiSearchResult;
                } else {
                    result = poiSearchResult;
                }
            }
        }

        return result;
    }

    /**
     * Returns null when busiBuff cannot be decoded, so callers must check the value before use.
     */
    @Nullable
    private WecarPoiSearchResp getWeCarPoiSearchResp(Package respPackage) {
        WecarPoiSearchResp wecarPoiSearchResp = new WecarPoiSearchResp();
        JceInputStream jceBusi = new JceInputStream(respPackage.busiBuff);
        jceBusi.setServerEncoding(JceRequestManager.STR_JCE_CHARSET_UTF8);
        try {
            wecarPoiSearchResp.readFrom(jceBusi);
        } catch (Exception e) {
            wecarPoiSearchResp = null;
            LogUtils.e("PoiSearchRequest wecarPoiSearchResp fail", e.toString());
        }
        return wecarPoiSearchResp;
    }

    /**
     * Converts the first POINums POIs, which the caller has already capped at the tPOIList size
     * and page size, then attaches sub-POI groups to their parents.
     */
    private void getPoiList(PoiSearchResult2 poiSearchResult, WecarPoiSearchResp wecarPoiSearchResp, SearchErrorInfo searchParam, int POINums) {
        SCQueryPOIALLRsp queryPOIALLRsp = wecarPoiSearchResp.searchResp;

        String cityName = null;
        if (queryPOIALLRsp.tCity != null && !TextUtils.isEmpty(queryPOIALLRsp.tCity.code_name.cname)) {
            cityName = queryPOIALLRsp.tCity.code_name.cname;
        }

        if (poiSearchResult.poiList == null) {
            poiSearchResult.poiList = new ArrayList<>();
        }

        // Sub-POI groups name their parent by uid, so this map records each kept POI's position.
        // If two POIs share a uid, the later index wins.
        HashMap<String, Integer> indexMapping = new HashMap<>();
        int wecarRichInfoNums = wecarPoiSearchResp.wecarRichInfo.size();

        for (int i = 0; i < POINums; i++) {
            indexMapping.put(queryPOIALLRsp.tPOIList.get(i).tPOI.sUid, i);
            NaviSearchPoi poi = convertJcePoi2SearchPoi(queryPOIALLRsp.tPOIList.get(i).tPOI);
            if (TextUtils.isEmpty(poi.getAlias())) {
                poi.setAlias(queryPOIALLRsp.tPOIList.get(i).tPOI.sAddr);
            }

            if (i < wecarRichInfoNums) {
                poi.setRichInfo(wecarPoiSearchResp.wecarRichInfo.get(i).richInfoStr);
                poi.setCommentLevel(ClassTypeCaster.getCommentLevel(poi.getRichInfo()));
                poi.setAveragePrice(ClassTypeCaster.getPrice(poi.getRichInfo()));
            }

            if (i < wecarPoiSearchResp.poiExtraInfos.size()) {
                if (wecarPoiSearchResp.poiExtraInfos.get(i).total_time != 0) {
                    poi.setTotalTime(wecarPoiSearchResp.poiExtraInfos.get(i).total_time);
                }
                if (wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time != 0) {
                    poi.setArriveTime(wecarPoiSearchResp.poiExtraInfos.get(i).arrive_time);
                }
                if (wecarPoiSearchResp.poiExtraInfos.get(i).route_dis != 0) {
                    poi.setDistanceToCenter(wecarPoiSearchResp.poiExtraInfos.get(i).route_dis);
                }
                WordToken wToken = wecarPoiSearchResp.poiExtraInfos.get(i).wtoken;
                if (wToken != null) {
                    poi.mWToken = new Wtoken(wToken.title_tokens, wToken.address_tokens);
                }
            }

            if (poi.getDistanceToCenter() <= 0.1) {
                poi.setDistanceToCenter(getDistanceToCenter(poi.getNaviCoordinate()));
            }

            if (!TextUtils.isEmpty(cityName)) {
                poi.getmCityInfo().cityName = cityName;
            }

            poiSearchResult.poiList.add(poi);
        }
        // Groups are visited up to POINums as well as up to the group count. For example, 3 POIs
        // and 5 groups means only the first 3 groups are examined. A group whose uid is not among
        // the kept POIs is skipped.
        for (int i = 0; i < queryPOIALLRsp.vSubPOIList.size() && i < POINums; i++) {
            Integer index = indexMapping.get(queryPOIALLRsp.vSubPOIList.get(i).strUid);
            if (index != null) {
                int mainIndex = index;
                int subPOINums = queryPOIALLRsp.vSubPOIList.get(i).vPOIList == null ? 0 : queryPOIALLRsp.vSubPOIList.get(i).vPOIList.size();
                // For example, with 8 sub-POIs and maxSubPoiCount 5, five are attached and the
                // count is set to 5. A count of 0 is still recorded.
                if (subPOINums > searchParam.maxSubPoiCount) {
                    subPOINums = searchParam.maxSubPoiCount;
                }
                poiSearchResult.poiList.get(mainIndex).setSubPoiCount(subPOINums);
                if (subPOINums > 0) {
                    if (poiSearchResult.poiList.get(mainIndex).getSubPoiList() == null) {
                        poiSearchResult.poiList.get(mainIndex).setSubPoiList(new ArrayList<NaviSearchPoi>());
                    }

                    for (int j = 0; j < subPOINums; j++) {
                        POI poi = queryPOIALLRsp.vSubPOIList.get(i).vPOIList.get(j).tPOI;
                        NaviSearchPoi subPOI = convertJcePoi2SearchPoi(poi);
                        // The sub-POI name is prefixed with the parent's name, so parent "Station"
                        // and sub "Exit A" give "Station-Exit A". The alias keeps the bare sub
                        // name.
                        subPOI.setName(poiSearchResult.poiList.get(mainIndex).getName() + "-" + poi.sName);
                        subPOI.setAlias(poi.sName);
                        subPOI.nPoiType = queryPOIALLRsp.vSubPOIList.get(i).vPOIList.get(j).shCatName;
                        poiSearchResult.poiList.get(mainIndex).getSubPoiList().add(subPOI);
                    }
                }
            }
        }
    }

    /**
     * Produces a city list with resultType 1. Each tResult entry with no child cities is added
     * itself; otherwise its children are added in its place. For example, entries A (no children)
     * and B (children B1 and B2) give A, B1, B2. An empty tResult adds no cities.
     */
    @NonNull
    private PoiSearchResult2 getCityList(SCQueryPOIALLRsp queryPOIALLRsp) {
        PoiSearchResult2 result = new PoiSearchResult2();
        LogUtils2.log("Agent", "queryPOIALLRsp.strUrl " + queryPOIALLRsp.strUrl);
        result.resultType = 1;
        int maxCityNums = queryPOIALLRsp.tResult.size();
        CityInfo cityInfo;
        ResultCity srcCityInfo;

        if (maxCityNums > 0) {
            for (int i = 0; i < maxCityNums; i++) {
                cityInfo = queryPOIALLRsp.tResult.get(i);
                if (cityInfo.cities.size() == 0) {
                    if (result.cityList == null) {
                        result.cityList = new ArrayList<>();
                    }

                    SearchCity searchCity = new SearchCity();
                    searchCity.cityName = cityInfo.cname;
                    searchCity.districtID = cityInfo.ccode;
                    searchCity.poiCount = cityInfo.cnum;
                    result.cityList.add(searchCity);
                } else {
                    if (result.cityList == null) {
                        result.cityList = new ArrayList<>();
                    }
                    for (int j = 0; j < cityInfo.cities.size(); j++) {
                        srcCityInfo = cityInfo.cities.get(j);
                        SearchCity searchCity = new SearchCity();
                        searchCity.cityName = srcCityInfo.cname;
                        searchCity.districtID = srcCityInfo.ccode;
                        searchCity.poiCount = srcCityInfo.cnum;
                        result.cityList.add(searchCity);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Produces a single district entry with resultType 2. The id is the city code, or the area
     * code when the city code is 0; for example, ccode 0 and acode 42 give "42". The name falls
     * back to the city name, and the address is the city name.
     */
    @NonNull
    private PoiSearchResult2 getDistrictList(SCQueryPOIALLRsp queryPOIALLRsp) {
        PoiSearchResult2 result = new PoiSearchResult2();
        result.resultType = 2;
        if (result.poiList == null) {
            result.poiList = new ArrayList<>();
        }
        NaviSearchPoi searchPoi = new NaviSearchPoi();
        searchPoi.setPoiId(String.valueOf(queryPOIALLRsp.tArea.code_name.ccode == 0 ? queryPOIALLRsp.tArea.code_name.acode : queryPOIALLRsp.tArea.code_name.ccode));
        searchPoi.setName(queryPOIALLRsp.tArea.code_name.cname);
        if (TextUtils.isEmpty(searchPoi.getName())) {
            searchPoi.setName(queryPOIALLRsp.tCity.code_name.cname);
        }
        searchPoi.coordinate.setLongitudeE6(queryPOIALLRsp.tArea.point.longitude);
        searchPoi.coordinate.setLatitudeE6(queryPOIALLRsp.tArea.point.latitude);
        searchPoi.setViewCoordinate(new LatLng(searchPoi.coordinate));
        searchPoi.setNaviCoordinate(new LatLng(searchPoi.coordinate));
        searchPoi.setDistrictId(queryPOIALLRsp.tArea.code_name.acode);
        searchPoi.setAddress(queryPOIALLRsp.tCity.code_name.cname);
        // A latitude outside -90 to 90, or NaN since every comparison with NaN is false, returns
        // the result with an empty POI list.
        if (!(searchPoi.getNaviCoordinate().getLatitude() >= -90.0 && searchPoi.getNaviCoordinate().getLatitude() <= 90.0)) {
            return result;
        }
        result.poiList.add(searchPoi);
        return result;
    }

    /**
     * Maps JCE POI fields onto a NaviSearchPoi. The E6 coordinates fill coordinate, and the view
     * and navigation coordinates are each a new LatLng built from it. Protected, so subclasses can
     * override the mapping.
     */
    protected NaviSearchPoi convertJcePoi2SearchPoi(POI jPoi) {
        NaviSearchPoi searchPoi = new NaviSearchPoi();
        searchPoi.setPoiId(jPoi.sUid);
        searchPoi.setName(jPoi.sName);
        searchPoi.coordinate.setLongitudeE6(jPoi.tPoint.longitude);
        searchPoi.coordinate.setLatitudeE6(jPoi.tPoint.latitude);
        searchPoi.setViewCoordinate(new LatLng(searchPoi.coordinate));
        searchPoi.setNaviCoordinate(new LatLng(searchPoi.coordinate));
        searchPoi.setPhone(jPoi.sPhone);
        searchPoi.setAddress(jPoi.sAddr);
        // The alias prefers the short address and falls back to the full address.
        searchPoi.setAlias(TextUtils.isEmpty(jPoi.sShortAddr) ? jPoi.sAddr : jPoi.sShortAddr);
        if (null != jPoi.stCity) {
            if (null == searchPoi.getmCityInfo()) {
                searchPoi.setmCityInfo(new SearchPoi.PoiCityInfo());
            }
            // Null city, province or district strings become "", but only when stCity exists.
            searchPoi.getmCityInfo().cityName = jPoi.stCity.strCity == null ? "" : jPoi.stCity.strCity;
            searchPoi.getmCityInfo().provinceName = jPoi.stCity.strProvince == null ? "" : jPoi.stCity.strProvince;
            searchPoi.getmCityInfo().districtName = jPoi.stCity.strDistrict == null ? "" : jPoi.stCity.strDistrict;
        }

        if (null != jPoi.sClasses) {
            // The class string is kept whole and also split on ":", so "A:B" gives the array ["A",
            // "B"].
            searchPoi.classes = jPoi.sClasses.split(":");
            searchPoi.setClasses(jPoi.sClasses);
        }

        searchPoi.setRoutePoiType(jPoi.nCO);

        // sDis is parsed as a float. Unparseable text is logged and leaves the distance as it was.
        try {
            if (!TextUtils.isEmpty(jPoi.sDis)) {
                searchPoi.setDistanceToCenter(Float.parseFloat(jPoi.sDis));
                searchPoi.setDistanceToCenter(searchPoi.getDistanceToCenter());
            }
        } catch (Exception e) {
            LogUtils2.log("Agent", "setDistanceToCenter", e);
        }
        return searchPoi;
    }

    /**
     * Returns 0 when mSearchParam, its centre, the centre's validity or the coordinate is missing.
     * Because callers treat 0.1 or less as unknown, a 0 here stays effectively unknown.
     */
    private float getDistanceToCenter(LatLng naviCoordinate) {
        if (mSearchParam == null || mSearchParam.centerPoint == null || !mSearchParam.centerPoint.isValid() || naviCoordinate == null){
            return 0;
        }

        return DistanceUtil.getDistance(mSearchParam.centerPoint.getLatitude(), mSearchParam.centerPoint.getLongitude()
                , naviCoordinate.getLatitude(), naviCoordinate.getLongitude());
    }
}
