/*
 * Lets the user pick a place and saves it as home, company or a frequent place, with editType
 * choosing the target. A place can come from a search result, from the current location resolved
 * by a nearby search, or from a point on the map. setFavoritePoi and dispatchByType route each
 * place to saveHome, saveCompany or saveFrequent. fromSource, editFrom and editType go to every
 * fragment this opens, so restoreArguments should run first, or the defaults are used.
 */
package homecompany;

import android.os.Bundle;

import com.tencent.navibiz.R;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import app.favorite.FavoriteModel;

import app.location2.LocationController;

import poi.FrequentPoiManager;

import search3.SearchModel;
import search3.SearchService2;

public class HomeCompanyPresenterImpl implements HomeCompanyPresenter {
    public static final String TAG = "j";
    public FavoriteModel favoritePoiManager;
    public FrequentPoiManager frequentPoiManager;
    public HomeCompanyView view;
    public SearchService2 poiSearcher;

    /**
     * Defaults until restoreArguments runs. setMyPosition, setFavoritePoi and updateHint treat any
     * editType other than home or editTypeFrequent as company.
     */
    public String fromSource = "fromMain";
    public String editFrom = "fromMain";
    public String editType = "company";

    public HomeCompanyPresenterImpl(HomeCompanyView view) {
        this.view = view;
        favoritePoiManager = FavoriteModel.getInstance();
        frequentPoiManager = FrequentPoiManager.getInstance();
        poiSearcher = new SearchModel();
    }

    @Override
    public void selectOnMap() {
        // Goes through the selectPoint case with no place, which opens the map selection fragment
        // carrying the current arguments.
        dispatchByType("selectPoint", null);
    }

    @Override
    public void showPoiDetail(PoiInfo poi) {
        Bundle arguments = new Bundle();
        arguments.putString("from", fromSource);
        arguments.putString("editFrom", editFrom);
        arguments.putString("editType", editType);
        arguments.putParcelable("poiInfo", poi);
        view.openFragment("PoiDetailFragment", arguments);
    }

    public final void createMapPoiFromCoordinate(GeoCoordinate geoCoordinate, String type) {
        PoiInfo poi = new PoiInfo();
        poi.setPoiName("地图上的点");
        poi.setNaviCoordinate(geoCoordinate);
        poi.setCoordinate(geoCoordinate);
        // A place built from bare coordinates has no search id, so one is derived from it by
        // PoiUtils2.
        poi.setPoiId(PoiUtils2.getFakePoiIdOf(poi));
        dispatchByType(type, poi);
    }


    @Override
    public void setMyPosition() {
        // The branches differ only in target. Each reads the current location fresh, and
        // resolveMyPosition handles a null location.
        if (isHome()) {
            LocationController locationController = LocationController.getInstance();
            GeoCoordinate gc = locationController.getCurrentLocation2();
            setMyPositionToHome(gc);
        } else if (isEditTypeFrequent()) {
            LocationController locationController = LocationController.getInstance();
            GeoCoordinate gc = locationController.getCurrentLocation2();
            setMyPositionToFrequent(gc);
        } else {
            LocationController locationController = LocationController.getInstance();
            GeoCoordinate gc = locationController.getCurrentLocation2();
            setMyPositionToCompany(gc);
        }
    }

    @Override
    public void cancelSearch() {
        poiSearcher.cancelSearch();
    }


