/*
 * Converts POI search results into navigation inputs and speech. It takes a display name from a
 * colon-separated class, builds a Bundle for a search result, appends point Bundles to a POILIST,
 * and phrases a prompt asking whether to navigate. Both addPoi forms end in the Bundle overload,
 * which owns the list handling.
 */
package com.tencent.wecarspeech.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.ArrayList;

public class SearchPoiUtils {

    /**
     * 取poi分类的最后一级作为显示名称，例如 "美食:火锅" 得到 "火锅"；没有分类时返回空串
     *
     * @param classes 以 ':' 分隔的分类
     * @return 分类名称
     */
    public static String convertPoiClass(String classes) {
        if (TextUtils.isEmpty(classes)) {
            return "";
        }
        String[] parts = classes.split(":");
        // Scanning from the end skips empty or blank trailing parts. "美食: " gives "美食", and ":"
        // splits to no parts at all and gives "".
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(parts[i].trim())) {
                return parts[i].trim();
            }
        }
        return "";
    }

    /**
     * 把搜索到的poi转成导航用的Bundle，键与 NaviSearchPoi(Bundle) 读取的一致
     *
     * @param poi    搜索结果
     * @param rpType 算路类型，0：导航到该点，1：添加为途经点
     * @return poi的Bundle
     */
    public static Bundle seachPoi2Bundle(NaviSearchPoi poi, int rpType) {
        Bundle bundle = new Bundle();
        bundle.putInt("RPTYPE", rpType);
        bundle.putString("POINAME", poi.getName());
        bundle.putString("ADDRESS", poi.getAddress());
        bundle.putString("POI_ID", poi.getPoiId());
        bundle.putDouble("LAT", poi.coordinate.getLatitude());
        bundle.putDouble("LON", poi.coordinate.getLongitude());
        // COORD is always 1 here, matching the value used for typed-in points in addPoi(Bundle,
        // String).
        bundle.putInt("COORD", 1);
        bundle.putInt("POITYPE", poi.nPoiType);
        return bundle;
    }

    /**
     * 把一个点追加到参数的 POILIST 列表末尾（第一个为起点或途经点）
     *
     * @param param    语义参数
     * @param poiBundle 点的Bundle
     */
    public static void addPoi(Bundle param, Bundle poiBundle) {
        // getParcelableArrayList gives null before the first point is added. Putting the list back
        // afterwards makes sure a newly created list is stored.
        ArrayList<Bundle> list = param.getParcelableArrayList("POILIST");
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(poiBundle);
        param.putParcelableArrayList("POILIST", list);
    }

    /**
     * 把 "纬度,经度" 形式的点追加到参数的 POILIST 列表；格式不对时不添加
     *
     * @param param 语义参数
     * @param point 点的文字
     */
    public static void addPoi(Bundle param, String point) {
        // Exactly one comma is required. "39.9,116.4" adds LAT 39.9 and LON 116.4 with POINAME
        // "39.9,116.4". "39.9" or "39.9," split to one part and add nothing.
        String[] latLon = point.split(",");
        if (latLon.length != 2) {
            return;
        }
        Bundle bundle = new Bundle();
        try {
            bundle.putDouble("LAT", Double.parseDouble(latLon[0].trim()));
            bundle.putDouble("LON", Double.parseDouble(latLon[1].trim()));
        } catch (NumberFormatException e) {
            // Returning here leaves POILIST untouched when either number fails to parse.
            return;
        }
        bundle.putString("POINAME", point);
        bundle.putInt("COORD", 1);
        addPoi(param, bundle);
    }

    /**
     * 单个搜索结果的播报，询问是否导航
     *
     * @param poi 搜索结果
     * @return 播报文字
     */
    public static String getSearchPoiTts(SearchPoi poi) {
        // isEmpty also covers a null address, which drops the 位于 clause.
        if (TextUtils.isEmpty(poi.getAddress())) {
            return "为你找到" + poi.getName() + "，需要导航吗";
        }
        return "为你找到" + poi.getName() + "，位于" + poi.getAddress() + "，需要导航吗";
    }

    /**
     * 同 getSearchPoiTts(SearchPoi)
     */
    public static String getSearchPoiTts(NaviSearchPoi poi) {
        // The cast selects the SearchPoi overload. Without it the call would resolve back to this
        // method and recurse forever.
        return getSearchPoiTts((SearchPoi) poi);
    }
}
