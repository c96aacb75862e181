/*
 * Adds favorites from a JSON string, then queries, renames and lists them, with text results sent
 * to listeners and the full list as a FavoriteListModel. It does not extend NaviSdkApi; it is
 * handed to components through NaviSdkApi.setFavoriteApi.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.user.FavoriteListModel;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

public interface NaviSdkFavoriteApi {

    void addFavorite(String jsonString, ResultListener listener);

    void queryFavorite(int type, FailableResultListener<String> listener);

    void renameFavorite(int id, String name, FailableResultListener<String> listener);

    void queryFavoriteList(ResultListener<FavoriteListModel> listener);

    void queryFavoriteAddress(int type, FailableResultListener<String> listener);
}