    @Override
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            // Missing keys fall back to the fields' starting defaults. A null bundle keeps the
            // current values, and the hint is still refreshed.
            fromSource = arguments.getString("from", "fromMain");
            editFrom = arguments.getString("editFrom", "fromMain");
            editType = arguments.getString("editType", "company");
        }
        updateHint();
    }

    /**
     * 选中poiInfo,保存为家、公司或常去地点
     */
    @Override
    public void setFavoritePoi(PoiInfo poiInfo) {
        // The FavoritePoi is built on every branch, but the frequent branch saves the raw PoiInfo
        // instead.
        FavoritePoi poi = new FavoritePoi(poiInfo);
        if (isHome()) {
            saveHome(poi);
        } else if (isEditTypeFrequent()) {
            saveFrequent(poiInfo);
        } else {
            saveCompany(poi);
        }
    }

    @Override
    public void openSearchSuggestion(String keyword) {
        // Calls rejected by the throttle return without opening another suggestion screen.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("from", fromSource);
        arguments.putString("editFrom", editFrom);
        arguments.putString("editType", editType);
        arguments.putString("fromMainKeyWord", keyword);
        view.openFragment("SearchSuggestionFragment", arguments);
    }


    public final boolean isCompany() {
        return "company".equals(editType);
    }

    public final boolean isHome() {
        return "home".equals(editType);
    }

    public final boolean isEditTypeFrequent() {
        return "editTypeFrequent".equals(editType);
    }

    public void saveCompany(FavoritePoi poi) {
        if (poi != null) {
            // A place equal to the stored home is refused, so one place cannot be both home and
            // company.
            if (poi.equals(favoritePoiManager.getHome())) {
                showToast("已是家");
                return;
            } else {
                FavoritePoi prev = favoritePoiManager.getCompany();
                // Removes the old company marker and any marker already on this place before
                // onFavoriteSaved adds the new one, which avoids duplicate markers.
                if (prev != null) view.removeFavoriteMarker(prev);
                view.removeFavoriteMarker(poi);
                // Company entries carry type 2, and saveHome gives home entries type 1.
                poi.setFavoriteType(2);
                favoritePoiManager.addCompany(poi);
                // A non-null prev makes onFavoriteSaved choose the updated message over the newly
                // set one.
                onFavoriteSaved(poi, prev != null);
            }
        } else {
            showToast("设置失败\u002C请稍后再试");
        }
    }

    public void saveFrequent(PoiInfo poiInfo) {
        if (poiInfo != null) {
            FrequentPoi frequentPoi = new FrequentPoi(poiInfo);
            // A false result is shown as the place already existing. Success shows its own toast
            // and goes back without onFavoriteSaved, so no marker is added.
            boolean ret = frequentPoiManager.addFrequentPoi(frequentPoi);
            if (!ret) {
                showToast("已有常去地点");
            } else { //添加常去地点成功
                if (view != null) {
                    view.showToast("已设置常去地点");
                    view.back();
                }
            }
        } else {
            showToast("设置失败\u002C请稍后再试");
        }
    }

    public void saveHome(FavoritePoi poi) {
        if (poi != null) {
            if (poi.equals(favoritePoiManager.getCompany())) {
                showToast("已是公司");
                return;
            } else {
                FavoritePoi prev = favoritePoiManager.getHome();
                if (prev != null) view.removeFavoriteMarker(prev);
                view.removeFavoriteMarker(poi);
                poi.setFavoriteType(1);
                favoritePoiManager.addHome(poi);
                onFavoriteSaved(poi, prev != null);
            }
        } else {
            showToast("设置失败\u002C请稍后再试");
        }
    }

    /**
     * A null coordinate ends with a no-result toast. Otherwise a loading indicator stays up until
     * the nearby search answers, and both outcomes end in dispatchByType with the current
     * editType. The dispatched place is the first result, with a nearby suffix on its name and
     * moved to the exact coordinates. If the list is empty, its first entry is null, or the search
     * fails, a bare map point built from the coordinates is used instead.
     */
    public final void resolveMyPosition(GeoCoordinate geoCoordinate, boolean isHome, boolean isFrequent) {
        TLog.d(TAG, "HomeAndCompanyPresenter set My Position To " + (isHome ? "Home" : "Company"));
        if (geoCoordinate == null) {
            view.showToast("抱歉，没有找到结果");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_position));
        poiSearcher.searchPoiAround(geoCoordinate, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult result) {
                view.hideLoading();
                // editType is read when the result arrives, not when the search starts.
                String editType = HomeCompanyPresenterImpl.this.editType;
                if (result != null && result.poiList != null && result.poiList.size() > 0) {
                    PoiInfo poiInfo = result.poiList.get(0);
                    if (poiInfo != null) {
                        poiInfo.setPoiName(poiInfo.getPoiName() + "附近");
                        // New coordinate objects built from the user's position replace the
                        // result's own, so the saved place keeps the result's name but sits at the
                        // user's location.
                        poiInfo.setNaviCoordinate(new GeoCoordinate(geoCoordinate.getLng(), geoCoordinate.getLat()));
                        poiInfo.setCoordinate(new GeoCoordinate(geoCoordinate.getLng(), geoCoordinate.getLat()));
                        showSearchedPoi(HomeCompanyPresenterImpl.this, editType, poiInfo);
                        return;
                    }
                }
                createMapPoiFromCoordinate(HomeCompanyPresenterImpl.this, geoCoordinate, editType);
            }

            @Override
            public void onSearchFailure(int code, String errMsg) {
                view.hideLoading();
                String type = editType;
                createMapPoiFromCoordinate(HomeCompanyPresenterImpl.this, geoCoordinate, type);
            }
        });
    }

    public void setMyPositionToCompany(GeoCoordinate geoCoordinate) {
        TLog.d(TAG, "HomeAndCompanyPresenter setMyPositionToCompany");
        resolveMyPosition(geoCoordinate, false, false);
    }

    public final void setMyPositionToFrequent(GeoCoordinate geoCoordinate) {
        TLog.d(TAG, "HomeAndCompanyPresenter setMyPositionToFrequent");
        resolveMyPosition(geoCoordinate, false, true);
    }

    public void setMyPositionToHome(GeoCoordinate geoCoordinate) {
        TLog.d(TAG, "HomeAndCompanyPresenter setMyPositionToHome");
        resolveMyPosition(geoCoordinate, true, false);
    }

    public final void showToast(String message) {
        if (view == null) {
            return;
        }
        view.showToast(message);
    }

    /**
     * Adds the marker, picks the set or updated message for home or company from isUpdate, then
     * leaves the screen.
     */
    public final void onFavoriteSaved(FavoritePoi poi, boolean isUpdate) {
        if (view == null) {
            return;
        }
        view.addFavoriteMarker(poi);
        String tip = null;
        if (isHome()) {
            tip = view.getContext().getResources().getString(isUpdate ? R.string.has_been_update_home_address : R.string.has_been_set_home_address);
        } else if (isCompany()) {
            tip = view.getContext().getResources().getString(isUpdate ? R.string.has_been_update_company_address : R.string.has_been_set_company_address);
        }
        view.showToast(tip);
        view.back();
    }

    public final void updateHint() {
        String hint = null;
        if (isHome()) {
            hint = view.getContext().getResources().getString(R.string.set_home_address_hint);
        } else if (isEditTypeFrequent()) {
            hint = "请输入常去地点";
        } else {
            hint = view.getContext().getResources().getString(R.string.set_company_address_hint);

        }
        view.setHint(hint);
    }

    /**
     * Types outside the four cases are ignored. selectPoint opens map selection with the given
     * place, which is null when called from selectOnMap.
     */
    public final void dispatchByType(String type, PoiInfo poiInfo) {
        FavoritePoi favoritePoi= new FavoritePoi(poiInfo);
        switch (type) {
            case "home":
                saveHome(favoritePoi);
                break;
            case "editTypeFrequent":
                saveFrequent(poiInfo);
                break;
            case "company":
                saveCompany(favoritePoi);
                break;
            case "selectPoint":

                Bundle args = new Bundle();
                args.putParcelable("poiInfo", poiInfo);
                args.putString("from", fromSource);
                args.putString("editFrom", editFrom);
                args.putString("editType", editType);
                view.openFragment("MapSelectPointFragment", args);

                break;
        }
    }

    /**
     * Static forwarders that the search callback uses to reach the instance methods.
     */
    public static void createMapPoiFromCoordinate(HomeCompanyPresenterImpl j, GeoCoordinate geoCoordinate, String editType) {
        j.createMapPoiFromCoordinate(geoCoordinate, editType);
    }

    public static void showSearchedPoi(HomeCompanyPresenterImpl j, String editType, PoiInfo poiInfo) {
        j.dispatchByType(editType, poiInfo);
    }


}
