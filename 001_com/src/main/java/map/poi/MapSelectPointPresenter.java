/*
 * Drives a screen where the user picks a point on the map and confirms it for one purpose: home,
 * company, frequent place, via point, debug start position, feedback issue location, or a
 * record-track marker. handleArguments must run first, because it stores the bundle and the from,
 * editFrom and editType values that later pick the title, the primary button state, the onConfirm
 * branch and the screen to return to. onPoiSelected normalizes the tapped POI, stores it in
 * selectedPoi and renders it, and onConfirm then acts on that stored POI. Most outcomes end by
 * popping the back stack to a tagged fragment.
 */
package map.poi;

import android.os.Bundle;
import android.text.TextUtils;

import app.favorite.FavoriteModel;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.PoiUtils2;
import com.tencent.navibiz.R;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import poi.FrequentPoiManager;

public class MapSelectPointPresenter implements PoiSelectPresenter {

    public final PoiSelectView view;
    /**
     * These defaults hold only until handleArguments runs; a key missing from the bundle then
     * makes the field null.
     */
    public String fromSource = "fromMain";
    public String editFrom = "fromMain";
    public String editType = "none";
    /**
     * Stays null until onPoiSelected runs; onConfirm reads it in every branch.
     */
    public PoiInfo selectedPoi = null;
    public final FavoriteModel favoritePoiStore;
    public final FrequentPoiManager frequentPoiStore;
    /**
     * Remains null if handleArguments got a null bundle; returnToViaPoint writes its results into
     * this same bundle and hands it back.
     */
    public Bundle arguments;

    public MapSelectPointPresenter(PoiSelectView view) {
        this.view = view;
        favoritePoiStore = FavoriteModel.getInstance();
        frequentPoiStore = FrequentPoiManager.getInstance();
    }

    @Override
    public void handleArguments(android.os.Bundle arguments) {
        // A null bundle leaves every field at its default and arguments null, so only the error
        // message is shown.
        if (arguments == null) {
            view.showErrorMessage("抱歉，没有找到结果");
            return;
        }

        this.arguments = arguments;
        fromSource = arguments.getString("from");
        editFrom = arguments.getString("editFrom");
        editType = arguments.getString("editType");
        // The title and button state are derived from the fields just read, so they must be
        // computed after those assignments.
        view.setTitle(getTitleText());
        updateViaPointButton();
        // Only the fromAddRoutePoint source hides the header; fromAddRoutePointInNavi keeps it.
        if (!TextUtils.isEmpty(fromSource) && "fromAddRoutePoint".equals(fromSource)) {
            view.setHeaderVisible(false);
        }
    }

    public final void addFrequentPoi(FrequentPoi frequentPoi) {
        // A false result means the place is already stored; only a successful add leaves this
        // screen.
        if (frequentPoiStore.addFrequentPoi(frequentPoi)) {
            if (null != view) {
                view.showToast("已添加常去地点");
                view.popBackViewToTag("FrequentFragment", null);
            }
        } else {
            if (null != view) {
                view.showToast("已有常去地点");
            }
        }
    }

    public final void returnPoiToRecordTrack(PoiInfo selectedPoi) {
        Bundle bundle = new Bundle();
        String fromTag = "MapSelectPointFragment";
        bundle.putString("from", fromTag);
        bundle.putParcelable("poiInfo", selectedPoi);
        view.popBackViewToTag("RecordTrackFragment", bundle);
    }

    public final FavoritePoi buildFavoritePoi() {
        return new FavoritePoi(selectedPoi);
    }

    public final String getPoiAddressText(PoiInfo poi) {
        if (poi == null) {
            return "";
        }

        return PoiUtils2.normalizeRegionName(poi.getAddress());
    }

    /**
     * editType is checked before fromSource, so an editType of home, company or editTypeFrequent
     * wins over any via-point source; startPosition and endPositionFromFeedback are reached only
     * when fromSource is not a via-point value.
     */
    @Override
    public void onConfirm(String fromView) {
        if ("home".equals(editType)) {
            setAsHome(buildFavoritePoi());
        } else if ("company".equals(editType)) {
            setAsCompany(buildFavoritePoi());
        } else if ("editTypeFrequent".equals(editType)) {
            addFrequentPoi(new FrequentPoi(selectedPoi));
        } else if ("fromAddRoutePoint".equals(fromSource) ||
                "fromAddRoutePointInNavi".equals(fromSource)) {
            // Inside navigation the POI goes straight to the view; otherwise it is written into
            // the bundle and the back stack is popped to the via-point screen.
            if ("fromAddRoutePointInNavi".equals(fromSource)) {
                view.navigateToViaPoint(selectedPoi);
            } else if ("fromAddRoutePoint".equals(fromSource) ||
                    NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                returnToViaPoint(fromView, selectedPoi);
            }
        } else if ("startPosition".equals(editType)) {
            setStartPosition(selectedPoi.getCoordinate());
        } else if ("endPositionFromFeedback".equals(editType)) {
            setFeedbackIssueLocation(selectedPoi);
        } else if ("RecordTrackFragment".equals(fromSource)) {
            returnPoiToRecordTrack(selectedPoi);
        }
    }

