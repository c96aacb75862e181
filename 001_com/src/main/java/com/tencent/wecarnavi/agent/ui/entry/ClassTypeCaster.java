/*
 * Converts map search results into the speech protocol's NaviSearchPoi type. The list helpers
 * unwrap SparseArray values or map each list element through castTo. castTo(SearchPoi) builds on
 * castTo(Poi) and then copies the search-only fields, while an object that already is a
 * NaviSearchPoi comes back as the same instance. Comment level and average price are parsed from
 * the rich-info string, and class names are filled from a colon-separated string when the target
 * has none.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.RichInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.ArrayList;

/*页面data转化*/
public class ClassTypeCaster {
    /**
     * Separator for the classes string. String.split treats it as a regular expression, but a
     * colon has no special meaning there.
     */
    private static final String PoiClassRex = ":";

    public static ArrayList<SearchPoi> castToPois(SparseArray<Object> poiSparseArray) {
        ArrayList<SearchPoi> searchPois = new ArrayList<>();
        if (poiSparseArray != null) {
            // SparseArray.get takes a key, not a position, so this expects keys 0 to size-1. A
            // missing key adds null, and a value of another type throws ClassCastException.
            for (int i = 0; i < poiSparseArray.size(); i++) {
                searchPois.add((SearchPoi) poiSparseArray.get(i));
            }
        }
        return searchPois;
    }

    public static ArrayList<SearchCity> castToCityPois(SparseArray<Object> poiSparseArray) {
        ArrayList<SearchCity> searchCityPois = new ArrayList<>();
        if (poiSparseArray != null) {
            for (int i = 0; i < poiSparseArray.size(); i++) {
                searchCityPois.add((SearchCity) poiSparseArray.get(i));
            }
        }
        return searchCityPois;
    }

    public static ArrayList<NaviSearchPoi> castTo(ArrayList<SearchPoi> searchPois) {
        ArrayList<NaviSearchPoi> naviSearchPois = new ArrayList<>();
        if (searchPois != null) {
            for (SearchPoi poi : searchPois) {
                NaviSearchPoi naviSearchPoi = castTo(poi);
                naviSearchPois.add(naviSearchPoi);
            }
        }
        return naviSearchPois;
    }

    public static ArrayList<NaviSearchPoi> castToList(ArrayList<NaviSearchPoi> naviSearchPois) {
        ArrayList<NaviSearchPoi> result = new ArrayList<>();
        if (naviSearchPois != null) {
            // Iterating as SearchPoi selects the castTo(SearchPoi) overload. Each element already
            // is a NaviSearchPoi, so the new list holds the same objects.
            for (SearchPoi poi : naviSearchPois) {
                NaviSearchPoi naviSearchPoi = castTo(poi);
                result.add(naviSearchPoi);
            }
        }
        return result;
    }

    public static NaviSearchPoi castTo(SearchPoi searchPoi) {
        NaviSearchPoi naviSearchPoi;
        // Already the target type, so it is returned as is; changes made through the result also
        // change the input object.
        if (searchPoi instanceof NaviSearchPoi) {
            naviSearchPoi = (NaviSearchPoi) searchPoi;
        } else {
            // The Poi overload copies the base fields first, and only the search-specific fields
            // are added below.
            naviSearchPoi = castTo((Poi) searchPoi);
            naviSearchPoi.setDistanceToCenter(searchPoi.getDistanceToCenter());
            naviSearchPoi.setExtra(searchPoi.getExtra());
            naviSearchPoi.setSubPoiCount(searchPoi.getSubPoiCount());
            naviSearchPoi.setTotalTime(searchPoi.getTotalTime());
            naviSearchPoi.setArriveTime(searchPoi.getArriveTime());
            naviSearchPoi.setRoutePoiType(searchPoi.getRoutePoiType());
            naviSearchPoi.setNameToken(searchPoi.getNameToken());
            naviSearchPoi.setAddrToken(searchPoi.getAddrToken());
            naviSearchPoi.setmCityInfo(searchPoi.getmCityInfo());
            naviSearchPoi.setCommentLevel(getCommentLevel(searchPoi.getRichInfo()));
            naviSearchPoi.setAveragePrice(getPrice(searchPoi.getRichInfo()));

            setNotNullPoiClasses(searchPoi, naviSearchPoi);
        }
        return naviSearchPoi;
    }

    public static NaviSearchPoi castTo(Poi poi) {
        NaviSearchPoi naviSearchPoi;
        if (poi instanceof NaviSearchPoi) {
            naviSearchPoi = (NaviSearchPoi) poi;
        } else {
            naviSearchPoi = new NaviSearchPoi();
            naviSearchPoi.setName(poi.getName());
            naviSearchPoi.setAddress(poi.getAddress());
            naviSearchPoi.setViewCoordinate(poi.getViewCoordinate());
            naviSearchPoi.setNaviCoordinate(poi.getNaviCoordinate());
            naviSearchPoi.setPoiId(poi.getPoiId());
            naviSearchPoi.setSubPoiList(poi.getSubPoiList());
            naviSearchPoi.setAlias(poi.getAlias());
            naviSearchPoi.setPoiType(poi.getPoiType());
            naviSearchPoi.setPhone(poi.getPhone());
            naviSearchPoi.setDistrictId(poi.getDistrictId());
            naviSearchPoi.setHasStreet(poi.isHasStreet());
            naviSearchPoi.setClasses(poi.getClasses());
            naviSearchPoi.setRichInfo(poi.getRichInfo());
            naviSearchPoi.setCommentLevel(getCommentLevel(poi.getRichInfo()));
            naviSearchPoi.setAveragePrice(getPrice(poi.getRichInfo()));
            setNotNullPoiClasses(poi, naviSearchPoi);
        }
        return naviSearchPoi;
    }

    private static void setNotNullPoiClasses(Poi poi, NaviSearchPoi naviSearchPoi) {
        String[] classesOfPoi = getPoiClassArray(poi);
        // Fills only an empty target: a non-empty classes array already on the target wins, and an
        // empty or null source string leaves the target untouched.
        if ((naviSearchPoi.classes == null || naviSearchPoi.classes.length <= 0) && classesOfPoi != null && classesOfPoi.length > 0) {
            naviSearchPoi.setClasses(classesOfPoi);
        }
    }

    @NonNull
    private static String[] getPoiClassArray(Poi poi) {
        String classes = poi.getClasses();
        // For example "a:b" splits into {"a", "b"}, while an empty or null string gives null.
        return TextUtils.isEmpty(classes) ? null : classes.split(PoiClassRex);
    }

    public static double getCommentLevel(String poiRichInfo) {
        if (TextUtils.isEmpty(poiRichInfo)) {
            return 0;
        }
        // The parsed score is multiplied by 20, so a score of 4.5 becomes 90. An empty string
        // gives 0 without parsing.
        return new RichInfo(poiRichInfo).getScore() * 20;
    }

    public static int getPrice(String poiRichInfo) {
        if (TextUtils.isEmpty(poiRichInfo)) {
            return 0;
        }
        // The cast truncates toward zero, so an average price of 35.8 becomes 35.
        return (int) new RichInfo(poiRichInfo).getAveragePrice();
    }
}
