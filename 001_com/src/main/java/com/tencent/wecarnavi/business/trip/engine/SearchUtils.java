/*
 * Turns search-engine results and errors into text. Error codes become user-facing messages,
 * engine result objects become one-line log strings, and dynamic-info JSON becomes a map keyed by
 * POI id. Every method is static and keeps no state, so calls need no particular order. The result
 * loggers share one format, {key:value,...}, with list entries built by the per-item loggers and
 * joined with no separator. They print the word null for a null top-level object or an empty list.
 * Network-policy codes and error codes are only compared, never stored.
 */
package com.tencent.wecarnavi.business.trip.engine;

import android.text.TextUtils;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ErrorInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.ChargingPileInfo;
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
import com.tencent.pangu.searchbiz.SearchChargingPileResult;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchLastDigitLimitResult;
import com.tencent.pangu.searchbiz.SearchLimitNumInfoResult;
import com.tencent.pangu.searchbiz.SearchParam;
import com.tencent.pangu.searchbiz.SearchPoiParkInfoResult;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchRecommendParkResult;
import com.tencent.pangu.searchbiz.SearchSuggestionResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUtils {

    /**
     * Engine error codes in the 500 range. Only 501 through 505 and 507 get a specific message
     * from getErrorMsg(int); 500 and 506 fall through to the generic retry text.
     */
    public static final int CODE_INVALID_CODE = 500;
    public static final int CODE_SEARCH_ERROR = 501;
    public static final int CODE_NO_OFFLINE_DATA = 502;
    public static final int CODE_PARAMS_ERROR = 503;
    public static final int CODE_NETWORK_TIMEOUT = 504;
    public static final int CODE_NETWORK_ERROR = 505;
    public static final int CODE_SEARCH_NET_CANCEL = 506;
    public static final int CODE_PARSING_ERROR = 507;

    /**
     * Negative codes: -1 and -2 map to the no-result message in getErrorMsg(int), while the codes
     * from -101 to -104 get the generic retry text.
     */
    public static final int CODE_INPUT_PARAMS_ERROR = -1;
    public static final int CODE_JCE_PARSE_ERROR = -2;
    public static final int CODE_CANCEL_FAIL = -101;
    public static final int CODE_CALLBACK_REMOVED = -102;
    public static final int CODE_CANCEL_TOO_MACH = -103;
    public static final int CODE_CANCEL_BY_USER = -104;

    /**
     * A null message yields the same generic retry text as an unknown code; otherwise the choice
     * is delegated to getErrorMsg(int) with the message's errorCode.
     */
    public static String getErrorMsg(ReturnMessage returnMessage) {
        if (returnMessage == null) {
            return "加载失败，请重试...";
        } else {
            return getErrorMsg(returnMessage.errorCode);
        }
    }

    /**
     * Maps a code to one of three Chinese user messages. Parameter, parse and search failures get
     * a no-results message; timeouts, network errors and missing offline data get a poor-network
     * message. Everything else, including 0 and any unlisted code, gets a generic "loading failed,
     * please retry". Example: 504 returns the network text and 506 the generic text.
     */
    public static String getErrorMsg(int code) {
        switch (code) {
            case CODE_INPUT_PARAMS_ERROR:
            case CODE_JCE_PARSE_ERROR:
            case CODE_PARSING_ERROR:
            case CODE_SEARCH_ERROR:
            case CODE_PARAMS_ERROR:
                return "抱歉，没有找到结果";
            case CODE_NETWORK_TIMEOUT:
            case CODE_NETWORK_ERROR:
            case CODE_NO_OFFLINE_DATA:
                return "网络不佳，请稍候重试";
            default:
                return "加载失败，请重试...";
        }
    }

    /**
     * Only strictly positive ids count as valid, so 0 and every negative value, including the
     * negative error codes above, are rejected.
     */
    public static boolean isTaskIdValid(int taskId) {
        return taskId > 0;
    }

    /**
     * True only when the message carries subErrorInfo whose networkPolicyCode is exactly 606 or
     * 608. A null message, a null subErrorInfo or any other code gives false.
     */
    public static boolean isDataFromOffline(ReturnMessage returnMessage) {
        if (returnMessage != null) {
            ErrorInfo info = returnMessage.subErrorInfo;
            if (info != null) {
                int policyCode = info.networkPolicyCode;
                return policyCode == 606 || policyCode == 608;
            }
        }
        return false;
    }

    /**
     * Serializes the whole parameter object with Gson for logging; a null parameter becomes the
     * literal text null and never reaches the serializer.
     */
    public static String getSearchParamLog(SearchParam searchParam) {
        return searchParam == null ? "null" : GsonUtils.toJson(searchParam);
    }

    /**
     * Emits only errorCode and message. Example: code 504 with message timeout becomes
     * {errorCode:504,message:timeout}, and a null message field prints as null through string
     * concatenation.
     */
    public static String getSearchReturnMessageLog(ReturnMessage returnMessage) {
        if (returnMessage == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String errorCode = "errorCode:" + returnMessage.errorCode;
            sb.append(errorCode);
            sb.append(",");
            String message = "message:" + returnMessage.message;
            sb.append(message);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Lists each suggestion through getSuggestionPoiInfoLog with no separator between entries,
     * then the url. Example: two POIs give {poiList:[{poiId:...}{poiId:...}],url:...}, while a
     * null or empty list gives {poiList:null,url:...}.
     */
    public static String getSearchSuggestionResultLog(SearchSuggestionResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("poiList:");
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                sb.append("[");
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    sb.append(getSuggestionPoiInfoLog(result.getPoiList().get(i)));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append(",");
            String url = "url:" + result.getUrl();
            sb.append(url);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Writes the page flag, filter, POI list, city list and url in that order, handing items to
     * getPoiInfoLog and getCityInfoLog. A null or empty list is written as null, so each key is
     * always present.
     */
    public static String getSearchPoiResultLog(SearchPoiResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String isLastPage = "isLastPage:" + result.isLastPage();
            sb.append(isLastPage);
            sb.append(",");
            sb.append("filter:");
            // The filter is printed through its own toString only when it is non-null, so an
            // absent filter cannot throw here.
            sb.append(result.getFilter() != null ? result.getFilter().toString() : "null");
            sb.append(",");

            String filter = "isLastPage:" + result.isLastPage();
            sb.append(filter);
            sb.append(",");

            sb.append("poiList:");
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                sb.append("[");
                for (int i = 0; i < result.getPoiList().size(); i++) {
                    sb.append(getPoiInfoLog(result.getPoiList().get(i)));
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
                    sb.append(getCityInfoLog(result.getCityList().get(i)));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append(",");

            String url = "url:" + result.getUrl();
            sb.append(url);

            sb.append("}");

            if (result.weatherInfoList != null && result.weatherInfoList.size() > 0) {
                sb.append(",");
                sb.append("weatherInfoList:");
                sb.append("[");
                for (int i = 0; i < result.weatherInfoList.size(); i++) {
                    sb.append(getWeatherInfoLog(result.weatherInfoList.get(i)));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }

            return sb.toString();
        }
    }

    /**
     * Writes the weather state, city and position; unlike the other loggers, each key here is
     * followed by a space.
     */
    public static String getWeatherInfoLog(WeatherInfo weatherInfo) {
        if (weatherInfo == null) {
            return "null";
        } else {
            return "{"
                + " state: " + weatherInfo.weatherState
                + ", city:  " + weatherInfo.city
                + ", pos: " + weatherInfo.pos.toString()
                + "}";
        }
    }

    /**
     * Flat dump of ten suggestion fields in a fixed order. Getter values are concatenated
     * directly, so a null field prints as null instead of failing.
     */
    public static String getSuggestionPoiInfoLog(SuggestionPoiInfo poiInfo) {
        if (poiInfo == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String poiId = "poiId:" + poiInfo.getPoiId();
            sb.append(poiId);
            sb.append(",");
            String poiName = "poiName:" + poiInfo.getPoiName();
            sb.append(poiName);
            sb.append(",");
            String poiShowName = "poiShowName:" + poiInfo.getPoiShowName();
            sb.append(poiShowName);
            sb.append(",");
            String address = "address:" + poiInfo.getAddress();
            sb.append(address);
            sb.append(",");
            String cityName = "cityName:" + poiInfo.getCityName();
            sb.append(cityName);
            sb.append(",");
            String className = "className:" + poiInfo.getClassName();
            sb.append(className);
            sb.append(",");
            String classes = "classes:" + poiInfo.getClasses();
            sb.append(classes);
            sb.append(",");
            String districtName = "districtName:" + poiInfo.getDistrictName();
            sb.append(districtName);
            sb.append(",");
            String coType = "coType:" + poiInfo.getCoType();
            sb.append(coType);
            sb.append(",");
            String poiType = "poiType:" + poiInfo.getPoiType();
            sb.append(poiType);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Besides the plain fields, coordinate and transport info use their own toString and the
     * sub-POI list is rendered as Gson JSON. Each of those three is written as null when absent,
     * so a partially filled POI still logs.
     */
    public static String getPoiInfoLog(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String poiId = "poiId:" + poiInfo.getPoiId();
            sb.append(poiId);
            sb.append(",");
            String poiName = "poiName:" + poiInfo.getPoiName();
            sb.append(poiName);
            sb.append(",");
            String poiShowName = "poiShowName:" + poiInfo.getPoiShowName();
            sb.append(poiShowName);
            sb.append(",");
            String address = "address:" + poiInfo.getAddress();
            sb.append(address);
            sb.append(",");
            sb.append("coordinate:");
            sb.append(poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().toString() : "null");
            sb.append(",");
            String coType = "coType:" + poiInfo.getCoType();
            sb.append(coType);
            sb.append(",");
            String routePoiType = "routePoiType:" + poiInfo.getRoutePoiType();
            sb.append(routePoiType);
            sb.append(",");
            String classes = "classes:" + poiInfo.getClasses();
            sb.append(classes);
            sb.append(",");
            sb.append("transportInfo:");
            sb.append(poiInfo.getTransportInfo() != null ? poiInfo.getTransportInfo().toString() : "null");
            sb.append(",");
            sb.append("subPoiList:");
            sb.append(poiInfo.getSubPoiInfo() != null ? GsonUtils.toJson(poiInfo.getSubPoiInfo()) : "null");
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Prints id, tid, count and the two block coordinates; getSearchChargingPileResultLog calls it
     * for each pile in its list.
     */
    public static String getChargingPileInfoLog(ChargingPileInfo chargingPileInfo) {
        if (chargingPileInfo == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String id = "id:" + chargingPileInfo.getId();
            sb.append(id);
            sb.append(",");
            String tid = "tid:" + chargingPileInfo.getTid();
            sb.append(tid);
            sb.append(",");
            String count = "count:" + chargingPileInfo.getCount();
            sb.append(count);
            sb.append(",");
            String blocX = "blockX:" + chargingPileInfo.getBlockX();
            sb.append(blocX);
            sb.append(",");
            String blocY = "blockY:" + chargingPileInfo.getBlockY();
            sb.append(blocY);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Per-city entry for the cityList of getSearchPoiResultLog: name, district id, POI count,
     * start index and the poiShow value.
     */
    public static String getCityInfoLog(CityPoiInfo cityPoiInfo) {
        if (cityPoiInfo == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String cityName = "cityName:" + cityPoiInfo.getCityName();
            sb.append(cityName);
            sb.append(",");
            String districtId = "districtId:" + cityPoiInfo.getDistrictId();
            sb.append(districtId);
            sb.append(",");
            String cityPoiCount = "cityPoiCount:" + cityPoiInfo.getCityPoiCount();
            sb.append(cityPoiCount);
            sb.append(",");
            String poiStartIndex = "poiStartIndex:" + cityPoiInfo.getPoiStartIndex();
            sb.append(poiStartIndex);
            sb.append(",");
            String poiShow = "poiShow:" + cityPoiInfo.getPoiShow();
            sb.append(poiShow);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Reads the popularity fields directly rather than through getters and writes ids, counts,
     * normalized values and level in a fixed order, ending with levelDescription.
     */
    public static String getPoiPopularityLog(PoiPopularity poiPopularity) {
        if (poiPopularity == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String poiId = "poiId:" + poiPopularity.poiId;
            sb.append(poiId);
            sb.append(",");
            String poiName = "poiName:" + poiPopularity.poiName;
            sb.append(poiName);
            sb.append(",");
            String locCnt = "locCnt:" + poiPopularity.locCnt;
            sb.append(locCnt);
            sb.append(",");
            String userIdCnt = "userIdCnt:" + poiPopularity.userIdCnt;
            sb.append(userIdCnt);
            sb.append(",");
            String locCntNormalization = "locCntNormalization:" + poiPopularity.locCntNormalization;
            sb.append(locCntNormalization);
            sb.append(",");
            String userCntNormalization = "userCntNormalization:" + poiPopularity.userCntNormalization;
            sb.append(userCntNormalization);
            sb.append(",");
            String level = "level:" + poiPopularity.level;
            sb.append(level);
            sb.append(",");
            String levelDescription = "levelDescription:" + poiPopularity.levelDescription;
            sb.append(levelDescription);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Prints the popularity list held by result.data. A null data object or an empty list yields
     * {poiPopularityList:null}; otherwise each entry goes through getPoiPopularityLog.
     */
    public static String getSearchPoiPopularityResultLog(SearchPoiPopularityResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("poiPopularityList:");
            PoiPopularityData data = result.data;
            if (data != null && !data.poiPopularityList.isEmpty()) {
                sb.append("[");
                for (int i = 0; i < data.poiPopularityList.size(); i++) {
                    sb.append(getPoiPopularityLog(data.poiPopularityList.get(i)));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * The current city and each limited city rely on their own toString output. List entries are
     * joined with no separator, and a null or empty cityList prints null.
     */
    public static String getLimitCityListLog(LimitCityResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("curCity:");
            sb.append(result.curCity != null ? result.curCity.toString() : "null");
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
    }

    /**
     * Renders each LimitRules through toString inside brackets; a null or empty rules list prints
     * null.
     */
    public static String getLimitCityRulesLog(LimitRulesResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("rules：");
            if (result.rules != null && result.rules.size() > 0) {
                sb.append("[");
                for (LimitRules rules : result.rules) {
                    sb.append(rules.toString());
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Each park info entry is printed through its own toString; a null or empty parkInfoList
     * prints null.
     */
    public static String getSearchPoiParkInfoResultLog(SearchPoiParkInfoResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("parkInfoList：");
            if (result.parkInfoList != null && result.parkInfoList.size() > 0) {
                sb.append("[");
                for (PoiParkInfo parkInfo : result.parkInfoList) {
                    sb.append(parkInfo.toString());
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Writes the request id and level, then the charging piles through getChargingPileInfoLog, or
     * null when that list is null or empty.
     */
    public static String getSearchChargingPileResultLog(SearchChargingPileResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String reqId = "reqId:" + result.getReqId();
            sb.append(reqId);
            sb.append(",");

            String level = "level:" + result.getLevel();
            sb.append(level);
            sb.append(",");

            if (result.getChargingPileList() != null && result.getChargingPileList().size() > 0) {
                sb.append("[");
                for (int i = 0; i < result.getChargingPileList().size(); i++) {
                    sb.append(getChargingPileInfoLog(result.getChargingPileList().get(i)));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Produces the same output as getLimitCityRulesLog for the same LimitRulesResult input.
     */
    public static String getLimitRulesResultLog(LimitRulesResult rulesResult) {
        if (rulesResult == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("rules：");
            if (rulesResult.rules != null && rulesResult.rules.size() > 0) {
                sb.append("[");
                for (LimitRules rules : rulesResult.rules) {
                    sb.append(rules.toString());
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Writes the limit tail value, then the limit numbers appended back to back. Example: a
     * limitNum list of "1" and "6" prints limitNum:[16]. A null or empty list prints null.
     */
    public static String getSearchLimitNumInfoLog(SearchLimitNumInfoResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String limitTail = "limitTail:" + result.limitTail;
            sb.append(limitTail);
            sb.append(",");

            sb.append("limitNum:");
            if (result.limitNum != null && result.limitNum.size() > 0) {
                sb.append("[");
                for (String LimitNumInfo : result.limitNum) {
                    sb.append(LimitNumInfo);
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Recommended parks are full PoiInfo objects, so each is expanded through getPoiInfoLog
     * instead of toString, giving the same detail as search results.
     */
    public static String getSearchRecommendParkResultLog(SearchRecommendParkResult result) {
        if (result == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("parkList：");
            if (result.parkList != null && result.parkList.size() > 0) {
                sb.append("[");
                for (PoiInfo info : result.parkList) {
                    sb.append(getPoiInfoLog(info));
                }
                sb.append("]");
            } else {
                sb.append("null");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Relies entirely on the result's own toString; only the null case is handled here.
     */
    public static String getLastDigitLimitLog(SearchLastDigitLimitResult result) {
        if (result == null) {
            return "null";
        } else {
            return result.toString();
        }
    }

    /**
     * Logs only the city name and city id of a district, as {cityName:...,cityId:...}.
     */
    public static String getDistrictInfoLog(DistrictInfo districtInfo) {
        if (districtInfo == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            String cityName = "cityName:" + districtInfo.getCityName();
            sb.append(cityName);
            sb.append(",");
            String cityId = "cityId:" + districtInfo.getCityId();
            sb.append(cityId);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * Parses dynamicJson and collects the object under its list key into a map from each key,
     * taken as a POI id, to that key's nested object. Returns null for a null result or an empty
     * string, so callers can tell nothing-to-parse (null) from parsed-but-empty (an empty map).
     */
    public static Map<String, JSONObject> parseDynamicInfo(SearchDynamicInfoByIdResult result) {
        if (result == null || TextUtils.isEmpty(result.dynamicJson)) {
            return null;
        }
        Map<String, JSONObject> dynamicInfoMap = new HashMap<>();
        try {
            // If the text is not valid JSON, this constructor throws; the catch prints the stack
            // trace and the still-empty map is returned.
            JSONObject jsonObject = new JSONObject(result.dynamicJson);
            // optJSONObject gives null when list is missing or not an object, and the check below
            // then leaves the map empty.
            JSONObject dynamicInfo = jsonObject.optJSONObject("list");
            // names() returns null for an object with no keys, so the null and length checks
            // together skip an empty list object without entering the loop.
            if (dynamicInfo != null && dynamicInfo.names() != null && dynamicInfo.names().length() > 0) {
                // Example: {"list":{"p1":{"a":1},"p2":5}} maps p1 to {"a":1} and p2 to null,
                // because optJSONObject returns null for a value that is not an object. A key
                // cannot repeat, since names() lists each key of the object once.
                for (int index = 0; index < dynamicInfo.names().length(); index++) {
                    String poiId = dynamicInfo.names().getString(index);
                    dynamicInfoMap.put(poiId, dynamicInfo.optJSONObject(poiId));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dynamicInfoMap;
    }

    public static Map<String, JSONObject> parseBatchRichInfo(BatchRichInfo batchRichInfo) {
        if (batchRichInfo == null) {
            return null;
        }
        return new HashMap<>();
    }
}
