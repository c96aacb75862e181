/*
 * Implements the search service with three lookups; each creates a new SearchModel and adapts its
 * SearchCallback to an IResultCallback. The coordinate lookup goes through PoiSearchCallback,
 * which treats the first POI's non-blank name as success and otherwise fails with a message
 * explaining why. Its dispatch helpers catch and log exceptions thrown by the caller's callback.
 * The ID and recommended-destination lookups forward results directly and fail with a Throwable
 * carrying only the error code. One lazily created instance is shared through getInstance.
 */
package search;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.ISearchApiManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SearchRecommendDestParam;
import com.tencent.pangu.searchbiz.SearchRecommendDestResult;

import app.location2.LocationController;
import search3.SearchModel;

public class SearchApiManager implements ISearchApiManager {
    /**
     * volatile so that double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    public static volatile SearchApiManager instance;

    // 获取单例实例
    public static SearchApiManager getInstance() {
        if (instance == null) {
            synchronized (SearchApiManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new SearchApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * 结果回调类（内部处理器）
     */
    public class PoiSearchCallback implements SearchCallback<SearchPoiResult> {
        /**
         * May be null; then every result is dropped silently.
         */
        public final IResultCallback<String> callback;

        public PoiSearchCallback(IResultCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSearchSuccess(SearchPoiResult result) {
            if (callback == null) return;

            // Any exception from parsing or describing becomes a failure whose message is prefixed
            // with the original exception's message.
            try {
                String poiName = parsePoiName(result);
                if (poiName != null) {
                    dispatchSuccess(callback, poiName);
                } else {
                    // describeResult repeats the checks of parsePoiName to say why it returned
                    // null; for example, a first POI named "  " gives "未找到有效的地点名称".
                    String errorMsg = describeResult(result);
                    dispatchFailure(callback, new RuntimeException(errorMsg));
                }
            } catch (Exception e) {
                dispatchFailure(callback,
                        new RuntimeException("处理搜索结果时发生错误: " + e.getMessage()));
            }
        }

        @Override
        public void onSearchFailure(int errorCode, String errorMsg) {
            if (callback == null) return;

            // For example, code 404 with a null message yields "搜索失败 [404]: 搜索失败".
            String message = errorMsg != null ? errorMsg : "搜索失败";
            dispatchFailure(callback,
                    new RuntimeException("搜索失败 [" + errorCode + "]: " + message));
        }

        public final String describeResult(SearchPoiResult result) {
            if (result == null || result.getPoiList() == null || result.getPoiList().isEmpty()) {
                return "未找到相关地点信息";
            }
            if (result.getPoiList().get(0) == null) {
                return "POI数据为空";
            }
            return "未找到有效的地点名称";
        }
    }

    // 解析POI名称（封装核心逻辑）
    public final String parsePoiName(SearchPoiResult result) {
        // Only the first POI is considered; the others are ignored.
        if (result == null || result.getPoiList() == null || result.getPoiList().isEmpty()) {
            return null;
        }
        PoiInfo poi = result.getPoiList().get(0);
        if (poi == null) {
            return null;
        }
        String name = poi.poiName;
        // Whitespace-only names are rejected, but a valid name is returned untrimmed, so " 西湖 "
        // comes back with its spaces.
        return (name != null && !name.trim().isEmpty()) ? name : null;
    }

    // 统一分发成功回调
    public final void dispatchSuccess(IResultCallback<String> callback, String poiName) {
        // Exceptions from the caller's callback are logged and swallowed, so they never propagate
        // into the search layer.
        if (callback != null) {
            try {
                callback.onSuccess(poiName);
            } catch (Exception e) {
                TLog.e("SearchApiManager", "回调onSuccess时发生异常", e);
            }
        }
    }

    // 统一分发失败回调
    public final void dispatchFailure(IResultCallback<String> callback, Exception e) {
        if (callback != null) {
            try {
                callback.onFail(e);
            } catch (Exception ex) {
                TLog.e("SearchApiManager", "回调onFail时发生异常", ex);
            }
        }
    }

    @Override
    public void searchById(CommonPoiInfo commonPoiInfo, IResultCallback<PoiInfo> callback) {
        // Fails immediately with no search started, calling the callback directly rather than
        // through dispatchFailure.
        if (commonPoiInfo == null) {
            callback.onFail(new Throwable("commonPoiInfo参数不能为空"));
            return;
        }

        // ID检索
        SearchModel back = new SearchModel();
        back.searchPoiInfo(commonPoiInfo.getPoiId(),
                commonPoiInfo.getPoiName(),
                commonPoiInfo.getCoordinate(),
                commonPoiInfo.getRoutePoiType(), new SearchCallback<PoiInfo>() {
                    @Override
                    public void onSearchSuccess(PoiInfo result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSearchFailure(int errorCode, String errorMsg) {
                        // Only the error code reaches the caller; errorMsg is not passed on.
                        callback.onFail(new Throwable(String.valueOf(errorCode)));
                    }
                });
    }

    @Override
    public void searchNameByPos(GeoCoordinate pos, IResultCallback<String> callback) {
        // 基础空值验证
        if (pos == null) {
            // Goes through dispatchFailure, so a null callback is tolerated here.
            dispatchFailure(callback, new IllegalArgumentException("坐标参数不能为空"));
            return;
        }
        // Pos检索
        SearchModel back = new SearchModel();
        back.searchPoiAround(pos, new PoiSearchCallback(callback));
    }

    @Override
    public void searchRecommendDest(@NonNull IResultCallback<SearchRecommendDestResult> callback) {
        SearchRecommendDestParam param = new SearchRecommendDestParam();
        // The position is read once, when the call is made.
        param.pos = LocationController.getInstance().getCurrentLocation2();
        SearchModel back = new SearchModel();
        back.searchRecommendDest2(param, new SearchCallback<SearchRecommendDestResult>() {
            @Override
            public void onSearchSuccess(SearchRecommendDestResult result) {
                TLog.d("SearchApiManager", "searchRecommendDest success: " + result.toString());
                callback.onSuccess(result);
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMsg) {
                TLog.d("SearchApiManager", "searchRecommendDest failure: " + errorCode + ": " + errorMsg);
                callback.onFail(new Throwable(String.valueOf(errorCode)));
            }
        });
    }

}
