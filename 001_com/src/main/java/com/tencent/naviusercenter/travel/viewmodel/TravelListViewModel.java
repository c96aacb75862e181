/*
 * Keeps the user's travel guide list and single-guide details in LiveData for the UI. The
 * constructor fills the list synchronously from TravelModel's local store and records its JSON.
 * refreshData then fetches the list from the server and publishes it. It saves the list and prunes
 * stale segment data only when the list's JSON differs from that recorded baseline.
 * loadTravelGuide reads one guide locally, and deleteTravelGuide only logs the server's answer.
 */
package com.tencent.naviusercenter.travel.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.naviusercenter.base.UserCenterBaseViewModel;
import com.tencent.naviusercenter.travel.TravelRecommendManager;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.callback.TravelGuideDeleteCallback;
import com.tencent.tsdm.usercenter.callback.TravelGuideListCallback;
import com.tencent.tsdm.usercenter.itinerary.GeneralTravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuide;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideDeleteRsp;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListReq;
import com.tencent.tsdm.usercenter.itinerary.TravelGuideListRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import travel.TravelModel;

public class TravelListViewModel extends UserCenterBaseViewModel {
    /**
     * Set by loadCachedGuides and never null once a load with a non-empty userId has run;
     * refreshData does not update it.
     */
    public ArrayList<GeneralTravelGuide> guideList;
    public final MutableLiveData<Resource<ArrayList<GeneralTravelGuide>>> guideListResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<TravelGuide>> travelGuideResult = new MutableLiveData<>();
    /**
     * JSON of the last list seen, whether from the cache or the server; refreshData compares
     * against it to skip redundant saves.
     */
    public String lastGuideJson = null;

    /**
     * loadCachedGuides uses setValue, so this view model must be created on the main thread.
     */
    public TravelListViewModel() {
        loadCachedGuides();
    }

    @Override
    public MutableLiveData<Resource<List<String>>> getResultLiveData() {
        return this.guideResourceLiveData;
    }

    @Override
    public String getResourceName() {
        return "travel_list_guide_res";
    }

    @Override
    public List<String> getResourceSuffixes() {
        List<String> suffixes = new ArrayList<>();
        suffixes.add("travel_list_guide_res/step_1");
        suffixes.add("travel_list_guide_res/step_2");
        suffixes.add("travel_list_guide_res/step_3");
        return suffixes;
    }

    @Override
    public void refreshData() {
        TLog.d("TravelListViewModel", "requestTravelList");
        Resource<ArrayList<GeneralTravelGuide>> value = this.guideListResult.getValue();
        // A pending fetch makes further refreshes no-ops until its callback posts success or
        // error.
        if (value != null && value.getStatus() == Resource.Status.LOADING) {
            return;
        }
        this.guideListResult.postValue(Resource.loading());
        TravelGuideListReq req = new TravelGuideListReq();
        req.userId = this.userId;
        req.pageIndex = -1;
        TravelModel.getInstance().requestList(req, new TravelGuideListCallback() {
            @Override
            public void OnTravelGuideListResult(ReturnMessage message, TravelGuideListRsp rsp) {
                TLog.d("TravelListViewModel", message.errorCode + ": " + message.message);
                TLog.d("TravelListViewModel", GsonUtils.toJson(rsp));
                // Success needs a zero transport errorCode and a non-null response whose code is
                // 0. A nonzero rsp.code reports the server's code and msg, and any other failure
                // reports the ReturnMessage's.
                if (message.errorCode == 0 && rsp != null) {
                    if (rsp.code != 0) {
                        TLog.e("TravelListViewModel", "UserCenter_travelGuideList Restquest fail rspCode: " + rsp.code);
                        TravelListViewModel.this.guideListResult.postValue(Resource.error(new ScoutError(rsp.code, rsp.msg)));
                        return;
                    }
                    TLog.i("TravelListViewModel", "UserCenter_travelGuideList Restquest success");
                    TravelListViewModel.this.guideListResult.postValue(Resource.success(rsp.guideList));
                    String guideJson = GsonUtils.toJson(rsp.guideList);
                    // Example: if the server returns the same guides the cache was built from,
                    // both JSON strings match and neither save nor prune runs. Any change to a
                    // serialized field triggers both.
                    if (Objects.equals(TravelListViewModel.this.lastGuideJson, guideJson)) {
                        TLog.d("TravelListViewModel", "travelGuideData not changed");
                    } else {
                        TravelModel.getInstance().saveUserTravelData(rsp.guideList, TravelListViewModel.this.userId);
                        TravelModel.getInstance().clearStaleSegmentData(rsp.guideList, TravelListViewModel.this.userId);
                    }
                    // The baseline and the recommendation refresh happen after every successful
                    // fetch, changed or not.
                    TravelListViewModel.this.lastGuideJson = guideJson;
                    TravelRecommendManager.getInstance().refreshTravelRecommend(false);
                    return;
                }
                TLog.e("TravelListViewModel", "UserCenter_travelGuideList Restquest fail returnMessageCode: " + message.errorCode + " or nullrsp");
                TravelListViewModel.this.guideListResult.postValue(Resource.error(new ScoutError(message.errorCode, message.message)));
            }
        });
    }