    @Override
    public void onBack() {
        view.popBackView();
    }

    @Override
    public void onPoiSelected(PoiInfo poiInfo) {
        // A null POI skips normalization but is still stored and rendered as the empty state.
        if (poiInfo != null) {
            // 增加默认名称和附近字眼
            if (TextUtils.isEmpty(poiInfo.getPoiName())) {
                poiInfo.setPoiName("地图上的点");
            } else if (!"地图上的点".equals(poiInfo.getPoiName())) {
                if (!poiInfo.getPoiName().endsWith("附近")) {
                    poiInfo.setPoiName(poiInfo.getPoiName() + "附近");
                }
            }
            GeoCoordinate geoCoordinate = poiInfo.coordinate;
            // The coordinate is replaced in place, so the caller's PoiInfo object is modified too.
            poiInfo.coordinate = PoiUtils2.roundCoordinate(geoCoordinate);
        }
        selectedPoi = poiInfo;
        showPoiResult(poiInfo, null);
    }

    /**
     * Uses the same precedence as onConfirm and returns an empty string when no case matches, for
     * example for the startPosition editType.
     */
    public final String getTitleText() {
        String title = "";
        if ("company".equals(editType)) {
            title = "设置为公司";
        } else if ("home".equals(editType)) {
            title = "设置为家";
        } else if ("editTypeFrequent".equals(editType)) {
            title = "添加常去地点";
        } else if ("fromAddRoutePoint".equals(fromSource) ||
                "fromAddRoutePointInNavi".equals(fromSource)) {
            if (isResetDestination()) {
                title = "改为终点";
            } else {
                title = "添加途经点";
            }
        } else if ("fromDebugSetStartPosition".equals(fromSource)) {
            title = "设置为起点";
        } else if ("fromUserFeedbackLocSelect".equals(fromSource)) {
            title = "设置为反馈问题地点";
        } else if ("RecordTrackFragment".equals(fromSource)) {
            title = "添加标记地点";
        }
        return title;
    }

    public final String getDistanceText(PoiInfo poiInfo) {
        if (poiInfo == null) {
            return "";
        }

        StringBuilder text = new StringBuilder();
        // Returns an empty string when there is no POI coordinate, no current location, or a
        // latitude or longitude of exactly 0.
        if (poiInfo.getCoordinate() != null && LocationController.getInstance().getCurrentLocation2() != null) {
            GeoCoordinate poiCoord = poiInfo.getCoordinate();
            if (poiCoord.getLat() != 0 && poiCoord.getLng() != 0) {
                String distance = DistanceUtils.getMyLocationDistanceString(
                        LocationController.getInstance().getCurrentLocation2(),
                        new GeoCoordinate(poiCoord.getLng(), poiCoord.getLat())
                );
                if (!TextUtils.isEmpty(distance)) {
                    text.append(distance);
                }
            }
        }

        return text.toString();
    }

    /**
     * An action of fromResetDestination stores the reset flag as true; any other value, including
     * null, stores false.
     */
    public final void returnToViaPoint(String action, CommonPoiInfo poiInfoForViaPoint) {
        if ("fromResetDestination".equals(action)) {
            NewViaPointActionBean.addResetDestinationToBundle(arguments, true);
        } else {
            NewViaPointActionBean.addResetDestinationToBundle(arguments, false);
        }
        NewViaPointActionBean.addPoiInfoToBundle(arguments, poiInfoForViaPoint);
        view.popBackViewToTag("NewViaPointFragment", arguments);
    }

    public final boolean isResetDestination() {
        return NewViaPointActionBean.isResetDestIntent(arguments);
    }

    /**
     * The primary button is enabled only for the two via-point sources, and then only when the
     * bundle is not a reset-destination intent.
     */
    public final void updateViaPointButton() {
        if ("fromAddRoutePoint".equals(fromSource) ||
                "fromAddRoutePointInNavi".equals(fromSource)) {
            if (isResetDestination()) {
                view.setPrimaryButtonEnabled(false);
            } else {
                view.setPrimaryButtonEnabled(true);
            }
        } else {
            view.setPrimaryButtonEnabled(false);
        }
    }

    /**
     * Reads from directly from the bundle instead of the fromSource field; back is refused for
     * fromAddRoutePoint, RecordTrackFragment and fromAddRoutePointInOverview.
     */
    @Override
    public boolean isBackAllowed() {
        if (null == arguments || TextUtils.isEmpty(arguments.getString("from"))) {
            return true;
        }
        String from = arguments.getString("from");
        if ("fromAddRoutePoint".equals(from) || "RecordTrackFragment".equals(from) || "fromAddRoutePointInOverview".equals(from)) {
            return false;
        }
        return true;
    }

