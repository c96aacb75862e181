/*
 * Loads the details of one performance by its id and publishes the outcome as a Resource on
 * resultLiveData. loadDetail first posts a loading state and sends the request through the search
 * service. The callback then posts exactly one final state. It posts empty when checkResultEmpty
 * finds no usable first performance, success with the whole result otherwise, and error carrying
 * the failure type and message. Observers should subscribe through getResultLiveData before
 * calling loadDetail.
 */
package com.tencent.navibiz.search.cityactivity;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;

import search3.SearchModel;
import search3.SearchService2;

public class CityActivityDetailViewModel extends BaseViewModel {
    private static final String TAG = "CityActivityDetailViewModel";

    /**
     * Created along with the view model and used for every loadDetail call.
     */
    private final SearchService2 searchApi = new SearchModel();

    private final UnPeekLiveData<Resource<SearchPerformInfoResult>> resultLiveData = createUnPeekLiveData();

    public UnPeekLiveData<Resource<SearchPerformInfoResult>> getResultLiveData() {
        return resultLiveData;
    }

    public void loadDetail(String performanceUniqueId) {
        TLog.d(TAG, "loadDetail, performanceUniqueId:" + performanceUniqueId);
        // Posting loading before the request goes out lets observers show progress before either
        // callback can post a final state.
        resultLiveData.postValue(Resource.loading());
        SearchPerformInfoParam param = new SearchPerformInfoParam();
        // A null or empty id leaves the id list empty, but the request is still sent.
        if (performanceUniqueId != null && !performanceUniqueId.isEmpty()) {
            param.performanceUniqueIdList.add(performanceUniqueId);
        }
        searchApi.searchPerformInfo(param, new SearchCallback<SearchPerformInfoResult>() {
            @Override
            public void onSearchSuccess(SearchPerformInfoResult value) {
                if (checkResultEmpty(value)) {
                    TLog.d(TAG, "searchPerformInfo onSearchSuccess value maybe have null");
                    resultLiveData.postValue(Resource.empty());
                } else {
                    resultLiveData.postValue(Resource.success(value));
                }
            }

            @Override
            public void onSearchFailure(int type, String errMsg) {
                TLog.d(TAG, "searchPerformInfo onSearchFailure msgCode:" + type + ",errMsg:" + errMsg);
                // The failure type and message are passed into ScoutError unchanged, so observers
                // can tell failure kinds apart.
                resultLiveData.postValue(Resource.error(new ScoutError(type, errMsg)));
            }
        });
    }

    /**
     * Returns false only when the first POI holds a non-null first performance; later POIs and
     * performances are not examined. The checks short-circuit from left to right, so each get(0)
     * runs only after its list is known to be non-null and non-empty.
     */
    private boolean checkResultEmpty(SearchPerformInfoResult value) {
        return value == null
                || value.poiPerformanceList == null
                || value.poiPerformanceList.isEmpty()
                || value.poiPerformanceList.get(0) == null
                || value.poiPerformanceList.get(0).performances == null
                || value.poiPerformanceList.get(0).performances.isEmpty()
                || value.poiPerformanceList.get(0).performances.get(0) == null
                ;
    }
}
