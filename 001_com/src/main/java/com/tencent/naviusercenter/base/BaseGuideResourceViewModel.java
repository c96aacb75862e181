package com.tencent.naviusercenter.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for view models that resolve guide images from the resource hub and publish their local
 * file paths to a LiveData chosen by the subclass.
 */
public abstract class BaseGuideResourceViewModel extends BaseViewModel {

    /**
     * Returns the resource key name for loading.
     * This key is used to identify and load resources from the resource hub
     */
    public abstract String getResourceName();

    /**
     * Returns the LiveData object for subclasses to post resource loading results
     * Subclasses must implement this method to provide their own LiveData instance
     */
    public abstract MutableLiveData<Resource<List<String>>> getResultLiveData();

    /**
     * Returns the list of resource file names for the guide
     * Each one is appended to the resource's local path, followed by a day or night ".png" suffix
     */
    public abstract List<String> getResourceSuffixes();


    // Process and publish loaded resource paths
    public final boolean publishResourcePaths(@NonNull IXRes bundle) {
        // The skin mode is read once per call, so every path in one result uses the same day or
        // night variant. For example, local path "/res/guide/" with suffix "step1" gives
        // "/res/guide/step1.png" by day and "/res/guide/step1_night.png" by night.
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        List<String> localPaths = new ArrayList<>();
        for (String suffix : getResourceSuffixes()) {
            String subLocalPath = bundle.getLocalPath() + suffix + (isDay ? ".png" : "_night.png");
            if (TextUtils.isEmpty(subLocalPath)) {
                TLog.e(getClass().getSimpleName(), "Invalid resource path: " + suffix);
                continue;
            }
            localPaths.add(subLocalPath);
        }
        // With no suffixes there are no paths. An error is posted and false is returned, which
        // makes loadResource fall back to a hub load.
        if (localPaths.isEmpty()) {
            // postValue is used, so this may be called from any thread, including a hub callback.
            getResultLiveData().postValue(Resource.error(new ScoutError(-1, "No valid resources loaded")));
            return false;
        } else {
            getResultLiveData().postValue(Resource.success(localPaths));
            return true;
        }
    }

    // Process and publish resource loading failures
    public final void publishResourceError(IXResLoadError error) {
        // The message always names the resource; code and text are added only when an error object
        // is given.
        String errorMsg = "Load resource failed: " + getResourceName();
        if (error != null) {
            errorMsg += " | Code: " + error.code() + " Msg: " + error.message();
        }
        getResultLiveData().postValue(Resource.error(new ScoutError(-1, errorMsg)));
    }

    /**
     * Loads the guide resource
     * First attempts to use the locally available resource, otherwise loads it through the resource hub
     */
    public void loadResource() {

        // Try to load resource from cache
        IXRes cachedBundle = ServiceManager.getInstance().getResHubService().getIXResHub().get(getResourceName(), false);
        // A cached bundle is used only if it produces at least one path; otherwise the hub load
        // below runs.
        if (cachedBundle != null && publishResourcePaths(cachedBundle)) {
            return;
        }

        // If cache miss or processing fails, load it through the resource hub
        ServiceManager.getInstance().getResHubService().getIXResHub().load(getResourceName(), new IXResCallback() {
            @Override
            public void onComplete(boolean success, final IXRes bundle, final IXResLoadError errorCode) {
                // A reported success with a null bundle is handled the same way as a failure.
                if (success && bundle != null) {
                    // Process the newly loaded resource
                    publishResourcePaths(bundle);
                } else {
                    // Handle download failure
                    publishResourceError(errorCode);
                }
            }

            @Override
            public void onProgress(final float progress) {
            }
        });
    }
}
