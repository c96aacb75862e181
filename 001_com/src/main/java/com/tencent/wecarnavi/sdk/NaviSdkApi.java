/*
 * Lets a component be handed the main map view and the settings, route, search and favorite APIs
 * it works with.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.navibiz.main.MainNaviViewApi;

public interface NaviSdkApi {

    public void setMainView(MainNaviViewApi mainView);

    public void setSettingsApi(NaviSdkSettingsApi settingsApi);

    public void setRouteApi(NaviSdkRouteApi naviSdkRouteApi);

    public void setSearchApi(NaviSdkSearchApi searchApi);

    public void setFavoriteApi(NaviSdkFavoriteApi favoriteApi);
}
