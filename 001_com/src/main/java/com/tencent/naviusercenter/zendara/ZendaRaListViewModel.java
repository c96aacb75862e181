/*
 * Gives the list screen its plan list and plan detail through two LiveData streams of Resource.
 * Page results from ZendaRaModel are kept in pagedPlans, keyed by page number. loadPage and the
 * network callback publish the flattened map, so the list grows as pages arrive. loadFirstPage and
 * loadPage read stored pages from the model right away, while requestPlanList starts a network
 * request whose PlanListCallback writes its page back. hasMore stops further network requests
 * after an empty later page or a failure, until reset is called.
 */
package com.tencent.naviusercenter.zendara;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.naviusercenter.base.UserCenterBaseViewModel;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.tsdm.usercenter.group.PlanItem;

import app.zendara.ZendaRaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback4.ResultCallback;

public class ZendaRaListViewModel extends UserCenterBaseViewModel {

    /**
     * Maps page number to that page's items. The order of the published list is decided by
     * flattenPlanItems.
     */
    public final Map<Integer, List<PlanItem>> pagedPlans = new HashMap<>();
    public final MutableLiveData<Resource<List<PlanItem>>> listLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<PlanDetailData>> detailLiveData = new MutableLiveData<>();
    /**
     * Set to false by an empty later page or by any failure, and set back to true by reset.
     */
    public boolean hasMore = true;
    public final PlanListCallback callback = new PlanListCallback();

    @Override
    public MutableLiveData<Resource<List<String>>> getResultLiveData() {
        return guideResourceLiveData;
    }

    @NonNull
    @Override
    public String getResourceName() {
        return "team_meet_guide_res";
    }

    @NonNull
    @Override
    public List<String> getResourceSuffixes() {
        List<String> suffixes = new ArrayList<>();
        suffixes.add("step_1");
        suffixes.add("step_2");
        return suffixes;
    }

    @Override
    public void refreshData() {
        requestPlanList(1);
    }

    public void requestPlanDetail(long planId) {
        // The detail is looked up in the model's store. If it is missing and the network is
        // available, -2 is posted with the plan id as the message; without a network, -1 is
        // posted.
        PlanDetailData data = ZendaRaModel.getInstance().getPlanDetail(planId);
        if (data != null) {
            detailLiveData.postValue(Resource.success(data));
        } else if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            detailLiveData.postValue(Resource.error(new ScoutError(-2, String.valueOf(planId))));
        } else {
            detailLiveData.postValue(Resource.error(new ScoutError(-1, "chooseTravelData failed")));
        }
    }

    public LiveData<Resource<PlanDetailData>> getDetailLiveData() {
        return detailLiveData;
    }

    public LiveData<Resource<List<PlanItem>>> getListLiveData() {
        return listLiveData;
    }

    public void loadFirstPage() {
        TLog.d("ZendaRaListViewModel", "init");
        // setValue must be called on the main thread, so loadFirstPage must be called there too.
        // The other publishers use postValue, which works from any thread.
        detailLiveData.setValue(Resource.loading());
        List<PlanItem> groupList = ZendaRaModel.getInstance().getGroupList(1);
        // When the model has no stored first page, the list LiveData is left unchanged, and the
        // network request started by refreshData fills it.
        if (groupList != null) {
            pagedPlans.put(1, groupList);
            listLiveData.setValue(Resource.success(groupList));
        }
    }

    public void loadPage(int page) {
        List<PlanItem> plans = ZendaRaModel.getInstance().getGroupList(page);
        // A stored page is shown at once, and the network request below brings fresh data while
        // hasMore is true.
        if (plans != null && !plans.isEmpty()) {
            pagedPlans.put(page, plans);
            listLiveData.postValue(Resource.success(ZendaRaModel.getInstance().flattenPlanItems(pagedPlans)));
        }
        if (hasMore) {
            requestPlanList(page);
        }
    }

    public void requestPlanList(int pageIndex) {
        TLog.d("ZendaRaListViewModel", "requestTeamMeetList " + pageIndex);
        // While the latest list value is LOADING, the new request is dropped, not queued.
        if (listLiveData.getValue() != null && listLiveData.getValue().getStatus() == Resource.Status.LOADING) {
            return;
        }
        listLiveData.postValue(Resource.loading());
        // The shared callback records the latest page. Each request gets its own callback holding
        // its page, so a later request does not change the page of an earlier response.
        callback.pageIndex = pageIndex;
        PlanListCallback requestCallback = new PlanListCallback();
        requestCallback.pageIndex = pageIndex;
        ZendaRaModel.getInstance().requestGroupList(pageIndex, requestCallback);
    }

    /**
     * The fragment calls this from onStop.
     */
    public void reset() {
        pagedPlans.clear();
        hasMore = true;
    }

    public class PlanListCallback implements ResultCallback<List<PlanItem>> {

        public int pageIndex = 0;

        @Override
        public void onSuccess(List<PlanItem> data) {
            TLog.d("ZendaRaListViewModel", "onSucceed page=" + pageIndex);
            // A null or empty result on page 1 posts 999, which opens the create-group screen. On
            // a later page it posts -1 and sets hasMore to false, which ends paging.
            if (data != null && !data.isEmpty()) {
                pagedPlans.put(pageIndex, data);
                listLiveData.postValue(Resource.success(ZendaRaModel.getInstance().flattenPlanItems(pagedPlans)));
            } else {
                TLog.i("ZendaRaListViewModel", "onSucceed data is empty ");
                if (pageIndex == 1) {
                    listLiveData.postValue(Resource.error(new ScoutError(999, "no data")));
                } else {
                    hasMore = false;
                    listLiveData.postValue(Resource.error(new ScoutError(-1, "no more data")));
                }
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            TLog.d("ZendaRaListViewModel", "onFailed: " + code + ", " + msg);
            // Any failure stops further network paging until reset.
            hasMore = false;
            listLiveData.postValue(Resource.error(new ScoutError(code, msg)));
        }
    }
}
