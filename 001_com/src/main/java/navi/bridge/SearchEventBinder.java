/*
 * Serves the SDK's favorite and navigation-history calls from local stores: a NaviHistoryStore for
 * past destinations, and FavoriteModel for home, company and ordinary favorites. Queries convert
 * stored points into SDK objects and add the distance from the current location. Three of the five
 * SDK calls answer with JSON strings through the listener, and errors arrive through onFail with
 * numeric codes. renameFavorite parses a JSON request, rejects duplicates, writes the point to the
 * store and then refreshes markers and the visible fragment on the map screen. queryFavoriteList
 * calls its listener without a null check; the other calls accept a null listener.
 */
package navi.bridge;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.favorite.FavoriteListFragment;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkFavoriteApi;
import com.tencent.wecarnavi.sdk.bean.user.FavoriteListModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiInfo;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiModel;
import com.tencent.wecarnavi.sdk.bean.user.FavoritePoiResponseModel;
import com.tencent.wecarnavi.sdk.bean.user.NaviHistoryPoi;
import com.tencent.wecarnavi.sdk.bean.user.NaviHistoryPoiModel;
import com.tencent.wecarnavi.sdk.bean.user.RequestFavoritePoiModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

import app.favorite.FavoriteModel;
import app.location2.LocationController;
import app.util.PoiUtils2;
import navi.biz.NaviEventManager;

import java.util.ArrayList;
import java.util.List;

public class SearchEventBinder implements NaviSdkFavoriteApi {

    /**
     * Source of the history list read by queryFavoriteAddress; this binder creates its own
     * instance.
     */
    public NaviHistoryStore naviHistory;
    /**
     * Holds home, company and the favorites list; every favorite query and write in this class
     * goes through it.
     */
    public FavoriteModel userStore;

    public SearchEventBinder() {
        naviHistory = new NaviHistoryModel();
        userStore = FavoriteModel.getInstance();
    }

    /**
     * A null coordinate or navi coordinate becomes 0 for both its lng and lat. The distance is
     * passed the raw coordinate, null included, so its value in that case depends on
     * DistanceUtils.calcEarthDist.
     */
    public final NaviHistoryPoi toNaviHistoryPoi(NaviHistoryBean bean) {
        if (bean == null) {
            return null;
        }
        return new NaviHistoryPoi(bean.getPoiId(), bean.getPoiName(), bean.getAddress(),
                bean.getCoordinate() != null ? bean.getCoordinate().getLng() : 0d,
                bean.getCoordinate() != null ? bean.getCoordinate().getLat() : 0d,
                bean.getNaviCoordinate() != null ? bean.getNaviCoordinate().getLng() : 0d,
                bean.getNaviCoordinate() != null ? bean.getNaviCoordinate().getLat() : 0d,
                DistanceUtils.calcEarthDist(LocationController.getInstance().getCurrentLocation2(), bean.getCoordinate()));
    }

    /**
     * Returns null for an empty name or for coordinates that PoiUtils2 rejects. An empty poi id is
     * replaced by one built from the coordinates. The add time is the current wall-clock time.
     */
    public final FavoritePoi toFavoritePoi(RequestFavoritePoiModel poiModel) {
        if (poiModel == null
                || TextUtils.isEmpty(poiModel.getPoiName())
                || !PoiUtils2.isValidCoordinate(poiModel.getLatitude(), poiModel.getLongitude())) {
            return null;
        }

        FavoritePoi poi = new FavoritePoi();
        String poiId = poiModel.getPoiId();
        if (TextUtils.isEmpty(poiId)) {
            poiId = PoiUtils2.buildFakePoiId(poiModel.getLatitude(), poiModel.getLongitude());
        }
        poi.setPoiId(poiId);
        poi.setPoiName(poiModel.getPoiName());
        poi.setAddress(poiModel.getPoiAddress());
        // GeoCoordinate takes longitude first here, the reverse of the argument order passed to
        // isValidCoordinate above.
        poi.setCoordinate(new GeoCoordinate(poiModel.getLongitude(), poiModel.getLatitude()));
        poi.setAddTime(System.currentTimeMillis());
        return poi;
    }

