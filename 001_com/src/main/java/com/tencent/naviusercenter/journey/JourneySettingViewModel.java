/*
 * View model for the journey settings screen: it passes record, sync and threshold values to
 * UserAssetsRepository and IMainApiManager, and turns a history deletion into a LiveData stream of
 * Resource states. A deletion first pulls the assets for the current vehicle type, then removes
 * what was returned and checks that nothing remains. The outcome is posted to deleteResult, which
 * the fragment observes.
 */
package com.tencent.naviusercenter.journey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

import userassets.UserAssetsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JourneySettingViewModel extends BaseViewModel {
    public final MutableLiveData<Resource<String>> deleteResult = new MutableLiveData<>();
    public final UserAssetsRepository assetManager = UserAssetsRepository.getInstance();
    public final IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();

    /**
     * Error codes are 1 when the pull returned nothing to delete, 0 when assets remain after
     * removal, and 2 when the pull reported a non-zero status. postValue lets the callback post
     * its result from whatever thread it runs on.
     */
    private void handleDeleteResult(String resultKey, int status, String msg) {
        if (status == 0) {
            ArrayList<BaseTrackCommonData> existAssets = (ArrayList<BaseTrackCommonData>) assetManager.getAssets(resultKey);
            if (existAssets == null || existAssets.isEmpty()) {
                deleteResult.postValue(Resource.error(new ScoutError(1, "当前没有历史记录，无法执行删除操作")));
                return;
            }
            for (BaseTrackCommonData asset : existAssets) {
                assetManager.removeAssets(asset);
            }
            ArrayList<BaseTrackCommonData> remainingAssets = (ArrayList<BaseTrackCommonData>) assetManager.getAssets(resultKey);
            if (remainingAssets != null && !remainingAssets.isEmpty()) {
                deleteResult.postValue(Resource.error(new ScoutError(0, "删除失败，请重试")));
            } else {
                deleteResult.postValue(Resource.success("删除成功"));
            }
        } else {
            deleteResult.postValue(Resource.error(new ScoutError(2, "删除失败，请重试")));
        }
    }

    public void deleteJourneyHistory() {
        // setValue is used here, so this must be called on the main thread.
        deleteResult.setValue(Resource.loading());
        // Captured once, so the callback checks and removes the same asset type that was pulled.
        final String assetTypeKey = getAssetTypeKey();
        assetManager.pullAssets(assetTypeKey, (status, msg) -> handleDeleteResult(assetTypeKey, status, msg));
    }

    public LiveData<Resource<String>> getDeleteResult() {
        return deleteResult;
    }

    public int getDeviateThreshold() {
        // Defaults to 50, which the fragment's seek bar shows at progress 9.
        return (Integer) mainApiManager.getSetting("key_track_deviate_threshold", 50);
    }

    public final String getAssetTypeKey() {
        return UserAssetsRepository.getInstance().isMotorcycle()
                ? "motorcycleTrack"
                : "carTrack";
    }

    public boolean isAutoRecordEnabled() {
        return assetManager.isRecordJourney();
    }

    public boolean isSyncEnabled() {
        return assetManager.isSyncJourneyTrack();
    }

    public void syncJourneyAssets() {
        assetManager.syncAssets(getAssetTypeKey(), null);
    }

    public void setDeviateThreshold(int threshold) {
        mainApiManager.setSetting("key_track_deviate_threshold", threshold, false);
        TLog.i("JourneySettingViewModel", "updateDeviateThreshold: " + threshold);
    }

    public void setAutoRecord(boolean value) {
        assetManager.setRecordJourneyStatus(value);
    }

    public static void onSyncFileMissing(int status, String msg) {
        TLog.d("JourneySettingViewModel", "syncTrackFile file not exists");
    }

    public void setTrackSync(boolean value) {
        assetManager.setSyncJourneyTrack(value);
        if (value) {
            // Enabling sync also pulls the current vehicle type's assets, and the callback only
            // logs. The status report below is sent for both on and off.
            assetManager.pullAssets(getAssetTypeKey(), (status, msg) -> onSyncFileMissing(status, msg));
        }
        Map<String, String> params = new HashMap<>();
        params.put("sync_status", value ? "on" : "off");
        params.put("guide_shown", String.valueOf(true));
        params.put("report_source", "user_action");
        ServiceManager.getInstance().getPartnerService().onEventReport(false, "track_sync_status", params);
    }
}
