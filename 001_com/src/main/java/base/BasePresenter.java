/*
 * Base for presenters that drive the main navigation view through the injected settings, route,
 * search and favorite SDK APIs. The fields stay null until their setters are called. The error
 * helpers build SdkError values for the usual failure cases: view not set, view null, app not
 * running, not in front, no search data.
 */
package base;

import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.wecarnavi.sdk.NaviSdkFavoriteApi;
import com.tencent.wecarnavi.sdk.NaviSdkRouteApi;
import com.tencent.wecarnavi.sdk.NaviSdkSearchApi;
import com.tencent.wecarnavi.sdk.NaviSdkSettingsApi;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;

/**
 * Base of the SDK presenters: holds the main view they act on once it is set, and the APIs that
 * NaviSdkManager injects.
 */
public class BasePresenter {
    public MainContainerView mainView;
    public NaviSdkSettingsApi settingsApi;
    public NaviSdkRouteApi routeApi;
    public NaviSdkSearchApi searchApi;
    public NaviSdkFavoriteApi favoriteApi;

    public void setMainView(MainNaviViewApi mainView) {
        // The cast throws ClassCastException for any MainNaviViewApi that is not a
        // MainContainerView.
        this.mainView = (MainContainerView) mainView;
    }

    public void setSettingsApi(NaviSdkSettingsApi settingsApi) {
        this.settingsApi = settingsApi;
    }

    public void setRouteApi(NaviSdkRouteApi routeApi) {
        this.routeApi = routeApi;
    }

    public void setSearchApi(NaviSdkSearchApi searchApi) {
        this.searchApi = searchApi;
    }

    public void setFavoriteApi(NaviSdkFavoriteApi favoriteApi) {
        this.favoriteApi = favoriteApi;
    }

    public SdkError getMainViewNotSetError() {
        // Uses the init-error code, so a view that was never set reads differently from one that
        // is gone.
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_INIT_ERROR, "mainView is not set");
    }

    public SdkError getMainViewNullError() {
        // Shares the not-running code with getAppNotRunningError but has its own message.
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_NOT_RUNNING, "mainView is null");
    }

    public SdkError getAppNotRunningError() {
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_NOT_RUNNING,
                SdkErrorCodes.getReadableSdkErrMsg(SdkErrorCodes.ERR_NAVI_APP_NOT_RUNNING));
    }

    public SdkError getNotInForegroundError() {
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_NOT_AT_FRONT,
                SdkErrorCodes.getReadableSdkErrMsg(SdkErrorCodes.ERR_NAVI_APP_NOT_AT_FRONT));
    }

    public SdkError createSearchError(String msg) {
        return new SdkError(SdkErrorCodes.ERR_NO_DATA, msg);
    }
}