    /**
     * favoriteType selects what is returned: 0 for the favorites list, 1 for home, 2 for company,
     * 3 for home then company. Any value outside 0..3 fails with -1. Otherwise the call always
     * succeeds with FavoritePoiModel JSON, and its list is empty when nothing is stored.
     */
    @Override
    public void queryFavorite(final int favoriteType, final FailableResultListener<String> listener) {
        if (favoriteType > 3 || favoriteType < 0) {
            if (listener != null) {
                listener.onFail(-1, "favoriteType params error");
            }
            return;
        }

        ArrayList<FavoritePoiInfo> favoritePois = new ArrayList<>();
        switch (favoriteType) {
            case 0: {
                List<FavoritePoi> poiList = userStore.loadFavoriteList();
                if (poiList != null && !poiList.isEmpty()) {
                    for (FavoritePoi poi : poiList) {
                        favoritePois.add(toFavoritePoiInfo(poi, favoriteType));
                    }
                }
            }
            break;
            case 1: {
                FavoritePoiInfo info = toFavoritePoiInfo(userStore.getHome(), favoriteType);
                if (info != null) {
                    favoritePois.add(info);
                }
            }
            break;
            case 2: {
                FavoritePoiInfo info = toFavoritePoiInfo(userStore.getCompany(), favoriteType);
                if (info != null) {
                    favoritePois.add(info);
                }
            }
            break;

            case 3: {
                // Types 1 and 2 are passed explicitly so each entry in the combined result is
                // tagged as home or company.
                FavoritePoiInfo home = toFavoritePoiInfo(userStore.getHome(), 1);
                FavoritePoiInfo company = toFavoritePoiInfo(userStore.getCompany(), 2);
                if (home != null) {
                    favoritePois.add(home);
                }
                if (company != null) {
                    favoritePois.add(company);
                }
            }
            break;
        }

        if (listener != null) {
            listener.onSuccess(GsonUtils.toJson(new FavoritePoiModel(favoritePois)));
        }
    }