    /**
     * Without a POI it shows the empty state with the given message, or a default message when
     * that is empty.
     */
    public final void showPoiResult(PoiInfo originPoi, String errorMessage) {
        if (null == originPoi) {
            view.showEmptyContent();
            view.showErrorMessage(TextUtils.isEmpty(errorMessage) ?
                    "抱歉，没有找到结果" : errorMessage);
            return;
        }

        view.showContent();
        view.hidePlaceholder();

        view.setPoiName(originPoi.getPoiName());
        String distanceText = getDistanceText(originPoi);
        String addrText = getPoiAddressText(originPoi);
        view.setPoiDetail(distanceText, addrText);
    }

    public final void setAsCompany(FavoritePoi poi) {
        FavoritePoi homePoi = favoritePoiStore.getHome();
        if (null == view) {
            return;
        }
        // A POI equal to the current home is refused, so one place cannot be both home and
        // company.
        if (poi.equals(homePoi)) {
            view.showToast("已是家");
            return;
        }

        FavoritePoi old = favoritePoiStore.getCompany();
        if (old != null) {
            // The old company marker and any existing marker for the new POI are removed before
            // onFavoriteSet adds one back, so only one marker remains.
            view.removeFavoriteMarker(old);
        }
        view.removeFavoriteMarker(poi);

        // Type 2 marks a company here; setAsHome uses 1 for home.
        poi.setFavoriteType(2);
        favoritePoiStore.addCompany(poi);

        onFavoriteSet(poi);
    }

    public final void setAsHome(FavoritePoi poi) {
        FavoritePoi companyPoi = favoritePoiStore.getCompany();
        if (null == view) {
            return;
        }
        if (poi.equals(companyPoi)) {
            view.showToast("已是公司");
            return;
        }

        FavoritePoi old = favoritePoiStore.getHome();
        if (old != null) {
            view.removeFavoriteMarker(old);
        }
        view.removeFavoriteMarker(poi);

        poi.setFavoriteType(1);
        favoritePoiStore.addHome(poi);

        onFavoriteSet(poi);
    }

    /**
     * The toast text comes from editType read again from the bundle, while navigation follows the
     * editFrom field; when editFrom matches no case, the screen stays open after the toast.
     */
    public final void onFavoriteSet(FavoritePoi poi) {
        view.addFavoriteMarker(poi);

        String editType = arguments.getString("editType");
        if ("home".equals(editType)) {
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.has_been_set_home_address));
        } else if ("company".equals(editType)) {
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.has_been_set_company_address));
        } else {
            view.showToast("设置成功");
        }

        if ("fromMain".equals(editFrom)) {
            String searchMainFragmentTag = "SearchMainFragment";
            // If SearchMainFragment is not on the stack, the stack is popped to EntryFragment and
            // a new SearchMainFragment is opened on top.
            if (view.getFragmentByTag(searchMainFragmentTag) == null) {
                view.popBackViewToTag("EntryFragment");
                view.openFragment(searchMainFragmentTag, null);
            } else {
                view.popBackViewToTag(searchMainFragmentTag, null);
            }
        } else if ("fromEntry".equals(editFrom)) {
            view.popBackViewToTag("EntryFragment", null);
        } else if ("fromFavorite".equals(editFrom)) {
            view.popBackViewToTag("FavoriteListFragment", null);
        } else if ("fromNewFavorite".equals(editFrom)) {
            view.popBackViewToTag("NewFavoriteListFragment");
        } else if ("fromFavoritesContainer".equals(editFrom)) {
            view.popBackViewToTag("FavoritesContainerFragment");
        } else if ("fromFrequent".equals(editFrom)) {
            view.popBackViewToTag("FrequentFragment", null);
        }
    }

    /**
     * Stores the coordinate as the debug start position and returns to NaviDebugFragment.
     */
    public final void setStartPosition(GeoCoordinate startPosition) {
        LocationController.getInstance().setDebugStartPosition(startPosition);
        view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.set_start_position_address_success));
        view.popBackViewToTag("NaviDebugFragment", null);
    }

    public final void setFeedbackIssueLocation(PoiInfo issueLocPoiInfo) {
        if (issueLocPoiInfo == null) {
            TLog.e("MapSelectPointPresenter", "setUserFeedbackIssueLocSuccess: poiInfo is null");
            return;
        }
        // The feedback location takes its name from the POI address, not its name.
        LocationController.getInstance().setUserFeedbackIssueLocName(issueLocPoiInfo.getAddress());
        LocationController.getInstance().setUserFeedbackIssueLocation(issueLocPoiInfo.getCoordinate());
        view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.user_feedback_issue_set_issue_loc));
        view.popBackViewToTag("UserFeedbackDetailFragment", null);
    }
}
