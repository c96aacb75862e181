/*
 * Keeps the favorites state for navigation. Favorite places, home, company and favorite labels are
 * read, written, pulled and synced through the user-center assets repository reached via
 * ServiceManager, and route favorites go through the IUserAssetsService returned by TSDM.
 * Favoriting a route runs changeFavoriteStatus, then buildRouteData and fillRouteDetailInfo, then
 * fetchStartPointAndFavorite, then favoriteRouteWithService, and results come back through
 * FavoriteCallback. Unfavoriting only marks a pending cancel, which flushPendingCancel later hands
 * to the service. currentRouteId is shared state: changeFavoriteStatus or
 * updateRouteFavoriteStatus must set it before the route queries mean anything. favoritePois holds
 * the last merged list so that mergeFavoritePois reports only real changes.
 */
package app.favorite;

import android.text.TextUtils;

import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.entry.commuteview.CommuteData;
import com.tencent.navibiz.entry.commuteview.CommutePresenter;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.CompanyPoi;
import com.tencent.tsdm.usercenter.userassets.DataEntry;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;
import com.tencent.tsdm.usercenter.userassets.FaviDetailData;
import com.tencent.tsdm.usercenter.userassets.FaviRouteData;
import com.tencent.tsdm.usercenter.userassets.HomePoi;
import com.tencent.tsdm.usercenter.userassets.MotorFaviRouteData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.PoiUtils2;
import app.navi.energy.ViaPointManager;
import search.SearchApiManager;
import navi.biz.NaviEventManager;
import app.display.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 收藏模型层 - 负责收藏相关的业务逻辑和状态管理
 */
public class FavoriteModel {

    private static final String TAG = "FavoriteModel";

    /**
     * 收藏操作回调接口
     * 用于通知收藏操作的结果和状态变化
     */
    public interface FavoriteCallback {
        /**
         * 操作完成回调
         */
        void onResult(boolean success, String message);
        
        /**
         * 设置busy状态
         */
        void setBusy(boolean busy);
    }

    /**
     * Lazily created shared instance, returned by getInstance.
     */
    public static FavoriteModel instance;
    /**
     * Creates the instance on the first call. The second null check inside the lock stops a caller
     * that waited on the lock from building another instance after the first caller has already
     * built one.
     */
    public static FavoriteModel getInstance() {
        if (instance == null) {
            synchronized (FavoriteModel.class) {
                if (instance == null) {
                    instance = new FavoriteModel();
                }
            }
        }
        return instance;
    }

    // 数据管理
    public ILocalDataStore favoriteStore = LocalDataStoreUtils.getLocalDataStore("favorite");
    /**
     * Commute entries are stored here as JSON strings, keyed by scene, by saveCommuteData and read
     * back by loadCommuteData.
     */
    public ILocalDataStore commuteStore = LocalDataStoreUtils.getLocalDataStore("commute_data");
    /**
     * In-memory cache for the home commute entry, filled on the first getHomeCommute call and
     * refreshed from the current home on later calls.
     */
    public CommuteData homeCommuteData;
    /**
     * Company counterpart of homeCommuteData, handled by getCompanyCommute the same way.
     */
    public CommuteData companyCommuteData;
    /**
     * Last list accepted by mergeFavoritePois, used as the baseline for its change check;
     * clearFavoritePois resets it so the next non-empty merge counts as a change.
     */
    public List<FavoritePoi> favoritePois = new ArrayList<>();
    
    // 路线收藏相关
    public String currentRouteId = "";

    /**
     * Returns the favorite-label entries currently held by the assets repository; no pull is made
     * here, so call pullFavLabelAssets first if fresh data is needed.
     */
    public ArrayList<FavLabelData> getFavLabels() {
        return getFavLabelAssets();
    }
    
    // ============= 路线收藏相关方法 =============

