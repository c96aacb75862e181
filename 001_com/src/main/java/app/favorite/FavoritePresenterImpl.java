/*
 * Coordinates the favorites screen. It reads home, company, ordinary favorites and labels from the
 * FavoriteModel singleton and pushes them to FavoriteListView, and it routes taps and deletes by
 * the "from" value in the arguments Bundle. subscribe starts a local load on a ThreadPool task
 * plus three remote pulls; each completion sets a flag, and onAllDataReady reloads the lists once
 * all four are set. refresh re-pulls only ordinary favorites and labels, and onGroupDataReady
 * reloads labels once both arrive.
 */
package app.favorite;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.usercenter.userassets.FavLabelData;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹逻辑实现，负责上层逻辑与model交互
 */
public class FavoritePresenterImpl implements FavoritePresenter {
    public static final String TAG = "o";
    public final FavoriteListView view;
    public final FavoriteModel repository;
    /**
     * Holds the entry context; its "from" string picks the tap and via-point behaviour, and
     * onItemClick creates an empty Bundle when none was set.
     */
    public Bundle arguments;
    /**
     * Set false by subscribe and true by refresh; it decides whether onNormalLoaded feeds the
     * all-data gate or the label gate.
     */
    public boolean isLoadingFromOverview;

    /**
     * Completion flags for the remote pulls; homeLoaded and companyLoaded are never cleared here,
     * and refresh clears only normalLoaded.
     */
    public boolean homeLoaded = false;
    public boolean companyLoaded = false;
    public boolean normalLoaded = false;
    public boolean groupLabelsLoaded = false;

    public UserAssetsListener homeListener = this::onHomeLoaded;
    public UserAssetsListener companyListener = this::onCompanyLoaded;
    public UserAssetsListener normalListener = this::onNormalLoaded;
    public UserAssetsListener groupListener = this::onGroupLabelsLoaded;

    public FavoritePresenterImpl(FavoriteListView view) {
        this.view = view;
        this.repository = FavoriteModel.getInstance();
    }

    /**
     * 重新加载标签
     */
    private void reloadFavLabels() {
        loadFavLabels();
    }

    /**
     * Volatile because onPalReady sets it on a ThreadPool thread; onAllDataReady clears it after
     * reloading, so the four-flag gate opens at most once per onPalReady run.
     */
    public volatile boolean palConnected = false;

    private void onPalReady() {
        // Shows the model's current data before any pull reports, then marks the local step done
        // and tries the gate, which also covers pulls that finished first.
        loadAllFavorites();
        palConnected = true;
        onAllDataReady();
    }

    private void onHomeLoaded(int code, String message) {
        TLog.d(TAG, "home收藏数据拉取成功");
        homeLoaded = true;
        onAllDataReady();
    }

    private void onCompanyLoaded(int code, String message) {
        TLog.d(TAG, "公司收藏数据拉取成功");
        companyLoaded = true;
        onAllDataReady();
    }

    private void onNormalLoaded(int code, String message) {
        // If refresh started this pull, the result only unlocks the label reload; otherwise it
        // counts toward the full reload.
        TLog.d(TAG, "普通收藏数据拉取成功: " + isLoadingFromOverview);
        normalLoaded = true;
        if (!isLoadingFromOverview)
            onAllDataReady();
        else
            onGroupDataReady();
    }

    private void onGroupLabelsLoaded(int code, String message) {
        TLog.d(TAG, "分组收藏标签拉取成功");
        groupLabelsLoaded = true;
        onGroupDataReady();
    }

