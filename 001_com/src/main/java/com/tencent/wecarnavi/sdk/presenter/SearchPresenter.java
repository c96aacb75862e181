/*
 * Exposes favorite-place operations to SDK callers and routes each one to the inherited
 * favoriteApi, the inherited mainView or the navigation scene state. Most entry points first guard
 * against a missing mainView or favoriteApi and answer the caller's listener with an error code
 * instead of going on. Each of the three set...Favorite methods gathers a place (the current
 * location, the route destination or arrival point, or the POI detail page) and sends it through
 * requestFavoriteAdd, which turns it into JSON and passes it with the favorite type to
 * favoriteApi.renameFavorite. setFavoriteVisible maps a page type to a fragment tag and closes
 * that page only if it is the one currently shown.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.os.Bundle;
import android.os.RemoteException;

import app.location2.LocationController;

import app.navi.bridge.NaviStartPageUtils;

import app.navi.guide.NaviSceneManager;

import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.favorite.FavoriteListFragment;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.sdk.NaviSdkFavoriteEditApi;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoriteListModel;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import base.BasePresenter;

/**
 * mainView and favoriteApi are not declared here, so they come from BasePresenter; every guard
 * below reads them at call time.
 */
public class SearchPresenter extends BasePresenter implements NaviSdkFavoriteEditApi {

    @Override
    public void listAllFavorites(ResultListener<FavoriteListModel> callback) {
        TLog.d("NaviSdkUserPresenter", "getFavoriteList");

        // Without a mainView the listener gets the code and text of getMainViewNullError and
        // favoriteApi is never asked.
        if (mainView == null) {
            TLog.d("NaviSdkUserPresenter", "getFavoriteList, mMainView is null");

            if (null != callback) {
                SdkError error = getMainViewNullError();
                callback.onFail(error.getErrCode(), error.getErrInfo());
            }
            return;
        }
        // The caller's listener goes straight to favoriteApi, so its success or failure reaches
        // the caller unchanged.
        favoriteApi.queryFavoriteList(callback);
    }

    @Override
    public void removeFavorite(String poiId, final SdkResultListener callback) {
        TLog.d("NaviSdkUserPresenter", "deleteFavoriteByPoiId:" + poiId);

        if (mainView == null) {
            TLog.d("NaviSdkUserPresenter", "deleteFavoriteByPoiId, mMainView is null");

            if (null != callback) {
                callback.onError(getMainViewNullError());
            }
            return;
        }

        // Runs when favoriteApi answers. On success it updates the page that is showing, removes
        // the map marker for the returned place and then reports success. On failure it wraps the
        // code and message in an SdkError.
        ResultListener<FavoritePoi> removeFavoriteListener = new ResultListener<FavoritePoi>() {
            @Override
            public void onSuccess(FavoritePoi data) {
                BaseNewFragment fragment = getCurrentMainView(SearchPresenter.this).getCurrentFragment();
                // The current fragment's type picks the single page that is updated. Any other
                // page gets no update, but the marker is still removed.
                if (fragment instanceof FavoriteListFragment) {
                    FavoriteListFragment listFragment = (FavoriteListFragment) fragment;
                    listFragment.refreshList();
                } else if (fragment instanceof EntryFragment) {
                    int type = data.getFavoriteType();
                    // Only favorite types 1 and 2 notify the entry page; updateFavoriteName treats
                    // 1 as home and any other value as company.
                    if (type == 1 || type == 2) {
                        ((EntryFragment) fragment).notifyHomeOrCompanyChanged();
                    }
                } else if (fragment instanceof PoiDetailFragment) {
                    ((PoiDetailFragment) fragment).sendAction(data.getPoiId());
                }
                

                // mainView is read again when the answer arrives, so the marker is removed from
                // whatever view the presenter holds at that moment.
                getMainViewForRemoval(SearchPresenter.this).removeFavoriteMarker(data);

                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (null != callback) {
                    callback.onError(new SdkError(errCode, errMsg));
                }
            }
        };
        // Nothing is returned here; the caller is answered only from removeFavoriteListener.
        favoriteApi.addFavorite(poiId, removeFavoriteListener);
    }

