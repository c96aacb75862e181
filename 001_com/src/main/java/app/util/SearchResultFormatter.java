/*
 * Turns search result objects into compact log strings and maps error codes to user-facing
 * messages. Each formatter returns the literal "null" for a null argument and writes fields as
 * name:value inside braces. A null or empty list also prints as "null". Formatters for nested data
 * call the per-item formatters here, such as searchPoiResultToString calling poiInfoToString and
 * cityPoiInfoToString. parseDynamicInfo and parseDynamicJson turn the "list" object of a
 * dynamic-info JSON payload into a map keyed by member name.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ErrorInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CityPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.LimitCityResult;
import com.tencent.pangu.searchbiz.LimitRules;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.PoiPopularity;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoResult;
import com.tencent.pangu.searchbiz.SearchParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultFormatter {

    /**
     * Codes -2, -1, 501, 503 and 507 give the no-result text, and 502, 504 and 505 give the
     * network text. Every other code reaches the generic load-failure text after the switch; for
     * example 0 returns "加载失败，请重试...".
     */
    public static String errorCodeToMessage(int errorCode) {
        switch (errorCode) {
            case -2:
            case -1:
            case 507:
                return "抱歉，没有找到结果";
            case 501:
            case 503:
                return "抱歉，没有找到结果";
            case 502:
            case 504:
            case 505:
                return "网络不佳，请稍候重试";
            default:
                break;
        }
        return "加载失败，请重试...";
    }

    public static String errorMessageOf(ReturnMessage error) {
        // A null error gets the same generic text as an unknown code, so callers always receive a
        // displayable string.
        return error == null ? "加载失败，请重试..." : SearchResultFormatter.errorCodeToMessage(error.errorCode);
    }


    public static String limitCityResultToString(LimitCityResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // curCity goes through its own toString. Each city is then appended in list order with
        // nothing between elements, and a null or empty cityList prints as "null".
        sb.append("curCity:" + (result.curCity != null ? result.curCity.toString() : "null"));
        sb.append(",");
        sb.append("cityList:");
        if (result.cityList != null && result.cityList.size() > 0) {
            sb.append("[");
            for (LimitCity city : result.cityList) {
                sb.append(city.toString());
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * For the same input this produces the same text as limitRulesResultToString, including the
     * full-width colon after "rules".
     */
    public static String limitRulesToString(LimitRulesResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("rules：");
        if (result.rules != null && result.rules.size() > 0) {
            sb.append("[");
            for (LimitRules rule : result.rules) {
                sb.append(rule.toString());
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    public static String limitRulesResultToString(LimitRulesResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("rules：");
        if (result.rules != null && result.rules.size() > 0) {
            sb.append("[");
            for (LimitRules rule : result.rules) {
                sb.append(rule.toString());
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Scalar getters are concatenated as they are, so a null value prints as "null". coordinate
     * and transportInfo use toString behind null checks. The sub-POI list is serialized to JSON
     * with GsonUtils instead of being formatted field by field.
     */
    public static String poiInfoToString(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("poiId:" + poiInfo.getPoiId());
        sb.append(",");
        sb.append("poiName:" + poiInfo.getPoiName());
        sb.append(",");
        sb.append("poiShowName:" + poiInfo.getPoiShowName());
        sb.append(",");
        sb.append("address:" + poiInfo.getAddress());
        sb.append(",");
        sb.append("coordinate:" + (poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().toString() : "null"));
        sb.append(",");
        sb.append("coType:" + poiInfo.getCoType());
        sb.append(",");
        sb.append("routePoiType:" + poiInfo.getRoutePoiType());
        sb.append(",");
        sb.append("classes:" + poiInfo.getClasses());
        sb.append(",");
        sb.append("distanceToCenter:" + poiInfo.getDistanceToCenter());
        sb.append(",");
        sb.append("transportInfo:" + (poiInfo.getTransportInfo() != null ? poiInfo.getTransportInfo().toString() : "null"));
        sb.append(",");
        sb.append("subPoiList:" + (poiInfo.getSubPoiInfo() != null ? GsonUtils.toJson(poiInfo.getSubPoiInfo()) : "null"));

        sb.append("}");
        return sb.toString();
    }

    /**
     * Reads public fields directly rather than getters and prints both raw counts and their
     * normalized values.
     */
    public static String poiPopularityToString(PoiPopularity poiPopularity) {
        if (poiPopularity == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("poiId:" + poiPopularity.poiId);
        sb.append(",");
        sb.append("poiName:" + poiPopularity.poiName);
        sb.append(",");
        sb.append("locCnt:" + poiPopularity.locCnt);
        sb.append(",");
        sb.append("userIdCnt:" + poiPopularity.userIdCnt);
        sb.append(",");
        sb.append("locCntNormalization:" + poiPopularity.locCntNormalization);
        sb.append(",");
        sb.append("userCntNormalization:" + poiPopularity.userCntNormalization);
        sb.append(",");
        sb.append("level:" + poiPopularity.level);
        sb.append(",");
        sb.append("levelDescription:" + poiPopularity.levelDescription);
        sb.append("}");
        return sb.toString();
    }

    public static String limitNumResultToString(SearchLimitNumInfoResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("limitTail:" + result.limitTail);
        sb.append(",");
        sb.append("limitNum:");
        if (result.limitNum != null && result.limitNum.size() > 0) {
            sb.append("[");
            // Entries are appended with no separator, so a list of "1" and "6" prints as
            // limitNum:[16].
            for (String limit : result.limitNum) {
                sb.append(limit);
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    public static String searchParamToString(SearchParam param) {
        if (param == null) {
            return "null";
        }
        // The whole parameter object is serialized by GsonUtils, so the output follows whatever
        // fields that serializer includes.
        return GsonUtils.toJson(param);
    }

    public static String parkInfoResultToString(SearchPoiParkInfoResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("parkInfoList：");
        if (result.parkInfoList != null && result.parkInfoList.size() > 0) {
            sb.append("[");
            // Each park entry relies on PoiParkInfo's own toString.
            for (PoiParkInfo poiParkInfo : result.parkInfoList) {
                sb.append(poiParkInfo.toString());
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    public static String poiPopularityResultToString(SearchPoiPopularityResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("poiPopularityList:");
        // The list sits one level down in result.data, so data itself must be checked before its
        // list.
        PoiPopularityData poiPopularityData = result.data;
        // Missing data, or a null or empty poiPopularityList, prints as "null".
        if (poiPopularityData != null && poiPopularityData.poiPopularityList != null
                && !poiPopularityData.poiPopularityList.isEmpty()) {
            sb.append("[");
            for (int i = 0; i < poiPopularityData.poiPopularityList.size(); i++) {
                // Each entry goes through poiPopularityToString, which prints "null" for a null
                // element instead of throwing.
                sb.append(poiPopularityToString(poiPopularityData.poiPopularityList.get(i)));
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }

    public static String searchPoiResultToString(SearchPoiResult result) {
        if (result == null) {
            return "null";
        }
        // Sections are written in a fixed order: isLastPage, filter, isLastPage again, poiList,
        // cityList, url and jumpUrl.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("isLastPage:" + result.isLastPage());
        sb.append(",");
        sb.append("filter:" + (result.getFilter() != null ? result.getFilter().toString() : "null"));
        sb.append(",");
        sb.append("isLastPage:" + result.isLastPage());
        sb.append(",");
        sb.append("poiList:");
        if (result.getPoiList() != null && result.getPoiList().size() > 0) {
            sb.append("[");
            for (int i = 0; i < result.getPoiList().size(); i++) {
                // Each POI uses poiInfoToString, so this output contains the full per-POI field
                // set for every entry.
                sb.append(poiInfoToString(result.getPoiList().get(i)));
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append(",");

        sb.append("cityList:");
        if (result.getCityList() != null && result.getCityList().size() > 0) {
            sb.append("[");
            for (int i = 0; i < result.getCityList().size(); i++) {
                // Each city entry uses cityPoiInfoToString, which prints only its five listed
                // getters.
                sb.append(cityPoiInfoToString(result.getCityList().get(i)));
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append(",");

        sb.append("url:" + result.getUrl());
        sb.append(",");
        sb.append("jumpUrl:" + result.getJumpUrl());
        sb.append("}");
        return sb.toString();
    }

    public static String cityPoiInfoToString(CityPoiInfo result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("cityName:" + result.getCityName());
        sb.append(",");
        sb.append("districtId:" + result.getDistrictId());
        sb.append(",");
        sb.append("cityPoiCount:" + result.getCityPoiCount());
        sb.append(",");
        sb.append("poiStartIndex:" + result.getPoiStartIndex());
        sb.append(",");
        sb.append("poiShow:" + result.getPoiShow());
        sb.append("}");
        return sb.toString();
    }

    public static String districtInfoToString(DistrictInfo result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("cityName:" + result.getCityName());
        sb.append(",");
        sb.append("cityId:" + result.getCityId());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Prints errorCode and message only; subErrorInfo, which hasNetworkPolicyError reads, is left
     * out.
     */
    public static String returnMessageToString(ReturnMessage result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("errorCode:" + result.errorCode);
        sb.append(",");
        sb.append("message:" + result.message);
        sb.append("}");
        return sb.toString();
    }

    public static String suggestionResultToString(SearchSuggestionResult result) {
        if (result == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("poiList:");
        // Entries go through suggestionPoiInfoToString, and url follows the list after a comma.
        if (result.getPoiList() != null && result.getPoiList().size() > 0) {
            sb.append("[");
            for (int i = 0; i < result.getPoiList().size(); i++) {
                sb.append(suggestionPoiInfoToString(result.getPoiList().get(i)));
            }
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append(",");
        sb.append("url:" + result.getUrl());
        sb.append("}");
        return sb.toString();
    }

    /**
     * Unlike poiInfoToString, this has no coordinate or sub-POI section and adds cityName,
     * className, districtName and poiType.
     */
    public static String suggestionPoiInfoToString(SuggestionPoiInfo info) {
        if (info == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("poiId:" + info.getPoiId());
        sb.append(",");
        sb.append("poiName:" + info.getPoiName());
        sb.append(",");
        sb.append("poiShowName:" + info.getPoiShowName());
        sb.append(",");
        sb.append("address:" + info.getAddress());
        sb.append(",");
        sb.append("cityName:" + info.getCityName());
        sb.append(",");
        sb.append("className:" + info.getClassName());
        sb.append(",");
        sb.append("classes:" + info.getClasses());
        sb.append(",");
        sb.append("districtName:" + info.getDistrictName());
        sb.append(",");
        sb.append("coType:" + info.getCoType());
        sb.append(",");
        sb.append("poiType:" + info.getPoiType());
        sb.append("}");
        return sb.toString();
    }


    /**
     * Returns true only when the error and its subErrorInfo both exist and networkPolicyCode is
     * 606 or 608. A null at either level returns false.
     */
    public static boolean hasNetworkPolicyError(ReturnMessage error) {
        if (error != null) {
            ErrorInfo subErrorInfo = error.subErrorInfo;
            if (subErrorInfo != null) {
                if (subErrorInfo.networkPolicyCode == 606
                        || subErrorInfo.networkPolicyCode == 608) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPositive(int i) {
        // Strictly greater than zero, so 0 returns false.
        return i > 0;
    }

    public static Map<String, JSONObject> parseDynamicInfo(SearchDynamicInfoByIdResult result) {
        // A null result returns null and skips parsing, matching parseDynamicJson's result for
        // empty input.
        if (result == null) {
            return null;
        }
        return parseDynamicJson(result.dynamicJson);
    }

    public static Map<String, JSONObject> parseDynamicJson(String json) {
        // Null or empty text returns null. Any non-empty text returns a map, possibly empty, so
        // callers must handle both null and empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, JSONObject> dynamicInfoMap = new HashMap<>();
        try {
            // Malformed JSON throws here before any entry is added, and the catch below then lets
            // the empty map be returned.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject listObject = jsonObject.optJSONObject("list");
            // optJSONObject gives null when "list" is missing or not an object, and names() is
            // null for an empty object; either case leaves the map empty.
            if (listObject != null && listObject.names() != null && listObject.names().length() > 0) {
                for (int i = 0; i < listObject.names().length(); i++) {
                    String key = listObject.names().getString(i);
                    // A member whose value is not an object is stored with a null value. For
                    // example, {"list":{"a":{"x":1},"b":2}} gives a→{"x":1} and b→null.
                    JSONObject dynamicInfoJson = listObject.optJSONObject(key);
                    dynamicInfoMap.put(key, dynamicInfoJson);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and the method still returns normally with whatever
            // the map holds.
            e.printStackTrace();
        }

        return dynamicInfoMap;
    }



}
