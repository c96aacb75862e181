/*
 * Implements the Java-facing user-assets service by forwarding each asset call to the native
 * UserAssetsService that UserCenter hands out, and by passing favorite-route work to a
 * FavoriteRouteOrchestrator. Each asset method first asks requireService for the native service.
 * That lookup yields null while UserCenter has not finished native initialization, and the method
 * then does nothing or returns an empty list. getLocalAssets turns a string type key into a
 * default entry object of the matching class before calling native. The favorite-route methods
 * skip that lookup and forward straight to the orchestrator, which was given requireService at
 * construction.
 */
package com.tencent.tsdm.usercenter;

import android.content.Context;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.favorite.FavoriteRouteCallback;
import com.tencent.tsdm.usercenter.favorite.FavoriteRouteOrchestrator;
import com.tencent.tsdm.usercenter.userassets.AssetsCloudSyncListener;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.tsdm.usercenter.userassets.CarRoutePreferData;
import com.tencent.tsdm.usercenter.userassets.CompanyPoi;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.DataExchangeSwitch;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;
import com.tencent.tsdm.usercenter.userassets.FaviDetailData;
import com.tencent.tsdm.usercenter.userassets.FaviRouteData;
import com.tencent.tsdm.usercenter.userassets.FrequentPlaceData;
import com.tencent.tsdm.usercenter.userassets.HomePoi;
import com.tencent.tsdm.usercenter.userassets.MotorFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.MotorPlate;
import com.tencent.tsdm.usercenter.userassets.MotorRoutePreferData;
import com.tencent.tsdm.usercenter.userassets.MotorTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.ParkingSpot;
import com.tencent.tsdm.usercenter.userassets.CydeTec;
import com.tencent.tsdm.usercenter.userassets.TrackCommonData;
import com.tencent.tsdm.usercenter.userassets.UserCommon;

import java.util.ArrayList;

/**
 * The service of UserAssets.
 */

public class UserAssetsServiceImpl extends BaseService implements IUserAssetsService {
    private static final String TAG = "UserAssetsServiceImpl";

    /**
     * 收藏路线业务编排器。
     */
    private final FavoriteRouteOrchestrator mFavoriteOrchestrator;

    public UserAssetsServiceImpl(Context context) {
        getLogger().i(TAG, "UserAssetsServiceImpl() UserAssetsService");
        // The orchestrator gets a method reference to requireService rather than a service
        // instance, because getUserAssetsService returns null until native initialization succeeds
        // and an instance taken here could be null.
        mFavoriteOrchestrator = new FavoriteRouteOrchestrator(context, this::requireService);
    }

    /**
     * Looks the native service up again on every call instead of keeping it in a field, so it
     * picks up the service UserCenter fetches after a successful initNative or
     * initNativeUserCenter clears its cache. It logs a warning and returns null whenever
     * UserCenter gives null, so every caller must check the result.
     */
    private UserAssetsService requireService() {
        UserAssetsService service = UserCenter.getInstance().getUserAssetsService();
        if (service == null) {
            getLogger().w(TAG, "UserAssetsService is null.");
        }
        return service;
    }