    /**
     * 处理路线收藏状态变化
     * 
     * @param routeId 路线ID
     * @param sceneMap 地图场景
     */
    public void changeFavoriteStatus(String routeId, RoutePlanVisitor routePlanVisitor, SceneMap sceneMap, FavoriteCallback callback) {
        // An empty route id returns silently, without any callback, so the caller's busy state is
        // left as it was.
        if (TextUtils.isEmpty(routeId)) {
            return;
        }
        IUserAssetsService service = getUserAssetsService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(false, "服务暂不可用");
            }
            return;
        }
        // Recorded before the favorited check so that isRouteFavorited, getCurrentRouteFavId and
        // flushPendingCancel all act on this route afterwards.
        currentRouteId = routeId;
        String favId = service.getFavIdForRoute(routeId);
        // Favorited means the service's cache already maps this route to a favorite id; whatever
        // the route object reports about itself is not consulted here.
        boolean isFavorited = !TextUtils.isEmpty(favId);

        if (!isFavorited) {
            TLog.i(TAG, "changeFavoriteStatus 发起收藏 routeId=" + routeId);
            // Clears any cancel mark left by an earlier toggle, so a favorite made now is not
            // undone when flushPendingCancel runs.
            service.setPendingCancel(routeId, false);
            if (callback != null) {
                callback.setBusy(true);
            }
            // Builds the payload from the current location and active via points, then adds
            // distance, time and end point for the chosen route; the start name is resolved
            // asynchronously afterwards.
            BaseFaviRouteData baseFaviRouteData = buildRouteData();
            fillRouteDetailInfo(baseFaviRouteData, routePlanVisitor, routeId);
            fetchStartPointAndFavorite(baseFaviRouteData, routeId, service, callback);
        } else {
            TLog.i(TAG, "changeFavoriteStatus 标记取消收藏 routeId=" + routeId);
            // Unfavoriting only marks the route; the real removal is left to flushPendingCancel.
            // Success is therefore reported straight away, before any removal happens.
            service.setPendingCancel(routeId, true);
            if (callback != null) {
                callback.setBusy(false);
                callback.onResult(true, "已删除收藏路线");
            }
        }
    }

    /**
     * 当前路线是否已收藏
     *
     * @return 当前路线在 SDK 缓存中有收藏ID时返回 true
     */
    public boolean isRouteFavorited() {
        // Depends on currentRouteId; before any route has been recorded this returns false.
        IUserAssetsService service = getUserAssetsService();
        if (service == null || TextUtils.isEmpty(currentRouteId)) {
            return false;
        }
        String favId = service.getFavIdForRoute(currentRouteId);
        return !TextUtils.isEmpty(favId);
    }

    /**
     * 获取当前路线的收藏ID，无则返回空串
     */
    public String getCurrentRouteFavId() {
        IUserAssetsService service = getUserAssetsService();
        // Returns an empty string when the service is missing or no route is recorded; otherwise
        // returns whatever the service holds for currentRouteId.
        return service != null && !TextUtils.isEmpty(currentRouteId) ? service.getFavIdForRoute(currentRouteId) : "";
    }

    /**
     * 异步执行路线收藏，先逆地理获取起点名再走 service
     */
    public final void fetchStartPointAndFavorite(BaseFaviRouteData data, String routeId, IUserAssetsService service, FavoriteCallback callback) {
        // With no location or no coordinate there is nothing to look up, so the favorite is made
        // at once with the fallback name "未知地点".
        CommonPoiInfo currentLocationPoi = PoiUtils2.getCurrentLocationPoi();
        if (currentLocationPoi == null || currentLocationPoi.coordinate == null) {
            TLog.e(TAG, "fetchStartPointNameAndFavorite: currentLocation is null, use 未知地点");
            favoriteRouteWithService(data, "未知地点", routeId, service, callback);
            return;
        }
        // The name lookup is asynchronous, so the favorite request is sent from the callback.
        // Failure does not stop favoriting: it continues with the fallback name.
        SearchApiManager.getInstance().searchNameByPos(currentLocationPoi.coordinate, new IResultCallback<String>() {
            @Override
            public void onSuccess(String name) {
                TLog.i(TAG, "searchNameByPos success " + name);
                startFavoriteRoute(FavoriteModel.this,data,name,routeId,service,callback);
            }

            @Override
            public void onFail(Throwable throwable) {
                String name = "未知地点";
                TLog.e(TAG, "searchNameByPos fail " + throwable.getMessage());
                startFavoriteRoute(FavoriteModel.this,data,name,routeId,service,callback);
            }
        });
    }
    /**
     * Static pass-through used from the anonymous callback; it calls favoriteRouteWithService on
     * the given model.
     */
    public static void startFavoriteRoute(FavoriteModel favoriteModel,BaseFaviRouteData data, String name, String routeId, IUserAssetsService service, FavoriteCallback callback) {
        favoriteModel.favoriteRouteWithService(data, name, routeId, service, callback);
    }

    /**
     * Sends the favorite request to the service. The service's answer is forwarded to the caller's
     * callback through notifyCallback.
     */
    public final void favoriteRouteWithService(BaseFaviRouteData data, String startPointName, String routeId, IUserAssetsService service, FavoriteCallback callback) {
        // The service was looked up again by the caller, so it can be missing here. In that case
        // busy is cleared and a failure is reported, so the UI does not stay busy.
        if (service == null) {
            if (callback != null) {
                callback.setBusy(false);
                callback.onResult(false, "服务暂不可用，请稍后重试");
            }
            return;
        }
        service.favoriteRoute(routeId, startPointName, data,
                (success, message) -> FavoriteModel.notifyCallback(callback, success, message));
    }
    /**
     * On success the service's message is replaced by a fixed success text; on failure the
     * service's own message is passed on. A null callback is ignored.
     */
    public static void notifyCallback(FavoriteCallback callback, boolean success, String message) {
        if (callback != null) {
            callback.setBusy(success);
            callback.onResult(success, success ? "收藏路线成功" : message);
        }
    }
    /**
     * 获取路线收藏 ID
     * 
     * 注意：优先级顺序
     * 1. 本地缓存（最快）
     * 2. SDK route 的 getFavoriteRoute（兜底）
     *
     * @param route 路线对象
     * @return 收藏ID，未收藏则返回空串
     */
    public String getRouteFavId(RouteVisitor route) {
        // The cached id is tried first. When there is none, the id is taken from the route's own
        // FavoriteRoute, but only when its hasFavorite flag equals 1, and only a non-empty result
        // is written back to the cache. Example: no cache entry and hasFavorite 1 with id "x"
        // gives "x", and "x" is cached; hasFavorite 0 gives "" and nothing is cached.
        String routeId = route.getRouteId();

        IUserAssetsService service = getUserAssetsService();
        // Without the service even the route's own favorite data is not read, so the result is "".
        if (service == null) {
            return "";
        }
        // 1. 优先从本地缓存获取（最快）
        String cachedFavId = service.getFavIdForRoute(routeId);
        if (!TextUtils.isEmpty(cachedFavId)) {
            return cachedFavId;
        }

        // 2. 兜底：从 SDK route 的 getFavoriteRoute 获取
        String resultFavId = "";
        if (route.getFavoriteRoute() != null) {
            if (route.getFavoriteRoute().getHasFavorite() == 1) {
                resultFavId = route.getFavoriteRoute().getFavoriteId();
            }
        } else {
            TLog.w(TAG, "getRouteFavId: getFavoriteRoute() returned null for routeId=" + routeId);
        }

        // 仅缓存已收藏的结果
        if (!TextUtils.isEmpty(resultFavId)) {
            // Caching only hits means a route that is not favorited is checked again against the
            // route object on every call.
            service.cacheFavIdForRoute(routeId, resultFavId);
        }
        return resultFavId;
    }

    /**
     * 更新路线收藏状态
     * 记录当前路线ID并返回该路线的收藏状态
     *
     * @param route      路线对象
     * @return [isFavorited]
     */
    public boolean[] updateRouteFavoriteStatus(RouteVisitor route) {
        // Sets currentRouteId as a side effect, so later isRouteFavorited and flushPendingCancel
        // calls refer to this route. The single flag is returned wrapped in a one-element array.
        String routeId = route.getRouteId();
        String favId = getRouteFavId(route);
        boolean isRouteFavorited = !TextUtils.isEmpty(favId);
        currentRouteId = routeId;
        TLog.d(TAG, "updateRouteFavoriteStatus: routeId=" + routeId +
                ", isFavorite=" + isRouteFavorited+",favId="+favId);
        return new boolean[]{isRouteFavorited};
    }

    /**
     * 初始化路线数据，使用真实的位置和途经点信息
     */
    public final BaseFaviRouteData buildRouteData() {
        // Motor mode, read from the "new_energy_config" configuration, picks the
        // MotorFaviRouteData subtype; otherwise FaviRouteData is used.
        BaseFaviRouteData faviRouteData = isMotorMode() ? new MotorFaviRouteData() : new FaviRouteData();
        //获取当前位置作为起点
        CommonPoiInfo currentLocationPoi = PoiUtils2.getCurrentLocationPoi();
        if (currentLocationPoi != null) {
            faviRouteData.startPoi = PoiUtils2.toNavPoi(currentLocationPoi);
        } else {
            // With no current location the start becomes a placeholder named "未知地点" at latitude
            // and longitude 0.0, so startPoi is never null when the log below reads it.
            TLog.w(TAG, "无法获取当前位置，使用默认起点");
            NavPoi defaultPoi = new NavPoi();
            faviRouteData.startPoi = defaultPoi;
            defaultPoi.poiName = "未知地点";
            defaultPoi.lat = 0.0;
            defaultPoi.lng = 0.0;
        }

        // 从途经点管理器获取中间点
        faviRouteData.midPois = PoiUtils2.toNavPoiList(ViaPointManager.getInstance().getActivePoints());

        TLog.i(TAG, "initializeRouteData - startPoi: " + faviRouteData.startPoi.poiName +
                ", midPois count: " + faviRouteData.midPois.size());
        return faviRouteData;
    }

    /**
     * 用选中路线的距离、耗时和终点填充路线收藏数据
     */
    public void fillRouteDetailInfo(BaseFaviRouteData data, RoutePlanVisitor routePlanVisitor, String selectedRouteId) {
        // Each early return leaves distance, cost and endPoi as they were, and the favorite
        // request still goes ahead with that partial data.
        if (routePlanVisitor == null || TextUtils.isEmpty(selectedRouteId)) {
            TLog.e(TAG, "fillRouteDetailInfo - routePlanVisitor or selectRouteId is null");
            return;
        }
        RouteVisitor routeVisitor = routePlanVisitor.getRoute(selectedRouteId);
        if (routeVisitor == null) {
            TLog.e(TAG, "fillRouteDetailInfo - routeVisitor is null for selectedRouteId: " + selectedRouteId);
            return;
        }
        data.distance = routeVisitor.getLength();
        // Turns the ETA in seconds into minutes, the unit the log below prints.
        data.cost = routeVisitor.getFirstEtaSeconds() / 60;
        TLog.i(TAG, "fillRouteDetailInfo - 路线详细信息填充完成，距离: " + data.distance + "m, 耗时: "
                + data.cost + "分钟");
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo == null) {
            TLog.e(TAG, "fillRouteDetailInfo - destinationInfo is null");
            return;
        }
        RouteNode mainNode = destinationInfo.getMainNode();
        TLog.i(TAG, "fillRouteDetailInfo - mainNode: " + (mainNode != null ? mainNode.getName() : "null"));
        // The end point is taken from the destination's main node, not from the selected route.
        data.endPoi = PoiUtils2.toNavPoiFromRouteNode(mainNode);
        TLog.i(TAG, "fillRouteDetailInfo - endPoi after convert: " + data.endPoi.poiName);
    }

    public final boolean isMotorMode() {
        NewSelvoFenInfo newSelvoFenInfo = EasyConfigHelper.getConfig(
                "new_energy_config", NewSelvoFenInfo.class);
        // A missing configuration counts as not motor mode.
        return newSelvoFenInfo != null && newSelvoFenInfo.isMotor();
    }
    public List<FavoritePoi> loadFavoriteList(){
        // Reads the repository's current "fav" entries, which are filled by pullFavAssets or
        // syncFavorites.
        ArrayList<FaviDetailData> favorites = getFavoriteAssets();
        TLog.d(TAG, "after pull success: loadFavoriteList: ");
        // Returns null, not an empty list, when there are no entries. Null entries are skipped,
        // and each remaining entry becomes a FavoritePoi of type 0 (a normal favorite) carrying
        // its label ids.
        if(favorites!=null && favorites.size()>0){
            // This local list shadows the favoritePois field; the field is not changed here.
            List<FavoritePoi> favoritePois = new ArrayList<>();
            for (FaviDetailData favorite : favorites) {
                if(favorite != null){
                    FavoritePoi favoritePoi = PoiUtils2.toFavoritePoi(favorite);
                    favoritePoi.setFavoriteType(0);
                    favoritePoi.setLabelIds(favorite.labelId);
                    favoritePois.add(favoritePoi);
                }
            }
            TLog.d(TAG, "loadFavoriteList: favoritePoiList = " + GsonUtil.toJson(favoritePois));
            return favoritePois;
        }
        return null;
    }

    /**
     * Each pull method asks the repository for one asset kind by its string key and reports back
     * through the listener.
     */
    public void pullFavAssets(UserAssetsListener userAssetsListener) {
        TLog.d(TAG, "pullFavAssets");
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets("fav", userAssetsListener);
    }

    /**
     * 拉取收藏标签 Assets 并回调
     */
    public void pullFavLabelAssets(UserAssetsListener userAssetsListener) {
        TLog.d(TAG, "pullFavLabelAssets");
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets("favLabel", userAssetsListener);
    }

    /**
     * 拉取家 Assets 并回调
     */
    public void pullHomeAssets(UserAssetsListener userAssetsListener) {
        TLog.d(TAG, "pullHomeAssets");
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets("homeSetting", userAssetsListener);
    }

    /**
     * 拉取公司 Assets 并回调
     */
    public void pullCompanyAssets(UserAssetsListener userAssetsListener) {
        TLog.d(TAG, "pullCompanyAssets");
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().pullAssets("companySetting", userAssetsListener);
    }

    /**
     * Only the first home entry is used. The result is marked type 1 and keeps the entry's
     * busiKey; null is returned when there is no entry or the first entry is null.
     */
    public FavoritePoi getHome() {
        TLog.d(TAG, "getHome");
        ArrayList<HomePoi> homeAssets = getHomeAssets();
        TLog.d(TAG, "getHome   " + GsonUtil.toJson(homeAssets));
        if(homeAssets!=null && !homeAssets.isEmpty()){
            HomePoi homePoi = homeAssets.get(0);
            if(homePoi != null){
                TLog.d(TAG, "getHome: commonPoi = " + GsonUtil.toJson(homePoi));
                FavoritePoi favoritePoi = PoiUtils2.toFavoritePoiFromCommonPoi(homePoi.home);
                favoritePoi.setBusiKey(homePoi.busiKey);
                favoritePoi.setFavoriteType(1);
                return favoritePoi;
            }
        }
        return null;
    }

    /**
     * Only the first company entry is used, and the result is marked type 2; null is returned when
     * there is no usable entry.
     */
    public FavoritePoi getCompany() {
        TLog.d(TAG, "getCompany");
        ArrayList<CompanyPoi> companyAssets = getCompanyAssets();
        if(companyAssets!=null && companyAssets.size()>0){
            CompanyPoi companyPoi = companyAssets.get(0);
            if(companyPoi != null){
                TLog.d(TAG, "getCompany: commonPoi = " + GsonUtil.toJson(companyPoi));
                FavoritePoi favoritePoi = PoiUtils2.toFavoritePoiFromCommonPoi(companyPoi.company);
                favoritePoi.setFavoriteType(2);
                return favoritePoi;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<HomePoi> getHomeAssets() {
        // Unchecked cast: the repository is trusted to keep HomePoi objects under "homeSetting".
        // The other getters below rely on the same rule for their own keys.
        return (ArrayList<HomePoi>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("homeSetting");
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<CompanyPoi> getCompanyAssets() {
        return (ArrayList<CompanyPoi>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("companySetting");
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<FaviDetailData> getFavoriteAssets() {
        return (ArrayList<FaviDetailData>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("fav");
    }

    @SuppressWarnings("unchecked")
    public final ArrayList<FavLabelData> getFavLabelAssets() {
        return (ArrayList<FavLabelData>) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("favLabel");
    }

    /**
     * Syncs home and company first, then normal favorites. No listener is passed, so completion is
     * not reported.
     */
    public void syncFavorites(){
        syncHomeAndCompany();
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAssets("fav",null);
    }

    public void syncFavLabels(){
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAssets("favLabel",null);
    }

    public void syncHomeAndCompany(){
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAssets("homeSetting",null);
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().syncAssets("companySetting",null);
    }

    /**
     * 设置家地址
     */
    public void addHome(FavoritePoi poi) {
        // The type is set to 1 before addFavorite so the home branch is taken there; listeners are
        // told of the new home after the local write.
        if (poi != null) {
            poi.setFavoriteType(1);
            addFavorite(poi);
            NaviEventManager.getInstance().notifyHomeUpdate(poi);
        }
    }

    /**
     * 设置公司地址
     */
    public void addCompany(FavoritePoi poi) {
        // The type is set to 2 so addFavorite stores a CompanyPoi; listeners are told of the new
        // company afterwards.
        if (poi != null) {
            poi.setFavoriteType(2);
            addFavorite(poi);
            NaviEventManager.getInstance().notifyCompanyUpdate(poi);
        }
    }
    /**
     * 添加收藏（按类型写入家、公司或普通收藏）
     */
    public void addFavorite(FavoritePoi poi) {
        TLog.d(TAG, "addFavorite");
        if (poi == null) return;

        // Dispatch on favorite type: 1 is stored as HomePoi, 2 as CompanyPoi, and any other value
        // as a normal FaviDetailData entry.
        if (poi.getFavoriteType() == 1) {
            HomePoi homePoi = new HomePoi();
            homePoi.home = PoiUtils2.toCommonPoi(poi);
            updateLocalFavAssets(homePoi);
        } else if (poi.getFavoriteType() == 2) {
            CompanyPoi companyPoi = new CompanyPoi();
            companyPoi.company = PoiUtils2.toCommonPoi(poi);
            updateLocalFavAssets(companyPoi);
        } else {
            updateLocalFavAssets(PoiUtils2.toFaviDetailData(poi));
        }
    }

    /**
     * remove对应favorite
     */
    public void delFavorite(FavoritePoi poi) {
        if (poi == null) {
            TLog.d(TAG, "delFavorite poi is null");
            return;
        }
        TLog.d(TAG, "delFavorite-id:" + poi.getPoiId());
        // The poi is converted to a normal favorite entry for removal, whatever its type. Only
        // type 0 sends the normal-favorite deletion event.
        FaviDetailData faviDetailData = PoiUtils2.toFaviDetailData(poi);
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(faviDetailData);
        if(poi.getFavoriteType() == 0){
            NaviEventManager.getInstance().notifyNormalPoiDelFavorite(poi);
        }
    }

    /**
     * remove对应home
     */
    public void delHome() {
        TLog.d(TAG, "delHome");
        // The home is read before removal so the deletion event still carries the poi that was
        // removed.
        FavoritePoi homeStore = getHome();
        ArrayList<HomePoi> homeAssets = getHomeAssets();
        if(homeAssets!=null && !homeAssets.isEmpty()){
            // Only the first home entry is removed, and the event is sent only when such an entry
            // exists.
            HomePoi homePoi = homeAssets.get(0);
            if(homePoi != null){
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(homePoi);
                NaviEventManager.getInstance().notifyHomeDel(homeStore);
            }
        }
    }

    /**
     * remove对应company
     */
    public void delCompany() {
        TLog.d(TAG, "delCompany");
        // Read before removal so the deletion event carries the removed company.
        FavoritePoi company = getCompany();
        ArrayList<CompanyPoi> companyAssets = getCompanyAssets();
        if(companyAssets!=null && !companyAssets.isEmpty()){
            CompanyPoi companyPoi = companyAssets.get(0);
            if(companyPoi != null){
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().removeAssets(companyPoi);
                NaviEventManager.getInstance().notifyCompanyDel(company);
            }
        }
    }

    /**
     * Common write path for addFavorite: HomePoi, CompanyPoi and FaviDetailData all go to the
     * repository as DataEntry.
     */
    public final void updateLocalFavAssets(DataEntry locadData) {
        TLog.d(TAG, "updateLocalFavAssets " + locadData);
        ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().updateAssets(locadData);
    }

    /**
     * 合并收藏夹数据：普通收藏 + 家 + 公司
     * 排除家和公司与普通收藏中重复的数据
     *
     * @param home     家的数据（可能为null）
     * @param company  公司的数据（可能为null）
     * @param favorite 普通收藏列表（可能为null）
     * @return 合并后的最终列表，如果数据未变化则返回null
     */
    public List<FavoritePoi> mergeFavoritePois(FavoritePoi home, FavoritePoi company,
                                               List<FavoritePoi> favorite) {
        // 构建最终列表
        List<FavoritePoi> finalFavorites = new ArrayList<>();

        // 添加家和公司
        if (home != null) {
            // Home comes first and company second, then normal favorites, so positions stay stable
            // for the comparison by index below.
            finalFavorites.add(home);
        }
        if (company != null) {
            finalFavorites.add(company);
        }

        // 添加普通收藏夹，但需要排除与家和公司重复的数据
        List<FavoritePoi> normalFavorites = excludeHomeCompany(favorite, home, company);
        if (normalFavorites != null && !normalFavorites.isEmpty()) {
            finalFavorites.addAll(normalFavorites);
        }

        // 检查数据是否有变化，没有变化返回null
        List<FavoritePoi> currentFavorites = favoritePois != null ? new ArrayList<>(favoritePois) : Collections.emptyList();
        boolean hasChange = false;

        // Lists count as equal only when sizes match and every position agrees on equals, nickname
        // and type. Example: cached [home, A, B] and merged [home, A, B] with the same nicknames
        // returns null; renaming A's nickname returns the new list and stores it.
        if (currentFavorites.size() != finalFavorites.size()) {
            hasChange = true;
        } else {
            // 逐项比较 equals、昵称和收藏类型是否一致
            for (int i = 0; i < finalFavorites.size(); i++) {
                FavoritePoi currentFavorite = currentFavorites.get(i);
                FavoritePoi finalFavorite = finalFavorites.get(i);
                if (!currentFavorite.equals(finalFavorite)
                        || !TextUtils.equals(currentFavorite.getNickName(), finalFavorite.getNickName())
                        || currentFavorite.getFavoriteType() != finalFavorite.getFavoriteType()) {
                    hasChange = true;
                    break;
                }
            }
        }

        if (hasChange) {
            // Only a changed result replaces the cached list. Callers therefore treat null as
            // "nothing to refresh", not as "no favorites".
            favoritePois = finalFavorites;
            return finalFavorites;
        } else {
            return null;
        }
    }


    public void clearFavoritePois(){
        // Resets to an immutable empty list. mergeFavoritePois replaces this field rather than
        // adding to it, so this is harmless there.
        favoritePois = Collections.emptyList();
    }

    /**
     * 从收藏对象列表中排除与家和公司重复的数据
     *
     * @param favoritePois 收藏对象列表
     * @param home         家对象（可能为null）
     * @param company      公司对象（可能为null）
     * @return 排除后的收藏对象列表，如果favoritePois为null或empty则返回null
     */
    public List<FavoritePoi> excludeHomeCompany(List<FavoritePoi> favoritePois,
                                                              FavoritePoi home, FavoritePoi company) {
        // 1. favoritePois为null或empty直接返回null
        if (favoritePois == null || favoritePois.isEmpty()) {
            // Returns null on empty input, which mergeFavoritePois checks before adding.
            return null;
        }

        // 2. 校验 home 和 company 的类型
        if (home != null && !home.isHome()) {
            TLog.d(TAG, "home is not FAVORITE_TYPE_HOME, ", home);
            home = null;
        }
        if (company != null && !company.isCompany()) {
            TLog.d(TAG, "company is not FAVORITE_TYPE_COMPANY, ", company);
            company = null;
        }

        // 3. home和company都为null直接返回原list
        if (home == null && company == null) {
            // With nothing to exclude, the same list instance is returned, not a copy.
            return favoritePois;
        }

        // 4. 使用 equals 过滤重复数据
        List<FavoritePoi> result = new ArrayList<>();
        for (FavoritePoi poi : favoritePois) {
            // Matches rely on FavoritePoi.equals. A null home or company never matches, because
            // equals(null) is false.
            if (poi.equals(home) || poi.equals(company)) {
                continue;
            }
            result.add(poi);
        }

        // An empty result is returned as null, the same as empty input.
        return result.isEmpty() ? null : result;
    }


    /**
     * 刷新当前路线的待取消收藏状态
     */
    public void flushPendingCancel() {
        IUserAssetsService service = getUserAssetsService();
        if (service != null && !TextUtils.isEmpty(currentRouteId)) {
            // Hands the pending-cancel mark set by changeFavoriteStatus to the service for
            // currentRouteId; does nothing when the service or the route id is missing.
            service.flushPendingCancelIfNeeded(currentRouteId);
        }
    }

    /**
     * 尝试执行待删除队列
     */
    public void retryPendingRemoves() {
        // Does nothing when the service cannot be obtained, the same as the other service wrappers
        // here.
        IUserAssetsService service = getUserAssetsService();
        if (service == null) return;
        service.retryPendingRemoves();
    }

    /**
     * 构建路线收藏参数
     * 用于算路时带上收藏标识
     *
     * @return FavoriteRoute 收藏路线参数，未收藏则返回默认值
     */
    public FavoriteRoute createFavoriteRouteForCalculation() {
        FavoriteRoute favoriteRoute = new FavoriteRoute();

        // 存在任意收藏路线时，才设置为收藏状态
        IUserAssetsService service = getUserAssetsService();
        // The flag is 1 when the service reports any favorite route at all, not only one for the
        // route being planned; a missing service gives 0.
        int hasFavorite = (service != null && service.hasAnyFavoriteRoute()) ? 1 : 0;

        favoriteRoute.setHasFavorite(hasFavorite);

        TLog.d(TAG, "createFavoriteRouteForCalculation: 设置算路参数 hasFavorite=" + hasFavorite);
        return favoriteRoute;
    }

    public final IUserAssetsService getUserAssetsService() {
        // Looked up on every call rather than cached, so each caller must handle a null result.
        return TSDM.getInstance().getService(IUserAssetsService.class);
    }

    /**
     * 清除路径收藏缓存
     */
    public void clearRouteFavIdCache() {
        IUserAssetsService service = getUserAssetsService();
        if (service != null) {
            // Clears the route-to-favorite-id cache that getRouteFavId and changeFavoriteStatus
            // rely on; afterwards getRouteFavId falls back to the route objects again.
            service.clearRouteFavIdCache();
        }
    }

    public void saveCommuteData(String scene, CommuteData data) {
        favoriteStore.remove(scene);
        if (data != null) {
            // Both branches end by writing the JSON under the scene key; a null data object writes
            // nothing to commuteStore.
            if (commuteStore.contains(scene)) {
                commuteStore.remove(scene);
                commuteStore.putString(scene, GsonUtil.toJson(data));
            } else {
                commuteStore.putString(scene, GsonUtil.toJson(data));
            }
        }
    }

    public CommuteData loadCommuteData(String scene) {
        // A missing key returns null, so the commute getters build a default entry instead.
        String raw = commuteStore.getString(scene, null);
        if (raw == null) {
            return null;
        }

        return GsonUtil.fromJson(raw, CommuteData.class);
    }

    public CommuteData getHomeCommute() {
        // On the first call the persisted entry is used as stored, or a new type-1 entry is built
        // from the current home. On later calls the cached object is refreshed with
        // updateFavorite(getHome()).
        if (homeCommuteData == null) {
            homeCommuteData = loadCommuteData(CommutePresenter.HOME_KEY);
            if (homeCommuteData == null) {
                homeCommuteData = new CommuteData(1, getHome(), false);
            }
        } else {
            homeCommuteData.updateFavorite(getHome());
        }

        return homeCommuteData;
    }

    public CommuteData getCompanyCommute() {
        // Same lazy pattern as getHomeCommute, with type 2 and the current company.
        if (companyCommuteData == null) {
            companyCommuteData = loadCommuteData(CommutePresenter.COMPANY_KEY);
            if (companyCommuteData == null) {
                companyCommuteData = new CommuteData(2, getCompany(), false);
            }
        } else {
            companyCommuteData.updateFavorite(getCompany());
        }

        return companyCommuteData;
    }

    /**
     * 通过 ID 从收藏列表中获取对应的 FavoritePoi
     *
     * @param id 收藏点的 poiId
     * @return 如果找到匹配的 FavoritePoi 则返回该对象，否则返回 null
     */
    public FavoritePoi getFavoritePoiById(String id) {
        // 1. 加载收藏列表
        List<FavoritePoi> currentFavorites = loadFavoriteList();
        // 2. 遍历寻找
        if (currentFavorites != null && !currentFavorites.isEmpty()) {
            for (FavoritePoi favorite : currentFavorites) {
                // 防空保护，避免列表中存在 null 对象导致崩溃
                if (favorite != null && favorite.getPoiId().equals(id)) {
                    return favorite;
                }
            }
        }
        // 3. 如果循环结束还没找到，返回 null
        return null;
    }
}