    /**
     * These static accessors let the anonymous listener read the presenter's current mainView;
     * both return the same field.
     */
    public static MainNaviViewApi getCurrentMainView(SearchPresenter presenter) {
        return presenter.mainView;
    }

    public static MainNaviViewApi getMainViewForRemoval(SearchPresenter presenter) {
        return presenter.mainView;
    }

    @Override
    public void queryFavorite(int type, FailableResultListener<String> listener) {
        // Code 202 is reported when favoriteApi is absent, and the listener may be null, in which
        // case the call just returns.
        if (favoriteApi == null) {
            if (listener != null) {
                listener.onFail(202, "mUserModel is null");
            }
            return;
        }
        favoriteApi.queryFavorite(type, listener);
    }

    @Override
    public void renameFavorite(int type, String jsonStr, FailableResultListener<String> listener) {
        // This is the same 202 guard as in queryFavorite, and the listener is passed on unchanged.
        if (favoriteApi == null) {
            if (listener != null) {
                listener.onFail(202, "mUserModel is null");
            }
            return;
        }
        favoriteApi.renameFavorite(type, jsonStr, listener);
    }

    @Override
    public void queryFavoriteAddress(int type, FailableResultListener<String> listener) {
        // This is the same 202 guard again; the type goes to favoriteApi as given.
        if (favoriteApi == null) {
            if (listener != null) {
                listener.onFail(202, "mUserModel is null");
            }
            return;
        }
        favoriteApi.queryFavoriteAddress(type, listener);
    }

    /**
     * The callback is answered right away, before the page is launched. The launch is skipped
     * when the callback reports failure with code 206 in navi scene mode, but still happens
     * when the callback is null.
     */
    @Override
    public void updateFavoriteName(int type, String jsonStr, ResultListener<Void> callback) {
        if (callback != null) {
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                TLog.w("NaviSdkUserPresenter", "tryOpenHomeOrCompanySetting isInNaviSceneMode, return!");
                callback.onFail(206, "Error, operation not support for current page");
                return;
            } else {
                callback.onSuccess(null);
            }
        }

        TLog.d("NaviSdkUserPresenter", "tryOpenHomeOrCompanySetting json = " + jsonStr);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", type);
        bundle.putString("editFrom", "fromEntry");
        bundle.putString("from", "fromEntry");
        // Type 1 selects home and any other value selects company, e.g. 2 gives company and so
        // does 0.
        String editType = (type == 1) ? "home" : "company";
        bundle.putString("editType", editType);
        // The page is launched even when callback is null, because only the non-null branch can
        // return early.
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * Closes the page for gotoPageType by calling back() on it, and only when that page is
     * currently shown. The checks run in this order: mainView present, foreground when visible is
     * true, supported page type, then current-page match, and the first one that fails answers the
     * callback with its own error.
     */
    @Override
    public void setFavoriteVisible(boolean visible, int gotoPageType, SdkResultListener callback) {
        TLog.d("NaviSdkUserPresenter", "closeUIPage");

        if (mainView == null) {
            TLog.d("NaviSdkUserPresenter", "closeUIPage, mMainView is null");

            if (null != callback) {
                callback.onError(getMainViewNullError());
            }
            return;
        }

        // 检查应用是否在前台运行
        if (visible && !mainView.isInFront()) {
            // The foreground check applies only when visible is true; with visible false a
            // background app still goes on to the page checks.
            TLog.e("NaviSdkUserPresenter", "closeUIPage, app is not in the foreground");

            if (null != callback) {
                callback.onError(getNotInForegroundError());
            }
            return;
        }

        // Only types 18 and 14 pass, so RouteListFragment and FavoritesContainerFragment are the
        // only tags that can be closed here.
        if(!isSupportedPageType(gotoPageType)) {
            TLog.e("NaviSdkUserPresenter", "closeUIPage, gotoPageType : " + gotoPageType + " not support");

            if (null != callback) {
                callback.onError(new SdkError(206, "error, gotoPageType : " + gotoPageType + " not support"));
            }
            return;
        }

        String pageTag = getFragmentTagForPageType(gotoPageType);

        BaseNewFragment currentFragment = mainView.getCurrentFragment();
        // The tag compare is exact. For example, gotoPageType 14 closes the page only when the
        // current fragment's tag is FavoritesContainerFragment; otherwise code 221 is returned.
        if (currentFragment != null && currentFragment.getFragmentTag().equals(pageTag)) {
            currentFragment.back();

            if (null != callback) {
                callback.onSuccess();
            }
        } else {
            TLog.d("NaviSdkUserPresenter", "closeUIPage, CurrentFragment is not " + pageTag + " page");

            if (null != callback) {
                callback.onError(new SdkError(221, "can not found page"));
            }
        }
    }