    /**
     * Synchronized so the ThreadPool task and a gate-driven reload cannot interleave their two
     * view updates on this instance.
     */
    public final synchronized void loadAllFavorites() {
        TLog.d(TAG, "loadAllData");
        FavoritePoi home = repository.getHome();
        FavoritePoi company = repository.getCompany();
        List<FavoritePoi> favorites = repository.loadFavoriteList();
        // The merged list is shown only when the model returns one; the full list below is always
        // shown.
        List<FavoritePoi> mergedFavorites = repository.mergeFavoritePois(home, company, favorites);
        if (mergedFavorites != null) {
            view.showMergedFavorites(mergedFavorites); // 展示合并后的收藏
        }

        // A missing home or company becomes an empty entry typed 1 or 2, so the full list always
        // starts with those two slots. Example: no home, a company and three favorites give five
        // items, the first an empty home.
        if (home == null) {
            home = new FavoritePoi();
        }
        home.setFavoriteType(1);
        if (company == null) {
            company = new FavoritePoi();
        }
        company.setFavoriteType(2);

        List<FavoritePoi> allFavorites = new ArrayList<>();
        allFavorites.add(home);
        allFavorites.add(company);

        if (favorites != null && !favorites.isEmpty()) {
            allFavorites.addAll(favorites);
        }
        view.showAllFavorites(allFavorites); // 展示所有收藏
    }

    public final synchronized void loadFavLabels() {
        ArrayList<FavLabelData> labels = repository.getFavLabels();
        view.showFavLabels(labels);
    }

    @Override
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public boolean isFromNormalEntry() {
        // Example: no Bundle, or from = "fromAddRoutePointInNavi", gives true; either
        // add-route-point value gives false.
        return arguments == null || (!"fromAddRoutePointInOverview".equals(arguments.getString("from"))
                && !"fromAddRoutePoint".equals(arguments.getString("from")));
    }

