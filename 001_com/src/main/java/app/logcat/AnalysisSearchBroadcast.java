/*
 * Turns an incoming navigation broadcast into a keyword, nearby or along-route POI search, or into
 * a cancel, and answers the sender with a feedback broadcast. Each search handler reads its
 * parameters from the bean's extras bundle, builds an SDK search parameter object and gives the
 * search presenter a listener. On failure the listener goes through failForward to
 * buildFailureReply; on success it goes through successForward to buildSuccessReply. Those methods
 * write RESULT_CODE, and on success also RESULT and RESULT_COUNT, into the same bean's extras.
 * sendReply then attaches a tip string and broadcasts the bean, so the request bean itself becomes
 * the reply.
 */
package app.logcat;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import app.location2.LocationController;

import app.navi.bridge.FeedbackBroadcastUtils;

import app.util.CoordinateConverter;
import app.util.EventReportManager;
import app.util.PoiUtils2;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.R;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;
import com.tencent.wecarnavi.sdk.bean.search.AlongTheWaySearchParam;
import com.tencent.wecarnavi.sdk.bean.search.AroundSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.KeywordSearchParam;
import com.tencent.wecarnavi.sdk.bean.search.PoiInfo;
import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;
import com.tencent.wecarnavi.sdk.listener.SearchResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据广播信息执行搜索
 */
public class AnalysisSearchBroadcast {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "AnalysisSearchBroadcast";

    /**
     * 返回收发包结果
     */
    public final void replyError(Context context, NaviBroadcastBean naviBroadcastBean) {
        // The error reply replaces the bean's extras with a fresh bundle holding only RESULT_CODE
        // -1, so none of the request's original keys are echoed back.
        Bundle finalBundle = new Bundle();
        finalBundle.putInt("RESULT_CODE", -1);
        naviBroadcastBean.setExtras(finalBundle);

        // Feedback type 1 is used for every failure reply in this class; successful search and
        // cancel replies use 0.
        sendReply(context, 1, naviBroadcastBean, R.string.n_asr_common_3015, null);
    }

    /**
     * 将poi信息构建成json对象
     */
    public final JSONObject poiToJson(PoiInfo poiInfo) {
        // Builds one flat JSON object per POI. If a put throws, the error is logged and the partly
        // filled object is still returned, so callers get an object rather than null.
        JSONObject objTemp = new JSONObject();
        try {
            objTemp.put("latitude", poiInfo.getNaviCoordinate().getLat());
            objTemp.put("longitude", poiInfo.getNaviCoordinate().getLng());
            objTemp.put("distance", poiInfo.getDistanceToCenter());
            objTemp.put("address", poiInfo.getAddress());
            objTemp.put("poiid", poiInfo.getPoiId());
            objTemp.put("name", poiInfo.poiName);
            // poitype becomes a binary flag: routePoiType 1 gives 1, and any other value, for
            // example 0 or 2, gives 0.
            objTemp.put("poitype", poiInfo.routePoiType == 1 ? 1 : 0);
            objTemp.put("tel", poiInfo.getTelephone());
        } catch (JSONException e) {
            TLog.e(TAG, "construct:" + e.getMessage());
        }
        return objTemp;
    }

    /**
     * poi返回结构
     */
    public final String resultToJson(SearchPoiResultBean searchPoiResultBean) {
        // A null result bean yields null rather than an empty array, and buildSuccessReply then
        // stores that null as RESULT.
        if (null == searchPoiResultBean) {
            return null;
        }
        // result stays null if any put throws, because the string is assigned only after the whole
        // loop has finished.
        String result = null;
        try {
            JSONArray mArray = new JSONArray();
            List<PoiInfo> poiInfos = searchPoiResultBean.getPoiList();
            for (PoiInfo poiInfo : poiInfos) {

                // Each top-level POI becomes one array element, and its sub-POIs are nested under
                // childPois instead of being flattened. For example, a POI with two sub-POIs gives
                // one element whose childPois array holds two objects.
                JSONObject objTemp = poiToJson(poiInfo);

                // 补充儿子们
                List<PoiInfo> childPoiInfos = poiInfo.getSubPoiInfo();
                // The childPois key is left out entirely when the sub-POI list is null or empty,
                // so readers of the JSON must treat it as optional.
                if (null != childPoiInfos && !childPoiInfos.isEmpty()) {
                    JSONArray childArray = new JSONArray();
                    for (PoiInfo childPoiInfo : childPoiInfos) {
                        // 接在儿子后面
                        childArray.put(poiToJson(childPoiInfo));
                    }
                    // 儿子们接在后面
                    objTemp.put("childPois", childArray);
                }

                mArray.put(objTemp);
            }

            // The string is a JSON array with one entry per POI in the list's order; an empty POI
            // list gives an empty array.
            result = mArray.toString();
            TLog.d(TAG, "getSearchResult:" + result);

        } catch (JSONException e) {
            TLog.e(TAG, "getSearchResult:" + e.getMessage());
        }

        return result;
    }