    /**
     * index picks where the point is stored: 0 adds it to the favorites list, 1 sets home, 2 sets
     * company, and any other value fails with -1. Malformed JSON, a null parse result and a point
     * rejected by toFavoritePoi all fail with -1 and the same message.
     */
    @Override
    public void renameFavorite(final int index, final String requestFavoritePoiModelJsonData,
                               final FailableResultListener<String> listener) {
        if (index > 2 || index < 0) {
            if (listener != null) {
                listener.onFail(-1, "favoriteType params error");
            }
            return;
        }

        try {
            RequestFavoritePoiModel poiModel = GsonUtils.fromJson(requestFavoritePoiModelJsonData, RequestFavoritePoiModel.class);
            if (poiModel == null) {
                if (listener != null) {
                    listener.onFail(-1, "requestFavoritePoiModelJsonData params error");
                }
                return;
            }

            FavoritePoi favoritePoi = toFavoritePoi(poiModel);
            if (favoritePoi == null) {
                if (listener != null) {
                    listener.onFail(-1, "requestFavoritePoiModelJsonData params error");
                }
                return;
            }

            // 在更新ui 前，先判断否已重复
            if (index == 0) {
                List<FavoritePoi> list = userStore.loadFavoriteList();
                if (list != null && list.contains(favoritePoi)) {
                    if (listener != null) {
                        listener.onFail(226, "The address has been collected");
                    }
                    return;
                }
            } else {
                if (favoritePoi.equals(userStore.getHome())) {
                    if (listener != null) {
                        if (index == 2) {
                            listener.onFail(223, "The set company address is consistent with the home address");
                        } else {
                            listener.onFail(226, "The address is already the home address");
                        }
                    }
                    return;
                }
                if (favoritePoi.equals(userStore.getCompany())) {
                    if (listener != null) {
                        if (index == 1) {
                            listener.onFail(222, "The set home address is consistent with the company address");
                        } else {
                            listener.onFail(226, "The address is already the company address");
                        }
                    }
                    return;
                }
            }

            // Only index 0 fills this, with an existing favorite that has the same id; its marker
            // is removed below before the new marker is added.
            FavoritePoi replacedPoi = null;

            switch (index) {
                case 0: {
                    replacedPoi = userStore.getFavoritePoiById(favoritePoi.getPoiId());
                    userStore.addFavorite(favoritePoi);
                    // The favorite-added event is sent only for ordinary favorites, not for home
                    // or company.
                    NaviEventManager.getInstance().notifyNormalPoiAddFavorite(favoritePoi);
                }
                break;
                case 1: {
                    userStore.addHome(favoritePoi);
                }
                break;
                case 2: {
                    userStore.addCompany(favoritePoi);
                }
                break;
            }

            // 更新地图图标、收藏夹图标显示
            MainNaviViewApi mainViewApi = NaviSdkManager.getInstance().getMapActivity();
            if (mainViewApi != null && mainViewApi.getIMapView() != null) {
                BaseNavibizFragment fragment = mainViewApi.getCurrentNavibizFragment();
                if (fragment != null) {
                    if (replacedPoi != null){
                        mainViewApi.removeFavoriteMarker(replacedPoi);
                    }
                    BaseOverlay overlay = mainViewApi.addFavoriteMarker(favoritePoi);
                    if (overlay != null) {
                        // The new marker's visibility follows the rule of the fragment currently
                        // shown.
                        overlay.setVisible(fragment.shouldShowFavoriteMarkers());
                    }
                }
                // The favorites page is refreshed for any index. The entry screen is refreshed
                // only for home or company changes, and the POI detail screen only for index 0.
                if (fragment instanceof FavoriteListFragment) {
                    TLog.d("SdkUserModel", "新增收藏后刷新收藏页面");
                    ((FavoriteListFragment) fragment).refreshList();
                } else if (fragment instanceof EntryFragment && (index == 1 || index == 2)) {
                    ((EntryFragment) fragment).refreshCommuteView();
                }
                if (index == 0 && fragment instanceof PoiDetailFragment) {
                    ((PoiDetailFragment) fragment).sendAction(favoritePoi.getPoiId());
                }
            }

            if (listener != null) {
                listener.onSuccess(GsonUtils.toJson(new FavoritePoiResponseModel()));
            }
        } catch (JsonSyntaxException e) {
            if (listener != null) {
                listener.onFail(-1, "requestFavoritePoiModelJsonData params error");
            }
        }
    }

    /**
     * Answers only through onSuccess, with NaviHistoryPoiModel JSON carrying a code: -1 when limit
     * is 0 or less, 205 when the history is empty or no bean converts, and 10000 together with the
     * list otherwise.
     */
    @Override
    public void queryFavoriteAddress(final int limit, final FailableResultListener<String> listener) {
        if (limit <= 0) {
            if (listener != null) {
                listener.onSuccess(GsonUtils.toJson(new NaviHistoryPoiModel(-1, null)));
            }
            return;
        }

        List<NaviHistoryBean> beans = naviHistory.getHistoryList();

        if (beans == null || beans.size() <= 0) {
            if (listener != null) {
                listener.onSuccess(GsonUtils.toJson(new NaviHistoryPoiModel(205, null)));
            }
            return;
        }

        ArrayList<NaviHistoryPoi> naviHistoryPois = new ArrayList<>();
        // Reads at most limit beans from the front of the history. For example, limit 5 with 3
        // beans reads all 3, and limit 2 reads the first 2. Null beans are skipped, so the result
        // can be shorter.
        for (int i = 0; i < Math.min(limit, beans.size()); ++i) {
            NaviHistoryPoi poi = toNaviHistoryPoi(beans.get(i));
            if (poi != null) {
                naviHistoryPois.add(poi);
            }
        }

        if (listener == null) {
            return;
        }
        if (naviHistoryPois.size() > 0) {
            listener.onSuccess(GsonUtils.toJson(new NaviHistoryPoiModel(10000, naviHistoryPois)));
        } else {
            listener.onSuccess(GsonUtils.toJson(new NaviHistoryPoiModel(205, null)));
        }

    }