    /**
     * The lifecycle hooks hold no work, since the native service is looked up per call and there
     * is nothing here to create or release.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void init(UserCommon user) {
        // This is the pattern for the asset methods below: when the lookup yields null, the call
        // is dropped after requireService's warning, with no exception and no result.
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl init");
            service.init(user);
        }
    }

    @Override
    public void updateLocalAssets(DataEntry data) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl updateLocalAssets");
            service.updateLocalAssets(data);
        }
    }

    @Override
    public void removeLocalAssets(DataEntry data) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl removeLocalAssets");
            service.removeLocalAssets(data);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends DataEntry> ArrayList<T> getLocalAssets(String assetsType) {
        // A null service gives a new empty list, the same as an unknown type key, so callers
        // cannot tell the two cases apart from the result.
        UserAssetsService service = requireService();
        if (service == null) {
            return new ArrayList<>();
        }
        getLogger().i(TAG, "UserAssetsServiceImpl getLocalAssets");
        // Keys match exactly and case-sensitively, so "homeSetting" selects HomePoi while
        // "HomeSetting" falls to the empty default. A null assetsType makes the switch throw
        // NullPointerException. Each case passes a new, default-constructed entry of the matching
        // class with nothing set on it, so only its class differs between the calls.
        switch (assetsType) {
            case "carTrack":
                // The cast is unchecked and T is never compared with the entry class, so a caller
                // asking for the wrong T gets a ClassCastException only when it reads an element.
                return (ArrayList<T>) service.getLocalAssets(new TrackCommonData());
            case "motorcycleTrack":
                return (ArrayList<T>) service.getLocalAssets(new MotorTrackCommonData());
            case "homeSetting":
                return (ArrayList<T>) service.getLocalAssets(new HomePoi());
            case "companySetting":
                return (ArrayList<T>) service.getLocalAssets(new CompanyPoi());
            case "HomepageCollectionPlace":
                return (ArrayList<T>) service.getLocalAssets(new FrequentPlaceData());
            case "carRoutePreferPlate":
                return (ArrayList<T>) service.getLocalAssets(new CarRoutePreferData());
            case "carFavoriteRoute":
                return (ArrayList<T>) service.getLocalAssets(new FaviRouteData());
            case "motorcycleFavoriteRoute":
                return (ArrayList<T>) service.getLocalAssets(new MotorFaviRouteData());
            case "motorRoutePrefer":
                return (ArrayList<T>) service.getLocalAssets(new MotorRoutePreferData());
            case "carNumberPlate":
                return (ArrayList<T>) service.getLocalAssets(new CarNumberPlate());
            case "carMapParkingSpot":
                return (ArrayList<T>) service.getLocalAssets(new ParkingSpot());
            case "cydeTec":
                return (ArrayList<T>) service.getLocalAssets(new CydeTec());
            case "fav":
                return (ArrayList<T>) service.getLocalAssets(new FaviDetailData());
            case "favLabel":
                return (ArrayList<T>) service.getLocalAssets(new FavLabelData());
            case "motorInfo":
                return (ArrayList<T>) service.getLocalAssets(new MotorPlate());
            case "dataExchangeSwitch":
                return (ArrayList<T>) service.getLocalAssets(new DataExchangeSwitch());
            // Unlisted keys return a new empty list without calling native at all.
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public void pull(String assetsType, AssetsCloudSyncListener listener) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl pull");
            // Here assetsType goes to native unchanged rather than being mapped as in
            // getLocalAssets, and when the service is null this method never calls the listener.
            service.pull(assetsType, listener);
        }
    }

    @Override
    public void sync(String assetsType, AssetsCloudSyncListener listener) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl sync");
            service.sync(assetsType, listener);
        }
    }

    @Override
    public void mergeHistoryAssets(AssetsCloudSyncListener assetsCloudSyncListener) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl mergeHistoryAssets");
            // When the service is null, assetsCloudSyncListener is not notified by this method.
            service.mergeHistoryAssets(assetsCloudSyncListener);
        }
    }

    @Override
    public void mergeUserAssets(UserCommon user) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl mergeUserAssets");
            service.mergeUserAssets(user);
        }
    }

    @Override
    public void setTestEnvironment(boolean isTest, String testUrl) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl setTestEnvironment()");
            service.setTestEnvironment(isTest, testUrl);
        }
    }

    @Override
    public void setNetworkTimeout(int timeoutMs) {
        UserAssetsService service = requireService();
        if (service != null) {
            getLogger().i(TAG, "UserAssetsServiceImpl setNetworkTimeout()");
            // timeoutMs is forwarded without range checks, so zero or negative values reach native
            // as given.
            service.setNetworkTimeout(timeoutMs);
        }
    }

    // ===================== 收藏业务：委托给 FavoriteRouteOrchestrator =====================

    @Override
    public void clearRouteFavIdCache() {
        // From here on, the favorite-route methods do no null check of their own and never call
        // requireService directly. Each forwards its arguments unchanged and returns whatever the
        // orchestrator returns.
        mFavoriteOrchestrator.clearRouteFavIdCache();
    }

    @Override
    public String getFavIdForRoute(String routeCacheKey) {
        return mFavoriteOrchestrator.getFavIdForRoute(routeCacheKey);
    }

    @Override
    public void cacheFavIdForRoute(String routeCacheKey, String favId) {
        mFavoriteOrchestrator.cacheFavIdForRoute(routeCacheKey, favId);
    }

    @Override
    public void refreshFavoriteRouteIds(boolean forceRefresh, Runnable onComplete) {
        mFavoriteOrchestrator.refreshFavoriteRouteIds(forceRefresh, onComplete);
    }

    @Override
    public boolean hasAnyFavoriteRoute() {
        return mFavoriteOrchestrator.hasAnyFavoriteRoute();
    }

    @Override
    public void favoriteRoute(String routeId, String routePoint, BaseFaviRouteData data,
                              FavoriteRouteCallback callback) {
        mFavoriteOrchestrator.favoriteRoute(routeId, routePoint, data, callback);
    }

    @Override
    public void removeFavoriteRouteFireAndForget(String favId) {
        mFavoriteOrchestrator.removeFavoriteRouteFireAndForget(favId);
    }

    @Override
    public void flushPendingCancelIfNeeded(String routeCacheKey) {
        mFavoriteOrchestrator.flushPendingCancelIfNeeded(routeCacheKey);
    }

    @Override
    public boolean retryPendingRemoves() {
        return mFavoriteOrchestrator.retryPendingRemoves();
    }

    @Override
    public void setPendingCancel(String routeCacheKey, boolean pending) {
        mFavoriteOrchestrator.setPendingCancel(routeCacheKey, pending);
    }
}
