/*
 * Runs one POI name search off the calling thread and reports its outcome to the listener carried
 * inside the SearchParam. doInBackground makes a blocking searchPOI call with that param. The
 * WeAsyncTask base then hands the result to onPostExecute on its handler thread, or calls
 * onTimeouted if the base class's timer fires first. Either path ends in exactly one listener
 * callback when a listener is present. The static fillSearchParam works on its own: it fills a
 * SearchErrorInfo with keyword, paging, city, near flag, current location and a numeric source
 * code chosen from the caller's origin string.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.SearchErrorInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.protocols.wecar.poisearch.SearchPoiResultListener;
import com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq.PoiSearchRequest;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.PoiResultPage;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.SearchParam;

public class SearchNameTask extends WeAsyncTask{

	/**
	 * Supplies both the search request and the listener; when null, the search is skipped and no
	 * callback is made.
	 */
	SearchParam mNameParam;
	long startTimeStamp;

	/**
	 * Each task owns its own request object, so concurrent tasks never share request state.
	 */
	private PoiSearchRequest mPoiSearchRequest = new PoiSearchRequest();
	
	public SearchNameTask( SearchParam searchParam){

		mNameParam = searchParam;
	}

	@Override
	protected Object doInBackground(Object... params) {

		startTimeStamp = System.currentTimeMillis();

		Object infoList = null;

		
		if (mNameParam != null) {
			// Blocks the executor thread until the search returns.
			infoList = mPoiSearchRequest.searchPOI(mNameParam);
		}

		return infoList;
	}


	// 获取到搜索结果后通知监听者
	@Override
	protected void onPostExecute(Object result) {
		
		SearchPoiResultListener resultListener = null;

		if (mNameParam != null) {
			resultListener = mNameParam.mResultListener;
		}

		// Called only when the task was not cancelled; if the timeout fired first, the task was
		// cancelled, so a late result goes to onCancelled and never reaches this listener.
		if (resultListener != null) {
			// 空结果或该错误码按超时处理
			if (result == null || (result instanceof PoiResultPage && ((PoiResultPage) result).searchErrorCode == -2147483645)) {
				resultListener.onError(new TimeoutException(TimeoutException.TYPE_ONLINE));
			} else {
				// Any non-null result that is not a PoiResultPage would throw ClassCastException
				// here.
				resultListener.onResult((PoiResultPage) result);
			}

		}
	}

	/**
	 * Posted by the base class timer on the handler thread, so the listener gets the same online
	 * timeout error as for an empty result.
	 */
	@Override
	protected void onTimeouted() {
		SearchPoiResultListener resultListener = null;

		if (mNameParam != null) {
			resultListener = mNameParam.mResultListener;
		}

		if (resultListener != null ) {
			resultListener.onError(new TimeoutException(TimeoutException.TYPE_ONLINE));
		}
	}

	/**
	 * Mutates searchInfo in place, so searchInfo must not be null. The city comes from searchCity
	 * when it is usable and from the last located district otherwise.
	 */
	public static void fillSearchParam(SearchErrorInfo searchInfo, String keyWord,
			SearchCity searchCity, boolean isNear, int pageNo, int pageCnt, String from) {
		searchInfo.keyword = keyWord;
		searchInfo.pageNo = pageNo;
		searchInfo.pageCount = pageCnt;

		// A city is usable only with a non-null object, a non-empty name and a districtID other
		// than -1.
		if(null != searchCity && !TextUtils.isEmpty(searchCity.cityName)
				&& -1 != searchCity.districtID){
			searchInfo.cityId = searchCity.districtID + "";
			searchInfo.cityName = searchCity.cityName;
			// District 0 leaves the near decision to the caller's isNear argument.
			if (searchCity.districtID == 0) {
                searchInfo.isNear = isNear;
            } else {
                // Near is true for the six listed IDs or for any ID not divisible by 10000. For
                // example, 440300 % 10000 = 300 gives true, while 440000 gives false.
                searchInfo.isNear = searchCity.districtID == 110000
                        || searchCity.districtID == 120000
                        || searchCity.districtID == 310000
                        || searchCity.districtID == 500000
                        || searchCity.districtID == 820000
                        || searchCity.districtID == 810000
                        || searchCity.districtID % 10000 != 0 ;
            }
		}else{
			// Fallback: when neither a usable searchCity nor a known last district exists, the
			// search becomes nationwide, with cityId "0" and the nationwide name.
			District lastValidDistrict = TNGeoLocationManager.getInstance()
					.getLastValidDistrict();
			if (lastValidDistrict == null || (TextUtils.isEmpty(lastValidDistrict.cityName) 
					&& -1 == lastValidDistrict.cityID)) {
				searchInfo.cityId = "0";
				searchInfo.cityName = "全国";
			} else {
				searchInfo.cityId = lastValidDistrict.cityID + "";
				searchInfo.cityName = lastValidDistrict.cityName;
			}
			// The fallback path ignores the isNear argument.
			searchInfo.isNear = false;
		}
		
		// May be null; that only changes which log line is written, and searchInfo.centerPoint
		// stays null.
		searchInfo.centerPoint = TNGeoLocationManager.getInstance().getLastValidLocation();

		if (searchInfo.centerPoint == null) {
			LogUtils2.d("Agent", "searchByName:" + keyWord + ","
				+ searchInfo.cityId + "," + searchInfo.cityName + ","
				+ pageNo + "," + pageCnt);
		} else {
			LogUtils2.d("Agent", "searchByName:" + keyWord + ","
				+ searchInfo.cityId + "," + searchInfo.cityName + ","
				+ pageNo + "," + pageCnt + ",pos="
				+ (searchInfo.centerPoint ==null? "":searchInfo.centerPoint.toString()));

		}


		// Constant-first equals makes a null from safe; an unrecognised or null origin leaves
		// source at whatever value it already had.
		if ("poi_search".equals(from)) {
			searchInfo.source = 3; //搜索页
		}
		else if ("poi_search_history".equals(from)) {
			searchInfo.source = 8; //搜索历史
		}
		else if ("from_search_for_favorite".equals(from) || "from_favourite".equals(from)) {
			searchInfo.source = 6; //搜索收藏点
		}
		else if ("from_routeplan".equals(from)) {
			searchInfo.source = 4;//来自路线规划
		}

	}

}