    /**
     * Asks the search presenter to cancel, then replies at once with type 0, resource id -1 and no
     * tip parameters. The bean's extras are passed back unchanged.
     */
    public void handleActionCancelSearch(Context context, NaviBroadcastBean naviBroadcastBean) {
        TLog.d(TAG, "handleActionCancelSearch, bean:" + naviBroadcastBean.toString());

        // 取消搜索
        NaviSdkManager.getInstance().getSearchUiPresenter().cancelSearch();

        sendReply(context, 0, naviBroadcastBean, -1, null);
    }

    public void handleActionSearchAlongRoute(Context context, NaviBroadcastBean naviBroadcastBean) {
        TLog.d(TAG, "handleActionSearchAlongRoute, bean:" + naviBroadcastBean.toString());

        // Every search handler rejects an empty extras bundle through replyError before it reads
        // any key.
        if (naviBroadcastBean.isBundleEmpty()) {
            // 判空
            TLog.d(TAG, "handleActionSearchAlongRoute Bundle is Empty");
            replyError(context, naviBroadcastBean);
            return;
        }
        BaseBundle bundle = naviBroadcastBean.getExtras();
        String keyword = bundle.getString("KEYWORD");
        // TYPE defaults to 0. buildSuccessReply only replies for types 1 and 2, so a request
        // without TYPE gets no reply when its search succeeds.
        final int type = bundle.getInt("TYPE", 0);
        // 设置沿途搜类型
        AlongTheWaySearchParam searchParam = new AlongTheWaySearchParam();
        // Maps the keyword to an along-route category by exact, case-sensitive match: "ATM" gives
        // 2, car repair gives 3, gas station gives 4 and restroom gives 1. Any other keyword,
        // including null, leaves alongSearchType at the default from AlongTheWaySearchParam. The
        // keyword itself is not placed in the parameter object.
        if ("ATM".equals(keyword)) {
            searchParam.alongSearchType = 2;
        } else if ("汽车维修".equals(keyword)) {
            searchParam.alongSearchType = 3;
        } else if ("加油站".equals(keyword)) {
            searchParam.alongSearchType = 4;
        } else if ("卫生间".equals(keyword)) {
            searchParam.alongSearchType = 1;
        }

        // 设置SearchType
        searchParam.searchResultType = type;

        // The anonymous listener captures context, bean, keyword and type, so the reply is built
        // from the same request whenever the callback fires. The static forwarders receive the
        // outer instance explicitly.
        NaviSdkManager.getInstance().getSearchUiPresenter().searchAlongTheWay(searchParam, new SearchResultListener() {
            @Override
            public void onSearchFailure(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionSearchAlongRoute onSearchFailure  msgCode：" + errCode + ", errMsg:" + errMsg);
                failForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type);
            }

            @Override
            public void onSearchSuccess(SearchPoiResultBean searchResultBean) {
                TLog.d(TAG, "handleActionSearchAlongRoute onSearchSuccess");
                successForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type,
                        searchResultBean);
            }
        });
    }

    public void handleActionSearchKeyword(Context context, NaviBroadcastBean naviBroadcastBean) {
        TLog.d(TAG, "handleActionSearchKeyword, bean:" + naviBroadcastBean.toString());

        if (naviBroadcastBean.isBundleEmpty()) {
            // 判空
            TLog.d(TAG, "handleActionSearchKeyword Bundle is Empty");
            replyError(context, naviBroadcastBean);
            return;
        }

        BaseBundle bundle = naviBroadcastBean.getExtras();
        String keyword = bundle.getString("KEYWORD");

        // A null or empty keyword is answered with tip n_asr_common_3016 and type 1. Unlike
        // replyError, this keeps the request's extras and only adds RESULT_CODE -1.
        if (TextUtils.isEmpty(keyword)) {
            // 设置错误码
            bundle.putInt("RESULT_CODE", -1);
            sendReply(context, 1, naviBroadcastBean, R.string.n_asr_common_3016, null);
            return;
        }

        // CITY defaults to an empty string and MAXCOUNT to 10. A missing NEED_DIRECT reads as
        // false through Bundle.getBoolean and is copied into isThisDistrictOnly.
        String city = bundle.getString("CITY", "");
        int maxCount = bundle.getInt("MAXCOUNT", 10);

        KeywordSearchParam searchParam = new KeywordSearchParam();
        searchParam.name = keyword;
        searchParam.districtName = city;
        searchParam.poiCount = maxCount;
        searchParam.isThisDistrictOnly = bundle.getBoolean("NEED_DIRECT");

        // 设置SearchType
        final int type = bundle.getInt("TYPE", 0);
        searchParam.searchResultType = type;

        NaviSdkManager.getInstance().getSearchUiPresenter().searchByKeyword(searchParam, new SearchResultListener() {
            @Override
            public void onSearchFailure(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionSearchKeyword onSearchFailure  msgCode：" + errCode + ", errMsg:" + errMsg);
                failForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type);
            }

            @Override
            public void onSearchSuccess(SearchPoiResultBean searchResultBean) {
                TLog.d(TAG, "handleActionSearchKeyword onSearchSuccess");
                successForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type,
                        searchResultBean);
            }
        });

        // The search-source event is reported after the search call returns, whatever the search's
        // outcome.
        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0009",
                "type", "search_keyword");
    }

    public void handleActionSearchNearby(Context context, NaviBroadcastBean naviBroadcastBean) {
        TLog.d(TAG, "handleActionSearchNearby, bean:" + naviBroadcastBean.toString());

        if (naviBroadcastBean.isBundleEmpty()) {
            // 判空
            TLog.d(TAG, "handleActionSearchNearby Bundle is Empty");
            replyError(context, naviBroadcastBean);
            return;
        }

        BaseBundle bundle = naviBroadcastBean.getExtras();

        // A missing center reads as -90 and -180. PoiUtils2.isValidCoordinate below decides
        // whether a center is usable.
        double latLong = bundle.getDouble("CENTERLAT", -90d);
        double longtitude = bundle.getDouble("CENTERLNG", -180d);
        // 坐标类型, 0 为 WGS84
        int coords = bundle.getInt("COORD", 1);
        if (coords == 0) {
            TLog.d(TAG, "handleActionSearchNearby, lat and lng is WGS84, lat:" + latLong + ", lng:" + longtitude);
            // The converter takes longitude first and returns [lng, lat], which the next two lines
            // unpack in that order.
            double[] gcj02 = CoordinateConverter.wgs84ToGcj02(longtitude, latLong);
            longtitude = gcj02[0];
            latLong = gcj02[1];
        }

        TLog.d(TAG, "handleActionSearchNearby lat：" + latLong + "lng:" + longtitude);
        // If the center, after any conversion, fails validation, the current location replaces it.
        // If that location is null, the search still runs with the rejected center values.
        if (!PoiUtils2.isValidCoordinate(latLong, longtitude)) {
            GeoCoordinate myLocalGeoCoordinate;
            myLocalGeoCoordinate = LocationController.getInstance().getCurrentLocation2();
            if (null != myLocalGeoCoordinate) {
                latLong = myLocalGeoCoordinate.getLat();
                longtitude = myLocalGeoCoordinate.getLng();
                TLog.d(TAG, "handleActionSearchNearby myLocalGeoCoordinate getLat:" + latLong + ", getLng:" + longtitude);
            } else {
                TLog.e(TAG, "handleActionSearchNearby myLocalGeoCoordinate is null");
            }
        }

        // The fully qualified SDK GeoCoordinate is needed because the imported location type has
        // the same simple name.
        com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate geoCoordinate = new com.tencent.wecarnavi.sdk.bean.search.GeoCoordinate();
        geoCoordinate.setLat(latLong);
        geoCoordinate.setLng(longtitude);

        AroundSearchParam searchParam = new AroundSearchParam();
        String keyword = bundle.getString("KEYWORD");
        int maxCount = bundle.getInt("MAXCOUNT", 10);
        // MAXCOUNT defaults to 10 and RANGE to 30000; RANGE is copied as is into the radius field.
        int range = bundle.getInt("RANGE", 30000);

        searchParam.keyword = keyword;
        searchParam.poiCount = maxCount;
        searchParam.radius = range;
        searchParam.pos = geoCoordinate;
        searchParam.disableExpandRadius = true;   // 一定范围内没搜索到，不进行范围扩大

        // 设置SearchType
        final int type = bundle.getInt("TYPE", 0);
        searchParam.searchResultType = type;

        TLog.d(TAG, "handleActionSearchNearby AroundSearchParam：" + searchParam.toString());

        NaviSdkManager.getInstance().getSearchUiPresenter().searchAround(searchParam, new SearchResultListener() {
            @Override
            public void onSearchFailure(int errCode, String errMsg) {
                TLog.e(TAG, "handleActionSearchNearby onSearchFailure  msgCode：" + errCode + ", errMsg:" + errMsg);
                failForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type);
            }

            @Override
            public void onSearchSuccess(SearchPoiResultBean searchResultBean) {
                TLog.d(TAG, "handleActionSearchNearby onSearchSuccess");
                successForward(AnalysisSearchBroadcast.this, context, naviBroadcastBean, keyword, type,
                        searchResultBean);
            }
        });

        // As in the keyword search, this is reported regardless of the search's outcome.
        EventReportManager.getInstance().reportEvent(false, "ar_navi_searchsource_0009",
                "type", "search_around");

    }

    /**
     * Static bridges used by the search listeners. Each one only delegates to the given instance,
     * so mapHandler must not be null.
     */
    public static void failForward(AnalysisSearchBroadcast mapHandler, Context finalContext, NaviBroadcastBean finalNaviBroadcastBean,
                                   String keyword, int type) {
        mapHandler.buildFailureReply(finalContext, finalNaviBroadcastBean, keyword, type);
    }

    public static void successForward(AnalysisSearchBroadcast mapHandler, Context finalContext,
                                      NaviBroadcastBean finalNaviBroadcastBean, String keyword, int type, SearchPoiResultBean searchResultBean) {
        mapHandler.buildSuccessReply(finalContext, finalNaviBroadcastBean, keyword, type, searchResultBean);
    }

    /**
     * The failure reply uses tip n_asr_common_202 with the keyword as its only parameter. It adds
     * RESULT_CODE -1 to the request's existing extras and sends with type 1.
     */
    public final void buildFailureReply(Context finalContext, NaviBroadcastBean finalNaviBroadcastBean, String keyword, int type) {
        TLog.e(TAG, "searchFailCallback");

        ArrayList<String> params = new ArrayList<>();
        params.add(keyword);
        finalNaviBroadcastBean.getExtras().putInt("RESULT_CODE", -1);
        sendReply(finalContext, 1, finalNaviBroadcastBean, R.string.n_asr_common_202, params);

    }

    public final void buildSuccessReply(Context finalContext, NaviBroadcastBean finalNaviBroadcastBean, String keyword, int type, SearchPoiResultBean searchResultBean) {
        TLog.d(TAG, "searchSuccessCallback");

        // 只处理类型1和2的结果
        if (type == 1 || type == 2) {
            // 构建结果回调
            ArrayList<String> params = new ArrayList<>();
            params.add(keyword);
            int count = 0;
            // count comes from poiList's size and stays 0 for a null bean.
            if (null != searchResultBean) {
                count = searchResultBean.poiList.size();
            }

            int resId;
            // Example: three POIs give tip 201 with params ["3", keyword], because the count is
            // inserted at index 0 ahead of the keyword. Zero POIs give tip 202 with [keyword],
            // which is the same tip as a failure, but here RESULT_CODE is 0 and the type is 0.
            if (count <= 0) {
                resId = R.string.n_asr_common_202;
            } else {
                resId = R.string.n_asr_common_201;
                // 返回值
                params.add(0, String.valueOf(count));
            }
            // 填充结果
            BaseBundle bundle = finalNaviBroadcastBean.getExtras();
            // RESULT holds resultToJson's array string, or null when the bean is null or
            // serialization threw.
            bundle.putString("RESULT", resultToJson(searchResultBean));
            bundle.putInt("RESULT_CODE", 0);
            bundle.putInt("RESULT_COUNT", count);
            sendReply(finalContext, 0, finalNaviBroadcastBean, resId, params);
        }
    }

    /**
     * 发送广播
     */
    public final void sendReply(Context context, int type, NaviBroadcastBean naviBroadcastBean, @StringRes int resId, ArrayList<String> params) {
        // The tip is formatted from resId and params before the bean is broadcast. The type
        // argument is passed straight to sendFeedbackBroadcast.
        naviBroadcastBean.setTip(FeedbackBroadcastUtils.getTipWithParams(context, resId, params));
        FeedbackBroadcastUtils.sendFeedbackBroadcast(context, type, naviBroadcastBean);
    }
}
