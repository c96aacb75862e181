/*
 * Java handle for native user assets handling: local read, update and remove of DataEntry items,
 * cloud pull, sync and merge through AssetsCloudSyncListener, and route favorites. The constructor
 * passes the URL and HTTP interface to nativeNew, and every method body lives in native code
 * reached through JNI.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.NativeFavoriteResultCallback;
import com.tencent.tsdm.usercenter.userassets.NativeRemoveResultCallback;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import java.util.ArrayList;

public class UserAssetsService extends NativeClassBase {
    /**
     * Private constructor; nativeNew runs before any other method can be called on the instance.
     */
    private UserAssetsService(String url, HttpInterface httpInterface) {
        nativeNew(url, httpInterface);
    }

    public native void init(UserCommon userCommon);

    /**
     * The element type of the returned list is inferred from the type of the entry passed in.
     */
    public native <T extends DataEntry> ArrayList<T> getLocalAssets(T entry);

    public native void updateLocalAssets(DataEntry entry);

    public native void removeLocalAssets(DataEntry entry);

    public native void pull(String params, AssetsCloudSyncListener listener);

    public native void mergeHistoryAssets(AssetsCloudSyncListener listener);

    public native void sync(String params, AssetsCloudSyncListener listener);

    public native void mergeUserAssets(UserCommon userCommon);

    public native void setTestEnvironment(boolean isTestEnv, String testEnvLocation);

    public native void setNetworkTimeout(int timeout);

    public native void nativeNew(String url, HttpInterface httpInterface);

    public native void favoriteRoute(String route, NativeFavoriteResultCallback callback);

    public native void removeFavoriteRoute(String route, NativeRemoveResultCallback callback);
}