    /**
     * Lists the page types this presenter may close. Any other value is rejected, including types
     * that have a tag mapping, such as 3.
     */
    public final boolean isSupportedPageType(int gotoPageType) {
        return gotoPageType == 18 ||
                gotoPageType == 14;
    }

    /**
     * Types 1 and 2 share one tag, and unmapped values such as 4 fall to the default and return
     * the initial empty value.
     */
    public final String getFragmentTagForPageType(int pageType) {
        String pageTag = "";

        switch (pageType) {
            case 1:
            case 2:
                pageTag = "HomeAndCompanyFragment";
                break;
            case 3:
                pageTag = "PoiDetailFragment";
                break;
            case 5:
                pageTag = "SearchMainFragment";
                break;
            case 7:
                pageTag = "SearchResultListFragment";
                break;
            case 14:
                pageTag = "FavoritesContainerFragment";
                break;
            case 18:
                pageTag = "RouteListFragment";
                break;
            case 15:
                pageTag = "SearchNearbyFragment";
                break;
            case 17:
                pageTag = "NaviGuideFragment";
                break;
            default:
                break;
        }
        return pageTag;
    }

    @Override
    public void setCurrentFavorite(int type, ISdkResultCallback callback) {
        TLog.d("NaviSdkUserPresenter", "setCurrentFavorite favoriteType=" + type);
        // Without a callback nothing is done at all, not even the location lookup.
        if (callback == null) {
            return;
        }

        // The lookup goes through the presenter held by NaviSdkManager, while the favorite is
        // written with this instance.
        GeoCoordinate currentLocation2 = LocationController.getInstance().getCurrentLocation2();

        NaviSdkManager.getInstance().getSearchPresenter()
            .queryLocationInfo(currentLocation2, new GenericResultListener<LocationInfoModel>() {
                @Override
                public void onSuccess(LocationInfoModel data) {
                    // The looked-up place's id, name, address and coordinates become the favorite
                    // of the requested type.
                    addFavoriteWithCallback(SearchPresenter.this, data.getPoiId(), data.getPoiName(), data.getAddress(), type,
                        data.getLongitude(), data.getLatitude(), callback);
                }

                @Override
                public void onError(SdkError error) {
                    try {
                        // ISdkResultCallback methods can throw RemoteException; the listener
                        // method cannot declare it, so it is rethrown unchecked.
                        callback.onFail(error.getErrCode(), error.getErrInfo());
                    } catch (RemoteException remoteException) {
                        throw new RuntimeException(remoteException);
                    }
                }
            });
    }

