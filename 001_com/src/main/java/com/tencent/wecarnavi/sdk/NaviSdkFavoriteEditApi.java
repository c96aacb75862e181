/*
 * Edits favorites: three setters for destination, current and POI-detail favorites each take a
 * favorite type and an ISdkResultCallback, and other calls remove one described by a JSON string,
 * toggle visibility, rename and list them. It repeats several NaviSdkFavoriteApi queries but
 * extends NaviSdkApi, so implementers also take the injected sibling APIs.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.user.FavoriteListModel;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

public interface NaviSdkFavoriteEditApi extends NaviSdkApi {

    void queryFavorite(int type, FailableResultListener<String> listener);

    void renameFavorite(int id, String name, FailableResultListener<String> listener);

    void setDestinationFavorite(int favoriteType, ISdkResultCallback sdkResultCallback);

    void setCurrentFavorite(int favoriteType, ISdkResultCallback sdkResultCallback);

    void setPoiDetailFavorite(int favoriteType, ISdkResultCallback sdkResultCallback);

    void removeFavorite(String jsonString, SdkResultListener sdkResultListener);

    void setFavoriteVisible(boolean updateFlag, int favoriteType, SdkResultListener sdkResultListener);

    void listAllFavorites(ResultListener<FavoriteListModel> listener);

    /**
     * Renames by id like renameFavorite, but reports only completion, through a
     * ResultListener<Void> instead of a String result.
     */
    void updateFavoriteName(int id, String favoriteName, ResultListener<Void> resultListener);

    void queryFavoriteAddress(int type, FailableResultListener<String> listener);
}