    /**
     * Deletes the stored point whose id equals poiId and passes it to onSuccess. An empty id fails
     * with -1; an empty store or no matching id fails with 205.
     */
    @Override
    public void addFavorite(final String poiId, ResultListener resultListener) {
        if (TextUtils.isEmpty(poiId)) {
            if (resultListener != null) {
                resultListener.onFail(-1, "poiid is null");
            }
            return;
        }
        ArrayList<FavoritePoi> favList = getFavoritePois();
        if (favList != null && favList.size() > 0) {
            boolean success = false;
            // Only the first match is deleted, in the order given by getFavoritePois. The delete
            // call follows the entry's own favorite type (1 home, 2 company, anything else the
            // list), not the place where the entry was found.
            for (FavoritePoi fav : favList) {
                if (poiId.equals(fav.getPoiId())) {
                    success = true;
                    switch (fav.getFavoriteType()) {
                        case 1:
                            userStore.delHome();
                            break;
                        case 2:
                            userStore.delCompany();
                            break;
                        default:
                            userStore.delFavorite(fav);
                            break;
                    }
                    if (resultListener != null) {
                        resultListener.onSuccess(fav);
                    }
                    break;
                }
            }
            if (!success && resultListener != null) {
                resultListener.onFail(205, "can not find this favorite");
            }
        } else {
            if (resultListener != null) {
                resultListener.onFail(205, "no favorite list data");
            }
        }
    }

    /**
     * 获取收藏夹列表
     */
    @Override
    public void queryFavoriteList(ResultListener<FavoriteListModel> resultListener) {
        // Collects home, then company, then the favorites list into one model. Each entry keeps
        // its stored favorite type, whereas queryFavorite assigns types from its request. Home and
        // company are skipped when invalid.
        ArrayList<FavoritePoiInfo> favList = new ArrayList<>();
        FavoritePoi home = userStore.getHome();
        FavoritePoi company = userStore.getCompany();
        if (home != null && home.isValid()) {
            favList.add(toFavoritePoiInfo(home, home.getFavoriteType()));
        }
        if (company != null && company.isValid()) {
            favList.add(toFavoritePoiInfo(company, company.getFavoriteType()));
        }
        List<FavoritePoi> poiList = userStore.loadFavoriteList();
        if (poiList != null && poiList.size() > 0) {
            for (FavoritePoi poi : poiList) {
                favList.add(toFavoritePoiInfo(poi, poi.getFavoriteType()));
            }
        }
        FavoriteListModel model = new FavoriteListModel();
        model.setFavoriteList(favList);
        resultListener.onSuccess(model);
    }

    /**
     * Returns null for a null or invalid point. The distance is measured from the current location
     * at the time of the call.
     */
    public final FavoritePoiInfo toFavoritePoiInfo(FavoritePoi poi, int favoriteType) {
        if (poi == null || !poi.isValid()) {
            return null;
        }

        FavoritePoiInfo info = new FavoritePoiInfo(favoriteType);
        info.setPoiId(poi.getPoiId());
        info.setFavoritePoiName(poi.getPoiName());
        info.setPoiAddress(poi.getAddress());
        info.setPoiDistance(DistanceUtils.calcEarthDist(LocationController.getInstance()
                .getCurrentLocation2(), poi.getCoordinate()));
        info.setLatitude(poi.getLatitude());
        info.setLongitude(poi.getLongitude());
        return info;
    }

    /**
     * The order is home, company, then the stored list, and this order sets match priority in
     * addFavorite. Never returns null. An invalid home or company is left out, but list entries
     * are added without a validity check.
     */
    public final ArrayList<FavoritePoi> getFavoritePois() {
        ArrayList<FavoritePoi> favList = new ArrayList<>();
        FavoritePoi home = userStore.getHome();
        FavoritePoi company = userStore.getCompany();
        if (home != null && home.isValid()) {
            favList.add(home);
        }
        if (company != null && company.isValid()) {
            favList.add(company);
        }
        List<FavoritePoi> poiList = userStore.loadFavoriteList();
        if (poiList != null) {
            favList.addAll(poiList);
        }
        return favList;
    }

}