    @Override
    public void setDestinationFavorite(int type, ISdkResultCallback callback) {
        TLog.d("NaviSdkUserPresenter", "setDestinationFavorite favoriteType=" + type);
        if (callback == null) {
            return;
        }

        // Three flags pick where the destination comes from. They are read once, before any async
        // work starts.
        boolean isInRoutePlan = NaviSceneManager.getInstance().isRouteScene();
        boolean isInNaviMode =  NaviSceneManager.getInstance().isNavigating();
        boolean isNaviFinish = false;

        BaseNewFragment currentFragment = NaviSdkManager.getInstance().getCurrentFragment();
        // A finished navigation counts only when the guidance page is showing, reports itself
        // finished, and an arrival point is stored.
        if (currentFragment instanceof NaviGuideFragment) {

            NaviGuideFragment fragment = (NaviGuideFragment) currentFragment;
            if(NaviSdkManager.getInstance().getArrivalPoi() != null && fragment.isNaviFinished()) {
                isNaviFinish = true;
            }
        }

        TLog.d("NaviSdkUserPresenter", "setDestinationFavorite isInRoutePlan=" + isInRoutePlan + ", isInNaviMode=" + isInNaviMode + ", isNaviFinish=" + isNaviFinish);

        AsyncGetResourceCallback asyncCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                try {
                    // An errorCode of 0 is treated as a usable resource. Any other code is passed
                    // to the caller together with the message.
                    if (msg.errorCode == 0) {
                        DestinationNode destination = resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode();
                        addFavoriteWithCallback(SearchPresenter.this, destination.getUid(), destination.getName(), destination.getAddress(), type,
                            destination.getLocation().getLng(), destination.getLocation().getLat(), callback);
                    } else {
                        callback.onFail(msg.errorCode, msg.message);
                    }
                } catch (RemoteException remoteException) {
                    throw new RuntimeException(remoteException);
                }
            }
        };

        try {
            // Route planning wins over active navigation, which wins over finished navigation. For
            // example, when both the route-scene and navigating flags are true, the route scene's
            // resource is used.
            if (isInRoutePlan) {
                NaviSceneManager.getInstance().getRouteScene().asyncGetResource(asyncCallback);
            } else if (isInNaviMode) {
                NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(asyncCallback);
            } else if (isNaviFinish) {
                ProtocolPoi protocolPoi = NaviSdkManager.getInstance().getArrivalPoi();
                requestFavoriteAdd(protocolPoi.getPoiId(), protocolPoi.getPoiName(), protocolPoi.getAddress(), type, protocolPoi.getLon(), protocolPoi.getLat(), callback);
            } else {
                // Code 206 is the answer when none of the three destination sources applies in the
                // current state.
                callback.onFail(206, "current state is not support");
            }
        } catch (RemoteException remoteException) {
            // A RemoteException raised anywhere in this block is rethrown as an unchecked
            // exception.
            throw new RuntimeException(remoteException);
        }
    }

    @Override
    public void setPoiDetailFavorite(int type, ISdkResultCallback callback) {
        TLog.d("NaviSdkUserPresenter", "setPoiDetailFavorite favoriteType=" + type);
        if (callback == null) {
            return;
        }

        try {
            // The place is taken from the POI detail page only if that page is the map activity's
            // current fragment; any other page answers 206.
            BaseNewFragment currentFragment = NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
            if (currentFragment instanceof PoiDetailFragment) {
                PoiDetailFragment fragment = (PoiDetailFragment) currentFragment;
                CommonPoiInfo destination = fragment.getCurrentPoi();

                String poiId = destination.getPoiId();
                String poiName = destination.getPoiName();
                String poiAddress = destination.getAddress();
                double longitude = destination.getCoordinate().getLng();
                double latitude = destination.getCoordinate().getLat();

                requestFavoriteAdd(poiId, poiName, poiAddress, type, longitude, latitude, callback);
            } else {
                callback.onFail(206, "current page is not in POI detail");
            }
        } catch (RemoteException remoteException) {
            throw new RuntimeException(remoteException);
        }
    }

    /**
     * Builds the request JSON from the place fields and writes it under the given favorite type
     * through favoriteApi.renameFavorite. It then passes the string result or the error code on to
     * callback. callback must be non-null; every caller in this class checks that before calling.
     */
    public final void requestFavoriteAdd(String poiId, String poiName, String poiAddress,
                                    int type, double longitude, double latitude, ISdkResultCallback callback) {
        RequestFavoritePoiModel request = new RequestFavoritePoiModel();
        request.setPoiId(poiId);
        request.setPoiName(poiName);
        request.setPoiAddress(poiAddress);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        String jsonString = GsonUtils.toJson(request);

        favoriteApi.renameFavorite(type, jsonString, new FailableResultListener<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    callback.onSuccess(data);
                } catch (RemoteException remoteException) {
                    throw new RuntimeException(remoteException);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                try {
                    callback.onFail(errorCode, errorMsg);
                } catch (RemoteException remoteException) {
                    throw new RuntimeException(remoteException);
                }
            }
        });
    }

    /**
     * This static wrapper lets anonymous callbacks reach requestFavoriteAdd on the given presenter
     * and adds no logic of its own.
     */
    public static void addFavoriteWithCallback(SearchPresenter presenter, String poiId, String poiName, String poiAddress,
                                                int type, double longitude, double latitude, ISdkResultCallback callback) {
        presenter.requestFavoriteAdd(poiId, poiName, poiAddress, type, longitude, latitude, callback);
    }
}
