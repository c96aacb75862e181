/*
 * Keeps the user's saved tracks for the current vehicle type, motorcycle or car, and publishes
 * them as a Resource through resultLiveData. Local data is read from the repository singleton when
 * the model is built, after each removal and after a successful remote pull. Remote pulls go
 * through pullAssets with assetsListener, and refreshAssets can delay a pull by one second on
 * mainHandler. onCleared cancels any pull still waiting and then calls syncAssets for the same
 * track type.
 */
package com.tencent.naviusercenter.journey;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;

import assets.AssetsResult;

import userassets.UserAssetsRepository;

import java.util.ArrayList;

public class JourneyViewModel extends BaseViewModel {

    private static final String TAG = "JourneyViewModel";

    /**
     * Observers see SUCCESS after each local load, LOADING from startPullAssets, and ERROR after a
     * failed remote pull.
     */
    public final MutableLiveData<Resource<AssetsResult>> resultLiveData = new MutableLiveData<>();
    /**
     * The ERROR posted by a failed pull reuses this last local result, so the screen keeps its
     * current items.
     */
    public AssetsResult assetResult;
    final public Handler mainHandler = new Handler(Looper.getMainLooper());
    final public UserAssetsRepository assetManager;

    public JourneyViewModel() {
        assetManager = UserAssetsRepository.getInstance();
        loadAssets();
    }

    /**
     * Held in a field so the instance given to postDelayed is the same one onCleared removes.
     */
    final public Runnable pullRunnable = () -> pullRemoteAssets();
    public final UserAssetsListener assetsListener = new UserAssetsListener() {
        @Override
        public void onResult(int code, String msg) {
            TLog.d(TAG, "data pull result:" + code + " msg:"+msg);
            // On code 0 the list is read again from the repository; any other code keeps
            // assetResult and reports the code, using postValue, which may be called from any
            // thread.
            if (code == 0) {
                loadAssets();
            } else {
                resultLiveData.postValue(new Resource<>(Resource.Status.ERROR, assetResult,
                        new ScoutError(code, "云端资产同步失败，当前仅展示本地资产")));
            }
        }
    };

    private void publishResult() {
        resultLiveData.setValue(Resource.success(assetResult));
    }

    public void removeAsset(BaseTrackCommonData asset) {
        assetManager.removeAssets(asset);
        loadAssets();
    }

    public final void loadAssets() {
        // A non-empty list gets status 0 and a null or empty one gets status 1; the list itself,
        // null or not, is stored either way.
        ArrayList data = (ArrayList) assetManager.getAssets(getTrackType());
        if (data != null && !data.isEmpty()) {
            assetResult = new AssetsResult(0, data);
        } else {
            assetResult = new AssetsResult(1, data);
        }
        // setValue must run on the main thread, and loadAssets is also reached from the listener
        // callback, so publishing is handed to the UI thread.
        ThreadUtils.runOnUiThread(this::publishResult);
    }

    public final String getTrackType() {
        // This value picks the track set for every load, pull and sync in this model.
        return assetManager.isMotorcycle() ? "motorcycleTrack" : "carTrack";
    }

    public LiveData<Resource<AssetsResult>> getResultLiveData() {
        return resultLiveData;
    }

    public final void pullRemoteAssets() {
        assetManager.pullAssets(getTrackType(), assetsListener);
    }

    public void refreshAssets(boolean pullFromRemote) {
        if (pullFromRemote) {
            // 延时1秒拉取
            mainHandler.postDelayed(pullRunnable, 1000);
        } else {
            loadAssets();
        }
    }

    public void startPullAssets() {
        // LOADING is set synchronously, so this needs the main thread; the outcome comes back
        // through assetsListener.
        resultLiveData.setValue(Resource.loading());
        pullRemoteAssets();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mainHandler.removeCallbacks(pullRunnable);
        // By this point a delayed pull has been cancelled; the sync is passed a null listener.
        assetManager.syncAssets(getTrackType(), null);
    }
}