    /**
     * Looks only in TravelModel's stored segment data for the current user. A miss posts error -2
     * with the id as message when the network is available, and -1 when it is not.
     */
    public void loadTravelGuide(String id) {
        TravelGuide item = TravelModel.getInstance().getSegmentDetailData(this.userId, id);
        if (item != null) {
            this.travelGuideResult.postValue(Resource.success(item));
        } else if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            this.travelGuideResult.postValue(Resource.error(new ScoutError(-2, id)));
        } else {
            this.travelGuideResult.postValue(Resource.error(new ScoutError(-1, "chooseTravelData failed")));
        }
    }

    public void deleteTravelGuide(String travelGuideId) {
        TLog.d("TravelListViewModel", "deleteTravelItemData: " + travelGuideId);
        TravelGuideDeleteReq req = new TravelGuideDeleteReq();
        // userId must hold a decimal integer; a null or non-numeric value makes Integer.parseInt
        // throw NumberFormatException before any request is sent.
        req.userId = Integer.parseInt(this.userId);
        req.travelGuideId = travelGuideId;
        TravelModel.getInstance().requestDelete(req, new TravelGuideDeleteCallback() {
            @Override
            public void OnTravelGuideDeleteResult(ReturnMessage message, TravelGuideDeleteRsp rsp) {
                TLog.d("TravelListViewModel", message.errorCode + ": " + message.message);
                // Success is silent and failures are only logged. No LiveData changes here, so the
                // shown list is not refreshed by a delete.
                if (message.errorCode == 0 && rsp != null && rsp.code == 0) {
                    return;
                }
                TLog.e("TravelListViewModel", "travelGuideListRsp code: " + message.errorCode + " " + rsp);
            }
        });
    }

    public LiveData<Resource<TravelGuide>> getTravelGuideResult() {
        return this.travelGuideResult;
    }

    public LiveData<Resource<ArrayList<GeneralTravelGuide>>> getGuideListResult() {
        return this.guideListResult;
    }

    public void loadCachedGuides() {
        // Adopts TravelModel's current user id before reading the cache, so a change of user is
        // picked up.
        if (!Objects.equals(this.userId, TravelModel.getInstance().getUserId())) {
            this.userId = TravelModel.getInstance().getUserId();
        }
        // With no user id nothing is loaded, and both LiveData fields keep whatever value they
        // had.
        if (TextUtils.isEmpty(this.userId)) {
            TLog.e("TravelListViewModel", "mUserId is null");
            return;
        }
        this.guideList = TravelModel.getInstance().getTravelGuides(this.userId);
        ArrayList<GeneralTravelGuide> arrayList = this.guideList;
        // A missing cache becomes an empty list, so observers get success with zero guides instead
        // of null.
        if (arrayList == null) {
            this.guideList = new ArrayList<>();
        }
        this.guideListResult.setValue(Resource.success(this.guideList));
        // Seeds the baseline for refreshData, so a server list identical to the cache causes no
        // write.
        this.lastGuideJson = GsonUtils.toJson(this.guideList);
        this.travelGuideResult.setValue(Resource.loading());
    }

    /**
     * Writes straight to storage without updating guideListResult or lastGuideJson, so the next
     * refreshData still compares against the older baseline.
     */
    public void saveGuides(ArrayList<GeneralTravelGuide> guideData) {
        TravelModel.getInstance().saveUserTravelData(guideData, this.userId);
    }
}