    @Override
    public void onItemClick(FavoritePoi favoritePoi, String reportFrom) {
        if (!AppUtils2.isIntervalPassed(TAG, 1500)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        // The empty Bundle lets getString and putParcelable run when setArguments was never
        // called; a null from then takes the default branch.
        if (arguments == null) {
            arguments = new Bundle();
        }
        String from = arguments.getString("from");
        TLog.d(TAG, "onFavouriteItemClick from:" + from + ",reportFrom = " + reportFrom);
        if (favoritePoi.isValid()) { // 有效的收藏夹条目
            // Stored before dispatch, so the Bundle that addViaPoint passes on carries the POI
            // under "poiInfo".
            arguments.putParcelable("poiInfo", favoritePoi);//存到bundle中
            if ("fromAddRoutePointInNavi".equals(from)) { // 来自导航中的收藏夹
                view.showFavoritePoi(favoritePoi);
            } else if ("fromAddRoutePoint".equals(from)) {
                addViaPoint(reportFrom, favoritePoi);
            } else {
                // If the arguments hold no via-point list, null is passed on.
                ArrayList<CommonPoiInfo> viaPointList = arguments.getParcelableArrayList("viaPointList");
                view.onPoiSelected(PoiUtils2.getCurrentLocationPoi(), favoritePoi, viaPointList, reportFrom);
            }
        } else { // 未设置的收藏夹条目
            // Unset entries in the add-route-point flows only produce a toast for home or company,
            // and a warning log for anything else.
            if ("fromAddRoutePointInNavi".equals(from) || "fromAddRoutePoint".equals(from)) {
                if (favoritePoi.isHome()) {
                    view.showToast("未设置家的地址");
                } else if (favoritePoi.isCompany()) {
                    view.showToast("未设置公司地址");
                } else {
                    TLog.w(TAG, "onItemClick--invalid favoritePoi:" + favoritePoi);
                }
            } else if (favoritePoi.isHome() || favoritePoi.isCompany()) {
                // Outside those flows, an unset home or company asks the view to navigate for that
                // entry.
                view.navigateHomeOrCompany(favoritePoi.isHome());
            } else {
                TLog.w(TAG, "onItemClick--invalid favoritePoi:" + favoritePoi);
            }
        }

    }

    @Override
    public void subscribe() {
        isLoadingFromOverview = false;
        // The local load runs on a ThreadPool task while the three pulls start here; because every
        // completion re-checks the gate, the order they finish in does not matter.
        ThreadPool.runHighPriorityTask(this::onPalReady);
        repository.pullHomeAssets(homeListener);
        repository.pullCompanyAssets(companyListener);
        repository.pullFavAssets(normalListener);
        TLog.d(TAG, "loadFavoriteList: pullFavAssets");

    }

    @Override
    public boolean isNoPoiScene(CommonPoiInfo poi) {
        return poi != null && !TextUtils.isEmpty(poi.getPoiId()) && poi.getPoiId().contains("in_nopoi_or_offline_scene_");
    }

    @Override
    public void refresh() {
        // Only normalLoaded is reset; groupLabelsLoaded stays true after its first load, so later
        // refreshes reload labels as soon as ordinary favorites arrive.
        isLoadingFromOverview = true;
        normalLoaded = false; // 重置标志位
        ThreadPool.runHighPriorityTask(this::reloadFavLabels);

        repository.pullFavAssets(normalListener);
        repository.pullFavLabelAssets(groupListener);
    }

    @Override
    public boolean isViaPointMode() {
        // Also true for fromAddRoutePointInOverview and fromAddRoutePointInNavi; only
        // fromAddRoutePoint gives false.
        return isNotAddRoutePoint();
    }

    @Override
    public void onItemDelete(FavoritePoi favoritePoi) {
        // The marker goes before the model delete; home and company use their own delete calls,
        // and every other POI goes through delFavorite.
        view.removeFavoriteMarker(favoritePoi);

        if (favoritePoi.isHome()) {
            repository.delHome();
            view.showToast("已删除家的地址");
        } else if (favoritePoi.isCompany()) {
            repository.delCompany();
            view.showToast("已删除公司地址");
        } else {
            repository.delFavorite(favoritePoi);
            view.showToast("已删除");
        }
    }

    @Override
    public void onItemDeleteAt(int position, FavoritePoi favoritePoi) {
        view.removeFavoriteMarker(favoritePoi);

        if (favoritePoi.isHome()) {
            repository.delHome();
            view.showToast("已删除家的地址");
        } else if (favoritePoi.isCompany()) {
            repository.delCompany();
            view.showToast("已删除公司地址");
        } else {
            repository.delFavorite(favoritePoi);
            view.showToast("已删除");
        }
        // Sent after the delete and the toast, with the caller's position unchecked here.
        view.notifyItemRemoved(position);
    }

    /**
     * 获取所有收藏夹
     */
    @Override
    public List<FavoritePoi> getFavorites() {
        if (repository != null) {
            return repository.loadFavoriteList();
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Favorites and labels are synced before the listener fields are dropped.
        repository.syncFavorites();
        repository.syncFavLabels();
        homeListener = null;
        companyListener = null;
        normalListener = null;
        groupListener = null;
    }

    public final void onGroupDataReady() {
        // Example: refresh pulls favorites and labels, and whichever callback arrives second finds
        // both flags set and reloads the labels.
        if (groupLabelsLoaded && normalLoaded) {
            TLog.d(TAG, "数据拉取完毕 重新从盘古侧获取数据");
            loadFavLabels();
        }
    }

    public final void onAllDataReady() {
        // Needs the local step and all three pulls; clearing palConnected afterwards stops later
        // callbacks from reloading until onPalReady runs again.
        if (homeLoaded && companyLoaded && normalLoaded && palConnected) {
            TLog.d(TAG, "数据拉取完毕 重新从盘古侧获取数据");
            loadAllFavorites();
            palConnected = false;
        }
    }

    public final void addViaPoint(String reportFrom, CommonPoiInfo poi) {
        // Adds the POI and a false reset-destination flag to the same arguments Bundle, then pops
        // back to the NewViaPointFragment tag with it.
        NewViaPointActionBean.addPoiInfoToBundle(arguments, poi);
        NewViaPointActionBean.addResetDestinationToBundle(arguments, false);
        view.popBackViewToTag("NewViaPointFragment", arguments);
    }

    public final boolean isNotAddRoutePoint() {
        return arguments == null || !"fromAddRoutePoint".equals(arguments.getString("from"));
    }
}
