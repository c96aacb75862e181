/*
 * Finds three phone-to-car link guide images in a downloadable resource package and publishes
 * their local paths through LiveData for the fragment. loadGuideImages first checks the package
 * the hub already has; if the package is absent or its files are missing, it requests a load and
 * checks again in the callback. isGuideResReady chooses day or night files from the skin state and
 * posts only when all three files exist.
 */
package com.tencent.naviusercenter.handcar;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResHub;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.utils.FileUtil;

import java.util.Arrays;
import java.util.List;

public class HandCarLinkViewModel extends BaseViewModel {
    private static final String TAG = "HandCarLinkViewModel";
    /**
     * Receives a three-element list ordered from step 1 to step 3, posted from whatever thread
     * calls isGuideResReady.
     */
    public final MutableLiveData<List<String>> guideImagesLiveData = new MutableLiveData<>();

    public LiveData<List<String>> getGuideImagesLiveData() {
        return guideImagesLiveData;
    }

    public void loadGuideImages() {
        IXResHub mResHub = ServiceManager.getInstance().getResHubService().getIXResHub();
        IXRes guideImages = mResHub.get("phone_car_link_guide", false);

        if (guideImages != null) {
            // The files are already on disk and their paths have been posted, so no load is
            // needed.
            if (isGuideResReady(guideImages)) {
                return;
            }
            TLog.w(TAG, "IXRes不为空，但是资源图片文件不存在");
        }
        TLog.d(TAG, "loadGuideImagesRes from reshub");
        mResHub.load("phone_car_link_guide", new IXResCallback() {
            @Override
            public void onComplete(boolean isSuccess, IXRes res, IXResLoadError error) {
                TLog.d(TAG, "loadGuideImagesRes from reshub complete, isSuccess: " + isSuccess);
                // On success the paths are posted if the files exist; if they are still missing,
                // nothing is posted and the icons stay as they were.
                if (isSuccess && res != null) {
                    isGuideResReady(res);
                } else {
                    TLog.e(TAG, "loadGuideImagesRes failed, error: " + error.code() + ", " + error.message());
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Builds each path as local path + folder + name + suffix, for example phoneMap_link_1.webp by
     * day and phoneMap_link_1_night.webp by night. It returns false at the first missing file
     * without posting and uses postValue so it can run on callback threads.
     */
    public final boolean isGuideResReady(@NonNull IXRes guideImages) {
        String suffix = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? ".webp" : "_night.webp";
        String[] imagePaths = {
                guideImages.getLocalPath() + "phone_car_link_guide/phoneMap_link_1" + suffix,
                guideImages.getLocalPath() + "phone_car_link_guide/phoneMap_link_2" + suffix,
                guideImages.getLocalPath() + "phone_car_link_guide/phoneMap_link_3" + suffix
        };
        for (String imagePath : imagePaths) {
            if (!FileUtil.isExist(imagePath)) {
                TLog.w(TAG, imagePath + " not exist");
                return false;
            }
        }
        List<String> list = Arrays.asList(imagePaths);
        guideImagesLiveData.postValue(list);
        return true;
    }
}
