/*
 * Fetches parking scores for a list of recommended parks. loadParkScores gathers their uids,
 * searchPoiDetails sends one id-list search, and parseScores turns the JSON reply into a
 * uid-to-score map for the attached view. attachView must run before loadParkScores, because the
 * search service is created there. onDestroy drops the view, so a reply that arrives afterwards is
 * parsed but delivered to no one.
 */
package app.park;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchByIdListParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import search3.SearchModel;
import search3.SearchService2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐车位列表Presenter层接口实现
 */
public class RecommendParkListPresenter implements RecommendParkPresenter {
    private static final String TAG = "RecommendParkListPresenter";
    public RecommendParkListView view;
    public SearchService2 searchService;


    @Override
    public void attachView(RecommendParkListView view) {
        this.view = view;
        searchService = new SearchModel();
    }

    @Override
    public void loadParkScores(List<PoiParkInfo> parkList) {
        // A null or empty list sends no request; uids are passed on in list order, duplicates
        // included.
        if (parkList == null || parkList.isEmpty()) {
            return;
        }
        ArrayList<String> uids = new ArrayList<>();
        // 查询全部uids
        for (PoiParkInfo parkInfo : parkList) {
            uids.add(parkInfo.uid);
        }
        searchPoiDetails(uids);
    }

    /**
     * 解析评分
     */
    public final void parseScores(String response) {
        // Reads detail.pois[i].park_pr_offline.navi_parking[0].parking_score for each POI, keyed
        // by that POI's uid. Example: uid "u1" with parking_score "4.5" gives {"u1": "4.5"}. A
        // later POI with the same uid overwrites it, and a missing score or uid becomes the empty
        // string.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Map<String, String> scoreList = new HashMap<>();
        JSONObject result;
        try {
            result = new JSONObject(response);
            JSONObject detail = result.optJSONObject("detail");
            if (detail != null && detail.optJSONArray("pois") != null) {
                JSONArray array = detail.optJSONArray("pois");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject poi = (JSONObject) array.opt(i);
                    if (poi == null) {
                        continue;
                    }
                    JSONObject object = poi.optJSONObject("park_pr_offline");
                    if (object != null) {
                        JSONArray naviParkingArray = object.optJSONArray("navi_parking");
                        if (naviParkingArray != null && naviParkingArray.length() > 0) {
                            JSONObject naviParkingObject = (JSONObject) naviParkingArray.opt(0);
                            if (naviParkingObject == null) {
                                continue;
                            }
                            String score = naviParkingObject.optString("parking_score");
                            String parkingSpace = naviParkingObject.optString("parking_space");

                            scoreList.put(poi.optString("uid"), score);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error is logged, and any scores collected before it are still delivered
            // below.
            TLog.e(TAG, e.getMessage());
        }
        // The view hears nothing when no POI yielded a score.
        if (scoreList.isEmpty()) {
            return;
        }
        if (view != null) {
            view.onParkScoresLoaded(scoreList);
        }
    }

    /**
     * 按uid列表查询POI详情
     */
    public final void searchPoiDetails(ArrayList<String> uids) {
        SearchByIdListParam searchByIdListParam = new SearchByIdListParam();
        searchByIdListParam.setPoiIdList(uids);
        searchService.searchByIdList2(searchByIdListParam, new SearchCallback<String>() {
            @Override
            public void onSearchSuccess(String resultJson) {
                //解析评分
                parseScores(resultJson);
            }

            @Override
            public void onSearchFailure(int statusCode, String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The view is cleared before the search is cancelled, so a callback that still fires finds
        // view null and delivers nothing.
        view = null;
        searchService.cancelSearch();
    }
}
