/*
 * Builds Wtoken structures with title and subtitle token lists from POI and city search results.
 * For POIs it prefers tokens the result already carries. A NaviSearchPoi's mWToken is returned as
 * it is. Otherwise "#/#"-separated NameToken/AddrToken strings are split. Failing both, the name
 * and address are sent to TMapAutoAgent's wordSegment tagged "POI", and the returned words are
 * flattened. Cities only fill title tokens from their city name. The list methods map elements in
 * order and return an empty list for null input.
 */
package com.tencent.wecarnavi.agent.ui.segmentation;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarspeech.clientsdk.model.SegmentResult;
import com.tencent.wecarspeech.clientsdk.model.SegmentText;
import com.tencent.wecarspeech.clientsdk.model.TextItem;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordSegmentationManager {

    /**
     * Produces one Wtoken per POI, in list order.
     */
    public static ArrayList<Wtoken> getSearchPoiSegmentList(ArrayList<SearchPoi> selectedPoiList) {
        ArrayList<Wtoken> segmentHeap = new ArrayList<>();
        if (null != selectedPoiList) {
            for (SearchPoi poi : selectedPoiList) {
                Wtoken wtoken = getWordSegment(poi);
                segmentHeap.add(wtoken);
            }
        }
        return segmentHeap;
    }

    /**
     * 获取分词后的列表
     *
     * @param searchCities : 检索结果
     */
    public static ArrayList<Wtoken> getSearchCitySegmentList(ArrayList<SearchCity> searchCities) {
        ArrayList<Wtoken> segmentHeap = new ArrayList<>();
        if (null != searchCities) {
            for (SearchCity item : searchCities) {
                Wtoken wtoken = getWordSegment(item);
                segmentHeap.add(wtoken);
            }
        }
        return segmentHeap;
    }


    /**
     * 对searchPoi进行分词并返回分词结果结构体
     */
    public static Wtoken getWordSegment(SearchPoi searchPoi) {
        Wtoken wtoken;
        // The overload is chosen by the declared type. Passing searchPoi (a SearchPoi) takes the
        // NameToken/AddrToken path, and passing naviSearchPoi takes the mWToken path. So mWToken
        // wins when present, then preset tokens, then plain segmentation of name and address.
        if (searchPoi instanceof NaviSearchPoi) {
            NaviSearchPoi naviSearchPoi = (NaviSearchPoi) searchPoi;
            // 没有mWToken但带有NameToken/AddrToken时，按普通SearchPoi处理
            if (naviSearchPoi.mWToken == null && hasNameOrAddrToken(naviSearchPoi)) {
                wtoken = innerWordSegment(searchPoi);
            } else {
                wtoken = innerWordSegment(naviSearchPoi);
            }
        } else {
            wtoken = innerWordSegment(searchPoi);
        }
        return wtoken;
    }

    public static Wtoken getWordSegment(SearchCity searchCity) {
        return innerWordSegment(searchCity);
    }

    /**
     * Title tokens come first, then subtitle tokens, in one new list.
     */
    public static ArrayList<String> getWordSegment(Wtoken wtoken){
        ArrayList<String> tmpHeap = new ArrayList<>();
        tmpHeap.addAll(wtoken.title_tokens);
        tmpHeap.addAll(wtoken.subtitle_tokens);
        return tmpHeap;
    }

    /**
     * 对城市名进行分词
     */
    private static Wtoken innerWordSegment(SearchCity searchCity) {
        Wtoken wtoken = new Wtoken();
        // Only the title list is filled; the subtitle list stays as new Wtoken() creates it.
        wTokenListFill(wtoken.title_tokens, searchCity.cityName);
        return wtoken;
    }

    /**
     * 优先使用poi自带的NameToken/AddrToken（以#/#分隔），为空时再对名称和地址进行本地分词
     */
    private static Wtoken innerWordSegment(SearchPoi searchPoi) {
        String naviName = searchPoi.getNameToken();
        String naviAddress = searchPoi.getAddrToken();
        Wtoken wtoken = new Wtoken();
        // For example, NameToken "a#/#b" gives title tokens ["a","b"]. An empty NameToken falls
        // back to segmenting getName(); the address is handled the same way.
        wTokenListFill(wtoken.title_tokens, naviName, searchPoi.getName());
        wTokenListFill(wtoken.subtitle_tokens, naviAddress, searchPoi.getAddress());
        return wtoken;
    }

    /**
     * 优先使用poi自带的mWToken，否则对名称和地址进行分词
     */
    private static Wtoken innerWordSegment(NaviSearchPoi naviSearchPoi) {
        Wtoken wToken;
        if (naviSearchPoi.mWToken != null) {
            // The poi's own Wtoken object is returned, so changing the returned lists changes the
            // poi's mWToken.
            wToken = naviSearchPoi.mWToken;
        } else {
            wToken = new Wtoken();
            wTokenListFill(wToken.title_tokens, naviSearchPoi.getName());
            wTokenListFill(wToken.subtitle_tokens, naviSearchPoi.getAddress());
        }
        return wToken;
    }

    private static boolean hasNameOrAddrToken(NaviSearchPoi naviSearchPoi) {
        return naviSearchPoi != null
                && (!TextUtils.isEmpty(naviSearchPoi.getNameToken()) || !TextUtils.isEmpty(naviSearchPoi.getAddrToken()));
    }

    private static void wTokenListFill(ArrayList<String> result, String token, String defaultStr) {
        // splitStringTokens returns null for empty input, so it is reached only with non-empty
        // text and addAll never receives null.
        if (!TextUtils.isEmpty(token)) {
            result.addAll(splitStringTokens(token));
        } else {
            wTokenListFill(result, defaultStr);
        }
    }

    /**
     * 原始文本直接分词，结果加入result
     *
     * @param model 原始文本
     */
    private static void wTokenListFill(ArrayList<String> result, String model) {
        result.addAll(getPoiInfoList(model));
    }

    /**
     * 将默认的切词以#/#进行分割
     */
    private static List<String> splitStringTokens(String input) {
        List<String> result = null;
        if (!TextUtils.isEmpty(input)) {
            // String.split drops trailing empty pieces but keeps leading ones: "a#/#" yields
            // ["a"], while "#/#a" yields ["", "a"].
            result = Arrays.asList(input.split("#/#"));
        }
        return result;
    }


    private static SegmentResult poiInfoSegment(String poiName) {
        SegmentText segmentText = new SegmentText();
        // The whole text is added as a single item tagged "POI".
        segmentText.add(poiName, "POI");
        return wordSegment(segmentText);
    }

    private static ArrayList<String> getPoiInfoList(String poiName) {
        SegmentResult segmentResult = poiInfoSegment(poiName);
        return getWordList(segmentResult);
    }


    /**
     * 遍历分词结果，取出每个词
     *
     * @param segmentResult : {@linkplain #wordSegment(SegmentText)}分词结果
     * @return arrayList
     */
    private static ArrayList<String> getWordList(SegmentResult segmentResult) {
        // Flattens every line of the result in order, skipping null lines and items. A null result
        // gives an empty list, and a null getTxt() is still added.
        ArrayList<String> tmp = new ArrayList<>();
        if (null != segmentResult) {
            for (int i = 0; i < segmentResult.size(); i++) {
                List<TextItem> line = segmentResult.get(i);
                if (line != null) {
                    for (TextItem item : line) {
                        if (item != null) {
                            String word = item.getTxt();
                            tmp.add(word);
                        }
                    }
                }
            }
        }

        return tmp;
    }




    private static SegmentResult wordSegment(SegmentText segmentText) {
        // All local segmentation goes through the TMapAutoAgent singleton.
        return TMapAutoAgent.getInstance().wordSegment(segmentText);
    }

}
